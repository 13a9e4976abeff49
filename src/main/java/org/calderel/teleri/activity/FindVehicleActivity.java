/*
 * Shows the user's position and the car's stored position on an AMap map, plans a walking or
 * driving route between them, and can hand the trip to an external map app. The car's raw GPS
 * point arrives in the launching intent under endPoint. It is kept as gpsEndPoint and also
 * converted into destPoint, the map-coordinate copy used for markers and route searches. Fixes
 * from the AMap location proxy fill currentPoint and currentLatLng, which drive the start marker,
 * the camera and route searches; a separate platform network listener only refreshes originPoint.
 * Route and reverse-geocode answers come back through the listener callbacks, which redraw
 * markers, overlays and the step list, while the focusOnCar and focusOnLocation flags decide where
 * the next camera move lands. A counter pairs showLoading and hideLoading calls so the spinner
 * stays up until every pending request has answered.
 */
package org.calderel.teleri.activity;

import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SlidingDrawer;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMap.InfoWindowAdapter;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.LocationSource.OnLocationChangedListener;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps2d.CoordinateConverter;
import com.amap.api.maps2d.CoordinateConverter.CoordType;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.GeocodeSearch.OnGeocodeSearchListener;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.DriveStep;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.RouteSearch.DriveRouteQuery;
import com.amap.api.services.route.RouteSearch.FromAndTo;
import com.amap.api.services.route.RouteSearch.OnRouteSearchListener;
import com.amap.api.services.route.RouteSearch.WalkRouteQuery;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkRouteResult;
import com.amap.api.services.route.WalkStep;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.calderel.teleri.R;
import org.calderel.teleri.UserSession;
import org.calderel.teleri.adapter.PathPlanAdapter;
import org.calderel.teleri.bean.AppInfoBean;
import org.calderel.teleri.bean.PathPlanBean;
import org.calderel.teleri.dialog.AppChooserDialog;
import org.calderel.teleri.net.HttpPostTask;
import org.calderel.teleri.overlay.DriveRouteOverlay;
import org.calderel.teleri.overlay.WalkRouteOverlay;
import org.calderel.teleri.util.ActivityCollector;
import org.calderel.teleri.util.AppContext;
import org.calderel.teleri.util.AppInfo;
import org.calderel.teleri.util.Logger;
import org.calderel.teleri.util.ScreenUtils;
import org.calderel.teleri.widget.CustomToast;

/**
 * 寻找爱车--界面
 */
