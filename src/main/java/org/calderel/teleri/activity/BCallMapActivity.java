/*
 * Shows a rescue order's rescuer on an AMap map beside the user's position, and lets the user
 * zoom, recenter or dial the rescuer. initData reads the order and an optional vehicle position
 * from the launching intent, starts a vehicle-status request, fills the rescuer text fields and
 * registers PushReceiver. PushReceiver and PositionTask both turn incoming rescuer coordinates
 * into rescuerPoi and vehiclePoint and redraw the one vehicle marker through addVehicleMarker.
 * Reverse-geocode requests go out through reverseGeocode and come back in onRegeocodeSearched,
 * which overwrites cityName and roadName. The firstFix flag lets fitBounds move the camera once,
 * on the first rescuer fix.
 */
package org.calderel.teleri.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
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
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;

import org.json.JSONException;
import org.json.JSONObject;
import org.calderel.teleri.R;
import org.calderel.teleri.UserSession;
import org.calderel.teleri.bean.BCallGetPositionbean;
import org.calderel.teleri.bean.BCallOrderInfoBean;
import org.calderel.teleri.bean.BCallPushPositionBean;
import org.calderel.teleri.bean.ErrorResponse;
import org.calderel.teleri.bean.PoiBean;
import org.calderel.teleri.bean.RescueSpBean;
import org.calderel.teleri.bean.VehicleStateBean;
import org.calderel.teleri.bean.VehicleStatusBean;
import org.calderel.teleri.config.StorageConfig;
import org.calderel.teleri.dialog.LoadingDialog;
import org.calderel.teleri.net.HttpPostTask;
import org.calderel.teleri.util.ActivityCollector;
import org.calderel.teleri.util.ErrorHandler;
import org.calderel.teleri.util.HttpRequest;
import org.calderel.teleri.util.Logger;
import org.calderel.teleri.util.ServiceProviderCache;
import org.calderel.teleri.util.ToastUtil;
import org.calderel.teleri.util.ViewUtils;
import org.calderel.teleri.widget.CustomToast;

/**
 * B-Call服务地图界面
 *
 */
public final class BCallMapActivity extends BaseActivity implements AMap.InfoWindowAdapter, GeocodeSearch.OnGeocodeSearchListener {
	private String tag = "BCallMapActivity";
	// 地图view
	private MapView mapView;
	// 缩小地图
	private ImageView shrinkButton;
	// 放大地图
	private ImageView addButton;
	// 回到用户位置
	private ImageView locationButton;
	// 回到车身位置
	private ImageView carButton;
	// 打电话的View
	private RelativeLayout callLayout;
	// 取消拨打电话
	private LinearLayout callCancelLayout;
	// 拨打电话的button
	private LinearLayout callButtonLayout;
	// 拨打电话的电话号码
	private TextView callPhoneText;
	// 车牌号
	private TextView plateText;
	// 司机姓名
	private TextView driverText;
	// 司机电话
	private TextView phoneText;
	// 电话的图标
	private ImageView callImage;
	// 救援服务商图标
	private ImageView logoImage;
	// 用户详细地址
	private TextView addressText;
	// 用户地址的layout
	private LinearLayout positionLayout;
	// 地图对象
	private AMap aMap;
	// 高德定位
	private LocationManagerProxy locationManager = null;
	// 默认中心位置
	private LatLonPoint vehiclePoint = new LatLonPoint(31.20166136, 121.43094063);
	// 车辆状态请求任务
	private AsyncTask<String, Integer, String> requestTask;
	// 地址逆编码
	private GeocodeSearch geocodeSearch;
	// 默认城市
	private String cityName = "未知城市";
	// 默认街道
	private String roadName = "未知街道";
	// 车辆状态
	VehicleStatusBean vehicleStatus;
	/**
	 * Created lazily by showLoading and reused, so there is at most one loading dialog per
	 * activity; onDestroy dismisses it and clears the reference.
	 */
	private LoadingDialog loadingDialog2;
	// 用户位置
	PoiBean destPoi;
	// 救援人员位置
	PoiBean rescuerPoi = null;
	// 目的地
	private LatLonPoint destPoint;
	// 目的地经纬度
	private LatLng destLatLng;
	// 车位置经纬度
	private LatLng vehicleLatLng = null;
	// JSON对象
	private JSONObject statusParams;
	/**
	 * Order read from the "orderinfobean" extra. initData dereferences it with no null check to
	 * fill the rescuer fields and pick the logo, so the launching intent has to carry it.
	 */
	BCallOrderInfoBean orderInfo = null;
	// 是否第一次fitbound 所有的poi
	private boolean firstFix = true;
	// 用户位置的marker
	Marker destMarker = null;
	// 车辆位置的marker
	Marker vehicleMarker = null;
	/**
	 * Registered in initData and unregistered in onDestroy, so it only receives broadcasts for the
	 * lifetime of this activity.
	 */
	private PushReceiver pushReceiver;

