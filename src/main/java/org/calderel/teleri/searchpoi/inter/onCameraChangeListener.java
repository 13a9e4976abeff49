/*
 * Implements AMap's camera change listener with empty bodies, so camera moves and their end have
 * no effect.
 */
package org.calderel.teleri.searchpoi.inter;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.CameraPosition;

/**
 * 可视化移动地图监听
 */

public class onCameraChangeListener implements AMap.OnCameraChangeListener {

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {

    }
}
