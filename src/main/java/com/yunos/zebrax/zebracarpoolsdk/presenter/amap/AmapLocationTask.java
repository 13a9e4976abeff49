/*
 * Singleton that wraps one AMapLocationClient and turns its fixes into model and marker updates.
 * AmapPresenter.activate stores the map's listener and starts continuous high-accuracy fixes every
 * 2000 ms. Each successful fix that has a city name and city code is written to the presenter's
 * AMapModel. On the first fix, markers are created and the camera animates to zoom 12; later fixes
 * only move the markers. init must run before fixes arrive, because the callback reaches
 * everything through mAMapPresenter.
 */
package com.yunos.zebrax.zebracarpoolsdk.presenter.amap;

import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.model.LatLng;
import com.yunos.zebrax.zebracarpoolsdk.model.amap.AMapModel;
import com.yunos.zebrax.zebracarpoolsdk.model.amap.City;
import com.yunos.zebrax.zebracarpoolsdk.utils.GlobalUtil;
import com.yunos.zebrax.zebracarpoolsdk.utils.LogUtil;

public class AmapLocationTask implements AMapLocationListener{
    public static final String TAG = "AmapLocationTask";
    /**
     * Holder idiom: INSTANCE is built lazily and thread-safely when getInstance first loads this
     * class.
     */
    private static class SingletonHolder {
        public static final AmapLocationTask INSTANCE = new AmapLocationTask();
    }
    public static AmapLocationTask getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Acts as the on/off switch: startLocate and onLocationChanged do nothing while it is null.
     */
    public LocationSource.OnLocationChangedListener mListener;
    public AMapLocationClient mLocationClient;
    public AmapPresenter mAMapPresenter;
    private AmapLocationTask() {
        // Built with the application context, since the singleton is shared across presenters.
        // Registering this object as listener routes every fix to onLocationChanged.
        mLocationClient = new AMapLocationClient(GlobalUtil.getApplicationContext());
        mLocationClient.setLocationListener(this);
    }

    public void init(AmapPresenter amapPresenter) {
        this.mAMapPresenter = amapPresenter;
    }

    public void setListener(LocationSource.OnLocationChangedListener onLocationChangedListener) {
        mListener = onLocationChangedListener;
    }

    /**
     * Silently does nothing unless setListener has supplied a listener, which is why activate sets
     * it first. setOnceLocation(false) with setInterval(2000) asks for a fix every 2 s until
     * stopped.
     */
    public void startLocate() {
        if (mListener != null) {
            AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            mLocationOption.setOnceLocation(false);
            mLocationOption.setInterval(2000);
            mLocationClient.setLocationOption(mLocationOption);
            mLocationClient.startLocation();
            LogUtil.d(TAG, "start location");
        }
    }

    public void stopLocate() {
        mLocationClient.stopLocation();
    }

    /**
     * Stops updates and releases the client. The singleton keeps this same client reference
     * afterwards.
     */
    public void onDestroy() {
        mLocationClient.stopLocation();
        mLocationClient.onDestroy();
    }

    /**
     * Reads from the presenter's model, so init must have been called.
     */
    public LatLng getMyLocation() {
        return mAMapPresenter.getAmapModel().getMyLocation();
    }

    public String getCityName() {
        return mAMapPresenter.getAmapModel().getMyCity().getName();
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (mListener != null && amapLocation != null) {
            if (amapLocation != null
                    && amapLocation.getErrorCode() == 0) {
                // Fixes missing a city name or city code are dropped entirely, so neither the
                // model nor the markers change for them.
                if (TextUtils.isEmpty(amapLocation.getCity()) || TextUtils.isEmpty(amapLocation.getCityCode())) {

                    return;

                }

                AMapModel aMapModel = mAMapPresenter.getAmapModel();
                // The city is built from the city name and the adCode, not from the city code
                // checked above.
                City city = new City(amapLocation.getCity(),amapLocation.getAdCode());
                LatLng locateLatLng = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
                aMapModel.setMyLocation(locateLatLng);
                aMapModel.setMyCity(city);

                AmapLocateMarkerPresenter  amapLocateMarkerPresenter
                        = mAMapPresenter.getAmapLocateMarkerPresenter();
                // First usable fix: create the markers and animate to zoom 12. Later fixes only
                // move the markers and leave the camera where the user put it.
                if (!amapLocateMarkerPresenter.hasLocated()) {
                    amapLocateMarkerPresenter.addMarker(locateLatLng);
                    CameraUpdate cameraUpdate = CameraUpdateFactory
                            .newLatLngZoom(locateLatLng, 12f);

                    mAMapPresenter.getAMap().animateCamera(cameraUpdate);
                } else {
                    amapLocateMarkerPresenter.setLockMarkPosition(locateLatLng);
                }
            } else {
                // Reached only for a non-null location whose error code is not 0. It logs the code
                // and the SDK's error text.
                LogUtil.e("AMAP", "定位失败," + amapLocation.getErrorCode() + ": "
                        + amapLocation.getErrorInfo());
            }
        }
    }
}
