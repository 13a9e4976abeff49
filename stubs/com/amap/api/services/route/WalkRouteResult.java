// Stand-in for the AMap SDK (not served by any registry): a walking route answer (RouteSearch adds its path).
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;
import java.util.ArrayList;
import java.util.List;

public class WalkRouteResult {
    private final RouteSearch.WalkRouteQuery query;
    private final List<WalkPath> paths = new ArrayList<>();

    public WalkRouteResult(RouteSearch.WalkRouteQuery query) { this.query = query; }

    public RouteSearch.WalkRouteQuery getWalkQuery() { return query; }
    public List<WalkPath> getPaths() { return paths; }
    public LatLonPoint getStartPos() { return query.getFromAndTo().getFrom(); }
    public LatLonPoint getTargetPos() { return query.getFromAndTo().getTo(); }
}
