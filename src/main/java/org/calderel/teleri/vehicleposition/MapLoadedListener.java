package org.calderel.teleri.vehicleposition;

import android.view.View;

import com.amap.api.maps.AMap;

import org.calderel.teleri.ui.utils.UIUtils;

// 地图加载监听完成回调
public class MapLoadedListener implements AMap.OnMapLoadedListener{
    public final VehiclePositionActivity activity;
    public MapLoadedListener(VehiclePositionActivity activity){
        this.activity = activity;
    }
    @Override
    public void onMapLoaded() {
        // Keeps the background cover visible for 1000 ms after the map loads, then hides it.
        UIUtils.postDelayed(()->{
            activity.viewMapbg.setVisibility(View.GONE);
        },1000);
    }
}
