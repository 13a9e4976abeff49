/*
 * Driving route overlay for store navigation that only forwards its constructor, so drawing and
 * camera fitting match DriveRouteOverlay.
 */
package org.calderel.teleri.overlay;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;

/**
 * 导航到门店界面的驾车路线（与找车界面的画法相同）
 */
public class DriveRouteOverlay2 extends DriveRouteOverlay {
    public DriveRouteOverlay2(Context context, AMap amap, DrivePath path, LatLonPoint start, LatLonPoint end) {
        super(context, amap, path, start, end);
    }
}
