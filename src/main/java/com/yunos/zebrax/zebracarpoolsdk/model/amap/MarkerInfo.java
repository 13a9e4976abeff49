/*
 * Describes one point on the map: a name, a coordinate and an integer kind taken from the
 * INFO_TYPE constants. The kind can only be set through the three-argument constructor. The
 * no-argument constructor leaves the name and coordinate null and the kind at INFO_TYPE_DEFAULT.
 */
package com.yunos.zebrax.zebracarpoolsdk.model.amap;

import com.amap.api.maps.model.LatLng;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 地图标记点信息，包括车和人
 */
public class MarkerInfo {

    /**
     * Supply and demand points come in start/end pairs, 0/1 and 2/3. Types are plain ints, so
     * nothing rejects a value outside 0 to 5.
     */
    public static final int INFO_TYPE_SUPPLY_START = 0; // 供给用户的始发地
    public static final int INFO_TYPE_SUPPLY_END = 1; // 供给用户的目的地

    public static final int INFO_TYPE_DEMAND_START = 2; // 需求用户的始发地
    public static final int INFO_TYPE_DEMAND_END = 3; // 需求用户的目的地

    public static final int INFO_TYPE_CAR = 4; // 车子的位置

    public static final int INFO_TYPE_CENTER = 5; // 地图中心点

    public static final int INFO_TYPE_DEFAULT = -1;

    public String mName; // 标记点名称
    public LatLng mLatlng; // 经纬度

    public int mType = INFO_TYPE_DEFAULT;

    public MarkerInfo() {
        super();
    }

    public MarkerInfo(LatLng latlng, String name, int type) {
        this.mLatlng = latlng;
        this.mName = name;
        this.mType = type;
    }

    /**
     * @return the name
     */
    public String getName() {
        return mName;
    }

    /**
     * @return the latlng
     */
    public LatLng getLatlng() {
        return mLatlng;
    }

    /**
     * @param name the name to set
     */
    public void setName(String name) {
        this.mName = name;
    }

    /**
     * @param latlng the latlng to set
     */
    public void setLatlng(LatLng latlng) {
        this.mLatlng = latlng;
    }

    public int getInfoType() {
        return mType;
    }

    @Override
    public String toString() {
        // A marker named Home of type INFO_TYPE_CAR gives "MarkerInfo [ Home, ... , InfoType: 4
        // ]", with the coordinate's own text in place of the dots.
        return "MarkerInfo [ " + mName + ", " + mLatlng + " , InfoType: " + getInfoType() + " ]";
    }

    public long getId() {
        // Returns the constant -1 for every marker.
        return -1;
    }

    /**
     * 标记类型
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface MarkerInfoType {}
}
