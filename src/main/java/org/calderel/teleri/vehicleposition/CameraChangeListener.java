package org.calderel.teleri.vehicleposition;

import android.view.View;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.CameraPosition;
import com.j2c.enhance.SoLoad295726598;

import org.calderel.teleri.ui.utils.UIUtils;

public class CameraChangeListener implements AMap.OnCameraChangeListener {

    public final VehiclePositionActivity activity;

    private int mHideToken;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", CameraChangeListener.class);
    }

    public CameraChangeListener(VehiclePositionActivity activity){
        this.activity = activity;
    }

    @Override
    public native void onCameraChange(CameraPosition cameraPosition);

    // 移动停止两秒后隐藏比例尺
    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        // Every finished move posts its own hide; only the one from the latest move takes effect.
        final int token = ++mHideToken;
        UIUtils.postDelayed(()->{
            if (token != mHideToken) {
                return;
            }
            activity.mMapScaleView.setVisibility(View.GONE);
        },2000);
    }
}
