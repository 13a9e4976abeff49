package com.yunos.zebrax.zebracarpoolsdk.utils;

import com.amap.api.maps.model.LatLng;

/** Map coordinates: AMap's (GCJ-02) to Baidu's (BD-09), for handing a route to Baidu Maps. */
public class CoodinateCovertor {
    private static final double X_PI = Math.PI * 3000.0 / 180.0;

    public static LatLng bd_encrypt(LatLng gg) {
        double x = gg.longitude, y = gg.latitude;
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * X_PI);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * X_PI);
        return new LatLng(z * Math.sin(theta) + 0.006, z * Math.cos(theta) + 0.0065);
    }
}
