/*
 * Plain route summary with public fields. Distance and time are kept as display strings, not as
 * numbers.
 */
package com.yunos.zebrax.zebracarpoolsdk.model.amap;

import com.amap.api.services.core.LatLonPoint;

public class RouteData {
    public LatLonPoint latLng;
    public int modeId;
    public String mode;
    public String time;
    public String distance;
    public String destination;
    public String linearDistance;
}
