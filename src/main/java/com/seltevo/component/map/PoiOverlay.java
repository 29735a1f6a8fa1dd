/*
 * Puts one marker per cloud search result on an AMap map, tagging each marker with its item index
 * and keeping the markers in a list. That list lets callers map a tapped marker back to its item
 * or remove all markers at once. zoomToSpan moves the camera so every result point fits.
 * Subclasses can change a marker's icon, title and snippet by overriding the protected hooks,
 * which all receive the item index.
 */
package com.seltevo.component.map;

import com.amap.api.cloud.model.CloudItem;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.model.BitmapDescriptor;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * 用于显示POI搜索结果的Overlay类
 */
public class PoiOverlay {
    private AMap aMap;
    private List<CloudItem> items;
    /**
     * Positions here match item indexes only while addToMap has run once on an empty list, because
     * each call appends.
     */
    private ArrayList<Marker> markers = new ArrayList<>();

    public PoiOverlay(AMap aMap, List<CloudItem> items) {
        super();
        this.aMap = aMap;
        this.items = items;
    }

    /**
     * 添加Marker到地图中。
     */
    public void addToMap() {
        for (int i = 0; i < items.size(); i++) {
            Marker marker = aMap.addMarker(createMarkerOptions(i));

            // Stores the item index (as an Integer) on the marker, so click handlers can recover
            // it without a search.
            marker.setObject(i);
            markers.add(marker);
        }
    }

    /**
     * 去掉Marker。
     */
    public void removeFromMap() {
        for (Marker marker : markers) {
            // Hidden markers are skipped by remove() but still dropped from the list by the clear
            // below.
            if (marker.isVisible()) {
                marker.remove();
            }
        }
        markers.clear();
    }



    /**
     * 移动镜头到当前的视角。
     */
    public void zoomToSpan() {
        if (items != null && items.size() > 0) {
            if (aMap == null) {
                return;
            }
            LatLngBounds bounds = computeBounds ();
            // Builds a camera update from the bounds of all points, with 20 passed as the padding
            // argument.
            aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 20));
        }
    }

    /**
     * Extends a bounds builder with every item's coordinates; it is only reached when the list is
     * non-empty.
     */
    private LatLngBounds computeBounds() {
        LatLngBounds.Builder b = LatLngBounds.builder();
        for (int i = 0; i < items.size(); i++) {
            b.include(new LatLng(items.get(i).getLatLonPoint().getLatitude(),
                    items.get(i).getLatLonPoint().getLongitude()));
        }
        return b.build();
    }

    private MarkerOptions createMarkerOptions(int index) {
        return new MarkerOptions().position(
                new LatLng(items.get(index).getLatLonPoint().getLatitude(),
                        items.get(index).getLatLonPoint().getLongitude()))
                .title(getMarkerTitle(index)).snippet(getMarkerSnippet(index))
                .icon(getMarkerIcon(index));
    }

    /**
     * Returns null unless a subclass overrides it.
     */
    protected BitmapDescriptor getMarkerIcon(int index) {
        return null;
    }



    /**
     * 获取第几个POI。
     *
     * @return 位置
     */
    public int getPoiIndex(Marker marker) {
        // Linear search using equals; it returns -1 for unknown markers or after removeFromMap has
        // emptied the list.
        for (int i = 0; i < markers.size(); i++) {
            if (markers.get(i).equals(marker)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 根据index取得相应的Poi。
     *
     * @return 对应的POI，越界时返回null
     */
    public CloudItem getPoiItem(int index) {
        if (index < 0 || index >= items.size()) {
            return null;
        }
        return items.get(index);
    }

    protected String getMarkerTitle(int index) {
        return items.get(index).getTitle();
    }

    protected String getMarkerSnippet(int index) {
        return items.get(index).getSnippet();
    }


}
