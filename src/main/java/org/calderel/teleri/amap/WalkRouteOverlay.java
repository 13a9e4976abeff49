/*
 * Supplies RouteOverlay with a walking route. pathPoints concatenates the polylines of the
 * WalkPath's steps in order, and lineColor returns a fixed color that differs from the driving
 * one.
 */
package org.calderel.teleri.amap;

import android.content.Context;
import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkStep;

import java.util.ArrayList;
import java.util.List;

/** A walking route on the map: start, the steps' points, end. */
public class WalkRouteOverlay extends RouteOverlay {
    public WalkPath walkPath;

    public WalkRouteOverlay(Context context, AMap amap, WalkPath path, LatLonPoint start, LatLonPoint end) {
        super(amap, start, end);
        this.walkPath = path;
    }

    public void setWalkPath(WalkPath path) {
        walkPath = path;
    }

    public int getWalkColor() {
        return Color.parseColor("#6db74d");
    }

    @Override
    public int lineColor() {
        return getWalkColor();
    }

    @Override
    public List<LatLonPoint> pathPoints() {
        List<LatLonPoint> points = new ArrayList<>();
        if (walkPath != null) {
            // A fresh list is built on each call, so a path set through setWalkPath changes what
            // the next addToMap draws. With no path the list is empty and addToMap draws nothing.
            for (WalkStep step : walkPath.getSteps()) points.addAll(step.getPolyline());
        }
        return points;
    }
}
