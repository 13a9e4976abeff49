// Stand-in for the AMap SDK (not served by any registry): builds 2D camera changes.
package com.amap.api.maps2d;

import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {}

    public static CameraUpdate changeLatLng(LatLng target) {
        return new CameraUpdate(com.amap.api.maps.CameraUpdateFactory.newLatLng(AMap.to3d(target)));
    }

    public static CameraUpdate newLatLngZoom(LatLng target, float zoom) {
        return new CameraUpdate(com.amap.api.maps.CameraUpdateFactory.newLatLngZoom(AMap.to3d(target), zoom));
    }

    public static CameraUpdate newLatLngBounds(LatLngBounds b, int padding) {
        return new CameraUpdate(com.amap.api.maps.CameraUpdateFactory.newLatLngBounds(
                new com.amap.api.maps.model.LatLngBounds(AMap.to3d(b.southwest), AMap.to3d(b.northeast)), padding));
    }
}
