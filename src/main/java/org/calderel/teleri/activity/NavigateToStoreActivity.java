/*
 * Shows a store's location on an AMap map, plans a walking or driving route from the device's
 * current fix to it, and can hand the trip to an installed third-party map app. Views are bound in
 * initViews, the destination is read from the launching intent in initListeners, and clicks are
 * wired in initData, while onCreate attaches the map and makes this activity its location source,
 * so the map's activate callback starts locating. The store's city and address come either from
 * intent extras or from an asynchronous reverse-geocode answered in onRegeocodeSearched. The first
 * location fix fills currentPoint, which both route searches and the external-map launch require.
 * Route results arrive in onWalkRouteSearched and onDriveRouteSearched, which redraw the map,
 * rebuild the step list and switch the tab.
 */
package org.calderel.teleri.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SlidingDrawer;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.location.LocationProviderProxy;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.DriveStep;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkRouteResult;
import com.amap.api.services.route.WalkStep;
import com.umeng.socialize.utils.Log;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

import org.calderel.teleri.R;
import org.calderel.teleri.adapter.PathPlanAdapter;
import org.calderel.teleri.bean.AppInfoBean;
import org.calderel.teleri.bean.PathPlanBean;
import org.calderel.teleri.dialog.MapChooserDialog;
import org.calderel.teleri.overlay.DriveRouteOverlay2;
import org.calderel.teleri.overlay.WalkRouteOverlay2;
import org.calderel.teleri.util.AppContext;
import org.calderel.teleri.util.Logger;
import org.calderel.teleri.widget.CustomToast;

/**
 * 导航到门店：显示门店位置，规划步行/驾车路线，并可调用第三方地图导航
 */
public final class NavigateToStoreActivity extends BaseActivity implements AMapLocationListener, AMap.InfoWindowAdapter, LocationSource, GeocodeSearch.OnGeocodeSearchListener, RouteSearch.OnRouteSearchListener {

    private TextView startTextView;
    private LinearLayout goWayLayout;
    private RelativeLayout walkLayout;
    private RelativeLayout driveLayout;
    private TextView walkTextView;
    private TextView driveTextView;

    private  MapView mapView;
    private ImageView backButton;
    private ImageView otherMapButton;
    private ImageView scaleShrinkButton, scaleAddButton;
    private ImageView locateButton, carButton;
    private SlidingDrawer slidingDrawer;
    ImageView switchButton;

 // 现在所在的位置
    private LatLonPoint currentPoint = null;
    // 传入的门店位置
    private LatLonPoint endPoint;
    // 要去的地点
    private LatLonPoint destinationPoint = new LatLonPoint(31.20166136, 121.43094063);
    
    /**
     * Stays -1 until the first successful fix, when onLocationChanged sets it to 0. Only the first
     * fix centres on the store and later fixes centre on the user; activate schedules
     * CenterLocationTask only while it is still -1.
     */
    private int locationState = -1;
    private AMap aMap;
    /**
     * Supplied by the map through activate and cleared in deactivate; onLocationChanged forwards
     * each fix to it so the location dot is drawn.
     */
    private LocationSource.OnLocationChangedListener locationListener;
    /**
     * Created anew by each startLocating call, so the relocate button and deactivate destroy the
     * old one first.
     */
    LocationManagerProxy locationManager;

    /**
     * Latest successful results and their overlays; each new search replaces them after aMap.clear
     * has removed the previous drawing.
     */
    private DriveRouteResult driveResult;
    private DriveRouteOverlay2 driveOverlay;
    private RouteSearch routeSearch;
    private RouteSearch.FromAndTo fromAndTo;
    private ListView pathListView;

    private WalkRouteResult walkResult;
    private WalkRouteOverlay2 walkOverlay;

    /**
     * Step lists built from the first path of the latest walk or drive result and handed to
     * PathPlanAdapter.
     */
    private ArrayList<PathPlanBean> walkPathBeans;
    private ArrayList<PathPlanBean> drivePathBeans;

    /**
     * Installed map apps offered by the chooser; while null, openOtherMap starts AppListLoadTask
     * instead of showing the dialog.
     */
    ArrayList<AppInfoBean> mapApps;

    /**
     * Reverse-geocodes destinationPoint; results come back to onRegeocodeSearched on this
     * activity.
     */
    private GeocodeSearch geocodeSearch;
    /**
     * Read from the storeName extra; onRegeocodeSearched copies it into endAddress.
     */
    private String storeName;
    
