/*
 * Plain mutable holder for one place: coordinates, address text and city, plus an optional name,
 * POI id, city code, station flag and distance, all in public fields.
 */
package com.yunos.zebrax.zebracarpoolsdk.presenter.amap;

public class PositionEntity {
    public double latitude;
    public double longitude;
    public String address; // 详细地址
    public String city; // 城市
    public String mCityCode;
    public String mName;
    public String mPoiID;
    public boolean mIsStation;
    public double mDistance;

    public PositionEntity() {
    }

    public PositionEntity(double latitude, double longitude, String address, String city) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.address = address;
        this.city = city;
    }

    /**
     * Chains to the four-argument constructor, then sets the name and POI id. City code, station
     * flag and distance keep their defaults of null, false and 0.
     */
    public PositionEntity(double latitude, double longitude, String address, String city, String title, String poiId) {
        this(latitude, longitude, address, city);
        this.mName = title;
        this.mPoiID = poiId;
    }
}
