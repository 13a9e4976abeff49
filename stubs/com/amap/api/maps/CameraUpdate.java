// Stand-in for the AMap SDK (not served by any registry): a camera change (target, zoom or bounds to fit).
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public final class CameraUpdate {
    LatLng target;
    float zoom = Float.NaN, zoomBy;
    LatLngBounds bounds;
    int width, height, left, right, top, bottom;

    /** Bounds without a given size are fitted to the map view, which must have been laid out. */
    boolean needsViewSize() { return bounds != null && bounds.southwest != null && width <= 0; }

    CameraPosition apply(AMap map) {
        CameraPosition c = map.getCameraPosition();
        LatLng t = target != null ? target : c.target;
        float z = (Float.isNaN(zoom) ? c.zoom : zoom) + zoomBy;
        if (bounds != null && bounds.southwest != null) {
            int w = width > 0 ? width : map.width(), h = width > 0 ? height : map.height();
            double x0 = Projection.x(bounds.southwest.longitude), x1 = Projection.x(bounds.northeast.longitude);
            double y0 = Projection.y(bounds.northeast.latitude), y1 = Projection.y(bounds.southwest.latitude);
            int aw = w - left - right, ah = h - top - bottom;
            if (aw > 0 && ah > 0) {
                double fit = Math.min(aw / Math.max(x1 - x0, 1e-12), ah / Math.max(y1 - y0, 1e-12));
                z = (float) (Math.log(fit / 256) / Math.log(2));
            }
            z = clamp(map, z);
            double world = Projection.world(z);
            double cx = width > 0 ? w / 2.0 : map.centerX(), cy = width > 0 ? h / 2.0 : map.centerY();
            // The bounds' centre goes to the centre of the padded area.
            double tx = (x0 + x1) / 2 + (cx - (left + aw / 2.0)) / world;
            double ty = (y0 + y1) / 2 + (cy - (top + ah / 2.0)) / world;
            t = new LatLng(Projection.lat(ty), Projection.lng(tx));
        }
        return new CameraPosition(t, clamp(map, z), c.tilt, c.bearing);
    }

    private static float clamp(AMap map, float z) {
        return Math.max(map.getMinZoomLevel(), Math.min(map.getMaxZoomLevel(), z));
    }
}
