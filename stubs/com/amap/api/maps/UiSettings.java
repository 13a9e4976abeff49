// Stand-in for the AMap SDK (not served by any registry): map control switches (the stand-in draws no controls).
package com.amap.api.maps;

public final class UiSettings {
    boolean zoomControls = true, myLocationButton, scrollGestures = true;

    UiSettings() {}

    public void setZoomControlsEnabled(boolean on) { zoomControls = on; }
    public void setMyLocationButtonEnabled(boolean on) { myLocationButton = on; }
    /** Whether dragging the map moves it. */
    public void setScrollGesturesEnabled(boolean on) { scrollGestures = on; }
}
