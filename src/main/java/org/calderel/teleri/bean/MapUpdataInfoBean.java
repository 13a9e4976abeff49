/*
 * Holds update package entries for one region, with separate map, route and intersection entries
 * plus the region's name and adcode. MapInfo is an inner, non-static class, so each instance is
 * tied to an instance of this outer bean.
 */
package org.calderel.teleri.bean;

public class MapUpdataInfoBean {

    public MapInfo map;
    public MapInfo route;
    public MapInfo intersection;
    public String name;
    public String adcode;

    public MapInfo getMapInfo() {
        // Returns a new empty MapInfo on each call, bound to this outer instance, and leaves the
        // map, route and intersection fields as they were.
        return new MapInfo();
    }

    public class MapInfo extends BaseDownLoadInfoBean {
        public String adcode;
        public String engine;
        public String fileType;
        public String md5;
        public String name;
        public long progress;
        public String size;
        public int status;
        public String unique;
        public String url;
        public long user_id;
        public String version;
        public String vin;
    }
}
