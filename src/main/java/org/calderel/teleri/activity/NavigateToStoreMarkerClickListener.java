/*
 * Marker click handler on the store navigation map: it opens the tapped marker's info window.
 */
package org.calderel.teleri.activity;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;

/**
 * 点地图上的起点/门店标注：显示它的信息窗（城市、地址、导航按钮）
 */
class NavigateToStoreMarkerClickListener implements AMap.OnMarkerClickListener {
    private final NavigateToStoreActivity activity;

    NavigateToStoreMarkerClickListener(NavigateToStoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        marker.showInfoWindow();
        // Returning true consumes the click, so AMap's default marker handling does not run.
        return true;
    }
}
