/*
 * Draws a driving route on an AMap map as two polylines built around the overlay's start and end
 * points: a wider driver line through the whole route, and a narrower passenger line over the
 * stretch between two through-point steps. Route points come either from a DrivePath's steps or
 * from point lists that are already computed. Each addToMap call first rebuilds both
 * PolylineOptions, then removes the inherited start and end markers, then hands both lines to the
 * base class, which records them for removal and zooming. Static helpers compute a spherical
 * distance and a point interpolated between two coordinates.
 */
package com.yunos.zebrax.zebracarpoolsdk.presenter.amap;

import android.content.Context;
import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveStep;
import com.amap.api.services.route.TMC;
import com.yunos.zebrax.zebracarpoolsdk.utils.AMapUtil;

import java.util.ArrayList;
import java.util.List;

public class DrivingRouteOverlay extends RouteOverlay {
    public DrivePath drivePath;
    public List<LatLonPoint> throughPointList;//途经点信息
    /**
     * Each marker here is shown or hidden by setThroughPointIconVisibility; removeFromMap removes
     * each one and then empties the list.
     */
    public List<Marker> throughPointMarkerList = new ArrayList<Marker>();//途经点标记物集合
    public boolean throughPointMarkerVisible = true;
    /**
     * Rebuilt by initPolylineOptions at the start of each addToMap, so points from an earlier call
     * never carry over. Holds the driver line in the supply color and driver width.
     */
    public PolylineOptions mDriverPolylineOptions;
    /**
     * Passenger part of the route, in the demand color and the narrower passenger width. It stays
     * empty when no through-point stretch is found.
     */
    public PolylineOptions mPassengerPolylineOptions;

    public PolylineOptions mPolylineOptionscolor;
    public boolean isColorfulline = true;
    public float mWidth = 25.0F;
    public Context mContext;
    /**
     * Converts start and end once into the inherited startPoint and endPoint. addToMap puts them
     * at the ends of the driver line, and getLatLngBounds includes them when zooming. The
     * through-point list is only stored.
     */
    public DrivingRouteOverlay(Context context, AMap amap, LatLonPoint start,
                               LatLonPoint end, List<LatLonPoint> throughPointList) {
        super(context);
        this.mContext = context;
        this.mAMap = amap;
        this.startPoint = AMapUtil.convertToLatLng(start);
        this.endPoint = AMapUtil.convertToLatLng(end);
        this.throughPointList = throughPointList;
    }

    public void setIsColorfulline(boolean isColorfulline) {
        this.isColorfulline = isColorfulline;
    }

    /**
     * 添加驾车路线添加到地图上显示。
     */
    public void addToMap(DrivePath drivePath) {
        // Called before the null checks, so even an early return leaves both option fields reset
        // to empty lines.
        initPolylineOptions();
        try {
            if (mAMap == null || drivePath == null) {
                return;
            }
            // A null step list, step polyline or assistant action throws here or in the loop. The
            // Throwable catch below then ends the call without drawing anything.
            List<DriveStep> driveSteps = drivePath.getSteps();
            mDriverPolylineOptions.add(startPoint);
            // 经过的途经点个数，第一个与第二个途经点之间为乘客路段
            int passgerPointNum = 0;
            // Example: steps A, B, C, D, E, where B and D match. A adds to the driver line only. B
            // does too, and then the counter becomes 1. C and D also go to the passenger line, and
            // after D the counter goes to 2 and then 3. E is driver-only again. A third match
            // would only raise the counter to 4, so there is at most one passenger stretch.
            for (DriveStep step : driveSteps) {
                for(LatLonPoint point : step.getPolyline()) {
                    LatLng latLng = convertToLatLng(point);
                    mDriverPolylineOptions.add(latLng);
                    if (passgerPointNum > 0 && passgerPointNum <= 2) {
                        mPassengerPolylineOptions.add(latLng);
                    }
                }
                // The counter is raised after this step's points are added, so the step that
                // matches ends at the through point and the next step starts the change.
                if (step.getAssistantAction().equals("\u5230\u8fbe\u9014\u7ecf\u5730")) {
                    passgerPointNum++;
                }
                // Jumping straight past 2 means the passenger condition holds only while the
                // counter is 1. This ends the passenger line with the step that reaches the second
                // through point.
                if (passgerPointNum == 2) {
                    passgerPointNum++;
                }
            }
            // The driver line always runs start, then every step point, then end. The passenger
            // line gets neither endpoint.
            mDriverPolylineOptions.add(endPoint);

            // Nulling the markers after removal keeps the base removeFromMap from removing them
            // again. This method creates no new ones.
            if (startMarker != null) {
                startMarker.remove();
                startMarker = null;
            }
            if (endMarker != null) {
                endMarker.remove();
                endMarker = null;
            }
            // Both lines are added even when the passenger line has no points, so each call that
            // gets this far adds two polylines to allPolyLines.
            showPolyline();
        }catch (Throwable e){
            e.printStackTrace();
        }
    }