    /**
     * Start-side info window text; the default resource strings remain until a fix carrying an
     * extras bundle replaces startCity and startStreet.
     */
    private String startCity = AppContext.getString(R.string.unknown_city);
    private String startStreet = AppContext.getString(R.string.unknown_street);
    private String startTitle = AppContext.getString(R.string.navigation_start);
    /**
     * Filled from intent extras or by onRegeocodeSearched; shown in the store marker's info
     * window, and endAddress is also the destination name in the URI built by openQqMap.
     */
    private String endCity = "";
    private String endAddress = "";
    /**
     * endTitle and startTitle double as marker titles, which renderInfoWindow compares to decide
     * which city and address pair to show.
     */
    private String endTitle = AppContext.getString(R.string.navigation_destination);
    /**
     * travelMode becomes walking or driving once a tab is tapped; it keeps the same search from
     * re-running and is the mode in the URI from openBaiduMap. routeType holds walk or drive for
     * the URI from openQqMap.
     */
    private String travelMode;
    private String routeType;
    /**
     * Binds views and shows the loading indicator, which stays up until onLocationChanged receives
     * a successful fix and calls hideLoading.
     */
    @Override
    protected void initViews() {
        //必须在setContentView前面设置
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The translucent status bar lets the map layout extend beneath the status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        setContentView(R.layout.activity_navigate_to_store);
        slidingDrawer = (SlidingDrawer) findViewById(R.id.slddrawer_nav);
        switchButton = (ImageView) findViewById(R.id.imv_switch);
        pathListView = (ListView) findViewById(R.id.lv_path_plan);

        mapView =(MapView) findViewById(R.id.map);
        
        backButton = (ImageView) findViewById(R.id.imv_back);
        walkLayout = (RelativeLayout) findViewById(R.id.rl_walk);
        driveLayout = (RelativeLayout) findViewById(R.id.rl_drive);
        walkTextView = (TextView) findViewById(R.id.tv_walk);
        driveTextView = (TextView) findViewById(R.id.tv_drive);
        otherMapButton = (ImageView) findViewById(R.id.imv_other_map);
        scaleShrinkButton = (ImageView) findViewById(R.id.imv_scal_shrink);
        scaleAddButton = (ImageView) findViewById(R.id.imv_scal_add);
        locateButton = (ImageView) findViewById(R.id.imv_scal_location);
        carButton = (ImageView) findViewById(R.id.imv_scal_car);
        startTextView = (TextView) findViewById(R.id.tv_start);
        goWayLayout = (LinearLayout) findViewById(R.id.ll_go_way);

        showLoading();
    }

