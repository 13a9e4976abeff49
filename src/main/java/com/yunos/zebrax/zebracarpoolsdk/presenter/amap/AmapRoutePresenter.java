/*
 * Plans and draws one driving or walking route on an AMap map. Each search method cancels any
 * unfinished task and submits new work to a one-thread executor. That work records the destination
 * and straight-line distance in a fresh RouteData, then starts an asynchronous AMap route search.
 * The listener takes a result only while mCalculating is set and the result's end point matches
 * mRouteData; it then fills in mode, time and distance and replaces any shown overlay with the new
 * route. drawDriverRoute skips the search and draws a polyline it is given, clickInitInfo clears
 * state so late results are dropped, and the camera helpers zoom to the route, return to a saved
 * point or centre on a marker.
 */
package com.yunos.zebrax.zebracarpoolsdk.presenter.amap;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.Projection;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkRouteResult;
import com.yunos.zebrax.zebracarpoolsdk.R;
import com.yunos.zebrax.zebracarpoolsdk.model.amap.City;
import com.yunos.zebrax.zebracarpoolsdk.model.amap.RouteData;
import com.yunos.zebrax.zebracarpoolsdk.model.trip.DrivingRoute;
import com.yunos.zebrax.zebracarpoolsdk.utils.AMapUtil;
import com.yunos.zebrax.zebracarpoolsdk.utils.GlobalUtil;
import com.yunos.zebrax.zebracarpoolsdk.utils.LogUtil;
import com.yunos.zebrax.zebracarpoolsdk.utils.ToastUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class AmapRoutePresenter {
    public static final String TAG = "AmapRoutePresenter";

    public Context mContext;
    public AmapPresenter mMapPresenter;

    /**
     * Created once in the constructor; all asynchronous drive and walk results come back through
     * routeSearchListener.
     */
    public RouteSearch mRouteSearch;
    /**
     * Replaced by each new request before its search starts. Callbacks compare their end point
     * with latLng here to drop results for a destination that has since changed.
     */
    public RouteData mRouteData;
    /**
     * At most one of the two overlays is set after any draw, because every draw calls
     * removeAllOvery first.
     */
    public DrivingRouteOverlay drivingRouteOverlay;
    public WalkRouteOverlay walkRouteOverlay;
    /**
     * Read and cleared by restoreOriginState and cleanOldLatLng.
     */
    public LatLng oldLatLng;

    /**
     * Handle to the latest submitted task, kept only so the next request can cancel it.
     */
    public Future<?> mFuture;
    /**
     * Last formatted duration and length from a route callback. They are also copied into
     * mRouteData by saveRouteData.
     */
    public String time;
    public String distance;

    /**
     * Written by each submitted task and read later by the callback, so the zoom choice of the
     * newest request wins.
     */
    public boolean mIsZoomMap = true;

    public final int ROUTE_TYPE_DRIVE = 1;
    public final int ROUTE_TYPE_WALK = 2;

    /**
     * 是否正在计算中
     */
    public boolean mCalculating = false;

    /*
     * 单线程线程池
     */
    public ExecutorService mSingleThreadPool = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>(), new ThreadPoolExecutor.AbortPolicy());

    public AmapRoutePresenter(Context context, AmapPresenter presenter) {
        mContext = context;
        mMapPresenter = presenter;
        initRouteSearch();
    }

    private void initRouteSearch() {
        mRouteSearch = new RouteSearch(mContext);
        mRouteSearch.setRouteSearchListener(routeSearchListener);
    }

    /**
     * 根据位置获取城市信息
     */
    private City getCityFromPosition(LatLng position) {
        // getFromLocation is the blocking reverse-geocode call, so the answer is returned directly
        // rather than through a listener. Any AMapException is logged and yields a null City.
        GeocodeSearch geocodeSearch=new GeocodeSearch(mContext);
        LatLonPoint latLonPoint = new LatLonPoint(position.latitude, position.longitude);
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint,200,GeocodeSearch.AMAP);// 第一个参数表示一个Latlng(经纬度)，第二参数表示范围多少米，第三个参数表示是火星坐标系还是GPS原生坐标系
        RegeocodeAddress regeocodeAddress = null;
        try {
            regeocodeAddress = geocodeSearch.getFromLocation(query);
        } catch (AMapException e) {
            LogUtil.d(TAG, "getCityFromPosition, " + "AMapException: " + e);
        }
        City city = null;
        if (regeocodeAddress != null) {
            city = new City(regeocodeAddress.getCity(), regeocodeAddress.getAdCode());
        }
        return city;
    }

    /**
     * Precondition: both ends non-null, otherwise it only logs. passPoint may be null and then
     * counts as no waypoints. The work runs on the executor, and the drawing happens later in
     * onDriveRouteSearched.
     */
    public void searchDriveRoute(final LatLng posDriverStart, final LatLng posDriverEnd, final List<LatLng> passPoint, final String name, final boolean isZoomMap) {
        if (posDriverStart == null || posDriverEnd == null) {
            LogUtil.e(TAG, "position is null");
            return;
        }
        // 如果当前有任务在进行中，停止之前的任务
        if (mFuture != null && !mFuture.isCancelled() && !mFuture.isDone()) {
            mFuture.cancel(true);
        }
        LogUtil.printStack(TAG);
        mFuture = mSingleThreadPool.submit(new Runnable() {
            @Override
            public void run() {
                mIsZoomMap = isZoomMap;
                final LatLonPoint startPoint = new LatLonPoint(posDriverStart.latitude, posDriverStart.longitude);
                final LatLonPoint endPoint = new LatLonPoint(posDriverEnd.latitude, posDriverEnd.longitude);
                List<LatLonPoint> passPoints = new ArrayList<>();
                if (passPoint != null) {
                    for (int i = 0 ; i < passPoint.size(); i++) {
                        passPoints.add(new LatLonPoint(passPoint.get(i).latitude, passPoint.get(i).longitude));
                    }
                }

                // Straight-line distance in metres between start and end, ignoring waypoints.
                Float startDistance = AMapUtils.calculateLineDistance(posDriverStart, posDriverEnd);
                mRouteData = new RouteData();
                mRouteData.latLng = endPoint;
                mRouteData.destination = name;
                // Metres to kilometres rounded to one decimal. Example: 1234 m → 12.34 → round 12
                // → 1.2, shown as "1.2km". Anything under 50 m rounds to 0.0 and is shown as "_".
                double linearDistance = Math.round((startDistance / 100.0)) / 10.0; // 单位千米，保留1位小数
                if ((new BigDecimal(linearDistance)).compareTo(new BigDecimal(0)) <= 0) {
                    mRouteData.linearDistance = "_";
                } else {
                    mRouteData.linearDistance= linearDistance + "km";
                }

                // Sets mCalculating and returns at once; the result arrives in
                // routeSearchListener.
                searchRouteResult(ROUTE_TYPE_DRIVE, startPoint, endPoint, passPoints);
            }
        });
    }

    /**
     * Draws an already planned route without calling the search service, so mCalculating is not
     * touched and mode, time and distance are not filled in. The polyline must hold at least one
     * point, since its first and last entries become the start and end.
     */
    public void drawDriverRoute(final DrivingRoute route, final String name, final boolean isZoomMap) {
        // 如果当前有任务在进行中，停止之前的任务
        if (mFuture != null && !mFuture.isCancelled() && !mFuture.isDone()) {
            mFuture.cancel(true);
        }
        mFuture = mSingleThreadPool.submit(new Runnable() {
            @Override
            public void run() {
                mIsZoomMap = isZoomMap;
                final String startPos = route.getPolyline().get(0);
                final String endPos = route.getPolyline().get(route.getPolyline().size() - 1);
                LatLng startL = AMapUtil.convertFromString(startPos);
                final LatLonPoint startPoint = new LatLonPoint(startL.latitude, startL.longitude);
                LatLng endL =  AMapUtil.convertFromString(endPos);
                final LatLonPoint endPoint = new LatLonPoint(endL.latitude, endL.longitude);
                // Holds the presenter lock while RouteData and the overlay are replaced, so
                // clickInitInfo or a drive callback cannot interleave halfway.
                synchronized (AmapRoutePresenter.this) {
                    mRouteData = new RouteData();
                    mRouteData.latLng = endPoint;
                    mRouteData.destination = name;

                    // route.getDistance() must parse as a float in metres. The same km rounding
                    // applies: "850" → 8.5 → 9 → 0.9km.
                    double linearDistance = Math.round(Float.parseFloat(route.getDistance()) / 100.0) / 10.0; // 单位千米，保留1位小数
                    if ((new BigDecimal(linearDistance)).compareTo(new BigDecimal(0)) <= 0) {
                        mRouteData.linearDistance = "_";
                    } else {
                        mRouteData.linearDistance= linearDistance + "km";
                    }

                    // The whole polyline is drawn as the driver path, and the passenger polyline,
                    // if present, is drawn alongside it by addToMap.
                    List<LatLng> passPoint = new ArrayList<>();
                    if (route.getPolyline() != null) {
                        for (String l : route.getPolyline()) {
                            passPoint.add(AMapUtil.convertFromString(l));
                        }
                    }
                    List<LatLng> passengerPoint = new ArrayList<>();
                    if (route.getPassengerPolyline() != null) {
                        for (String l : route.getPassengerPolyline()) {
                            passengerPoint.add(AMapUtil.convertFromString(l));
                        }
                    }

                    removeAllOvery();

                    drivingRouteOverlay = new DrivingRouteOverlay(
                            mContext, mMapPresenter.getAMap(), startPoint, endPoint, null);
                    drivingRouteOverlay.setIsColorfulline(false);//是否用颜色展示交通拥堵情况，默认true
                    drivingRouteOverlay.addToMap(passPoint, passengerPoint);
                    if (mIsZoomMap) {
                        drivingRouteOverlay.zoomToSpan();
                    }
                }
            }
        });
    }

    /**
     * Same flow as searchDriveRoute but with no waypoints. The result is drawn in
     * onWalkRouteSearched.
     */
    public void searchWalkRoute(final LatLng posWalkStart, final LatLng posWalkEnd, final String name, final boolean isZoomMap) {
        if (posWalkStart == null || posWalkEnd == null) {
            LogUtil.e(TAG, "position is null");
            return;
        }
        // 如果当前有任务在进行中，停止之前的任务
        if (mFuture != null && !mFuture.isCancelled() && !mFuture.isDone()) {
            mFuture.cancel(true);
        }
        LogUtil.printStack(TAG);
        mFuture = mSingleThreadPool.submit(new Runnable() {
            @Override
            public void run() {
                mIsZoomMap = isZoomMap;
                final LatLonPoint startPoint = new LatLonPoint(posWalkStart.latitude, posWalkStart.longitude);
                final LatLonPoint endPoint = new LatLonPoint(posWalkEnd.latitude, posWalkEnd.longitude);

                // Straight-line metres. They feed the same one-decimal km rounding as the drive
                // case, e.g. 2960 m → 3.0km.
                Float dis = AMapUtils.calculateLineDistance(posWalkStart, posWalkEnd);
                mRouteData = new RouteData();
                mRouteData.latLng = endPoint;
                mRouteData.destination = name;
                double linearDistance = Math.round((dis / 100.0)) / 10.0; // 单位千米，保留1位小数
                if ((new BigDecimal(linearDistance)).compareTo(new BigDecimal(0)) <= 0) {
                    mRouteData.linearDistance = "_";
                } else {
                    mRouteData.linearDistance= Double.toString(linearDistance) + "km";
                }

                searchRouteResult(ROUTE_TYPE_WALK, startPoint, endPoint, null);
            }
        });
    }

    /**
     * 开始搜索路径规划方案
     * @param routeType 1-驾车;2-步行
     */
    private void searchRouteResult(int routeType, LatLonPoint startPoint, LatLonPoint endPoint, List<LatLonPoint> passPoint) {
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(startPoint, endPoint);
        // Set before every query and cleared only by clickInitInfo, so callbacks stay accepted
        // until the state is reset.
        mCalculating = true;
        if (routeType == ROUTE_TYPE_WALK) {// 步行路径规划
            RouteSearch.WalkRouteQuery query = new RouteSearch.WalkRouteQuery(fromAndTo);
            mRouteSearch.calculateWalkRouteAsyn(query);
        } else {// 驾车路径规划
            // Arguments after fromAndTo: a mode value of 0, the waypoints (null for none), no
            // avoid areas and an empty avoid-road name.
            RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo,
                    0, passPoint, null, "");
            mRouteSearch.calculateDriveRouteAsyn(query);
        }
    }

    public RouteSearch.OnRouteSearchListener routeSearchListener = new RouteSearch.OnRouteSearchListener() {
        @Override
        public void onBusRouteSearched(BusRouteResult result, int errorCode) {
        }

        @Override
        public void onDriveRouteSearched(DriveRouteResult result, int errorCode) {
            LogUtil.d(TAG, "onDriveRouteSearched");
            // After clickInitInfo a search still in flight is ignored here.
            if (!mCalculating) {
                return;
            }
            if (errorCode == AMapException.CODE_AMAP_SUCCESS) {
                if (result != null && result.getPaths() != null) {
                    if (result.getPaths().size() > 0) {
                        // passPoint is read from the echoed query but not used below; the drawn
                        // path comes from drivePath.
                        List<LatLonPoint> passPoint = result.getDriveQuery().getPassedByPoints();
                        LatLonPoint endPoint = result.getDriveQuery().getFromAndTo().getTo();
                        synchronized (AmapRoutePresenter.this) {
                            // 结果返回时已经变更目的地
                            if (mRouteData == null) {
                                return;
                            }
                            // Compares the echoed end point with the newest request's end point. A
                            // late result for an earlier destination stops here without touching
                            // the map.
                            if (mRouteData.latLng == null || !mRouteData.latLng.equals(endPoint)) {
                                return;
                            }
                            // Only the first of the returned paths is used.
                            final DrivePath drivePath = result.getPaths()
                                    .get(0);

                            // 保存所需字段
                            String mode = GlobalUtil.getApplicationContext().getResources().getString(R.string.drive_mode);
                            int dur = (int) drivePath.getDuration();
                            // A non-positive duration marks both time and mode with
                            // invalid_number. A non-positive distance marks only distance.
                            if (dur <= 0) {
                                time = GlobalUtil.getApplicationContext().getResources().getString(R.string.invalid_number);
                                mode = GlobalUtil.getApplicationContext().getResources().getString(R.string.invalid_number);
                            } else {
                                time = AMapUtil.getFriendlyTime(dur);
                            }
                            int dis = (int) drivePath.getDistance();
                            if (dis <= 0) {
                                distance = GlobalUtil.getApplicationContext().getResources().getString(R.string.invalid_number);
                            } else {
                                distance = AMapUtil.getFriendlyLength(dis);
                            }
                            // ROUTE_TYPE_DRIVE - 1 evaluates to 0, so driving results store modeId
                            // 0, while walking results store 2.
                            saveRouteData(ROUTE_TYPE_DRIVE - 1, mode, time, distance);

                            // Any earlier drive or walk overlay is removed before the new one is
                            // added.
                            removeAllOvery();

                            drivingRouteOverlay = new DrivingRouteOverlay(
                                    mContext, mMapPresenter.getAMap(), result.getStartPos(), result.getTargetPos(), null);
                            drivingRouteOverlay.setIsColorfulline(false);//是否用颜色展示交通拥堵情况，默认true
                            drivingRouteOverlay.addToMap(drivePath);
                            if (mIsZoomMap) {
                                drivingRouteOverlay.zoomToSpan();
                            }
                        }
                    } else {
                        // A successful reply with zero paths shows a toast; error codes are only
                        // logged.
                        ToastUtil.showToast("没有搜索到相关路径");
                    }
                } else {
                    ToastUtil.showToast("没有搜索到相关路径");
                }
            } else {
                LogUtil.e(TAG, "onDriveRouteSearched: " + errorCode);
            }
        }

        @Override
        public void onWalkRouteSearched(WalkRouteResult result, int errorCode) {
            LogUtil.d(TAG, "onWalkRouteSearched");
            if (!mCalculating) {
                return;
            }
            if (errorCode == AMapException.CODE_AMAP_SUCCESS) {
                if (result != null && result.getPaths() != null) {
                    if (result.getPaths().size() > 0) {
                        // The destination checks below run before the presenter lock is taken.
                        // Only the overlay swap further down is synchronized.
                        LatLonPoint endPoint = result.getWalkQuery().getFromAndTo().getTo();
                        // 结果返回时已经变更目的地
                        if (mRouteData == null) {
                            return;
                        }
                        if (mRouteData.latLng == null || !mRouteData.latLng.equals(endPoint)) {
                            return;
                        }
                        final WalkPath walkPath = result.getPaths()
                                .get(0);

                        // 保存所需字段
                        String mode = GlobalUtil.getApplicationContext().getResources().getString(R.string.walk_mode);
                        int dur = (int) walkPath.getDuration();
                        if (dur <= 0) {
                            time = GlobalUtil.getApplicationContext().getResources().getString(R.string.invalid_number);
                            mode = GlobalUtil.getApplicationContext().getResources().getString(R.string.invalid_number);
                        } else {
                            time = AMapUtil.getFriendlyTime(dur);
                        }
                        int dis = (int) walkPath.getDistance();
                        if (dis <= 0) {
                            distance = GlobalUtil.getApplicationContext().getResources().getString(R.string.invalid_number);
                        } else {
                            distance = AMapUtil.getFriendlyLength(dis);
                        }
                        // Unlike the drive callback, this stores ROUTE_TYPE_WALK itself, 2, as
                        // modeId.
                        saveRouteData(ROUTE_TYPE_WALK, mode, time, distance);

                        synchronized (AmapRoutePresenter.this) {
                            removeAllOvery();

                            // The walk overlay takes the path plus the start and target points as
                            // echoed in the result.
                            walkRouteOverlay = new WalkRouteOverlay(
                                    mContext, mMapPresenter.getAMap(), walkPath,
                                    result.getStartPos(),
                                    result.getTargetPos());
                            walkRouteOverlay.addToMap();
                            if (mIsZoomMap) {
                                walkRouteOverlay.zoomToSpan();
                            }
                        }
                    } else {
                        ToastUtil.showToast("没有搜索到相关路径");
                    }
                } else {
                    ToastUtil.showToast("没有搜索到相关路径");
                }
            } else {
                LogUtil.e(TAG, "onWalkRouteSearched: " + errorCode);
            }
        }

        @Override
        public void onRideRouteSearched(RideRouteResult result, int errorCode) {
        }
    };

    /**
     * Clears the route overlays and pending state. Later callbacks then return early, both
     * because mCalculating is false and because mRouteData is null.
     */
    public synchronized void clickInitInfo() {
        removeAllOvery();

        // After this, onDriveRouteSearched and onWalkRouteSearched return at the mCalculating
        // check, and saveRouteData becomes a no-op.
        mCalculating = false;
        mRouteData = null;
    }

    /**
     * Removes both the driving overlay and the walking overlay from the map.
     */
    private void removeAllOvery() {
        // Each overlay is nulled after removal, so calling this twice is harmless and
        // isExistOverlay turns false.
        if (drivingRouteOverlay != null) {
            drivingRouteOverlay.removeFromMap();
            drivingRouteOverlay = null;
        }
        if (walkRouteOverlay != null) {
            walkRouteOverlay.removeFromMap();
            walkRouteOverlay = null;
        }
    }

    public void cleanOldLatLng() {
        oldLatLng = null;
    }

    /**
     * Returns the camera to oldLatLng at zoom level 12, then clears the point so a second call
     * does nothing.
     */
    public void restoreOriginState() {
        if (oldLatLng == null) {
            return;
        }
        mMapPresenter.getAMap().animateCamera(CameraUpdateFactory.newLatLngZoom(oldLatLng, 12));
        cleanOldLatLng();
    }

    /**
     * Acts only on a driving overlay; a shown walking route is not zoomed by this or
     * zoomToTopSpan.
     */
    public void zoomToSpan() {
        if (drivingRouteOverlay != null) {
            drivingRouteOverlay.zoomToSpan();
        }
    }

    /**
     * The four values are handed unchanged to the driving overlay's zoomToTopSpan.
     */
    public void zoomToTopSpan(Integer minWidth, Integer minHeight, Integer paddingTop, Integer paddingBottom) {
        if (drivingRouteOverlay != null) {
            drivingRouteOverlay.zoomToTopSpan(minWidth, minHeight, paddingTop, paddingBottom);
        }
    }

    /**
     * True only for a driving overlay, whether drawn by search or by drawDriverRoute; a walking
     * overlay returns false.
     */
    public boolean isExistOverlay() {
        return drivingRouteOverlay != null;
    }

    /**
     * No-op when mRouteData is null, e.g. after clickInitInfo. The fields are written into the
     * RouteData object that getRouteData returns.
     */
    private void saveRouteData(int modeId, String mode, String time, String distance) {
        if (mRouteData != null) {
            mRouteData.modeId = modeId;
            mRouteData.mode = mode;
            mRouteData.time = time;
            mRouteData.distance = distance;
        }
    }

    public void zoomToMarker(LatLng markerPoint) {
        Projection projection = mMapPresenter.getAMap().getProjection();

        // 转化坐标
        Resources resources = GlobalUtil.getApplicationContext().getResources();
        // Converts the marker to screen pixels, moves the point down by the mapview_padding_top
        // dimension, and converts back. Centring the camera there leaves the marker that many
        // pixels above the screen centre. Example: marker at y=800 with a 100 px offset centres on
        // y=900, so the marker ends up 100 px above centre.
        Point pointFirst = projection.toScreenLocation(markerPoint);
        int x = pointFirst.x;
        int y = pointFirst.y + resources.getDimensionPixelOffset(R.dimen.mapview_padding_top);
        LatLng latLngFirst = projection.fromScreenLocation(new Point(x,
                y));

        mMapPresenter.getAMap().animateCamera(
                CameraUpdateFactory.newLatLng(latLngFirst));
    }

    /**
     * Null before the first request and after clickInitInfo. Mode, time and distance stay unset
     * until a search callback fills them.
     */
    public RouteData getRouteData() {
        return mRouteData;
    }
}
