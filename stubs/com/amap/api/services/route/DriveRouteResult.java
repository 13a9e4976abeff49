// Stand-in for the AMap SDK (not served by any registry): a driving route answer (RouteSearch adds its path).
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;
import java.util.ArrayList;
import java.util.List;

public class DriveRouteResult {
    private final RouteSearch.DriveRouteQuery query;
    private final List<DrivePath> paths = new ArrayList<>();

    public DriveRouteResult(RouteSearch.DriveRouteQuery query) { this.query = query; }

    public RouteSearch.DriveRouteQuery getDriveQuery() { return query; }
    public List<DrivePath> getPaths() { return paths; }
    public LatLonPoint getStartPos() { return query.getFromAndTo().getFrom(); }
    public LatLonPoint getTargetPos() { return query.getFromAndTo().getTo(); }
}
