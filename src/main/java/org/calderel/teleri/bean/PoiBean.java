package org.calderel.teleri.bean;

import com.alibaba.fastjson.JSONObject;

/**
 * A place: longitude, latitude (as the location gave them) and address. toString is the JSON the
 * rescue page reads as "position".
 */
public class PoiBean {
    public String longitude;
    public String latitude;
    public String address;

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getAddress() {
        return address;
    }

    @Override
    public String toString() {
        JSONObject json = new JSONObject();
        json.put("longitude", longitude);
        json.put("latitude", latitude);
        json.put("address", address);
        return json.toString();
    }
}
