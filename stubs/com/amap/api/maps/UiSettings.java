// Stand-in for the AMap SDK (not served by any registry): map control switches (the stand-in draws no controls).
package com.amap.api.maps;

public final class UiSettings {
    boolean zoomControls = true, myLocationButton, scrollGestures = true;

    UiSettings() {}

    public void setZoomControlsEnabled(boolean on) { zoomControls = on; }
    public void setMyLocationButtonEnabled(boolean on) { myLocationButton = on; }
    /** The stand-in draws no logo, and the map neither rotates nor tilts. */
    public void setLogoBottomMargin(int margin) {}
    public void setRotateGesturesEnabled(boolean on) {}
    public void setTiltGesturesEnabled(boolean on) {}
    /** Whether dragging the map moves it. */
    public void setScrollGesturesEnabled(boolean on) { scrollGestures = on; }
}