	// 是否可见
	private boolean visible = true;

	/**
	 * Looked up by the order's sp_id in initData; its sp_code picks the provider logo, and it
	 * stays null when the cache has no match.
	 */
	RescueSpBean rescueSp = null;
	/**
	 * 自定义的BroadcastReceiver，负责监听从Server传回来的信息。
	 */
	private class PushReceiver extends BroadcastReceiver {

		/**
		 * Runs on the main thread, so the fields and map markers it changes are not touched
		 * concurrently with the click handlers or PositionTask.
		 */
		@Override
		public void onReceive(Context context, Intent intent) {
			Logger.debug("onreceive");
			// The push payload is JSON in the "custom_content" extra; only its rescuer_position
			// object is used here.
			String message = intent.getStringExtra("custom_content");
			BCallPushPositionBean orderCustomContent = JSON.parseObject(message, BCallPushPositionBean.class);
			if(orderCustomContent != null){
				PoiBean poiBean = orderCustomContent.getRescuer_position();
				if(poiBean != null){
					String lng = poiBean.getLongitude();
					String lat = poiBean.getLatitude();
					// Both coordinates must be present before anything is changed, so a partial
					// push leaves the previous marker and rescuerPoi as they were.
					if(lng != null && lat != null){
						// rescuerPoi has to be assigned before addVehicleMarker runs, because that
						// method takes the marker title from rescuerPoi.getAddress().
						rescuerPoi = poiBean;
						// 车辆位置经纬度
						double vehicleLng = Double.parseDouble(rescuerPoi.getLongitude());
						double vehicleLat = Double.parseDouble(rescuerPoi.getLatitude());
						// LatLonPoint takes latitude first, so the parsed values are swapped back
						// from the longitude-then-latitude order they were read in.
						vehiclePoint = new LatLonPoint(vehicleLat, vehicleLng);
						addVehicleMarker();
						// firstFix is cleared before fitBounds is called, because fitBounds only
						// moves the camera when firstFix is false; later pushes only move the
						// marker and leave the user's view alone.
						if (firstFix) {
							firstFix = false;
							fitBounds();
						}
						
					}
				}
			}
		}
		


	}
	
	@Override
	protected void initViews() {
		setContentView(R.layout.activity_bcall_map);
		mapView = (MapView) findViewById(R.id.map);
		shrinkButton = (ImageView) findViewById(R.id.imv_scal_shrink);
		addButton = (ImageView) findViewById(R.id.imv_scal_add);
		locationButton = (ImageView) findViewById(R.id.imv_scal_location);
		carButton = (ImageView) findViewById(R.id.imv_scal_car);
		callLayout = (RelativeLayout) findViewById(R.id.rl_bcall_map_call);
		callCancelLayout = (LinearLayout) findViewById(R.id.ll_bcall_map_call_cancel);
		callButtonLayout = (LinearLayout) findViewById(R.id.ll_bcall_map_call);
		callPhoneText = (TextView) findViewById(R.id.tv_bcall_map_call_phonenumber);
		plateText = (TextView) findViewById(R.id.tv_bcall_map_plate);
		driverText = (TextView) findViewById(R.id.tv_bcall_map_driver);
		phoneText = (TextView) findViewById(R.id.tv_bcall_map_phone);
		callImage = (ImageView) findViewById(R.id.imv_bcallmap_call);
		logoImage = (ImageView) findViewById(R.id.imv_icon);
		addressText = (TextView) findViewById(R.id.tv_address);
		positionLayout = (LinearLayout) findViewById(R.id.ll_position);

		ViewUtils.applyStyle(new TextView[]{phoneText});
	}

