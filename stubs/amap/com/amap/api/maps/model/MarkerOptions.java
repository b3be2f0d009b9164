// Stand-in for AMap (com.amap.api): marker settings.
package com.amap.api.maps.model;

public final class MarkerOptions {
    String title;
    String snippet;
    BitmapDescriptor icon;
    LatLng position;

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    public MarkerOptions snippet(String snippet) {
        this.snippet = snippet;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }
}
