package org.calderel.teleri.amap;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

/** Draws a route (start, the steps' points, end) as one polyline on the map. */
public abstract class RouteOverlay {
    public final AMap mAMap;
    public final LatLonPoint startPoint, endPoint;
    public final List<Polyline> allPolyLines = new ArrayList<>();
    public boolean nodeIconVisible = true;

    public RouteOverlay(AMap amap, LatLonPoint start, LatLonPoint end) {
        mAMap = amap;
        startPoint = start;
        endPoint = end;
    }

    /** The route's points in order; empty when there is no path. */
    public abstract List<LatLonPoint> pathPoints();

    public abstract int lineColor();

    public float getRouteWidth() {
        return 18f;
    }

    public void setNodeIconVisibility(boolean visible) {
        nodeIconVisible = visible;
    }

    /** With no path nothing is drawn; zoomToSpan moves the camera onto the route's start. */
    public void addToMap(boolean zoomToSpan) {
        List<LatLonPoint> points = pathPoints();
        if (mAMap == null || points.isEmpty()) return;
        PolylineOptions options = new PolylineOptions().color(lineColor()).width(getRouteWidth());
        options.add(toLatLng(startPoint));
        for (LatLonPoint p : points) options.add(toLatLng(p));
        options.add(toLatLng(endPoint));
        allPolyLines.add(mAMap.addPolyline(options));
        if (zoomToSpan) mAMap.moveCamera(CameraUpdateFactory.newLatLng(toLatLng(startPoint)));
    }

    public void removeFromMap() {
        for (Polyline line : allPolyLines) line.remove();
        allPolyLines.clear();
    }

    public static LatLng toLatLng(LatLonPoint p) {
        return new LatLng(p.getLatitude(), p.getLongitude());
    }
}