	@Override
	protected void onViewClicked(View v) {
		switch (v.getId()) {
		case R.id.imv_back:
			finish();
			break;
		case R.id.imv_bcallmap_call:
			// Opens the call confirmation panel; the dial itself happens only from the panel's
			// call button.
			callLayout.setVisibility(View.VISIBLE);
			break;
		case R.id.imv_scal_shrink:
			zoomMap(false);
			break;
		case R.id.imv_scal_add:
			zoomMap(true);
			break;
		case R.id.imv_scal_location:
			// Releases any AMap location proxy before the camera jumps to the destination.
			if (locationManager != null) {
				locationManager.destroy();
				locationManager = null;
			}
			moveToDest();
			break;
		case R.id.imv_scal_car:
			moveToVehicle();
			break;
		case R.id.ll_bcall_map_call_cancel:
			callLayout.setVisibility(View.INVISIBLE);
			break;
		case R.id.ll_bcall_map_call:
			// ACTION_DIAL only opens the dialer with the number filled in, so no call permission
			// is needed; when orderInfo is null nothing is dialed but the button is still
			// disabled.
			if (orderInfo != null) {
				Uri uri = Uri.parse("tel:" + orderInfo.getRescuer_phone());
				Intent it = new Intent();
				it.setAction(Intent.ACTION_DIAL);
				it.setData(uri);
				startActivity(it);
			}
			// Blocks repeated taps while the dialer is in front; onResume enables the button again
			// when the user comes back.
			callButtonLayout.setEnabled(false);
			break;
		case R.id.imv_left:
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * 显示用户地址
	 */
	private void showAddress(String address) {
		positionLayout.setVisibility(View.VISIBLE);
		addressText.setText(address);
	}

	/**
	 * 发起逆地理编码
	 */
	public void reverseGeocode(LatLonPoint latLonPoint) {
		// Queries within 200 m of the point in AMap's own coordinate system. The answer arrives
		// later in onRegeocodeSearched, so geocodeSearch has to be created in initData before the
		// first call.
		RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, GeocodeSearch.AMAP);// 第一个参数表示一个Latlng，第二参数表示范围多少米，第三个参数表示是火系坐标系还是GPS原生坐标系
		geocodeSearch.getFromLocationAsyn(query);// 设置异步逆地理编码请求
	}

	/**
	 * 初始化
	 */
	@Override
	protected void initData() {
		// The map is set up before the intent is read, so markers and camera moves from later
		// callbacks find aMap ready.
		if (mapView != null) {
			aMap = mapView.getMap();
			initMap();
		}
		// The geocoder is created before the intent branch below, because that branch may call
		// reverseGeocode straight away.
		geocodeSearch = new GeocodeSearch(this);
		geocodeSearch.setOnGeocodeSearchListener(this);

		// 获取Intent数据
		Intent intent = getIntent();
		orderInfo = (BCallOrderInfoBean) intent.getSerializableExtra("orderinfobean");
		if (intent != null) {
			VehicleStateBean.VehiclePosEntity bean = (VehicleStateBean.VehiclePosEntity) intent.getSerializableExtra("VehiclePosEntity");
			if (bean != null) {
				// If the caller did not supply an end point together with both city and road
				// strings, the position comes from the vehicle entity and the address is looked up
				// by reverse geocoding. Otherwise all three values are taken from the intent as
				// given.
				if (intent.getParcelableExtra("endPoint") == null || intent.getStringExtra("mCityAddress") == null || intent.getStringExtra("mRoadAddress") == null) {
					// The entity stores coordinates as integers scaled by 10^7, and the cast comes
					// before the division so the fraction is kept: for example 312016613 becomes
					// 31.2016613 rather than 31.
					double lanitude = (double) bean.latitude / 10000000;// 纬度
					double longtitude = (double) bean.longitude / 10000000;// 经度
					vehiclePoint = new LatLonPoint(lanitude, longtitude);
					Logger.info("纬度:" + lanitude + ";" + "经度:" + longtitude);
					vehiclePoint.describeContents();
					reverseGeocode(vehiclePoint);
				} else {
					vehiclePoint = (LatLonPoint) intent.getParcelableExtra("endPoint");
					cityName = intent.getStringExtra("mCityAddress");
					roadName = intent.getStringExtra("mRoadAddress");
				}
			}
		}
		// The first status request shows the loading dialog; the URL's parameters are built once
		// and cached by buildStatusUrl.
		requestVehicleState(buildStatusUrl(), true);
		plateText.setText(orderInfo.getRescuer_license_plate());
		phoneText.setText(orderInfo.getRescuer_phone());
		driverText.setText(orderInfo.getRescuer_name());
		callPhoneText.setText(orderInfo.getRescuer_phone());
		pushReceiver = new PushReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.zxq.teleri.BCALL_POI_BROADCAST");
		// 救援位置只由本应用的推送处理发出，不收其他应用的广播
		if (android.os.Build.VERSION.SDK_INT >= 33) {
			registerReceiver(pushReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(pushReceiver, filter);
		}
		rescueSp = ServiceProviderCache.findById(orderInfo.getRescue_info().getSp_id());
				// Picks a provider logo by comparing sp_code against the known constants; an
				// unknown code or a missing provider leaves the layout's default image.
				if(rescueSp != null){
					if(StorageConfig.SP_CODE_PINGAN.equals(rescueSp.getSp_code())) {
						logoImage.setImageResource(R.drawable.bcall_map_pingan);
					} else if(StorageConfig.SP_CODE_YUANCHANG.equals(rescueSp.getSp_code())) {
						logoImage.setImageResource(R.drawable.bcall_map_yuanchang);
					} else if(StorageConfig.SP_CODE_LUHUA.equals(rescueSp.getSp_code())) {
						logoImage.setImageResource(R.drawable.bcall_map_luhua);
					} else if(StorageConfig.SP_CODE_DALU.equals(rescueSp.getSp_code())) {
						logoImage.setImageResource(R.drawable.bcall_map_dalu);
					} else if(StorageConfig.SP_CODE_SHARING.equals(rescueSp.getSp_code())) {
						logoImage.setImageResource(R.drawable.bcall_map_sharing);
					}
				}
		
	}

	/**
	 * 位置定位到目的地
	 */
	private void moveToDest() {
		// Only acts once addDestMarker has set destLatLng. The converted point is sent for reverse
		// geocoding, which refreshes cityName and roadName, while the camera centers on destPoi's
		// raw coordinates at zoom 20.
		if (destLatLng != null) {
			LatLng destLatLng = this.destLatLng;
			destPoint = new LatLonPoint(destLatLng.latitude, destLatLng.longitude);
			reverseGeocode(destPoint);
			if (destPoint != null) {
				CameraUpdate update = CameraUpdateFactory.newLatLng(new LatLng(Double.parseDouble(destPoi.getLatitude()), Double.parseDouble(destPoi
						.getLongitude())));
				aMap.moveCamera(update);
				aMap.moveCamera(CameraUpdateFactory.zoomTo(20.0F));
			}
		}
	}

	/**
	 * 定位到车身位置
	 */
	private void moveToVehicle() {
		// The reverse geocode of the current vehiclePoint runs asynchronously while the camera
		// moves at once to that point at zoom 20.
		reverseGeocode(vehiclePoint);
		if (vehiclePoint != null) {
			CameraUpdate update = CameraUpdateFactory.newLatLng(new LatLng(vehiclePoint.getLatitude(), vehiclePoint.getLongitude()));
			aMap.moveCamera(update);
			aMap.moveCamera(CameraUpdateFactory.zoomTo(20.0F));
		}
	}

	/**
	 * 缩放地图
	 * 
	 * @param isZoomIn
	 *            true 为放大地图
	 */
	private void zoomMap(boolean isZoomIn) {
		if (null != aMap) {
			// Zoom changes by one level relative to the current camera, for example from 18 to 19
			// on zoom in or from 18 to 17 on zoom out.
			float zoom = aMap.getCameraPosition().zoom;
			if (isZoomIn) {
				aMap.moveCamera(CameraUpdateFactory.zoomTo(zoom + 1f));
			} else {
				aMap.moveCamera(CameraUpdateFactory.zoomTo(zoom - 1f));
			}
		}
	}

	/**
	 * Converts a services-package LatLonPoint into the map package's LatLng; the point must not be
	 * null.
	 */
	private LatLng toLatLng(LatLonPoint point) {
		return new LatLng(point.getLatitude(), point.getLongitude());
	}

	/**
	 * 初始化地图
	 */
	private void initMap() {
		BitmapDescriptor locationIcon = BitmapDescriptorFactory.fromResource(R.drawable.vehicle_detection_map_me);
		MyLocationStyle myLocationStyle = new MyLocationStyle();
		myLocationStyle.myLocationIcon(locationIcon);
		myLocationStyle.radiusFillColor(Color.parseColor("#190AE1CB"));
		myLocationStyle.strokeColor(Color.parseColor("#00d4be"));
		aMap.setMyLocationStyle(myLocationStyle);
		aMap.getUiSettings().setMyLocationButtonEnabled(true);// 设置默认定位按钮是否显示
		// Starting zoom of 18. fitBounds later replaces it once the first rescuer fix arrives.
		aMap.moveCamera(CameraUpdateFactory.zoomTo(18.0F));
		aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
		aMap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);
		// Runs after the style setup, so it switches off the zoom controls and the location button
		// that was enabled a few lines above; the on-screen image buttons handle zoom and
		// recentering instead.
		disableMapControls();
		setMapListeners();
	}

	/**
	 * 设置地图监听事件
	 */
	private void setMapListeners() {
		if (aMap != null) {
			// 设置点击marker事件监听器
			aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
				// marker对象被点击时回调的接口
				// 返回 true则表示接口已响应事件，否则返回false
				@Override
				public boolean onMarkerClick(Marker marker) {
					// Toggling by hand lets a second tap on the same marker close its window.
					// Returning true consumes the click so the map does not also act on it.
					if (marker.isInfoWindowShown()) {
						marker.hideInfoWindow();
					} else {
						marker.showInfoWindow();
					}
					return true;
				}
			});
			// Info windows are drawn by getInfoWindow in this activity.
			aMap.setInfoWindowAdapter(this);
		}
	}

	/**
	 * 绘制车辆位置到地图上
	 */
	private void addVehicleMarker() {
		MarkerOptions markerOptions = new MarkerOptions();
		markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.vehicle_detection_map_car));
		// vehicleLatLng is updated here and is one of the two points fitBounds frames.
		vehicleLatLng = new LatLng(vehiclePoint.getLatitude(), vehiclePoint.getLongitude());
		markerOptions.position(vehicleLatLng);
		markerOptions.title(rescuerPoi.getAddress());
		// The previous marker is destroyed before a new one is added, so the map keeps exactly one
		// vehicle marker however many position updates arrive.
		if (null != vehicleMarker) {
			vehicleMarker.destroy();
		}
		vehicleMarker = aMap.addMarker(markerOptions);
	}

	/**
	 * 绘制用户位置到地图上
	 */
	final void addDestMarker() {
		MarkerOptions markerOptions = new MarkerOptions();
		markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.vehicle_detection_map_me));
		// fix location offset
		CoordinateConverter converter = new CoordinateConverter();
		// CoordType.GPS 待转换坐标类型
		converter.from(CoordinateConverter.CoordType.GPS);
		com.amap.api.maps2d.model.LatLng latLng = new com.amap.api.maps2d.model.LatLng(Double.parseDouble(destPoi.getLatitude()),
				Double.parseDouble(destPoi.getLongitude()));
		converter.coord(latLng);
		com.amap.api.maps2d.model.LatLng laLng = converter.convert();
		// The converted 2D-package LatLng is rebuilt as a 3D-package LatLng via toLatLng, because
		// the marker and fitBounds use the 3D type.
		destLatLng = toLatLng(new LatLonPoint(laLng.latitude, laLng.longitude));
		markerOptions.position(destLatLng);
		markerOptions.title(destPoi.getAddress());
		if (null != destMarker) {
			destMarker.destroy();
		}
		destMarker = aMap.addMarker(markerOptions);
		// While firstFix is still true, fitBounds returns without moving the camera, so the user
		// marker alone does not change the view.
		if (firstFix) {
			fitBounds();
		}
	}

	private void disableMapControls() {
		UiSettings uiSettings = aMap.getUiSettings();
		if (null != uiSettings) {
			uiSettings.setZoomControlsEnabled(false);
			uiSettings.setMyLocationButtonEnabled(false);
		}
	}

	private void fitBounds() {
		LatLngBounds bounds;
		// Bounds include whichever of the two points exist; with neither one there is nothing to
		// frame and the method returns.
		if (destLatLng != null && vehicleLatLng != null) {
			bounds = new LatLngBounds.Builder().include(vehicleLatLng).include(destLatLng).build();
		} else if (destLatLng == null && vehicleLatLng != null) {
			bounds = new LatLngBounds.Builder().include(vehicleLatLng).build();
		} else if (destLatLng != null && vehicleLatLng == null) {
			bounds = new LatLngBounds.Builder().include(destLatLng).build();
		} else {
			return;
		}

		if (!firstFix) {
			// Fits the bounds with 150 px padding so that markers at the edges stay fully visible.
			aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 150));
		}
	}

	@Override
	public View getInfoWindow(Marker marker) {
		// A new view is inflated for each request. The title is chosen by matching the marker
		// against the two stored markers, and any other marker keeps the layout's default text.
		View infoWindow = View.inflate(this, R.layout.bcall_map_marker, null);
		TextView title = ((TextView) infoWindow.findViewById(R.id.tv_title));
		if (marker.equals(vehicleMarker)) {
			title.setText(rescuerPoi.getAddress());
		} else if (marker.equals(destMarker)) {
			title.setText(destPoi.getAddress());
		}
		return infoWindow;
	}

	@Override
	public View getInfoContents(Marker marker) {
		// Returning null here leaves the window from getInfoWindow in use.
		return null;
	}

	@Override
	protected void initListeners() {
		shrinkButton.setOnClickListener(this);
		addButton.setOnClickListener(this);
		locationButton.setOnClickListener(this);
		carButton.setOnClickListener(this);
		callImage.setOnClickListener(this);
		callButtonLayout.setOnClickListener(this);
		callCancelLayout.setOnClickListener(this);
		// The back arrow is looked up here rather than kept in a field; its click goes to the
		// imv_left case in onViewClicked.
		findViewById(R.id.imv_left).setOnClickListener(this);
	}

	@Override
	public void showLoading() {
		if (null == loadingDialog2) {
			loadingDialog2 = LoadingDialog.create(this, false);
		}
		// The isShowing check makes repeated showLoading calls harmless.
		if (!loadingDialog2.isShowing()) {
			loadingDialog2.show();
		}
	}

	@Override
	public void hideLoading() {
		if (null != loadingDialog2 && loadingDialog2.isShowing()) {
			loadingDialog2.dismiss();
		}
	}

	/**
	 * 解析地图上的搜索的地址
	 */
	@Override
	public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
		// A zero code means success. The formatted address is split at the first occurrence of the
		// R.string.city text: if that text sits at index 2 of a 10-character address, cityName
		// gets characters 0 to 2 and roadName gets characters 3 to 9. If the text is not found,
		// indexOf gives -1, so cityName becomes empty and roadName gets the whole address.
		if (rCode == 0) {
			if (result != null && result.getRegeocodeAddress() != null && result.getRegeocodeAddress().getFormatAddress() != null) {
				String address = result.getRegeocodeAddress().getFormatAddress();
				LatLonPoint llp = result.getRegeocodeQuery().getPoint();
				int cityIndex = address.indexOf(getResources().getString(R.string.city));
				int length = address.length();
				cityName = address.substring(0, cityIndex + 1);
				roadName = address.substring(cityIndex + 1, length);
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
	 * 解析地址的逆编码
	 */
	@Override
	public void onGeocodeSearched(GeocodeResult result, int rCode) {

	}

	/**
	 * Activity创建时调用
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// mapView is assigned in initViews, and this line depends on it already being non-null.
		// AMap requires the MapView to receive each activity lifecycle call, which the overrides
		// below pass on.
		mapView.onCreate(savedInstanceState);
	}

	/**
	 * Activity继续时调用
	 */
	@Override
	protected void onResume() {
		super.onResume();
		mapView.onResume();
		// Enables the call button again after the disable in onViewClicked, once the user returns
		// from the dialer.
		callButtonLayout.setEnabled(true);
	}

	/**
	 * Activity暂停时调用
	 */
	@Override
	protected void onPause() {
		super.onPause();
		mapView.onPause();
	}

	/**
	 * Activity文件保存时调用
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mapView.onSaveInstanceState(outState);
	}

	/**
	 * Activity停止时调用
	 */
	@Override
	protected void onStop() {
		// Clearing visible means the next successful PositionTask response will not start another
		// PositionPollRunnable.
		visible = false;
		super.onStop();
	}

	/**
	 * Activity销毁时调用
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the registration in initData; the receiver is removed before the map is torn
		// down, so a late broadcast cannot reach a destroyed map.
		this.unregisterReceiver(pushReceiver);
		if (mapView != null) {
			mapView.onDestroy();
			mapView = null;
		}
		if (null != loadingDialog2) {
			loadingDialog2.dismiss();
			loadingDialog2 = null;
		}

	}

	/**
	 * 定义一个PositionTask，用于定位当前车辆位置的异步任务
	 */
	class PositionTask extends AsyncTask<String, Integer, String> {
		// 请求URL
		private String requestUrl;
		// 请求参数
		private JSONObject requestParams;
		/**
		 * API method name inserted into the request path in onPreExecute.
		 */
		private String apiMethod;

		PositionTask(String method, JSONObject params) {
			apiMethod = method;
			requestParams = params;
			// The URL is built in onPreExecute on the UI thread, which runs before doInBackground,
			// so requestInBackground always sees a filled-in URL.
			requestUrl = null;
		}

		@Override
		protected String doInBackground(String... params) {
			return requestInBackground(params);
		}

		protected String requestInBackground(String... params) {
			HttpRequest httpRequest = new HttpRequest(requestUrl);
			return httpRequest.execute();
		}

		@Override
		protected void onPostExecute(String result) {
			handleResponse(result);
		}

		protected void handleResponse(String result) {
			super.onPostExecute(result);
			// The loading dialog is closed whatever the outcome, before the result is checked.
			hideLoading();
			if (result == null) {
				ToastUtil.show(BCallMapActivity.this, R.string.request_server_error);
			} else {
				BCallGetPositionbean orderBean = JSON.parseObject(result, BCallGetPositionbean.class);
				Logger.debug("orderBean = " + orderBean);
				ErrorResponse errResp = orderBean.getErr_resp();
				// An error response is handed to ErrorHandler and returns early, so no further
				// PositionPollRunnable is started for it.
				if (errResp != null) {
					ErrorHandler.handle(errResp.getCode());
					return;
				} else {
					if (orderBean.getData() != null) {
						// Applies the same rule as PushReceiver: both coordinates must be present,
						// rescuerPoi is set before the marker is redrawn, and the first fix clears
						// firstFix and frames the map.
						rescuerPoi = orderBean.getData();
						if (rescuerPoi != null) {
							String lng = rescuerPoi.getLongitude();
							String lat = rescuerPoi.getLatitude();
							if (lng != null && lat != null) {
								// 车辆位置经纬度
								double vehicleLng = Double.parseDouble(rescuerPoi.getLongitude());
								double vehicleLat = Double.parseDouble(rescuerPoi.getLatitude());
								vehiclePoint = new LatLonPoint(vehicleLat, vehicleLng);
								addVehicleMarker();
								if (firstFix) {
									firstFix = false;
									fitBounds();
								}
							}
						}
					}
					Logger.debug("result = " + result);
					// A follow-up PositionPollRunnable thread receiving this task starts only
					// after a non-error response and only while visible is still true; null
					// results and error responses return before reaching this point.
					if (visible) {
						new Thread(new PositionPollRunnable(this)).start();
					}

				}

			}
		}

		protected void onPreExecute() {
			super.onPreExecute();
			// The JSON parameters are appended to the query as raw text after "data=".
			requestUrl = "https://mp.vendor.example/app-mp/rescue/1.0/" + apiMethod + "?data=" + requestParams.toString();
			Logger.debug("url =" + requestUrl);
		}
	}

	/**
	 * 定义请求车辆状态，用于定位当前车辆位置的异步任务
	 * 
	 * @param url
	 *            服务URL
	 * @param showDialog
	 *            是否弹窗
	 */
	private void requestVehicleState(String url, boolean showDialog) {
		// Only the first request from initData passes true; the dialog is closed by hideLoading.
		if (showDialog) {
			showLoading();
		}
		// 不记录含token的请求参数
		Logger.debug("requestVehicleStateData_url:" + url.split("\\?")[0]);
		// HttpPostTask runs the GET in the background and hands the result to
		// VehicleStateCallback; requestTask keeps a handle to the running task.
		requestTask = new HttpPostTask("httpsGet", new VehicleStateCallback(this)).execute(url);
	}

	/**
	 * 定义请求车辆状态，用于定位当前车辆位置。
	 */
	private String buildStatusUrl() {
		// The parameters are built only once and then cached, so the timestamp stays at the time
		// of the first call. Token and vin are left out when no user is in the session, and a
		// JSONException leaves whatever keys were added before it.
		if (statusParams == null) {
			statusParams = new JSONObject();
			try {
				if (UserSession.getUserInfo() != null) {
					statusParams.put("token", UserSession.getUserInfo().getToken());
				}
				statusParams.put("timestamp", System.currentTimeMillis());
				if (UserSession.getUserInfo() != null) {
					statusParams.put("vin", UserSession.getUserInfo().getVin());
				}
			} catch (JSONException e) {
				e.printStackTrace();
				Logger.error("setRequestStateVehicleData异常");
			}
		}
		String url = "https://mp.vendor.example/app-mp/vp/1.1/getVehicleStatus?data=" + statusParams.toString();
		return url;
	}

	@Override
	public void finish() {
		super.finish();
		// Removes this activity from ActivityCollector's tracking each time it finishes through
		// this method.
		ActivityCollector.removeActivity(this);
	}

}
