/*
 * Process-wide singleton around an AMap location client: start() creates the client once on the
 * application context with a 60-second interval, each error-free fix replaces the stored location,
 * and a fix naming a city replaces the stored city. Before any fix the location is null and the
 * city is Util.DEFAULT_CITY. onDestroy destroys the client and clears it so a later start() builds
 * a new one.
 */
package com.yunos.zebrax.zebracarpoolsdk.utils;

import android.location.Location;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.yunos.zebrax.zebracarpoolsdk.model.amap.City;

import android.text.TextUtils;

/** Keeps the phone's latest location and city while carpool is open. */
public class LocationHelper {
    private static final LocationHelper INSTANCE = new LocationHelper();
    private AMapLocationClient mClient;
    private Location mCurrentLocation;
    private City mLocationCity = Util.DEFAULT_CITY;

    public static LocationHelper getInstance() {
        return INSTANCE;
    }

    public void start() {
        // No-op if already started or before GlobalUtil holds the application.
        if (mClient != null || GlobalUtil.getApplicationContext() == null) return;
        mClient = new AMapLocationClient(GlobalUtil.getApplicationContext());
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setInterval(60_000);
        mClient.setLocationOption(option);
        mClient.setLocationListener(this::onLocation);
        mClient.startLocation();
    }

    private void onLocation(AMapLocation location) {
        if (location == null || location.getErrorCode() != 0) return;
        mCurrentLocation = location;
        if (!TextUtils.isEmpty(location.getCity())) mLocationCity = new City(location.getCity(), location.getAdCode());
    }

    public Location getCurrentLocation() {
        return mCurrentLocation;
    }

    public City getmLocationCity() {
        return mLocationCity;
    }

    public void onDestroy() {
        if (mClient != null) mClient.onDestroy();
        mClient = null;
    }
}