    /**
     * Draws point lists that are already computed instead of a DrivePath. The start and end points
     * frame the driver list only when it is non-empty; the passenger list is drawn as given,
     * without endpoints. A null driver list returns without drawing, while an empty one still adds
     * two empty lines.
     */
    public void addToMap(List<LatLng> driverpoints, List<LatLng> passengerPoints){
        initPolylineOptions();
        try {
            if (mAMap == null || driverpoints == null) {
                return;
            }
            if(!driverpoints.isEmpty()) {
                mDriverPolylineOptions.add(startPoint);
                mDriverPolylineOptions.addAll(driverpoints);
                mDriverPolylineOptions.add(endPoint);
            }
            if (passengerPoints != null && !passengerPoints.isEmpty()) {
                mPassengerPolylineOptions.addAll(passengerPoints);
            }
            if (startMarker != null) {
                startMarker.remove();
                startMarker = null;
            }
            if (endMarker != null) {
                endMarker.remove();
                endMarker = null;
            }
            showPolyline();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Fresh options each time. The driver line takes the supply color and driver width from the
     * base getters, and the passenger line takes the demand color and passenger width.
     */
    private void initPolylineOptions() {
        mDriverPolylineOptions = new PolylineOptions();
        mDriverPolylineOptions.color(getSupplyColor()).width(getDriverRouteWidth());

        //乘客路线的颜色
        mPassengerPolylineOptions = new PolylineOptions();
        mPassengerPolylineOptions.color(getDemandColor()).width(getPassengerRouteWidth());
    }

    /**
     * The driver line is added first, so allPolyLines lists it before the passenger line.
     */
    private void showPolyline() {
        addPolyLine(mDriverPolylineOptions);
        addPolyLine(mPassengerPolylineOptions);
    }

    private void colorWayUpdate(List<TMC> tmcSection) {
        if (mAMap == null) {
            return;
        }
        if (tmcSection == null || tmcSection.size() <= 0 ) {
            return;
        }
        mPolylineOptionscolor = null;
        mPolylineOptionscolor = new PolylineOptions();
        mPolylineOptionscolor.width(getDriverRouteWidth());
        List<Integer> colorList = new ArrayList<Integer>();
        mPolylineOptionscolor.add(startPoint);
        mPolylineOptionscolor.add(AMapUtil.convertToLatLng(tmcSection.get(0).getPolyline().get(0)));

        colorList.add(getDemandColor());
        for (int i = 0; i < tmcSection.size(); i++) {
            TMC tmc = tmcSection.get(i);
            int color = getcolor(tmc.getStatus());
            List<LatLonPoint> latlonpointlist = tmc.getPolyline();

            for (int j = 1; j < latlonpointlist.size(); j++) {
                LatLng latlng0 = AMapUtil.convertToLatLng(latlonpointlist.get(j));
                mPolylineOptionscolor.add(latlng0);
                colorList.add(color);
            }
        }
        mPolylineOptionscolor.add(endPoint);
        colorList.add(getDemandColor());
        mPolylineOptionscolor.colorValues(colorList);
    }

    private int getcolor(String status) {
        if ("畅通".equals(status)) return Color.GREEN;
        if ("缓行".equals(status)) return Color.YELLOW;
        if ("拥堵".equals(status)) return Color.RED;
        if ("严重拥堵".equals(status)) return Color.parseColor("#990033");
        return Color.parseColor("#537edc");
    }

    /**
     * Builds a LatLng from the point's latitude and longitude; a null point throws
     * NullPointerException.
     */
    public LatLng convertToLatLng(LatLonPoint latLonPoint) {
        return new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude());
    }

    /**
     * 设置途经点 标记物的可见性
     * @param visible
     */
    public void setThroughPointIconVisibility(boolean visible) {
        try {
            // The flag is stored before the loop, so it is kept even when the list is empty or a
            // marker call throws.
            throughPointMarkerVisible = visible;
            if (throughPointMarkerList != null && throughPointMarkerList.size() > 0) {
                for (int i = 0; i < throughPointMarkerList.size(); i++) {
                    Marker marker = throughPointMarkerList.get(i);
                    marker.setVisible(visible);
                }
            }
        }catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void removeFromMap() {
        try {
            // The base class removes the start, end and station markers and every polyline, and
            // recycles bitmaps, before the through-point markers are removed. Clearing the list
            // afterwards makes a second call do nothing more for them.
            super.removeFromMap();
            if (throughPointMarkerList != null && throughPointMarkerList.size() > 0) {
                for (int i = 0; i < throughPointMarkerList.size(); i++) {
                    Marker marker = throughPointMarkerList.get(i);
                    marker.remove();
                }
                throughPointMarkerList.clear();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static int calculateDistance(LatLng start, LatLng end) {
        // Reorders the arguments into the longitude-first order of the overload below.
        return calculateDistance(start.longitude, start.latitude, end.longitude, end.latitude);
    }

    // 两点间的球面距离（米）
    public static int calculateDistance(double startLng, double startLat, double endLng, double endLat) {
        // Multiplying by π/180 turns degrees into radians.
        double startLngRad = startLng * 0.01745329251994329D;
        double startLatRad = startLat * 0.01745329251994329D;
        double endLngRad = endLng * 0.01745329251994329D;
        double endLatRad = endLat * 0.01745329251994329D;
        double sinStartLng = Math.sin(startLngRad);
        double sinStartLat = Math.sin(startLatRad);
        double cosStartLng = Math.cos(startLngRad);
        double cosStartLat = Math.cos(startLatRad);
        double sinEndLng = Math.sin(endLngRad);
        double sinEndLat = Math.sin(endLatRad);
        double cosEndLng = Math.cos(endLngRad);
        double cosEndLat = Math.cos(endLatRad);
        // Each position becomes a unit vector (cos lat·cos lng, cos lat·sin lng, sin lat). diff is
        // the difference of the two vectors, and chord is its length.
        double[] diff = new double[]{cosStartLng * cosStartLat - cosEndLng * cosEndLat,
                cosStartLat * sinStartLng - cosEndLat * sinEndLng, sinStartLat - sinEndLat};
        double chord = Math.sqrt(diff[0] * diff[0] + diff[1] * diff[1] + diff[2] * diff[2]);
        // asin(chord/2) is half the central angle between the points, and the constant scales it
        // to the distance. The int cast truncates, so points less than one meter apart give 0.
        return (int)(Math.asin(chord / 2.0D) * 1.27420015798544E07);
    }

    // 从起点沿直线到终点方向上距离为distance的点
    public static LatLng getPointForDis(LatLng start, LatLng end, double distance) {
        // The interpolation is linear in latitude and longitude, not along a great circle. For
        // distance 500 and a 1000 m span the ratio is 0.5, which gives the midpoint. A ratio above
        // 1 lands past the end. If start and end round to the same int distance, start is returned.
        int span = calculateDistance(start, end);
        if (span == 0) {
            return start;
        }
        double ratio = distance / span;
        double latitude = (end.latitude - start.latitude) * ratio + start.latitude;
        double longitude = (end.longitude - start.longitude) * ratio + start.longitude;
        return new LatLng(latitude, longitude);
    }

}
