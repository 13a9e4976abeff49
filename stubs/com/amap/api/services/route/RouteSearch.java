// Stand-in for the AMap SDK (not served by any registry): route planning without the vendor's road
// network: one path along the straight line from start to end (its great-circle length, a time at a
// plain driving or walking speed), as one step.
package com.amap.api.services.route;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.Places;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RouteSearch {
    public static final int DrivingDefault = 0;
    public static final int WalkDefault = 0;

    private final Handler main = new Handler(Looper.getMainLooper());
    private OnRouteSearchListener listener;

    public RouteSearch(Context context) {}

    public void setRouteSearchListener(OnRouteSearchListener l) { listener = l; }

    /** Answers on the main thread through the listener. */
    public void calculateDriveRouteAsyn(DriveRouteQuery q) {
        main.post(() -> {
            if (listener == null) return;
            DriveRouteResult result = new DriveRouteResult(q);
            List<LatLonPoint> line = line(q.getFromAndTo(), q.getPassedByPoints());
            float meters = length(line);
            result.getPaths().add(new DrivePath(meters, Math.round(meters / DRIVE_MPS), Collections.singletonList(
                    new DriveStep(STEP, "直行", "到达目的地", "", meters, line))));
            listener.onDriveRouteSearched(result, AMapException.CODE_AMAP_SUCCESS);
        });
    }

    /** Answers on the main thread through the listener. */
    public void calculateWalkRouteAsyn(WalkRouteQuery q) {
        main.post(() -> {
            if (listener == null) return;
            WalkRouteResult result = new WalkRouteResult(q);
            List<LatLonPoint> line = line(q.getFromAndTo(), null);
            float meters = length(line);
            result.getPaths().add(new WalkPath(meters, Math.round(meters / WALK_MPS), Collections.singletonList(
                    new WalkStep(STEP, "直行", "到达目的地", "", meters, line))));
            listener.onWalkRouteSearched(result, AMapException.CODE_AMAP_SUCCESS);
        });
    }

    private static final float DRIVE_MPS = 30 / 3.6f, WALK_MPS = 5 / 3.6f;
    private static final String STEP = "沿直线前往目的地";

    private static List<LatLonPoint> line(FromAndTo fromAndTo, List<LatLonPoint> passedBy) {
        List<LatLonPoint> line = new ArrayList<>();
        line.add(fromAndTo.getFrom());
        if (passedBy != null) line.addAll(passedBy);
        line.add(fromAndTo.getTo());
        return line;
    }

    private static float length(List<LatLonPoint> line) {
        float meters = 0;
        for (int i = 1; i < line.size(); i++) meters += Places.meters(line.get(i - 1), line.get(i));
        return meters;
    }

    public static class FromAndTo {
        private final LatLonPoint from, to;

        public FromAndTo(LatLonPoint from, LatLonPoint to) {
            this.from = from;
            this.to = to;
        }

        public LatLonPoint getFrom() { return from; }
        public LatLonPoint getTo() { return to; }
    }

    public static class DriveRouteQuery {
        private final FromAndTo fromAndTo;
        private final List<LatLonPoint> passedBy;

        /** Mode and areas to avoid are not kept: the path is a straight line. */
        public DriveRouteQuery(FromAndTo fromAndTo, int mode, List<LatLonPoint> passedBy,
                List<List<LatLonPoint>> avoidPolygons, String avoidRoad) {
            this.fromAndTo = fromAndTo;
            this.passedBy = passedBy;
        }

        public FromAndTo getFromAndTo() { return fromAndTo; }
        public List<LatLonPoint> getPassedByPoints() { return passedBy; }
    }

    public static class WalkRouteQuery {
        private final FromAndTo fromAndTo;

        public WalkRouteQuery(FromAndTo fromAndTo) { this.fromAndTo = fromAndTo; }

        public WalkRouteQuery(FromAndTo fromAndTo, int mode) { this(fromAndTo); }

        public FromAndTo getFromAndTo() { return fromAndTo; }
    }

    public interface OnRouteSearchListener {
        void onBusRouteSearched(BusRouteResult result, int rCode);

        void onDriveRouteSearched(DriveRouteResult result, int rCode);

        void onWalkRouteSearched(WalkRouteResult result, int rCode);

        /** Default: some of the app's listeners were written before riding routes existed. */
        default void onRideRouteSearched(RideRouteResult result, int rCode) {}
    }
}
