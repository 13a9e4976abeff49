// Stand-in for the AMap SDK (not served by any registry): 2D map control switches, kept by the 3D stand-in.
package com.amap.api.maps2d;

public final class UiSettings {
    private final com.amap.api.maps.UiSettings settings;

    UiSettings(com.amap.api.maps.UiSettings settings) { this.settings = settings; }

    public void setZoomControlsEnabled(boolean on) { settings.setZoomControlsEnabled(on); }
    public void setMyLocationButtonEnabled(boolean on) { settings.setMyLocationButtonEnabled(on); }
    public void setScrollGesturesEnabled(boolean on) { settings.setScrollGesturesEnabled(on); }
}
