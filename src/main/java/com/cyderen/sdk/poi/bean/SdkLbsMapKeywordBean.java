package com.cyderen.sdk.poi.bean;

import java.io.Serializable;
import java.util.ArrayList;

/** Keyword search / input tips answer: the places found and how many there are in all. */
public class SdkLbsMapKeywordBean implements Serializable {
    public int total;
    public ArrayList<KeyWordInfo> data;

    public static class KeyWordInfo implements Serializable {
        public String poiId;
        public String poiName;
        public String address;
        public double lat;
        public double lng;
        public double distance;
        public SdkPoiAroundBean.Ext ext;
    }
}
