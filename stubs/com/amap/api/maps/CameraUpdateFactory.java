// Stand-in for the AMap SDK (not served by any registry): builds camera changes.
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {}

    public static CameraUpdate newLatLng(LatLng target) {
        CameraUpdate u = new CameraUpdate();
        u.target = target;
        return u;
    }

    public static CameraUpdate newLatLngZoom(LatLng target, float zoom) {
        CameraUpdate u = newLatLng(target);
        u.zoom = zoom;
        return u;
    }

    public static CameraUpdate zoomTo(float zoom) {
        CameraUpdate u = new CameraUpdate();
        u.zoom = zoom;
        return u;
    }

    public static CameraUpdate zoomIn() { return zoomBy(1); }

    public static CameraUpdate zoomOut() { return zoomBy(-1); }

    /**
     * This is private in this stub, whereas the SDK offers zoomBy as a public factory method.
     */
    private static CameraUpdate zoomBy(float by) {
        CameraUpdate u = new CameraUpdate();
        u.zoomBy = by;
        return u;
    }

    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return newLatLngBoundsRect(bounds, padding, padding, padding, padding);
    }

    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int width, int height, int padding) {
        CameraUpdate u = newLatLngBounds(bounds, padding);
        u.width = width;
        u.height = height;
        return u;
    }

    public static CameraUpdate newLatLngBoundsRect(LatLngBounds bounds, int left, int right, int top, int bottom) {
        CameraUpdate u = new CameraUpdate();
        u.bounds = bounds;
        u.left = left;
        u.right = right;
        u.top = top;
        u.bottom = bottom;
        return u;
    }
}
