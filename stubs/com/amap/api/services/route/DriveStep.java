// Stand-in for the AMap SDK (not served by any registry): one step of a driving path, with its traffic sections.
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;
import java.util.List;

public class DriveStep {
    private final List<LatLonPoint> polyline;
    private final List<TMC> tmcs;

    public DriveStep(List<LatLonPoint> polyline, List<TMC> tmcs) {
        this.polyline = polyline;
        this.tmcs = tmcs;
    }

    public List<LatLonPoint> getPolyline() { return polyline; }
    public List<TMC> getTMCs() { return tmcs; }
}
