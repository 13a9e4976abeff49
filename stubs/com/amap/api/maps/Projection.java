// Stand-in for the AMap SDK (not served by any registry): maps screen pixels to coordinates (Web Mercator, 256-pixel tiles).
package com.amap.api.maps;

import android.graphics.Point;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.VisibleRegion;

public class Projection {
    private final AMap map;

    Projection(AMap map) { this.map = map; }

    public Point toScreenLocation(LatLng p) {
        LatLng t = map.getCameraPosition().target;
        double w = world(map.getCameraPosition().zoom);
        return new Point((int) Math.round(map.centerX() + (x(p.longitude) - x(t.longitude)) * w),
                (int) Math.round(map.centerY() + (y(p.latitude) - y(t.latitude)) * w));
    }

    public LatLng fromScreenLocation(Point p) {
        LatLng t = map.getCameraPosition().target;
        double w = world(map.getCameraPosition().zoom);
        return new LatLng(lat(y(t.latitude) + (p.y - map.centerY()) / w), lng(x(t.longitude) + (p.x - map.centerX()) / w));
    }

    /** The four corners of the map view (far = top of the screen). */
    public VisibleRegion getVisibleRegion() {
        int w = map.width(), h = map.height();
        LatLng farLeft = fromScreenLocation(new Point(0, 0)), farRight = fromScreenLocation(new Point(w, 0));
        LatLng nearLeft = fromScreenLocation(new Point(0, h)), nearRight = fromScreenLocation(new Point(w, h));
        return new VisibleRegion(nearLeft, nearRight, farLeft, farRight, new LatLngBounds(nearLeft, farRight));
    }

    /** Size of the whole world in pixels at this zoom. */
    static double world(double zoom) { return 256 * Math.pow(2, zoom); }

    /** Longitude to the world's x in [0, 1). */
    static double x(double lng) { return (lng + 180) / 360; }

    /** Latitude to the world's y in [0, 1], north at 0. */
    static double y(double lat) {
        double s = Math.max(-0.9999, Math.min(0.9999, Math.sin(Math.toRadians(lat))));
        return 0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI);
    }

    static double lng(double x) { return x * 360 - 180; }

    static double lat(double y) { return Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y)))); }
}
