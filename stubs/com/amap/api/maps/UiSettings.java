// Stand-in for the AMap SDK (not served by any registry): map control switches (the stand-in draws no controls).
package com.amap.api.maps;

public final class UiSettings {
    boolean scrollGestures = true;

    UiSettings() {}

    /** The stand-in draws no controls or logo, and its map neither rotates nor tilts. */
    public void setZoomControlsEnabled(boolean on) {}
    public void setMyLocationButtonEnabled(boolean on) {}
    public void setLogoBottomMargin(int margin) {}
    public void setRotateGesturesEnabled(boolean on) {}
    public void setTiltGesturesEnabled(boolean on) {}
    /** Whether dragging the map moves it. */
    public void setScrollGesturesEnabled(boolean on) { scrollGestures = on; }
}
