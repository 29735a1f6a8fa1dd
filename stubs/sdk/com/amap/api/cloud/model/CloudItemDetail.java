// Stand-in for the AMap cloud search SDK's CloudItemDetail: one item found by id.
package com.amap.api.cloud.model;

public class CloudItemDetail extends CloudItem {

    public CloudItemDetail(String id, LatLonPoint latLonPoint, String title, String snippet) {
        super(id, latLonPoint, title, snippet);
    }
}
