// Stand-in for the AMap SDK (not served by any registry): a point of interest.
package com.amap.api.services.core;

public class PoiItem {
    private final String poiId, title;
    private final LatLonPoint point;

    /** The snippet is not kept: nothing reads it. */
    public PoiItem(String poiId, LatLonPoint point, String title, String snippet) {
        this.poiId = poiId;
        this.point = point;
        this.title = title;
    }

    public String getPoiId() { return poiId; }
    public String getTitle() { return title; }
    public LatLonPoint getLatLonPoint() { return point; }
}
