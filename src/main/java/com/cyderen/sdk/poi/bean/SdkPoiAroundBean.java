/*
 * Serializable holder for a POI search answer. Each place has coordinates, a distance and an
 * optional Ext block. Ext is also used by the keyword and POI-id beans, so a change to it reaches
 * those answers too.
 */
package com.cyderen.sdk.poi.bean;

import java.io.Serializable;
import java.util.ArrayList;

/** POI search answer (around, box, recommended): the places found. */
public class SdkPoiAroundBean implements Serializable {
    /**
     * Nothing here ties total to data.size(), so read each one on its own.
     */
    public int total;
    public ArrayList<PoiAroundInfo> data;

    public static class PoiAroundInfo implements Serializable {
        public String poiId;
        public String poiName;
        public String address;
        public String searchType;
        public String category;
        public double lat;
        public double lng;
        public double distance;
        public Ext ext;
    }

    /** Extra facts of a place: charging piles, parking spaces, service provider type. */
    public static class Ext implements Serializable {
        public String spType;
        public Charging charging;
        public Parking parking;
    }

    public static class Charging implements Serializable {
        public int dcPileNumFree;
        public int dcPileNumTotal;
        public int acPileNumFree;
        public int acPileNumTotal;
    }

    /**
     * Parking counts are strings, unlike the int pile counts above, so parse them before any
     * arithmetic.
     */
    public static class Parking implements Serializable {
        public String numSpaceFree;
        public String numSpaceTotal;
    }
}
