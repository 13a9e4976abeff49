/*
 * Walking route overlay for store navigation that only forwards its constructor, so it behaves
 * exactly like WalkRouteOverlay.
 */
package org.calderel.teleri.overlay;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.WalkPath;

/**
 * 导航到门店界面的步行路线（与找车界面的画法相同）
 */
public class WalkRouteOverlay2 extends WalkRouteOverlay {
    public WalkRouteOverlay2(Context context, AMap amap, WalkPath path, LatLonPoint start, LatLonPoint end) {
        super(context, amap, path, start, end);
    }
}
