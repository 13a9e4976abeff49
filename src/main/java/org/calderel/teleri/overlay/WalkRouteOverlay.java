/*
 * Walking route overlay with the same drawing and camera fit as the driving one. It extends the
 * amap package's overlay of the same name, so that class is referenced by its full name.
 */
package org.calderel.teleri.overlay;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.WalkPath;


/**
 * 旧版找车界面的步行路线：画在地图上，镜头移到能看全起点、路线和终点
 */
public class WalkRouteOverlay extends org.calderel.teleri.amap.WalkRouteOverlay {

    public WalkRouteOverlay(Context context, AMap amap, WalkPath path, LatLonPoint start, LatLonPoint end) {
        super(context, amap, path, start, end);
    }

    public void addToMap() {
        addToMap(false);
    }

    public void zoomToSpan() {
        if (mAMap == null) return;
        // The bounds take the start, the end and each path point, so the whole walk stays visible
        // within a padding of 50.
        LatLngBounds.Builder b = LatLngBounds.builder().include(toLatLng(startPoint)).include(toLatLng(endPoint));
        for (LatLonPoint p : pathPoints()) b.include(toLatLng(p));
        mAMap.moveCamera(CameraUpdateFactory.newLatLngBounds(b.build(), 50));
    }
}
