/*
 * Shows a tapped map marker's info window and returns true, which tells the map the click was
 * handled so its default handling does not run.
 */
package org.calderel.teleri.activity;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;

/**
 * 点地图上的标记：显示它的信息窗
 */
class FindVehicleMarkerClickListener implements AMap.OnMarkerClickListener {
    private final FindVehicleActivity activity;

    FindVehicleMarkerClickListener(FindVehicleActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        marker.showInfoWindow();
        return true;
    }
}