public final class FindVehicleActivity extends BaseActivity implements
		AMapLocationListener, InfoWindowAdapter, LocationSource,
		OnGeocodeSearchListener, OnRouteSearchListener {
	/**
	 * 地图View
	 */
	private MapView mapView;
	/**
	 * 高德地图对象
	 */
	AMap aMap;
	/**
	 * 定位样式--可以自定义图标
	 */
	private MyLocationStyle myLocationStyle;
	/**
	 * 监听地图位置变化(地图可以移动和放大缩小)
	 */
	private OnLocationChangedListener locationChangedListener;
	/**
	 * 定位代理
	 */
	private LocationManagerProxy locationProxy;
	/**
	 * 逆地理编码搜索对象，结果回调 onRegeocodeSearched
	 */
	private GeocodeSearch geocodeSearch;
	/**
	 * 网络定位得到的起点，默认值为固定坐标，定位后更新
	 */
	private LatLonPoint originPoint = new LatLonPoint(39.904367952,
			116.3916356741);
	/**
	 * 当前位置经纬度
	 **/
	private LatLonPoint currentPoint;
	/**
	 * 目的地的经纬度
	 **/
	LatLonPoint destPoint;

	/**
	 * 目的地的GPS坐标
	 */
	LatLonPoint gpsEndPoint;

	/**
	 * Text for the two info windows. The city fields hold the building name from reverse geocoding
	 * and the address fields hold street plus number. All four start as the unknown_address string
	 * until an intent extra or a lookup replaces them.
	 */
	private String startCity, startAddress, destCity, destAddress;

	/**
	 * 路径规划对象(高德地图)
	 */
	private RouteSearch routeSearch;
	/**
	 * 驾车路划规划结果
	 **/
	private DriveRouteResult driveResult;
	/**
	 * 步行路划规划结果
	 **/
	private WalkRouteResult walkResult;
	/**
	 * 路径规划图层--驾车的
	 */
	private DriveRouteOverlay driveRouteOverlay;
	/**
	 * 路径规划图层--步行的
	 */
	private WalkRouteOverlay walkRouteOverlay;
	/**
	 * 路线步骤抽屉
	 */
	private SlidingDrawer navDrawer;
	/**
	 * 路线规划step
	 */
	private ListView pathList;
	/**
	 * 路线规划步行step
	 */
	private ArrayList<PathPlanBean> walkSteps;
	/**
	 * 路线规划驾车step
	 */
	private ArrayList<PathPlanBean> driveSteps;
	/**
	 * 逆地理编码使用原始GPS坐标
	 */
	private static final int ORIGINAL = 0;
	/**
	 * 路径规划的起点和终点
	 */
	private FromAndTo fromAndTo;
	/**
	 * 标记
	 */
	private Marker startMarker, destMarker;

	/**
	 * 启动地址
	 */
	private TextView startTextView;

	/**
	 * 返回按钮
	 */
	private ImageView backButton;
	/**
	 * 步行
	 */
	private TextView walkTab;
	/**
	 * 驾车
	 */
	private TextView driveTab;

	/**
	 * 其他的map
	 */
	ImageView otherMapButton;

	/**
	 * 操作方式 得到当前位置，找车等
	 */
	boolean focusOnCar;
	/**
	 * Set by the locate button. The next fix then re-plans the current route or re-centres on the
	 * user. It is cleared by planRouteFromCurrent, by fitCamera, or by a failed fix.
	 */
	private boolean focusOnLocation;

	/**
	 * 导航方式 走路，开车
	 */
	private String routeMode, navMode;

	/**
	 * 步行/驾车切换栏
	 */
	private LinearLayout goWayLayout;
	/**
	 * 视野状态，-1 表示尚未调整过视野
	 */
	private int cameraState = -1;
	private ImageView zoomOutButton, zoomInButton, locateButton, carButton;

	/**
	 * Number of showLoading calls not yet matched by hideLoading. The spinner is only dismissed
	 * once this reaches zero, and extra hides reset it to zero instead of letting it go negative.
	 */
	private int loadingCount;
	/**
	 * 正在显示终点
	 */
	private boolean showingDestination;
	/**
	 * 开启异步任务
	 */
	private AsyncTask<String, Integer, String> httpTask;
	/**
	 * 可用于导航的地图应用
	 */
	ArrayList<AppInfoBean> mapApps;
	boolean locateRequested;
	/**
	 * Map-type copy of the latest successful fix. showStartMarker draws nothing while this is
	 * null, so the start marker cannot appear before the first fix.
	 */
	LatLng currentLatLng;
	/**
	 * Platform network-provider listener registered in initListeners, kept so onDestroy can
	 * unregister the same instance.
	 */
	private LocationListener networkLocationListener;

	/**
	 * 找车界面互动处理
	 */
	@Override
	protected void onViewClicked(View view) {
		// Dispatches by view id. The nav icon inside each marker info window also lands here,
		// because getInfoWindow binds imv_nav to this activity.
		switch (view.getId()) {
		case R.id.imv_back:
			finish();
			break;
		case R.id.imv_scal_shrink:
			zoomStep(false);
			break;
		case R.id.imv_scal_add:
			zoomStep(true);
			break;
		case R.id.imv_scal_location:
			// Dropping the running proxy makes requestLocation start a fresh request, whose fix
			// reaches onLocationChanged with focusOnLocation already set.
			if(locationProxy != null){
				locationProxy.destroy();
				locationProxy = null;
			}
			focusOnLocation = true;
			// This spinner step is ended by planRouteFromCurrent, by fitCamera after a route
			// answer, or by the failed-fix branch of onLocationChanged.
			showLoading();
			requestLocation();
			locateRequested = true;
			break;
		case R.id.imv_scal_car:
			// Fetches the car status over HTTP. focusOnCar stays set until fitCamera or
			// planRouteFromCar consumes it, so the camera later centres on the car.
			focusOnCar = true;
			showLoading();
			loadUrl(buildVehicleStatusUrl());
			break;
		case R.id.tv_walk:
			// Acts only when walking is not already selected, so repeated taps don't resend the
			// same search. Without a car position no mode is stored, so a later tap can try again.
			if (!"walking".equals(routeMode)) {
				if (null == destPoint) {
					AppContext.showToastById(R.string.no_car_position);
					break;
				}
				routeMode = "walking";
				navMode = "walk";
				switchRouteTab(true);
				searchWalkRoute();
			}
			break;
		case R.id.tv_drive:
			// Same guard as the walk tab, for driving.
			if (!"driving".equals(routeMode)) {
				if (null == destPoint) {
					AppContext.showToastById(R.string.no_car_position);
					break;
				}
				routeMode = "driving";
				navMode = "drive";
				switchRouteTab(false);
				searchDriveRoute();
			}
			break;
		case R.id.imv_other_map:
			// External apps need both a current fix and a car point to build their route.
			if (null == currentPoint || null == destPoint) {
				AppContext.showToastById(R.string.current_location_error);
			} else {
				showOtherMapChooser();
			}
			break;
		case R.id.imv_nav:
			// 这里第一步判断有没有导航模式不存在去选择路线步行还是驾车
			if (TextUtils.isEmpty(routeMode)) {
				// With no mode chosen yet, the first nav tap defaults to walking and plans that
				// route instead of leaving the app. Only a later tap, with routeMode set, hands
				// off to an external map.
				if (null == destPoint) {
					AppContext.showToastById(R.string.no_car_position);
					break;
				}
				routeMode = "walking";
				navMode = "walk";
				switchRouteTab(true);
				searchWalkRoute();
			} else {
				if (null == currentPoint || null == destPoint) {
					AppContext.showToastById(R.string.current_location_error);
				} else {
					// The app targeted by launchAmap is used directly when installed. Otherwise
					// the user picks from the other map apps.
					if (AppInfo.isAmapInstalled(AppContext.getContext())) {
						launchAmap();
					} else {
						showOtherMapChooser();
					}
				}
			}
			break;
		default:
			break;
		}
	}

	/**
	 * mapApps is only filled by VehicleInfoLoader. Until then, a load with directMap true is
	 * started instead of opening a chooser with nothing in it.
	 */
	private void showOtherMapChooser() {
		if (null == mapApps) {
			loadVehicleInfo(true);
		} else {
			showMapChooser(mapApps);
		}
	}

	/**
	 * Runs the request on the shared thread pool rather than the serial default executor. The task
	 * is kept so onDestroy can cancel it while it is still running.
	 */
	private void loadUrl(String url) {
		httpTask = new HttpPostTask("httpsGet", new HttpResultCallback(this))
				.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, url);
	}

	/**
	 * Visual only: swaps the tab background, text colours and icons. true highlights the walk tab,
	 * false the drive tab.
	 */
	private void switchRouteTab(boolean walking) {
		goWayLayout
				.setBackgroundResource(walking ? R.drawable.vehicle_detection_map_tab1
						: R.drawable.vehicle_detection_map_tab2);
		walkTab.setTextColor(walking ? getResources().getColor(
				R.color.title_tv_selected) : getResources().getColor(
				R.color.title_tv_not_selected));
		driveTab.setTextColor(walking ? getResources().getColor(
				R.color.title_tv_not_selected) : getResources().getColor(
				R.color.title_tv_selected));
		walkTab.setCompoundDrawablesWithIntrinsicBounds(
				walking ? R.drawable.vehicle_detection_map_walk_press
						: R.drawable.vehicle_detection_map_walk_nor, 0, 0, 0);
		driveTab.setCompoundDrawablesWithIntrinsicBounds(
				!walking ? R.drawable.vehicle_detection_map_drive_press
						: R.drawable.vehicle_detection_map_drive_nor, 0, 0, 0);
	}

	/**
	 * A null or empty list shows the find_no_map toast instead of a dialog. Otherwise the dialog
	 * window is stretched to full width and pinned to the bottom edge.
	 */
	void showMapChooser(ArrayList<AppInfoBean> targets) {
		if (null != targets && targets.size() > 0) {
			AppChooserDialog dialog = AppChooserDialog.show(this, targets,
					new AppSelectListener(this));
			WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
			params.width = WindowManager.LayoutParams.MATCH_PARENT;
			params.gravity = Gravity.BOTTOM;
			dialog.getWindow().setAttributes(params);
		} else {
			AppContext.showToast(getResources()
					.getString(R.string.find_no_map));
		}
	}

	/**
	 * 初始化控件
	 */
	@Override
	protected void initViews() {
		// The platform requires window features to be requested before setContentView, so this
		// order must stay.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
				WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		setContentView(R.layout.activity_find_vehicle);
		navDrawer = (SlidingDrawer) findViewById(R.id.slddrawer_nav);
		pathList = (ListView) findViewById(R.id.lv_path_plan);

		mapView = (MapView) findViewById(R.id.map);
		backButton = (ImageView) findViewById(R.id.imv_back);
		walkTab = (TextView) findViewById(R.id.tv_walk);
		driveTab = (TextView) findViewById(R.id.tv_drive);
		otherMapButton = (ImageView) findViewById(R.id.imv_other_map);
		zoomOutButton = (ImageView) findViewById(R.id.imv_scal_shrink);
		zoomInButton = (ImageView) findViewById(R.id.imv_scal_add);
		locateButton = (ImageView) findViewById(R.id.imv_scal_location);
		carButton = (ImageView) findViewById(R.id.imv_scal_car);
		startTextView = (TextView) findViewById(R.id.tv_start);
		goWayLayout = (LinearLayout) findViewById(R.id.ll_go_way);
	}

	/**
	 * Re-adds whichever marker was shown last. Route callbacks call this after aMap.clear() has
	 * wiped every marker, so the same info window stays open.
	 */
	private void showActiveMarker() {
		if (showingDestination) {
			showDestinationMarker();
		} else {
			showStartMarker();
		}
	}

	/**
	 * 设定配置的地图
	 */
	private void configureUiSettings() {
		// Hides the map's own zoom and my-location buttons, since the layout's image buttons do
		// their work. initMap calls this after enabling the location button, so the button ends up
		// disabled.
		UiSettings settings = aMap.getUiSettings();
		if (null == settings) {
			return;
		}
		settings.setZoomControlsEnabled(false);
		settings.setMyLocationButtonEnabled(false);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The MapView must receive onCreate with the saved state before getMap is used.
		mapView.onCreate(savedInstanceState);
		if (mapView != null) {
			aMap = mapView.getMap();
			initMap();
		}
	}

	/**
	 * Marker taps go to FindVehicleMarkerClickListener, and info windows are built by this
	 * activity's getInfoWindow and getInfoContents.
	 */
	private void setMapListeners() {
		if (aMap != null) {
			aMap.setOnMarkerClickListener(new FindVehicleMarkerClickListener(this));
			aMap.setInfoWindowAdapter(this);
		}
	}

	/**
	 * 初始化地图并显示目的地标记
	 */
	private void initMap() {
		// Registering as LocationSource makes the map call activate, which starts the AMap
		// location requests. showDestinationMarker at the end draws nothing while destPoint is
		// still null.
		aMap.setLocationSource(this);
		BitmapDescriptor startIcon = BitmapDescriptorFactory
				.fromResource(R.drawable.vehicle_detection_map_me);
		myLocationStyle = new MyLocationStyle();
		myLocationStyle = myLocationStyle.myLocationIcon(startIcon);
		myLocationStyle.radiusFillColor(Color.parseColor("#190AE1CB"));
		myLocationStyle.strokeColor(Color.parseColor("#13d9c9"));
		myLocationStyle.strokeWidth(2.0f);
		aMap.setMyLocationStyle(myLocationStyle);

		aMap.getUiSettings().setMyLocationButtonEnabled(true);
		aMap.setMyLocationEnabled(true);
		aMap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);
		configureUiSettings();
		setMapListeners();
		showDestinationMarker();
	}

	/**
	 * 初始化数据，读取目的地并开始网络定位
	 */
	@Override
	protected void initListeners() {
		// Resets the address texts and focus flags. routeMode starts empty, which the nav icon and
		// the plan-route methods treat as no mode chosen yet.
		startCity = getString(R.string.unknown_address);
		startAddress = getString(R.string.unknown_address);
		destCity = getString(R.string.unknown_address);
		destAddress = getString(R.string.unknown_address);
		locateRequested = false;
		focusOnCar = false;
		focusOnLocation = false;
		routeMode = "";
		// Paired with the hideLoading in fitCamera, reached by the first successful fix while
		// cameraState is still -1.
		showLoading();
		loadVehicleInfo(false);
		geocodeSearch = new GeocodeSearch(this);
		geocodeSearch.setOnGeocodeSearchListener(this);
		LatLonPoint destIntent = getIntent()
				.getParcelableExtra("endPoint");
		String destCityIntent = getIntent()
				.getStringExtra("building");
		String destAddressInent = getIntent()
				.getStringExtra("detailAddress");
		// gpsEndPoint keeps the raw GPS point for reverse geocoding and for launchers that accept
		// GPS input. destPoint holds the converted point used on the map, in route searches and by
		// launchAmap.
		if (null != destIntent) {
			gpsEndPoint = destIntent;
			// 高德和GPS坐标不一样，需要转换
			CoordinateConverter converter = new CoordinateConverter();
			// CoordType 各种坐标类型
			converter.from(CoordType.GPS);
			// 传入待转换的经纬度
			converter.coord(new com.amap.api.maps2d.model.LatLng(destIntent.getLatitude(),
					destIntent.getLongitude()));
			com.amap.api.maps2d.model.LatLng amapGpsCoord = converter.convert();
			Logger.debug("gsp:" + gpsEndPoint.getLatitude() + "-"
					+ gpsEndPoint.getLongitude() + ";amap:"
					+ amapGpsCoord.latitude + "-" + amapGpsCoord.longitude);
			destPoint = new LatLonPoint(amapGpsCoord.latitude,
					amapGpsCoord.longitude);
			// A supplied detail address is used as is, and a missing or empty building becomes an
			// empty city. Without one, the address is looked up from the raw point and filled in
			// by onRegeocodeSearched.
			if (destAddressInent != null) {
				destCity = TextUtils.isEmpty(destCityIntent) ? ""
						: destCityIntent;
				destAddress = destAddressInent;
			} else {
				reverseGeocode(gpsEndPoint, ORIGINAL);
			}
		} else {
			// destPoint stays null here, which the route tabs, nav icon and marker code all check
			// before using it.
			AppContext.showToastById(R.string.no_car_position);
		}
		LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
		networkLocationListener = new LocationUpdateListener();
		// Network fixes arrive at most every 30000 ms or after 30 m of movement. They only update
		// originPoint, through LocationUpdateListener.
		locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER,
				30000, 30, networkLocationListener);
	}

	@Override
	protected void initData() {
		// Every button shares this activity as click listener, so all taps are dispatched in
		// onViewClicked.
		backButton.setOnClickListener(this);
		otherMapButton.setOnClickListener(this);
		walkTab.setOnClickListener(this);
		driveTab.setOnClickListener(this);
		zoomOutButton.setOnClickListener(this);
		zoomInButton.setOnClickListener(this);
		locateButton.setOnClickListener(this);
		carButton.setOnClickListener(this);
	}

	/**
	 * The JSON object is appended as the data query parameter. A JSONException is only logged, so
	 * the URL still goes out with whatever fields were added before the failure.
	 */
	private String buildVehicleStatusUrl() {
		JSONObject j = new JSONObject();
		try {
			if (null != UserSession.getCurrentUser()) {
				j.put("token", UserSession.getCurrentUser().getToken());
				j.put("vin", UserSession.getCurrentUser().getVin());
			}
			// The timestamp is in milliseconds since the epoch. The token and vin are added only
			// when a user is signed in.
			j.put("timestamp", System.currentTimeMillis());
		} catch (JSONException e) {
			e.printStackTrace();
			Logger.error("setRequestStateVehicleData异常");
		}
		return "https://api.example/app-mp/vp/1.1/getVehicleStatus?data="
				+ j.toString();
	}

	/**
	 * 填写信息的窗口
	 */
	public void fillInfoWindow(Marker marker, View view) {
		// Picks the text by matching the marker title against the navigation_destination and
		// navigation_start strings, which showDestinationMarker and showStartMarker set. A marker
		// with any other title keeps the layout's default text.
		Logger.debug("render:" + marker.getTitle() + destAddress);
		TextView tv_addr_city = (TextView) view.findViewById(R.id.tv_city);
		TextView tv_addr = (TextView) view.findViewById(R.id.tv_address);
		if (getString(R.string.navigation_destination).equals(
				marker.getTitle())) {
			tv_addr_city.setText(destCity);
			tv_addr.setText(destAddress);
		} else if (getString(R.string.navigation_start).equals(
				marker.getTitle())) {
			tv_addr_city.setText(startCity);
			tv_addr.setText(startAddress);
		}
	}

	/**
	 * 发起逆地理编码
	 */
	public void reverseGeocode(LatLonPoint point, int coordType) {
		// coordType 0 (ORIGINAL) marks the point as raw GPS, and any other value marks it as map
		// coordinates. The answer arrives in onRegeocodeSearched, and a null point only shows a
		// toast.
		if (null != point) {
			// 第一个参数表示一个坐标点，第二参数表示范围多少米，第三个参数表示是高德坐标系还是GPS原生坐标系
			RegeocodeQuery query = new RegeocodeQuery(point, 50, coordType == 0 ? GeocodeSearch.GPS
					: GeocodeSearch.AMAP);
			geocodeSearch.getFromLocationAsyn(query);
		} else {
			AppContext.showToastById(R.string.no_car_position);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The MapView needs each activity lifecycle call forwarded to it, here and in onPause,
		// onSaveInstanceState and onDestroy.
		mapView.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mapView.onPause();
	}

	@Override
	protected void onSaveInstanceState(Bundle bundle) {
		super.onSaveInstanceState(bundle);
		mapView.onSaveInstanceState(bundle);
	}

	/**
	 * 激活定位
	 */
	@Override
	public void activate(OnLocationChangedListener listener) {
		// Called by the map after setLocationSource. The listener is kept so onLocationChanged can
		// hand each good fix to the map's my-location layer.
		locationChangedListener = listener;
		requestLocation();
	}

	private void requestLocation() {
		// Each call builds a fresh proxy, so an earlier request never keeps delivering alongside
		// the new one.
		if (locationProxy != null) {
			locationProxy.destroy();
			locationProxy = null;
		}
		if (locationProxy == null) {
			locationProxy = LocationManagerProxy.getInstance(this);
			locationProxy.requestLocationData("lbs", -1, 15, this);
			locationProxy.setGpsEnable(true);
		}
	}

	@Override
	public void deactivate() {
		// Stops updates and destroys the proxy. locationProxy is nulled unconditionally so the
		// next requestLocation always builds a new one.
		locationChangedListener = null;
		if (locationProxy != null) {
			locationProxy.removeUpdates(this);
			locationProxy.destroy();
		}
		locationProxy = null;
	}

	@Override
	public void onLocationChanged(AMapLocation amapLocation) {
		// A fix counts only when its error code is 0. A failed fix ends a pending locate request
		// and its spinner, and is otherwise ignored.
		if (amapLocation != null && amapLocation.getAMapException().getErrorCode() == 0) {
			Double geoLat = amapLocation.getLatitude();
			Double geoLng = amapLocation.getLongitude();
			String desc = "";
			currentPoint = new LatLonPoint(geoLat, geoLng);
			// 起点仍是默认坐标时，用本次定位结果代替
			if (originPoint.getLatitude() == 39.904367952) {
				originPoint = currentPoint;
			}
			Bundle locBundle = amapLocation.getExtras();
			if (locBundle != null) {
				desc = locBundle.getString("desc");
				String str = desc + "longitude:" + geoLng + ";latitude:"
						+ geoLat + ";city:" + amapLocation.getCity()
						+ ";address" + amapLocation.getAddress();
				Logger.debug(str);
				// Type 1 marks currentPoint as map coordinates. onRegeocodeSearched knows the
				// answer is the start address because the query point equals currentPoint.
				reverseGeocode(currentPoint, 1);
			}
			// locationChangedListener is only set between activate and deactivate.
			locationChangedListener.onLocationChanged(amapLocation);
			currentLatLng = new LatLng(amapLocation.getLatitude(),
					amapLocation.getLongitude());
			CameraUpdate update = CameraUpdateFactory.newLatLng(currentLatLng);
			// There are three outcomes. A locate request re-plans or re-centres. The first fix,
			// with cameraState -1, frames both ends through fitCamera, which sets cameraState to
			// 0. Every later fix follows the user at zoom 18.
			if (focusOnLocation) {
				planRouteFromCurrent();
			} else {
				if (cameraState == -1) {
					fitCamera(360, currentPoint, destPoint);
				} else {
					hideLoading();
					aMap.moveCamera(update);
					aMap.moveCamera(CameraUpdateFactory.zoomTo(18));
				}
			}
		} else if (focusOnLocation) {
			focusOnLocation = false;
			hideLoading();
		}
	}

	/**
	 * With no mode chosen, this wipes the map and redraws both markers, ending on the start marker
	 * so its info window is the open one, then centres on the user at zoom 20. With a mode, it
	 * re-runs that search, and fitCamera later clears focusOnLocation.
	 */
	private void planRouteFromCurrent() {
		if (TextUtils.isEmpty(routeMode)) {
			hideLoading();
			focusOnLocation = false;
			aMap.clear();
			showDestinationMarker();
			showStartMarker();
			if (null != currentPoint) {
				CameraUpdate update = CameraUpdateFactory
						.newLatLng(new LatLng(currentPoint.getLatitude(),
								currentPoint.getLongitude()));
				aMap.moveCamera(update);
				aMap.moveCamera(CameraUpdateFactory.zoomTo(20));
			}
		} else {
			if ("driving".equals(routeMode)) {
				searchDriveRoute();
			} else {
				searchWalkRoute();
			}
		}
	}

	/**
	 * Counterpart for the car button, reached from onRegeocodeSearched once the car address is
	 * known. Without a mode it centres on destPoint at zoom 20; otherwise it re-plans the chosen
	 * route.
	 */
	private void planRouteFromCar() {
		if (TextUtils.isEmpty(routeMode)) {
			focusOnLocation = false;
			hideLoading();
			showDestinationMarker();
			if (null != destPoint) {
				CameraUpdate update = CameraUpdateFactory
						.newLatLng(new LatLng(destPoint.getLatitude(),
								destPoint.getLongitude()));
				aMap.moveCamera(update);
				aMap.moveCamera(CameraUpdateFactory.zoomTo(20));
			}
		} else {
			if ("driving".equals(routeMode)) {
				searchDriveRoute();
			} else {
				searchWalkRoute();
			}
		}
	}

	/**
	 * 查找目的地对应的路线(驾车)
	 */
	private void searchDriveRoute() {
		// Needs both a fix and a car point. Each call makes a new RouteSearch, and the path comes
		// back in onDriveRouteSearched. The query passes no pass-through points, avoid areas or
		// avoid road.
		if (null != currentPoint && null != destPoint) {
			fromAndTo = new FromAndTo(currentPoint, destPoint);
			routeSearch = new RouteSearch(this);
			routeSearch.setRouteSearchListener(this);
			DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo,
					RouteSearch.DrivingDefault, null,
					null, "");
			routeSearch.calculateDriveRouteAsyn(query);
		} else {
			CustomToast.show(R.string.find_location_fail, 2);
		}
	}

	/**
	 * 查找目的地对应的路线(步行)
	 */
	private void searchWalkRoute() {
		// Same preconditions as searchDriveRoute. The answer arrives in onWalkRouteSearched.
		if (null != currentPoint && null != destPoint) {
			fromAndTo = new FromAndTo(currentPoint, destPoint);
			routeSearch = new RouteSearch(this);
			routeSearch.setRouteSearchListener(this);
			WalkRouteQuery query = new RouteSearch.WalkRouteQuery(fromAndTo,
					RouteSearch.WalkDefault);
			routeSearch.calculateWalkRouteAsyn(query);
		} else {
			AppContext.showToastById(R.string.find_location_fail);
		}
	}

	/**
	 * 添加目的地标记
	 */
	final void showDestinationMarker() {
		// Removes the previous car marker first, so repeated calls never stack markers. It then
		// opens its info window and records showingDestination so a later redraw reopens the same
		// one.
		if (null != destPoint) {
			if (null != destMarker) {
				destMarker.remove();
			}
			LatLng destination = new LatLng(destPoint.getLatitude(),
					destPoint.getLongitude());
			destMarker = aMap.addMarker(new MarkerOptions()
					.title(getString(R.string.navigation_destination))
					.icon(BitmapDescriptorFactory
							.fromResource(R.drawable.vehicle_detection_map_car))
					.draggable(true));
			destMarker.setTitle(getString(R.string.navigation_destination));
			destMarker.setPosition(destination);
			destMarker.showInfoWindow();
			showingDestination = true;
		}
	}

	/**
	 * 添加起始点标记
	 */
	final void showStartMarker() {
		// Does nothing until a fix has set currentLatLng. Otherwise it mirrors
		// showDestinationMarker and marks the start as the active info window.
		if (null != currentLatLng) {
			if (null != startMarker) {
				startMarker.remove();
			}
			LatLng startPoint = new LatLng(currentLatLng.latitude,
					currentLatLng.longitude);
			startMarker = aMap.addMarker(new MarkerOptions()
					.title(getString(R.string.navigation_start))
					.icon(BitmapDescriptorFactory
							.fromResource(R.drawable.vehicle_detection_map_me))
					.draggable(true));
			startMarker.setTitle(getString(R.string.navigation_start));
			startMarker.setPosition(startPoint);
			startMarker.showInfoWindow();
			showingDestination = false;
		}
	}

	/**
	 * Shows the step drawer with the start address as its heading, and binds a fresh adapter. Each
	 * call replaces the previous step list.
	 */
	private void showRouteSteps(ArrayList<PathPlanBean> steps) {
		navDrawer.setVisibility(View.VISIBLE);
		startTextView.setText(startAddress);
		PathPlanAdapter adapter = new PathPlanAdapter(steps);
		FrameLayout head = new FrameLayout(AppContext.getContext());
		AbsListView.LayoutParams lp = new AbsListView.LayoutParams(
				AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT);
		head.setLayoutParams(lp);
		head.setBackgroundColor(Color.WHITE);
		pathList.setAdapter(adapter);
	}

	/**
	 * 驾车路线规划结果回调
	 */
	@Override
	public void onDriveRouteSearched(DriveRouteResult result, int errCode) {
		Logger.debug("onDriveRouteSearched_code:" + errCode);
		// Only the first path is used. Each step becomes a PathPlanBean whose distance text is the
		// number followed by unit_meter, so a distance of 120 becomes "120" plus that unit string.
		if (errCode == 0) {
			if (result != null && result.getPaths() != null && result.getPaths().size() > 0) {
				driveResult = result;
				final DrivePath drivePath = driveResult.getPaths().get(0);
				List<DriveStep> steps = drivePath.getSteps();
				driveSteps = new ArrayList<PathPlanBean>();
				for (DriveStep step : steps) {
					PathPlanBean planBean = new PathPlanBean(step
							.getInstruction(), step.getAction(), step
							.getAssistantAction(), step.getRoad(), step
							.getDistance()
							+ getString(R.string.unit_meter));
					driveSteps.add(planBean);
				}
				showRouteSteps(driveSteps);
				// clear() removes every marker and overlay, so the overlay is drawn on an empty
				// map and showActiveMarker then puts the last marker back. fitCamera moves the
				// camera again after zoomToSpan.
				aMap.clear();
				driveRouteOverlay = new DriveRouteOverlay(this, aMap,
						drivePath, driveResult.getStartPos(),
						driveResult.getTargetPos());
				driveRouteOverlay.setNodeIconVisibility(false);
				driveRouteOverlay.removeFromMap();
				driveRouteOverlay.addToMap();
				driveRouteOverlay.zoomToSpan();
				showActiveMarker();
				fitCamera(360, currentPoint, destPoint);
			} else {
				CustomToast.show(R.string.find_no_route_plan, 2);
			}
		} else if (errCode == 27) {
			CustomToast.show(R.string.get_data_error, 2);
		} else if (errCode == 32) {
			CustomToast.show(R.string.key_error, 2);
		} else {
			CustomToast.show(R.string.error_not_find_route_planning, 2);
		}
	}

	/**
	 * Moves one level from the current camera zoom, so forward at 15 goes to 16 and back at 15
	 * goes to 14. Without a map it does nothing.
	 */
	private void zoomStep(boolean forward) {
		if (aMap != null) {
			final float zoom = aMap.getCameraPosition().zoom;

			if (forward) {
				aMap.moveCamera(CameraUpdateFactory.zoomTo(zoom + 1));
			} else {
				aMap.moveCamera(CameraUpdateFactory.zoomTo(zoom - 1));
			}
		}
	}

	@Override
	public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
		// Both lookups share this callback, so the query point is compared exactly with
		// currentPoint to tell a start lookup from a car lookup. A car lookup made while
		// focusOnCar is set continues to planRouteFromCar.
		if (rCode == 0 && result != null && result.getRegeocodeAddress() != null
					&& result.getRegeocodeAddress().getFormatAddress() != null) {
				RegeocodeAddress r = result.getRegeocodeAddress();
				double geoLat = result.getRegeocodeQuery().getPoint().getLatitude();
				double geoLng = result.getRegeocodeQuery().getPoint().getLongitude();
				// 查询点是当前位置则更新起点地址，否则更新终点地址
				if (null != currentPoint && geoLat == currentPoint.getLatitude()
						&& geoLng == currentPoint.getLongitude()) {
					startCity = r.getBuilding();
					startAddress = result.getRegeocodeAddress().getStreetNumber()
							.getStreet()
							+ result.getRegeocodeAddress().getStreetNumber()
							.getNumber();
				} else {
					destCity = r.getBuilding();
					destAddress = result.getRegeocodeAddress()
							.getStreetNumber().getStreet()
							+ result.getRegeocodeAddress().getStreetNumber()
							.getNumber();
					if (focusOnCar) {
						planRouteFromCar();
					}
				}
			} else {
				// Failure codes map to toasts the same way as in the route callbacks, with
				// find_parse_location_error as the fallback.
				if (rCode == 27) {
					CustomToast.show(R.string.get_data_error, 2);
				} else if (rCode == 32) {
					CustomToast.show(R.string.key_error, 2);
				} else {
					CustomToast.show(R.string.find_parse_location_error, 2);
				}
			}
	}

	@Override
	public void showLoading() {
		// Each call adds one step. Two calls followed by one hideLoading leave the spinner up
		// until the second hide.
		loadingCount++;
		super.showLoading();
	}

	@Override
	public void hideLoading() {
		loadingCount--;
		if (loadingCount <= 0) {
			super.hideLoading();
			loadingCount = 0;
		}
	}

	@Override
	public void finish() {
		// Also removes this activity from ActivityCollector.
		super.finish();
		ActivityCollector.remove(this);
	}

	@Override
	public View getInfoContents(Marker marker) {
		// Fills the same marker_map layout as getInfoWindow, but does not bind the nav icon.
		View infoContent = View.inflate(AppContext.getContext(), R.layout.marker_map,
				null);
		fillInfoWindow(marker, infoContent);
		return infoContent;
	}

	@Override
	public View getInfoWindow(Marker marker) {
		// Built fresh for each request. The nav icon is bound to onViewClicked, so tapping it in
		// either marker's window runs the nav branch.
		View infoWindow = View.inflate(AppContext.getContext(), R.layout.marker_map, null);
		infoWindow.findViewById(R.id.imv_nav).setOnClickListener(this);
		fillInfoWindow(marker, infoWindow);
		return infoWindow;
	}

	/**
	 * Geocoding and bus routes are never requested here, so this callback and onGeocodeSearched
	 * stay empty.
	 */
	@Override
	public void onBusRouteSearched(BusRouteResult busRouteResult, int rCode) {
	}

	@Override
	public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {
	}

	@Override
	public void onWalkRouteSearched(WalkRouteResult result, int errCode) {
		// Mirrors onDriveRouteSearched for the walking path: first path only, steps turned into
		// PathPlanBean entries, map redrawn, then the camera moved.
		if (errCode == 0) {
			// 解析result获取规划路线，有起点，终点及路段，路段中包含导航信息
			if (result != null && result.getPaths() != null && result.getPaths().size() > 0) {
				walkResult = result;
				WalkPath walkPath = walkResult.getPaths().get(0);
				List<WalkStep> steps = walkPath.getSteps();
				walkSteps = new ArrayList<PathPlanBean>();
				for (WalkStep step : steps) {
					PathPlanBean planBean = new PathPlanBean(step
							.getInstruction(), step.getAction(), step
							.getAssistantAction(), step.getRoad(), step
							.getDistance()
							+ getString(R.string.unit_meter));
					walkSteps.add(planBean);
				}
				showRouteSteps(walkSteps);
				aMap.clear();
				walkRouteOverlay = new WalkRouteOverlay(this, aMap, walkPath,
						walkResult.getStartPos(), walkResult.getTargetPos());
				walkRouteOverlay.setNodeIconVisibility(false);
				walkRouteOverlay.removeFromMap();
				walkRouteOverlay.addToMap();
				walkRouteOverlay.zoomToSpan();
				showActiveMarker();
				fitCamera(360, currentPoint, destPoint);
			} else {
				CustomToast.show(R.string.find_no_route_plan, 2);
			}
		} else if (errCode == 27) {
			CustomToast.show(R.string.get_data_error, 2);
		} else if (errCode == 32) {
			CustomToast.show(R.string.key_error, 2);
		} else {
			CustomToast.show(R.string.error_not_find_route_planning, 2);
		}
	}

	private void fitCamera(int padding, LatLonPoint... pts) {
		// Always ends one loading step. A pending car request takes priority over a pending locate
		// request, and each branch clears only its own flag.
		hideLoading();
		if (focusOnCar) {
			if (null != destPoint) {
				CameraUpdate update = CameraUpdateFactory
						.newLatLng(new LatLng(destPoint.getLatitude(),
								destPoint.getLongitude()));
				aMap.moveCamera(update);
				aMap.moveCamera(CameraUpdateFactory.zoomTo(20));
			}
			showDestinationMarker();
			focusOnCar = false;
		} else if (focusOnLocation) {
			if (null != currentPoint) {
				CameraUpdate update = CameraUpdateFactory
						.newLatLng(new LatLng(currentPoint.getLatitude(),
								currentPoint.getLongitude()));
				aMap.moveCamera(update);
				aMap.moveCamera(CameraUpdateFactory.zoomTo(20));
			}
			showStartMarker();
			focusOnLocation = false;
		} else {
			// Only non-null points are framed. A third of the screen width is passed as both the
			// width and height arguments with padding 0, so a 1080-pixel-wide screen gives 360 by
			// 360.
			LatLngBounds.Builder b = new LatLngBounds.Builder();
			for (LatLonPoint pt : pts) {
				if (null != pt) {
					b.include(new LatLng(pt.getLatitude(), pt.getLongitude()));
				}
			}
			CameraUpdate update = CameraUpdateFactory.newLatLngBounds(
					b.build(), ScreenUtils.getScreenWidth(AppContext.getContext()) / 3,
					ScreenUtils.getScreenWidth(AppContext.getContext()) / 3, 0);
			aMap.moveCamera(update);
			// Marks the initial framing as done, so onLocationChanged then follows the user
			// instead of reframing.
			cameraState = 0;
		}
	}

	/**
	 * Inherited platform location callbacks. Fixes are handled by the AMapLocation overload above,
	 * so these stay empty.
	 */
	@Override
	public void onLocationChanged(Location location) {
	}

	@Override
	public void onProviderDisabled(String provider) {
	}

	@Override
	public void onProviderEnabled(String provider) {
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}

	@Override
	protected void onDestroy() {
		// Releases the map, unregisters the network listener, and cancels an HTTP task that has
		// not finished, allowing interruption.
		super.onDestroy();
		if (mapView != null) {
			mapView.onDestroy();
			mapView = null;
		}
		if (networkLocationListener != null) {
			((LocationManager) getSystemService(LOCATION_SERVICE))
					.removeUpdates(networkLocationListener);
			networkLocationListener = null;
		}
		if (httpTask != null && httpTask.getStatus() != AsyncTask.Status.FINISHED) {
			httpTask.cancel(true);
			httpTask = null;
		}
	}

	/**
	 * Runs VehicleInfoLoader on a new plain thread. directMap true also adds a spinner step, which
	 * is how the map chooser path waits for mapApps.
	 */
	private void loadVehicleInfo(boolean directMap) {
		if (directMap) {
			showLoading();
		}
		new Thread(new VehicleInfoLoader(this, directMap)).start();
	}

	/**
	 * Re-queries the car address from the raw GPS point gpsEndPoint, flagged as GPS coordinates.
	 */
	void reverseGeocodeEndPoint() {
		reverseGeocode(gpsEndPoint, ORIGINAL);
	}

	/**
	 * Dispatches on the chosen app's package name. Any other package does nothing.
	 */
	void launchNavigation(String pkgName) {
		if (pkgName.equals("com.baidu.BaiduMap")) {
			launchBaiduMap();
		} else if (pkgName.equals("com.autonavi.minimap")) {
			launchAmap();
		} else if (pkgName.equals("com.tencent.map")) {
			launchTencentMap();
		}
	}

	/**
	 * The origin is originPoint and the destination is the raw gpsEndPoint, with coord_type wgs84.
	 * Names are URI-encoded and mode is routeMode as stored. A malformed URI is only logged, and
	 * no activity is started.
	 */
	private void launchBaiduMap() {
		String paramString = "intent://map/direction?" + "origin=latlng:"
				+ originPoint.getLatitude() + "," + originPoint.getLongitude()
				+ "|name:" + Uri.encode(startAddress) + "&destination=latlng:"
				+ gpsEndPoint.getLatitude() + "," + gpsEndPoint.getLongitude()
				+ "|name:" + Uri.encode(destAddress) + "&mode=" + routeMode
				+ "&coord_type=wgs84&src=" + AppContext.getAppName() + "#Intent;"
				+ "scheme=bdapp;package=com.baidu.BaiduMap;end";
		try {
			Intent intent = Intent.getIntent(paramString);
			startActivity(intent);
		} catch (URISyntaxException e) {
			Logger.error("error to startBaiduMap:" + e.getMessage());
			e.printStackTrace();
		}
	}

	/**
	 * Unlike the other launchers, this one uses the converted points currentPoint and destPoint. t
	 * is 2 when driving and 4 otherwise; dev and m are fixed at 0.
	 */
	private void launchAmap() {
		Intent intent = new Intent("android.intent.action.VIEW");
		int mode = "driving".equals(routeMode) ? 2 : 4;
		StringBuilder sb = new StringBuilder("androidamap://route?").append("sourceApplication=");
		sb.append(AppContext.getAppName()).append("&slat=");
		sb.append(currentPoint.getLatitude()).append("&slon=");
		sb.append(currentPoint.getLongitude()).append("&sname=");
		sb.append(Uri.encode(startAddress)).append("&dlat=");
		sb.append(destPoint.getLatitude()).append("&dlon=");
		sb.append(destPoint.getLongitude()).append("&dname=");
		sb.append(Uri.encode(destAddress)).append("&dev=");
		sb.append(0).append("&m=");
		sb.append(0).append("&t=");
		sb.append(mode);
		intent.setData(Uri.parse(sb.toString()));
		startActivity(intent);
	}

	/**
	 * The start is sent as the literal CurrentLocation with only its encoded name. The end is the
	 * raw gpsEndPoint with coord_type=1, and type comes from navMode.
	 */
	private void launchTencentMap() {
		Intent intent = new Intent("android.intent.action.VIEW");
		StringBuilder sb = new StringBuilder("qqmap://map/routeplan?").append("type=");
		sb.append(navMode).append("&from=");
		sb.append(Uri.encode(startAddress)).append("&fromcoord=");
		sb.append("CurrentLocation").append("&to=");
		sb.append(Uri.encode(destAddress)).append("&tocoord=");
		sb.append(gpsEndPoint.getLatitude()).append(",");
		sb.append(gpsEndPoint.getLongitude()).append("&coord_type=1");
		sb.append("&policy=0&referer=");
		sb.append(AppContext.getAppName());
		intent.setData(Uri.parse(sb.toString()));
		startActivity(intent);
	}

	/**
	 * Network-provider fixes only overwrite originPoint, which launchBaiduMap uses as the route
	 * start. They do not move the map or change currentPoint.
	 */
	private class LocationUpdateListener implements LocationListener {

		@Override
		public void onLocationChanged(Location location) {
			originPoint = new LatLonPoint(location.getLatitude(),
					location.getLongitude());
		}

		@Override
		public void onProviderDisabled(String provider) {
		}

		@Override
		public void onProviderEnabled(String provider) {
		}

		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {

		}

	}
}
