// Stand-in for the AMap cloud search SDK's CloudItem: one row of a cloud table (title, address, point, custom fields).
package com.amap.api.cloud.model;

import java.util.HashMap;

public class CloudItem {

    private final String id;
    private final LatLonPoint latLonPoint;
    private final String title;
    private final String snippet;
    private final HashMap<String, String> customfield = new HashMap<>();
    private int distance = -1;

    public CloudItem(String id, LatLonPoint latLonPoint, String title, String snippet) {
        this.id = id;
        this.latLonPoint = latLonPoint;
        this.title = title;
        this.snippet = snippet;
    }

    public String getID() {
        return id;
    }

    public LatLonPoint getLatLonPoint() {
        return latLonPoint;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public HashMap<String, String> getCustomfield() {
        return customfield;
    }

    /** Metres from the centre of the search that found the item; -1 before any search. */
    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }
}
