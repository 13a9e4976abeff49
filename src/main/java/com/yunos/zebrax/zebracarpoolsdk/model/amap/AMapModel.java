/*
 * Keeps shared map state: where the map is focused, where the device was located, the city of
 * each, and which marker set is shown. Locations and cities start from the Util defaults, so the
 * getters return non-null values until a setter is handed null.
 */
package com.yunos.zebrax.zebracarpoolsdk.model.amap;

import com.amap.api.maps.model.LatLng;
import com.yunos.zebrax.zebracarpoolsdk.utils.LogUtil;
import com.yunos.zebrax.zebracarpoolsdk.utils.Util;

public class AMapModel {

    public LatLng mFocus = Util.DEFAULT_LOCATION; // 地图焦点
    public LatLng mMyLocation = Util.DEFAULT_LOCATION; // 定位
    public City mFocusCity = Util.DEFAULT_CITY; // 地图焦点所处城市
    public City mMyCity = Util.DEFAULT_CITY; // 定位所处城市

    /**
     * Stays -1 until setCurrentMarkersShowType is first called; no range is checked.
     */
    public int mCurrentMarkersShowType = -1; // 当前地图标记的显示类型

    public void setMyLocation(LatLng myLocation) {
        mMyLocation = myLocation;
    }

    public void setFocus(LatLng focus) {
        mFocus = focus;
    }

    public void setCurrentMarkersShowType(int markersShowType) {
        mCurrentMarkersShowType = markersShowType;
    }

    public void setFocusCity(City mFocusCity) {
        this.mFocusCity = mFocusCity;
    }

    public LatLng getMyLocation() {
        // Logs every read at debug level.
        LogUtil.d("AMAP", "getMyLocation:" + mMyLocation);
        return mMyLocation;
    }

    public int getCurrentMarkersShowType() {
        return mCurrentMarkersShowType;
    }

    public LatLng getFocus() {
        return mFocus;
    }

    public City getMyCity() {
        return mMyCity;
    }

    public City getFocusCity() {
        return mFocusCity;
    }

    public void setMyCity(City myCity) {
        this.mMyCity = myCity;
    }
}
