/*
 * Central presenter for the carpool map. The constructor creates the model, the route and
 * locate-marker presenters, and the centre marker, and wires the map callbacks. It registers
 * itself as the LocationSource and binds the AmapLocationTask singleton. onResume enables the
 * my-location layer, which leads the map to call activate and start AmapLocationTask; onPause
 * stops it through deactivate. While the camera moves, the centre marker follows its target. When
 * the camera stops, the target is stored as the model's focus and reverse-geocoded, and the
 * address goes to the activity through onSearchPoiFinish. Route search and drawing are delegated
 * to AmapRoutePresenter.
 */
package com.yunos.zebrax.zebracarpoolsdk.presenter.amap;

import android.content.Context;
import android.os.Message;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.yunos.zebrax.zebracarpoolsdk.model.amap.AMapModel;
import com.yunos.zebrax.zebracarpoolsdk.model.amap.City;
import com.yunos.zebrax.zebracarpoolsdk.model.trip.DrivingRoute;
import com.yunos.zebrax.zebracarpoolsdk.ui.view.markers.CenterMarkerView;
import com.yunos.zebrax.zebracarpoolsdk.utils.LogUtil;
import com.yunos.zebrax.zebracarpoolsdk.utils.Util;

import java.util.List;

public class AmapPresenter implements LocationSource, AMap.OnCameraChangeListener {
    public static final String TAG = "AmapPresenter";

    /**
     * The activity passed in is cast to Context, so an IAMapActivity that is not a Context fails
     * in the constructor.
     */
    public Context mContext;

    private void showTripRoute() {

    }

    /**
     * The single touch multiplexer set on the map in init. Other listeners register through this
     * field.
     */
    public AmapOnMapTouchListener mAmapOnMapTouchListener = new AmapOnMapTouchListener();

    public AmapLocateMarkerPresenter mAmapLocateMarkerPresenter;


    /**
     * Null after clearCenterMarker until addCenterMarker runs. The camera callbacks check for null
     * before using it.
     */
    public Marker mCenterMarker;

    public AMapModel mAmapModel;

    /**
     * Compared with rCode in onRegeocodeSearched as the success code.
     */
    public static final int REGEOCODE_SEARCHED_SUCESS = 1000;

    //AMap是地图对象
    public AMap mAMap;
    //地图UI展示
    public IAMapActivity mAMapActivity;

    public AmapHandler mAmapHandler;

    //路径导航
    public AmapRoutePresenter mMapRoutePresenter;

    public AmapPresenter(AMap aMap, IAMapActivity activity) {
        mAMapActivity = activity;
        mContext = (Context) activity;
        mAMap = aMap;
        init();
    }

    /**
     * The model and sub-presenters are created first. AmapLocateMarkerPresenter reads mContext and
     * mAMap through getters, and the constructor has already set both.
     */
    private void init() {
        mAmapModel = new AMapModel();
        mMapRoutePresenter = new AmapRoutePresenter(mContext, this);
        mAmapLocateMarkerPresenter = new AmapLocateMarkerPresenter(this);
        mAMap.setOnMapLoadedListener(new AmapOnMapLoadedListener());
        mAMap.setOnCameraChangeListener(this);
        mAMap.setOnMapClickListener(new AmapOnMapClickListener());


        mAMap.setOnMapTouchListener(mAmapOnMapTouchListener);

        mAMap.getUiSettings().setZoomControlsEnabled(false);// 隐藏缩放按钮
        // Initial zoom is 16. The first location fix later animates to zoom 12 in
        // AmapLocationTask.
        mAMap.moveCamera(CameraUpdateFactory.zoomTo(16));

        // Makes the map drive activate and deactivate on this presenter when the my-location layer
        // is switched on or off.
        mAMap.setLocationSource(this);// 设置定位监听

        // Binds the singleton to this presenter. Its location callback reaches the model, markers
        // and map through here.
        AmapLocationTask.getInstance().init(this);

        //添加一个自定义View显示在地图中央的Marker上面
        CenterMarkerView centerMarkerView = new CenterMarkerView(mContext);
        // No position is set here. onCameraChange and onCameraChangeFinish move the marker to the
        // camera target.
        MarkerOptions centerMarkerOptions = new MarkerOptions();
        centerMarkerOptions.title("");
        centerMarkerOptions.setInfoWindowOffset(0, 30);
        centerMarkerOptions.draggable(false);
        centerMarkerOptions.icon(BitmapDescriptorFactory.fromView(centerMarkerView));

        mCenterMarker = mAMap.addMarker(centerMarkerOptions);
        // Rotation and tilt gestures are disabled, so the map stays flat and north-up.
        mAMap.getUiSettings().setRotateGesturesEnabled(false);
        mAMap.getUiSettings().setTiltGesturesEnabled(false);
    }

