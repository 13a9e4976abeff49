// Stand-in for the AMap SDK (not served by any registry): one step of a walking path.
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;
import java.util.List;

public class WalkStep {
    private final List<LatLonPoint> polyline;

    public WalkStep(List<LatLonPoint> polyline) { this.polyline = polyline; }

    public List<LatLonPoint> getPolyline() { return polyline; }
}