    @Override
    protected void onViewClicked(View v) {
        // One click handler for every view registered in initData, plus the imv_nav button inside
        // the store info window, which behaves like the walk tab.
        switch (v.getId()) {
            case R.id.imv_back:
                finish();
                break;
            case R.id.imv_scal_shrink:
                zoomMap(false);
                break;
            case R.id.imv_scal_add:
                zoomMap(true);
                break;
            case R.id.imv_scal_location://      重新定位,回到开始位置
                // The old manager is destroyed before startLocating replaces the field. Since
                // locationState is no longer -1 after the first fix, the next fix moves the camera
                // to the current position rather than the store.
                if (locationManager != null) {
                    locationManager.destroy();
                    locationManager = null;
                }
                startLocating();
                break;
            case R.id.imv_scal_car:
                moveToStore();
                break;
            case R.id.imv_other_map:
                // Third-party navigation needs both ends; currentPoint stays null until the first
                // successful fix.
                if (currentPoint == null || destinationPoint == null) {
                    CustomToast.show(R.string.current_location_error, 2);
                    break;
                }
                openOtherMap();
                break;
            case R.id.rl_walk://------------------------------------“步行”方式的路径规划
            case R.id.imv_nav:
                // Tapping the mode that is already active does nothing, so a route is only
                // searched when the mode changes.
                if (!"walking".equals(travelMode)) {
                    travelMode = "walking";
                    routeType = "walk";
                    // The fallback repeats the field's initial default, so a null destination
                    // still gets a route.
                    if (destinationPoint == null) { // 如果店的经纬度为空，则使用默认坐标
                        destinationPoint = new LatLonPoint(31.20166136, 121.43094063);
                    }
                    searchWalkRoute();
                }
                break;
            case R.id.rl_drive://------------------------------------“开车”方式的路径规划
                if (!"driving".equals(travelMode)) {
                    travelMode = "driving";
                    routeType = "drive";
                    if (destinationPoint == null) { // 如果店的经纬度为空，则使用默认坐标
                        destinationPoint = new LatLonPoint(31.20166136, 121.43094063);
                    }
                    searchDriveRoute();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 缩放地图
     * true放大
     * false缩小
     * @param isZoomIn
     */
    private void zoomMap(boolean isZoomIn) {
        // Steps the current zoom by one level, e.g. level 12 becomes 13 on zoom in or 11 on zoom
        // out.
        if (aMap != null) {
            float zoom = aMap.getCameraPosition().zoom;
            if (isZoomIn) {
                aMap.moveCamera(CameraUpdateFactory.zoomTo(zoom + 1));
            } else {
                aMap.moveCamera(CameraUpdateFactory.zoomTo(zoom - 1));
            }
        }
    }
    
    /**
     * 根据多个点的经纬度把地图聚焦到包含这些点的范围，再缩放到固定级别
     * @param padding
     * @param ps
     */
    private void moveCameraToBounds(int padding, LatLonPoint... ps) {
        // Each point is converted to LatLng and folded into the bounds; callers pass currentPoint
        // and destinationPoint, which the route searches already required to be non-null.
        LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
        for (LatLonPoint p : ps) {
            boundsBuilder.include(new LatLng(p.getLatitude(), p.getLongitude()));
        }
        CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(boundsBuilder.build(), padding);
        aMap.moveCamera(cu);
        // This fixed zoom replaces the fitted one, so the camera ends up centred on the bounds at
        // level 10 whatever the padding.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(10));
    }

    /**
     * Dispatches on a map app package name; a name matching none of the three checked here does
     * nothing.
     */
    void startNavigationApp(String packageName) {
        if (packageName.equals("com.baidu.BaiduMap")) {
            openBaiduMap();
        } else if (packageName.equals("com.autonavi.minimap")) {// 高德地图
            openAmap();
        } else if (packageName.equals("com.tencent.map")) {
            openQqMap();
        }
    }
    
    void showMapChooser(ArrayList<AppInfoBean> apps) {
    	// A null or empty list only shows a toast and no dialog is built.
    	if (null == apps || apps.size() <= 0) {
    	    AppContext.showToast(getResources().getString(R.string.find_no_map));
    		return;
    	}
        MapChooserDialog dialog = MapChooserDialog.newInstance(this, apps, new MapChooserCallback(this));
        // The dialog window is stretched to full width and anchored to the bottom of the screen.
        android.view.WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.gravity = Gravity.BOTTOM;
        dialog.getWindow().setAttributes(layoutParams);
    }

    /**
     * 显示路线规划
     * @param pathPlans
     */
    private void showPathSteps(ArrayList<PathPlanBean> pathPlans) {
        // Each call builds a new adapter from the given list, replacing the steps shown before;
        // the drawer becomes visible and its header shows the start street from the latest fix.
        slidingDrawer.setVisibility(View.VISIBLE);
        startTextView.setText(startStreet);
        PathPlanAdapter adapter = new PathPlanAdapter(pathPlans);
        FrameLayout footerView = new FrameLayout(AppContext.getContext());
        footerView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT));
        footerView.setBackgroundColor(Color.WHITE);
        pathListView.setAdapter(adapter);
    }
    
    /**
     * 切换步行、开车规划路线
     * @param isWalk
     */
    private void switchTab(boolean isWalk) {
        // isWalk picks the tab background and swaps the selected and unselected colours and icons
        // between the walk and drive labels.
        goWayLayout.setBackgroundResource(isWalk ? R.drawable.vehicle_detection_map_tab1 : R.drawable.vehicle_detection_map_tab2);
        walkTextView.setTextColor(isWalk ? getResources().getColor(R.color.title_tv_selected) : getResources().getColor(R.color.title_tv_not_selected));
        driveTextView.setTextColor(isWalk ? getResources().getColor(R.color.title_tv_not_selected) : getResources().getColor(R.color.title_tv_selected));
        
        walkTextView.setCompoundDrawablesWithIntrinsicBounds(isWalk ? R.drawable.vehicle_detection_map_walk_press : R.drawable.vehicle_detection_map_walk_nor, 0, 0, 0);
        driveTextView.setCompoundDrawablesWithIntrinsicBounds(isWalk ? R.drawable.vehicle_detection_map_drive_nor : R.drawable.vehicle_detection_map_drive_press, 0, 0, 0);
    }
    

    private void initMap() {
        // Registering this activity as the location source makes the map call activate, which
        // starts locating.
        aMap.setLocationSource(this);// 设置定位监听
        // 自定义精度圈的边框颜色
        // 自定义精度圈的填充颜色

        BitmapDescriptor defaultBitmap = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.vehicle_detection_map_me));
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon(defaultBitmap);
        myLocationStyle.radiusFillColor(Color.parseColor("#190AE1CB"));
        myLocationStyle.strokeColor(Color.parseColor("#13d9c9"));
        myLocationStyle.strokeWidth(2);
        aMap.setMyLocationStyle(myLocationStyle);
        // configUiSettings, called below, turns the built-in location button off again, so it ends
        // up hidden.
        aMap.getUiSettings().setMyLocationButtonEnabled(true);// 设置默认定位按钮是否显示
        aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
        aMap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);

        configUiSettings();// 设置地图显示

        setMarkerListeners();
    }

 // 对marker标注点点击响应事件
    private void setMarkerListeners() {
        // Marker clicks go to a separate listener class holding this activity; info window views
        // come from getInfoWindow and getInfoContents here.
        if (aMap != null) {
            aMap.setOnMarkerClickListener(new NavigateToStoreMarkerClickListener(this));
            aMap.setInfoWindowAdapter(this);
        }
    }
    
    /**
     * 在终点位置添加门店标注
     */
    private void addStoreMarker() {
        // Needs destinationPoint to be non-null. The marker is titled endTitle so renderInfoWindow
        // fills it with endCity and endAddress, and its info window opens at once. The route
        // callbacks call this again after aMap.clear, because clear also removes this marker.
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.vehicle_map_store)));
        LatLng storeLatLng = new LatLng(destinationPoint.getLatitude(), destinationPoint.getLongitude());
        markerOptions.position(storeLatLng);
        ArrayList<MarkerOptions> showMarkers = new ArrayList<MarkerOptions>();
        showMarkers.add(markerOptions);
        
        Marker storeMarker = aMap.addMarker(new MarkerOptions()
        .title(endTitle)
        .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.vehicle_map_store)))
        .draggable(true));
        storeMarker.setTitle(endTitle);
        storeMarker.setPosition(storeLatLng);
        storeMarker.showInfoWindow();
        
    }
    
    /**
     * 将地图移到门店位置
     */
    void moveToStore() {
        // Also starts a reverse-geocode of the store, whose result adds another store marker in
        // onRegeocodeSearched; the camera then centres on the store at zoom 20.
        searchAddress(destinationPoint);
        if (destinationPoint != null) {
            CameraUpdate cu = CameraUpdateFactory.newLatLng(new LatLng(destinationPoint.getLatitude(), destinationPoint.getLongitude()));
            aMap.moveCamera(cu);
            aMap.moveCamera(CameraUpdateFactory.zoomTo(20));
        }
    }
    
    private void openOtherMap() {
    	// The app list is loaded off the main thread while the loading indicator shows; once
    	// mapApps is set, later taps go straight to showMapChooser.
    	if (mapApps == null) {
    	    showLoading();
    	    new Thread(new AppListLoadTask(this)).start();
    	} else {
    	    showMapChooser(mapApps);
    	}
    }
    
    /**
     * The scheme URI carries only the destination coordinates, with dev and style passed as fixed
     * values.
     */
    private void openAmap() {
        // 路径规划
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("androidamap://navi?sourceApplication=amap&lat=" + destinationPoint.getLatitude()
                + "&lon=" + destinationPoint.getLongitude() + "&dev=0&style=2"));
        startActivity(intent);
    }
    
    /**
     * Needs currentPoint, which the click handler checked. The start street and store address are
     * URI-encoded, the coordinates are appended as latitude,longitude pairs, and the app channel
     * goes in referer.
     */
    private void openQqMap() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("qqmap://map/routeplan?type=" + routeType + "&from=" + Uri.encode(startStreet)
                + "&fromcoord=" + currentPoint.getLatitude() + "," + currentPoint.getLongitude()
                + "&to=" + Uri.encode(endAddress)
                + "&tocoord=" + destinationPoint.getLatitude() + "," + destinationPoint.getLongitude()
                + "&policy=0&referer=" + AppContext.getChannel()));
        startActivity(intent);
    }
    
    /**
     * 启动百度地图导航
     */
    private void openBaiduMap() {
        // Builds an intent: URI that Intent.getIntent parses into an intent aimed at the scheme
        // and package named after #Intent; mode reuses travelMode. A URI that fails to parse is
        // only logged.
        try {

            Intent intent = Intent
                    .getIntent("intent://map/direction?"
                            + "origin=latlng:" + currentPoint.getLatitude() + "," + currentPoint.getLongitude() + "|" + "name:上海市" + "&"
                            + "destination=latlng:" + destinationPoint.getLatitude() + "," + destinationPoint.getLongitude() + "|" + "name:上海市" + "&"
                            + "mode=" + travelMode + "&"
                            + "coord_type=gcj02"
                            + "&referer=Autohome|GasStation" + "#Intent;" + "scheme=bdapp;" + "package=com.baidu.BaiduMap;"
                            + "end");
            startActivity(intent); // 启动调用
           
        } catch (URISyntaxException e) {
            Logger.error("error to startBaiduMap:"+e.getMessage());
            e.printStackTrace();
        }
    }
    /**
     * 开车方式规划路线
     */
    private void searchDriveRoute() {
        // Needs the first fix. A new RouteSearch is made per request, uses the default driving
        // strategy and answers asynchronously in onDriveRouteSearched.
        if (currentPoint != null && destinationPoint != null) {
            fromAndTo = new RouteSearch.FromAndTo(currentPoint, destinationPoint);
            routeSearch = new RouteSearch(this);
            routeSearch.setRouteSearchListener(this);
            RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, RouteSearch.DrivingDefault, null, null, "");
            routeSearch.calculateDriveRouteAsyn(query);
        } else {
            CustomToast.show(R.string.find_location_fail, 2);
        }
    }

    /**
     * 步行方式规划路线
     */
    private void searchWalkRoute() {
        // Needs the first fix. A new RouteSearch is made per request, uses the default walking
        // mode and answers asynchronously in onWalkRouteSearched.
        if (currentPoint != null && destinationPoint != null) {
            fromAndTo = new RouteSearch.FromAndTo(currentPoint, destinationPoint);
            routeSearch = new RouteSearch(this);
            routeSearch.setRouteSearchListener(this);
            RouteSearch.WalkRouteQuery query = new RouteSearch.WalkRouteQuery(fromAndTo, RouteSearch.WalkDefault);
            routeSearch.calculateWalkRouteAsyn(query);
        } else {
            CustomToast.show(R.string.find_location_fail, 2);
        }
    }
    
    /**
     * Fixes arrive in onLocationChanged(AMapLocation) from the network provider, with GPS also
     * enabled. The field is overwritten, so callers release any earlier manager first.
     */
    final void startLocating() {
        locationManager = LocationManagerProxy.getInstance(this);
        locationManager.requestLocationData(
                LocationProviderProxy.AMapNetwork, -1, 15, NavigateToStoreActivity.this);
        locationManager.setGpsEnable(true);
    }

    /**
     * 隐藏地图自带的缩放按钮和定位按钮
     */
    private void configUiSettings() {
        // Hides the map's own zoom and location buttons; the layout's own buttons drive zoomMap,
        // startLocating and moveToStore instead.
        UiSettings mUiSettings = aMap.getUiSettings();
        if (mUiSettings != null) {
            mUiSettings.setZoomControlsEnabled(false);
            mUiSettings.setMyLocationButtonEnabled(false);// 地图自带定位功能禁用
        }
    }
    
    /**
     * The geocoder is set up before the extras are read so searchAddress can run below. Without an
     * endPoint extra the default destination is reverse-geocoded; with endPoint and both address
     * extras those are used directly and no geocode runs; with endPoint alone a copy of it is
     * geocoded to derive endCity.
     */
    @Override
    protected void initListeners() {
        geocodeSearch = new GeocodeSearch(this);
        geocodeSearch.setOnGeocodeSearchListener(this);
        Intent intent = getIntent();
        endPoint = (LatLonPoint) intent.getParcelableExtra("endPoint");
        String cityAddress = intent.getStringExtra("mCityAddress");
        String roadAddress = intent.getStringExtra("mRoadAddress");
        storeName = intent.getStringExtra("storeName");
        if (intent == null || endPoint == null) {
            Logger.debug("else");
            searchAddress(destinationPoint);
        } else if (cityAddress != null && roadAddress != null) {
            Logger.info(endCity + "-" + endCity);
            destinationPoint = endPoint;
            endCity = cityAddress;
            endAddress = roadAddress;
        } else {
            destinationPoint = new LatLonPoint(endPoint.getLatitude(), endPoint.getLongitude());
            Log.d("TAG", "latitude: " + endPoint.getLatitude() + ";longitude :" + endPoint.getLongitude());
            destinationPoint.describeContents();
            searchAddress(destinationPoint);
        }
    }
    
    @Override
    protected void initData() {
        // Every clickable view routes to onViewClicked through this activity; the drawer open and
        // close listeners are separate classes holding this activity.
        backButton.setOnClickListener(this);
        otherMapButton.setOnClickListener(this);
        walkLayout.setOnClickListener(this);
        driveLayout.setOnClickListener(this);
        scaleShrinkButton.setOnClickListener(this);
        scaleAddButton.setOnClickListener(this);
        locateButton.setOnClickListener(this);
        carButton.setOnClickListener(this);
        slidingDrawer.setOnDrawerOpenListener(new DrawerOpenListener(this));
        slidingDrawer.setOnDrawerCloseListener(new DrawerCloseListener(this));
    }

    /**
     * 必须重写以下方法
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // mapView.onCreate receives the saved state before getMap, so the map exists when initMap
        // sets its location source and style.
        super.onCreate(savedInstanceState);
        mapView.onCreate(savedInstanceState); // 此方法必须重写
        if (mapView != null) {
            aMap = mapView.getMap();
            initMap();
        }
        
    }

    @Override
    protected void onDestroy() {
        // The map is destroyed with the activity and the reference dropped.
        super.onDestroy();
        //在activity执行onDestroy时执行mapView.onDestroy()，销毁地图
        if (mapView != null) {
            mapView.onDestroy();
            mapView = null;
        }
        
    }

    @Override
    protected void onResume() {
        super.onResume();
        //在activity执行onResume时执行mapView.onResume()，重新绘制加载地图
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        //在activity执行onPause时执行mapView.onPause()，暂停地图的绘制
        mapView.onPause();
    }

    /**
     * 下列方法必须重写
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //在activity执行onSaveInstanceState时执行mapView.onSaveInstanceState (outState)，保存地图当前的状态
        mapView.onSaveInstanceState(outState);
    }
    
    /**
     * The platform Location overload and the provider callbacks below are left empty; fixes are
     * handled by the AMapLocation overload.
     */
    @Override
    public void onLocationChanged(Location location) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onProviderDisabled(String provider) {

    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }
    
    /**
     * 定位成功后回调函数
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Only fixes whose error code is 0 are used; each replaces currentPoint, so route searches
        // start from the latest position.
        if (amapLocation != null && amapLocation.getAMapException().getErrorCode() == 0) {
            Double geoLat = amapLocation.getLatitude();
            Double geoLng = amapLocation.getLongitude();
            currentPoint = new LatLonPoint(geoLat, geoLng);
            Bundle locBundle = amapLocation.getExtras();
            // Start city and street change only when the fix carries an extras bundle; startStreet
            // joins district and street with no separator, e.g. district A and street B give AB.
            if (locBundle != null) {
                String locationDetail = locBundle.getString("desc");
                Logger.debug(locationDetail + "lng:" + geoLng + ";lat:" + geoLat 
                    + ":city:"+amapLocation.getCity()+",address: " + amapLocation.getAddress());
                Logger.debug("city:" + amapLocation.getCity() + ",address:" + amapLocation.getAddress() 
                    + ",district:" + amapLocation.getDistrict() + ",street:" + amapLocation.getStreet());
                startCity = amapLocation.getCity();
                startStreet = amapLocation.getDistrict() + amapLocation.getStreet();
            }
            // locationListener is set in activate; forwarding the fix draws the location dot.
            locationListener.onLocationChanged(amapLocation);// 显示系统小蓝点
            hideLoading();
            CameraUpdate cu = CameraUpdateFactory.newLatLng(new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude()));
            // On the first fix the camera centres on the intent's store point, or on the default
            // destination when none was passed, at zoom 10; the cu built above from the fix is
            // only used on later fixes.
            if (locationState == -1) {// 第一次定位显示
                locationState = 0;
                // 没有传入门店位置时使用默认目的地
                LatLonPoint firstPoint = endPoint != null ? endPoint : destinationPoint;
                cu = CameraUpdateFactory.newLatLng(new LatLng(firstPoint.getLatitude(), firstPoint.getLongitude()));
                aMap.moveCamera(cu);
                aMap.moveCamera(CameraUpdateFactory.zoomTo(10));
            }else{// 用于再次重新定位的时候移到当前位置
                aMap.moveCamera(cu);
                aMap.moveCamera(CameraUpdateFactory.zoomTo(10));
            }
        } 
        
    }

    //--------------------------- start AMap ---------------------------
    public void renderInfoWindow(Marker marker, View view) {
        // Titles other than endTitle and startTitle leave the inflated layout's texts as they are.
        Logger.debug("render:" + marker.getTitle() + "\t mEndAddress: " + endAddress);
        TextView cityTextView = (TextView) view.findViewById(R.id.tv_city);
        TextView addressTextView = (TextView) view.findViewById(R.id.tv_address);
        if (endTitle.equals(marker.getTitle())) {
            cityTextView.setText(endCity);
            addressTextView.setText(endAddress);
        } else if (startTitle.equals(marker.getTitle())) {
            cityTextView.setText(startCity);
            addressTextView.setText(startStreet);
        }
    }

    /**
     * Inflates a fresh marker_map view on each call and fills it through renderInfoWindow.
     */
    @Override
    public View getInfoContents(Marker marker) {
        View infoContent = View.inflate(AppContext.getContext(),  R.layout.marker_map, null);
        renderInfoWindow(marker, infoContent);
        return infoContent;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        // Unlike getInfoContents, this view's imv_nav button is wired to onViewClicked, where it
        // starts a walking route search.
        View infoWindow = View.inflate(AppContext.getContext(), R.layout.marker_map, null);
        infoWindow.findViewById(R.id.imv_nav).setOnClickListener(this);
        renderInfoWindow(marker, infoWindow);
        return infoWindow;
    }

    @Override
    public void finish() {
        super.finish();
    }
    
    /**
     * The map calls this after setLocationSource; it stores the dot listener and starts locating.
     * CenterLocationTask is posted on the app handler 100 ms later only while no fix has arrived.
     */
    @Override
    public void activate(LocationSource.OnLocationChangedListener onLocationChangedListener) {
        locationListener = onLocationChangedListener;
        startLocating();
        if (locationState == -1) {
            AppContext.getHandler().postDelayed(new CenterLocationTask(this), 100);
        }
    }
    
    @Override
    public void deactivate() {
        // Stops updates and destroys the manager; the null check covers a deactivate with no
        // manager running.
        locationListener = null;
        if (locationManager != null) {
            locationManager.removeUpdates(this);
            locationManager.destroy();
        }
        locationManager = null;
    }

    /**
     * 响应地理编码
     */
    @Override
    public void onGeocodeSearched(GeocodeResult result, int rCode) {
    }

    /**
     * 响应逆地理编码
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        // Code 0 with a formatted address sets endCity and endAddress and adds the store marker;
        // codes 27 and 32 each show their own toast, and any other code a generic one.
        if (rCode == 0) {
            if (result != null && result.getRegeocodeAddress() != null && result.getRegeocodeAddress().getFormatAddress() != null) {
                //将formatAddress切割
                String formatAddress = result.getRegeocodeAddress().getFormatAddress();
                // endCity keeps the address up to and including the first character of the
                // R.string.city text: if a one-character city string sits at index 2, index + 1 is
                // 3 and endCity is the first three characters; if it is absent, indexOf gives -1
                // and endCity becomes empty.
                int index = formatAddress.indexOf(getResources().getString(R.string.city));
                endCity = formatAddress.substring(0, index + 1);
                // The store name, not the geocoded street part, becomes the displayed address.
                endAddress = storeName;
                Log.i("TAG", "formatAddress " + formatAddress);
                Log.i("TAG", "mEndAddress " + endAddress);
                Log.i("TAG", "indexOf " + index);

                addStoreMarker();
            }
        } else if (rCode == 27) {
            CustomToast.show(R.string.get_data_error, 2);
        } else if (rCode == 32) {
            CustomToast.show(R.string.key_error, 2);
        } else {
            CustomToast.show(R.string.find_parse_location_error, 2);
        }
    }

    /**
     * 逆地理编码函数
     * @param latLonPoint
     */
    public void searchAddress(LatLonPoint latLonPoint) {
        // Asks for the address within a radius of 200 around the point in AMap coordinates; the
        // answer arrives asynchronously in onRegeocodeSearched.
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, GeocodeSearch.AMAP);
        geocodeSearch.getFromLocationAsyn(query);
    }
    
    //--------------------------- end AMap ---------------------------
    
    
    
    //--------------------------- start RouteSearch ---------------------------
    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int rCode) {
    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult result, int rCode) {
        // Only the first returned path is shown. Each step becomes one PathPlanBean whose distance
        // is the step distance with the unit resource appended, e.g. 120 becomes 120 followed by
        // the unit text.
        if (rCode == 0) {
            if (result != null && result.getPaths() != null && result.getPaths().size() > 0) {
                walkResult = result;
                WalkPath walkPath = walkResult.getPaths().get(0);
                List<WalkStep> walkSteps = walkPath.getSteps();
                walkPathBeans = new ArrayList<PathPlanBean>();
                for (WalkStep step : walkSteps) {
                    PathPlanBean bean = new PathPlanBean(
                        step.getInstruction(), 
                        step.getAction(),
                        step.getAssistantAction(),
                        step.getRoad(),
                        step.getDistance() + getString(R.string.unit_meter));
                    walkPathBeans.add(bean);
                }
                showPathSteps(walkPathBeans);
               
                // clear wipes every overlay including the store marker, so the new route is drawn
                // on an empty map and addStoreMarker puts the marker back afterwards.
                aMap.clear();// 清理地图上的所有覆盖物
                walkOverlay = new WalkRouteOverlay2(this, aMap, walkPath, walkResult.getStartPos(), walkResult.getTargetPos());
                walkOverlay.setNodeIconVisibility(false);
                walkOverlay.removeFromMap();
                walkOverlay.addToMap();
                // The span zoom is superseded by moveCameraToBounds below, which ends at zoom 10
                // around the start and the store.
                walkOverlay.zoomToSpan();
                addStoreMarker();
                // 完成行走方式的tabbar显示
                switchTab(true);
                moveCameraToBounds(360, currentPoint, destinationPoint);
            } else {
                CustomToast.show(R.string.find_no_route_plan, 2);
            }
        } else if (rCode == 27) {
            CustomToast.show(R.string.get_data_error, 2);
        } else if (rCode == 32) {
            CustomToast.show(R.string.key_error, 2);
        } else {
            CustomToast.show(R.string.find_no_vehicle_location, 2);
        }
        
    }

    /**
     * Same flow as onWalkRouteSearched for the first driving path, except that step distances get
     * a literal suffix rather than the unit resource and the drive tab is selected.
     */
    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int rCode) {
        Logger.debug("onDriveRouteSearched_code:" + rCode);
        if (rCode == 0) {
            if (result != null && result.getPaths() != null && result.getPaths().size() > 0) {
                driveResult = result;
                DrivePath drivePath = driveResult.getPaths().get(0);
                List<DriveStep> driveSteps = drivePath.getSteps();
                drivePathBeans = new ArrayList<PathPlanBean>();
                for (DriveStep step : driveSteps) {
                    PathPlanBean bean = new PathPlanBean(step.getInstruction(), step.getAction(),
                            step.getAssistantAction(), step.getRoad(), step.getDistance()+"米");
                    drivePathBeans.add(bean);
                }
                showPathSteps(drivePathBeans);
                
                aMap.clear();// 清理地图上的所有覆盖物
                driveOverlay = new DriveRouteOverlay2(this, aMap, drivePath, driveResult.getStartPos(), driveResult.getTargetPos());
                driveOverlay.setNodeIconVisibility(false);
                driveOverlay.removeFromMap();
                driveOverlay.addToMap();
                driveOverlay.zoomToSpan();
                addStoreMarker();
                //完成驾车方式的tabbar显示
                switchTab(false);
                moveCameraToBounds(360, currentPoint, destinationPoint);
            } else {
                CustomToast.show(R.string.find_no_route_plan, 2);
            }
        } else if (rCode == 27) {
            CustomToast.show(R.string.get_data_error, 2);
        } else if (rCode == 32) {
            CustomToast.show(R.string.key_error, 2);
        } else {
            CustomToast.show(R.string.find_no_vehicle_location, 2);
        }
        
    }
    //--------------------------- end RouteSearch ---------------------------
}
