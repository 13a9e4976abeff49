/*
 * Driving route overlay on an AMap map. It adds a no-argument addToMap and a camera move that fits
 * the whole trip.
 */
package org.calderel.teleri.overlay;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;

import org.calderel.teleri.amap.DrivingRouteOverlay;

/**
 * 旧版找车界面的驾车路线：画在地图上，镜头移到能看全起点、路线和终点
 */
public class DriveRouteOverlay extends DrivingRouteOverlay {

    public DriveRouteOverlay(Context context, AMap amap, DrivePath path, LatLonPoint start, LatLonPoint end) {
        super(context, amap, path, start, end, null);
    }

    public void addToMap() {
        addToMap(false);
    }

    public void zoomToSpan() {
        // With no map there is nothing to move, so the call ends quietly.
        if (mAMap == null) return;
        // The bounds grow to hold the start, the end and every path point, so a detour beyond both
        // ends still stays on screen.
        LatLngBounds.Builder b = LatLngBounds.builder().include(toLatLng(startPoint)).include(toLatLng(endPoint));
        for (LatLonPoint p : pathPoints()) b.include(toLatLng(p));
        // The padding of 50 keeps the route off the map edges.
        mAMap.moveCamera(CameraUpdateFactory.newLatLngBounds(b.build(), 50));
    }
}
