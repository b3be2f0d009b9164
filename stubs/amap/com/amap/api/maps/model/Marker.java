// Stand-in for AMap (com.amap.api): a marker on the map.
package com.amap.api.maps.model;

public final class Marker {
    private final String title;
    private String snippet;
    private final LatLng position;
    private Object object;
    private boolean infoWindowShown;

    public Marker(MarkerOptions options) {
        title = options.title;
        snippet = options.snippet;
        position = options.position;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public void setSnippet(String snippet) {
        this.snippet = snippet;
    }

    public LatLng getPosition() {
        return position;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    /**
     * Only sets a flag and nothing is drawn, unlike AMap, which shows the marker's info window.
     */
    public void showInfoWindow() {
        infoWindowShown = true;
    }

    public void hideInfoWindow() {
        infoWindowShown = false;
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }
}
