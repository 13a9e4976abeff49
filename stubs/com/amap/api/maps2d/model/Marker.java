// Stand-in for the AMap SDK (not served by any registry): a marker on the 2D map, backed by the 3D stand-in's marker.
package com.amap.api.maps2d.model;

public final class Marker {
    private final com.amap.api.maps.model.Marker marker;

    /** Made by the 2D map around the marker it added to the 3D stand-in. */
    public Marker(com.amap.api.maps.model.Marker marker) { this.marker = marker; }

    public void setPosition(LatLng p) { marker.setPosition(new com.amap.api.maps.model.LatLng(p.latitude, p.longitude)); }
    public void setAnchor(float u, float v) { marker.setAnchor(u, v); }
    public void showInfoWindow() { marker.showInfoWindow(); }
    public void hideInfoWindow() { marker.hideInfoWindow(); }
    public boolean isInfoWindowShown() { return marker.isInfoWindowShown(); }
}
