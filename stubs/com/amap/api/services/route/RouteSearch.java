// Stand-in for the AMap SDK (not served by any registry): route planning needs the map vendor's server, so each answer has no paths and a no-data code.
package com.amap.api.services.route;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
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
            if (listener != null) listener.onDriveRouteSearched(new DriveRouteResult(q), AMapException.CODE_AMAP_ENGINE_RESPONSE_DATA_ERROR);
        });
    }

    /** Answers on the main thread through the listener. */
    public void calculateWalkRouteAsyn(WalkRouteQuery q) {
        main.post(() -> {
            if (listener != null) listener.onWalkRouteSearched(new WalkRouteResult(q), AMapException.CODE_AMAP_ENGINE_RESPONSE_DATA_ERROR);
        });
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

        /** Mode and areas to avoid are not kept: no route is planned here. */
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