    public void onResume() {
        startLocation();
    }

    public void onPause() {

        // Calls deactivate directly: it stops updates and clears the listener, so late fixes are
        // ignored.
        deactivate();
    }

    /**
     * 设置自具定位小蓝点
     */
    private void startLocation() {
        mAMap.setMyLocationEnabled(true);
    }

    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        // The listener is set before startLocate because startLocate does nothing without one.
        AmapLocationTask.getInstance().setListener((onLocationChangedListener));
        AmapLocationTask.getInstance().startLocate();
    }

    @Override
    public void deactivate() {

        // Clearing the listener first also makes onLocationChanged ignore any fix that arrives
        // before the client stops.
        AmapLocationTask.getInstance().setListener(null);
        AmapLocationTask.getInstance().stopLocate();
    }

    public AMapModel getAmapModel() {
        return mAmapModel;
    }

    public AMap getAMap() {
        return mAMap;
    }

    public AmapLocateMarkerPresenter getAmapLocateMarkerPresenter() {
        return mAmapLocateMarkerPresenter;
    }


    public void cameraFocusChanged(LatLng latLng, int zoomLabel) {
        mAmapModel.setFocus(latLng);
    }

    /**
     * Removes any queued message with the same code before sending, so only the latest LatLng
     * waits in the queue.
     */
    private void sendMsgToUpdateFocusCity(LatLng latLng) {
        LogUtil.d("AMAP", " sendMsgToUpdateFocusCity");
        Message msg = Message.obtain();
        msg.what = AmapHandler.AMAP_MESSAGE_UPDATE_FOCUS_CITY;
        msg.obj = latLng;
        mAmapHandler.removeMessages(AmapHandler.AMAP_MESSAGE_UPDATE_FOCUS_CITY);
        mAmapHandler.sendMessage(msg);
    }

    public void searchDriveRoute(LatLng terminiLatLng, LatLng resultLatLng, List<LatLng> pointsList,
                                 String cityName, boolean needDrawOnMap) {
        mMapRoutePresenter.searchDriveRoute(terminiLatLng, resultLatLng, pointsList, cityName, needDrawOnMap);
    }

    /**
     * Switches the my-location layer off before drawing the route.
     */
    public void addDriveRoute(DrivingRoute route, String cityName, boolean needDrawOnMap) {
        mAMap.setMyLocationEnabled(false);
        mMapRoutePresenter.drawDriverRoute(route, cityName, needDrawOnMap);
    }


    public void clearDriveRoute() {
        mMapRoutePresenter.clickInitInfo();
    }

    public Context getActivityContext() {
        return mContext;
    }

    /**
     * Animates back to the last stored fix at zoom 16, and does nothing while the model holds no
     * location.
     */
    public void focusLocation() {
        LatLng myLocation = getMyLocation();
        if (myLocation != null) {
            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(myLocation, 16f);
            mAMap.animateCamera(cameraUpdate);
        }
    }

    public LatLng getMyLocation() {
        return mAmapModel.getMyLocation();
    }
    public City getMyCity() {
        return mAmapModel.getMyCity();
    }

    /**
     * 地图相机移动的过程中
     *
     * @param cameraPosition
     */
    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        // Keeps the centre marker pinned at the camera target on every frame of a move.
        if (mCenterMarker != null) {
            mCenterMarker.setPosition(cameraPosition.target);
        }
    }

    /**
     * 地图相机移动结束
     *
     * @param cameraPosition
     */
    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {

        // The zoom level is mapped by Util to a show type, which is passed along with the target.
        int markerShowType = Util.getMarkersShowType(cameraPosition.zoom);
        LogUtil.d("AMAP","onCameraChangeFinish, position = " + cameraPosition
                + ", markerShowType = " + markerShowType);
        if (mCenterMarker != null) {
            mCenterMarker.setPosition(cameraPosition.target);
            // The address lookup happens only while the centre marker exists. Without it, the
            // focus is still stored below.
            updateOriginalAddressByLatLng(cameraPosition.target);
        }
        cameraFocusChanged(cameraPosition.target, markerShowType);
    }

    /**
     * Each call creates its own GeocodeSearch. The result arrives asynchronously and is reported
     * to the activity with the LatLng captured here.
     */
    private void updateOriginalAddressByLatLng(final LatLng latLng) {
        LogUtil.d(TAG, "updateOriginalAddressByLatLng: " + latLng);
        GeocodeSearch geocodeSearch = new GeocodeSearch(mContext);
        geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
                // Reports only when rCode is the success code and a formatted address exists. The
                // first POI's title is preferred; with an empty POI list, the formatted address is
                // used instead.
                if (rCode == REGEOCODE_SEARCHED_SUCESS && regeocodeResult != null
                        && regeocodeResult.getRegeocodeAddress() != null
                        && regeocodeResult.getRegeocodeAddress().getFormatAddress() != null) {
                    String address;
                    List<PoiItem> pois = regeocodeResult.getRegeocodeAddress().getPois();
                    if (pois.isEmpty()) {
                        address = regeocodeResult.getRegeocodeAddress().getFormatAddress();
                    } else {//使用PoiItem的名字
                        address = pois.get(0).getTitle();
                    }
                    LogUtil.d(TAG, "Set Original Address : " + address);
                    mAMapActivity.onSearchPoiFinish(latLng, address);
                }
            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {
                LogUtil.d(TAG, "onGeocodeSearched, code: " + rCode + ", geocodeResult: " + geocodeResult);
            }
        });
        LatLonPoint latLonPoint = new LatLonPoint(latLng.latitude, latLng.longitude);
        // Reverse-geocodes within a 200 m radius around the point.
        geocodeSearch.getFromLocationAsyn(new RegeocodeQuery(latLonPoint, 200, "autonavi"));
    }

    /**
     * Removes the marker from the map and nulls it, so the camera callbacks skip it and
     * addCenterMarker can build a new one.
     */
    public void clearCenterMarker() {
        if(mCenterMarker != null) {
            mCenterMarker.remove();
            mCenterMarker = null;
        }
    }

    /**
     * Does nothing if a centre marker already exists. A new marker gets its position at the next
     * camera change.
     */
    public void addCenterMarker() {
        if (mCenterMarker == null) {
            //添加一个自定义View显示在地图中央的Marker上面
            CenterMarkerView centerMarkerView = new CenterMarkerView(mContext);
            MarkerOptions centerMarkerOptions = new MarkerOptions();
            centerMarkerOptions.title("");
            centerMarkerOptions.setInfoWindowOffset(0, 30);
            centerMarkerOptions.draggable(false);
            centerMarkerOptions.icon(BitmapDescriptorFactory.fromView(centerMarkerView));

            mCenterMarker = mAMap.addMarker(centerMarkerOptions);
        }
    }

}
