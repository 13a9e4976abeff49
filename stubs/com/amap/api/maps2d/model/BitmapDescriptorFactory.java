// Stand-in for the AMap SDK (not served by any registry): marker images from resources (2D map), drawn as the 3D stand-in does.
package com.amap.api.maps2d.model;

public final class BitmapDescriptorFactory {
    private BitmapDescriptorFactory() {}

    public static BitmapDescriptor fromResource(int resId) {
        com.amap.api.maps.model.BitmapDescriptor d = com.amap.api.maps.model.BitmapDescriptorFactory.fromResource(resId);
        return d == null ? null : new BitmapDescriptor(d.getBitmap());
    }
}
