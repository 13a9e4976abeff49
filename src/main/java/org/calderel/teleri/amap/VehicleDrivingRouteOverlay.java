/*
 * Draws a DrivePath on an AMap, with colour and line width supplied by this class, and lets a
 * RouteDecorator recolour it through the RouteView callback setColor. The supplied path is kept so
 * refreshMapOverLay can clear the route (type 0) or redraw the full path, hiding node icons each
 * time. curType remembers the last mode, so a colour change redraws in the same mode.
 */
package org.calderel.teleri.amap;

import android.content.Context;
import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;

import java.util.List;

import org.calderel.teleri.ui.decorator.RouteDecorator;
import org.calderel.teleri.ui.utils.UIUtils;

public class VehicleDrivingRouteOverlay extends DrivingRouteOverlay implements RouteDecorator.RouteView {
    
    public DrivePath path;
    public RouteDecorator decorator;
    public String walkColor = "#FF13D9C9";
    public int curType = 0;
    
    public VehicleDrivingRouteOverlay(Context context, AMap amap,
            DrivePath driveRouteResult, LatLonPoint startPoint,
            LatLonPoint endPoint, List<LatLonPoint> passPointList) {
        super(context, amap, driveRouteResult, startPoint, endPoint, passPointList);
        // Kept separately because refreshMapOverLay swaps the superclass path between null and
        // this one.
        this.path = driveRouteResult;
        decorator = new RouteDecorator();
        decorator.init(this, context, null);
        decorator.attach(this);
    }
    
    @Override
    public void setColor(String color) {
        walkColor = color;
        refreshMapOverLay(curType);
    }
    
    @Override
    public int getDriveColor() {
        // parseColor throws IllegalArgumentException on a malformed string, so setColor needs a
        // value such as #RRGGBB or #AARRGGBB.
        return Color.parseColor(walkColor);
    }

    @Override
    public float getRouteWidth() {
        return UIUtils.dip2px(8f);
    }
    
    public void refreshMapOverLay(int type) {
        curType = type;
        setNodeIconVisibility(false);
        // The old drawing is removed before the path changes so it does not stay on the map.
        removeFromMap();
        // Type 0 clears the path, and any nonzero type restores the kept path.
        if (type == 0) {
            setDrivePath(null);
        } else {
            setDrivePath(path);
        }
        addToMap(false);
    }
}
