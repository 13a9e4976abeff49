// Stand-in for the AMap SDK (not served by any registry): what a new marker looks like and where it sits.
package com.amap.api.maps.model;

public final class MarkerOptions {
    LatLng position;
    BitmapDescriptor icon;
    float anchorU = 0.5f, anchorV = 1f;
    String title;
    boolean visible = true;
    int infoWindowOffsetX, infoWindowOffsetY;

    public MarkerOptions position(LatLng position) { this.position = position; return this; }
    public MarkerOptions icon(BitmapDescriptor icon) { this.icon = icon; return this; }
    public MarkerOptions anchor(float u, float v) { anchorU = u; anchorV = v; return this; }
    public MarkerOptions title(String title) { this.title = title; return this; }
    /** Markers cannot be dragged on the stand-in's map. */
    public MarkerOptions draggable(boolean draggable) { return this; }
    public MarkerOptions setInfoWindowOffset(int x, int y) { infoWindowOffsetX = x; infoWindowOffsetY = y; return this; }

    public LatLng getPosition() { return position; }
    public BitmapDescriptor getIcon() { return icon; }
    public float getAnchorU() { return anchorU; }
    public float getAnchorV() { return anchorV; }
    public String getTitle() { return title; }
    public int getInfoWindowOffsetX() { return infoWindowOffsetX; }
    public int getInfoWindowOffsetY() { return infoWindowOffsetY; }

    MarkerOptions copy() {
        MarkerOptions o = new MarkerOptions();
        o.position = position; o.icon = icon; o.anchorU = anchorU; o.anchorV = anchorV; o.title = title;
        o.visible = visible;
        o.infoWindowOffsetX = infoWindowOffsetX; o.infoWindowOffsetY = infoWindowOffsetY;
        return o;
    }
}
