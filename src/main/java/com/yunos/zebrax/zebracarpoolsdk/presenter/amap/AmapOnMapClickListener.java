/*
 * Logs each map tap with its coordinates at debug level under tag AMAP. It takes no other action.
 */
package com.yunos.zebrax.zebracarpoolsdk.presenter.amap;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.yunos.zebrax.zebracarpoolsdk.utils.LogUtil;

public class AmapOnMapClickListener implements AMap.OnMapClickListener {

    @Override
    public void onMapClick(LatLng latLng) {
        LogUtil.d("AMAP", "onMapClick, latLng = " + latLng);
    }
}
