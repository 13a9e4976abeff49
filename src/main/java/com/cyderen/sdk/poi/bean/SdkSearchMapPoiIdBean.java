/*
 * Serializable holder for a search by POI id. It carries one place in data rather than a list. The
 * getters read the public fields, while ext has no getter and reuses SdkPoiAroundBean.Ext.
 */
package com.cyderen.sdk.poi.bean;

import java.io.Serializable;

/** Answer of a search by POI id: the one place. */
public class SdkSearchMapPoiIdBean implements Serializable {
    public Data data;

    public static class Data implements Serializable {
        public String poiName;
        public String address;
        public double lat;
        public double lng;
        public double distance;
        public SdkPoiAroundBean.Ext ext;

        public String getPoiName() { return poiName; }
        public String getAddress() { return address; }
        public double getLat() { return lat; }
        public double getLng() { return lng; }
        public double getDistance() { return distance; }
    }
}
