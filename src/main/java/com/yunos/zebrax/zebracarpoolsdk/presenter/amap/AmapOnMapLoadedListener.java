/*
 * Logs at debug level when the map reports it has finished loading. Nothing else depends on this
 * callback.
 */
package com.yunos.zebrax.zebracarpoolsdk.presenter.amap;

import com.amap.api.maps.AMap;
import com.yunos.zebrax.zebracarpoolsdk.utils.LogUtil;

public class AmapOnMapLoadedListener implements AMap.OnMapLoadedListener {
    @Override
    public void onMapLoaded() {
        LogUtil.d("AMAP", "onMapLoaded");
    }
}
