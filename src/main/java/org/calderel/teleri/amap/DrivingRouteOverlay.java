/*
 * Supplies RouteOverlay with a driving route's points and line color. pathPoints joins the
 * polylines of the DrivePath's steps in order, and lineColor returns a fixed color. setDrivePath
 * swaps the path before the next draw, and with no path the point list is empty.
 */
package org.calderel.teleri.amap;

import android.content.Context;
import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveStep;

import java.util.ArrayList;
import java.util.List;

/** A driving route on the map: start, the steps' points (and pass points' order), end. */
public class DrivingRouteOverlay extends RouteOverlay {
    public DrivePath drivePath;
    public List<LatLonPoint> throughPointList;

    public DrivingRouteOverlay(Context context, AMap amap, DrivePath path, LatLonPoint start,
                               LatLonPoint end, List<LatLonPoint> throughPointList) {
        super(amap, start, end);
        this.drivePath = path;
        this.throughPointList = throughPointList;
    }

    public void setDrivePath(DrivePath path) {
        drivePath = path;
    }

    public int getDriveColor() {
        return Color.parseColor("#537edc");
    }

    @Override
    public int lineColor() {
        return getDriveColor();
    }

    @Override
    public List<LatLonPoint> pathPoints() {
        List<LatLonPoint> points = new ArrayList<>();
        if (drivePath != null) {
            // Points keep step order; for example, steps with 3 and 4 points give a list of 7, to
            // which addToMap adds the start and end. The list is rebuilt on each call.
            for (DriveStep step : drivePath.getSteps()) points.addAll(step.getPolyline());
        }
        return points;
    }
}
