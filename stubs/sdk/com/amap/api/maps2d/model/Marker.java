// Stand-in for the AMap 2D map SDK's Marker: a point on the map; its info window comes from the map's InfoWindowAdapter.
package com.amap.api.maps2d.model;

import android.view.View;

import com.amap.api.maps2d.AMap;

public class Marker {

    private final AMap map;
    private final MarkerOptions options;
    private Object object;

    public Marker(AMap map, MarkerOptions options) {
        this.map = map;
        this.options = options;
    }

    public LatLng getPosition() {
        return options.position;
    }

    public String getTitle() {
        return options.title;
    }

    public String getSnippet() {
        return options.snippet;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public boolean isVisible() {
        return map.getMarkers().contains(this);
    }

    public void remove() {
        map.getMarkers().remove(this);
    }

    /** Builds the window through the map's adapter: getInfoWindow, else getInfoContents. Nothing draws it. */
    public void showInfoWindow() {
        AMap.InfoWindowAdapter adapter = map.getInfoWindowAdapter();
        if (adapter != null) {
            View window = adapter.getInfoWindow(this);
            if (window == null) {
                adapter.getInfoContents(this);
            }
        }
    }
}
