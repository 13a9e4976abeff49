// Stand-in for the AMap SDK (not served by any registry): a 2D camera change, carried as the 3D stand-in's.
package com.amap.api.maps2d;

public final class CameraUpdate {
    final com.amap.api.maps.CameraUpdate update;

    CameraUpdate(com.amap.api.maps.CameraUpdate update) { this.update = update; }
}
