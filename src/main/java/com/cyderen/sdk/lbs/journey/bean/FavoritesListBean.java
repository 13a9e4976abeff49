/*
 * Serializable holder for a home entry, a company entry and a list of saved entries. Each entry
 * wraps a place record plus a separate coordinate pair, a timestamp string, a type code and a
 * source label. createBean is the only factory and builds an entry from a place record.
 */
package com.cyderen.sdk.lbs.journey.bean;

import java.io.Serializable;
import java.util.List;

public class FavoritesListBean implements Serializable {
    public Bean HomeAddress;
    public Bean CompanyAddress;
    public List<Bean> CollectionList;

    public static class Bean implements Serializable {
        public Bean() {
        }

        /**
         * Copies lat and lng into a new coordinate object rather than sharing the place record.
         * The date is epoch milliseconds written as a decimal string, and the type is always 1
         * here. A null argument throws NullPointerException at bean.lat.
         */
        public static Bean createBean(PoiInfoBean bean) {
            Bean value = new Bean();
            value.poiInfo = bean;
            MapCoordinatesBean coords = new MapCoordinatesBean();
            coords.lat = bean.lat;
            coords.lng = bean.lng;
            value.mapCoordinates = coords;

            value.date = String.valueOf(System.currentTimeMillis());
            value.sourceName = "Mobile";
            value.type = 1;
            return value;
        }
        public String date;
        public int type;
        /**
         * The default means entries made with the no-arg constructor also carry this label;
         * createBean sets it again.
         */
        public String sourceName = "Mobile";
        public PoiInfoBean poiInfo;
        public MapCoordinatesBean mapCoordinates;
        public static class PoiInfoBean implements Serializable {
            public String districtName;
            public List<String> category;
            public String address;
            public double lng;
            public String poiId;
            public String cityName;
            public double lat;
            public String poiName;
            public String provinceName;
        }
        public static class MapCoordinatesBean implements Serializable {
            public double lng;
            public double lat;
        }
    }
}
