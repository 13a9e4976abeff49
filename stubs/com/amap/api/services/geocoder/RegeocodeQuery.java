// Stand-in for the AMap SDK (not served by any registry): a reverse-geocode request.
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

public class RegeocodeQuery {
    private final LatLonPoint point;

    /** The radius and coordinate type do not change the stand-in's answer. */
    public RegeocodeQuery(LatLonPoint point, float radius, String latLonType) { this.point = point; }

    public LatLonPoint getPoint() { return point; }
}
