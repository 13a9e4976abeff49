/*
 * Shows the dealers passed in the launching Intent as numbered pins on an AMap map, paired with a
 * looping ViewPager of dealer cards, and after each camera move fetches more dealers for the
 * visible area as small dot markers. onCreate reads the Intent, sets up the map, adds the numbered
 * pins and then builds the pager, so that pin i, card i and dealerInfos entry i refer to the same
 * dealer. A location fix from startLocation centres the camera and registers the camera listener.
 * From then on, each finished camera move calls requestStores, and updateStoreList turns a search
 * result into dot markers. onMarkerClick and onPageSelected share selectedIndex and
 * selectedMarker, so selecting a dealer on either the map or the pager highlights the same one.
 */
package org.calderel.teleri.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.VisibleRegion;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONException;
import org.json.JSONObject;
import org.calderel.teleri.R;
import org.calderel.teleri.UserSession;
import org.calderel.teleri.bean.StoreReservationBean;
import org.calderel.teleri.dialog.LoadingDialog;
import org.calderel.teleri.fragment.StoreInfoFragment;
import org.calderel.teleri.net.HttpPostTask;
import org.calderel.teleri.util.AppContext;
import org.calderel.teleri.util.Logger;

/**
 * 显示在地图上的所有4s店
 */
public final class StoreResvervationAllInMapActivity extends
		FragmentActivity implements ViewPager.OnPageChangeListener, View.OnClickListener,
		AMapLocationListener, AMap.OnCameraChangeListener, AMap.OnMarkerClickListener,
		LocationSource {
	private MapView mapView;
	private ImageView backButton;
	private ImageView previousButton;
	private ImageView zoomInButton;
	private ImageView zoomOutButton;
	private ImageView locateButton;
	/** pager container */
	private RelativeLayout pagerContainer;
	private RelativeLayout otherStoreInfoLayout;
	private TextView storeNameView;
	private ImageView activityIcon;
	private ImageView reserveIcon;
	private TextView detailView;
	private TextView addressView;
	private TextView distanceView;
	private LoadingDialog helper;
	// 地图类
	private AMap aMap;
	// 定位客户端
	private LocationManagerProxy locationManager;
	// 地位回调接口
	private LocationSource.OnLocationChangedListener locationListener;
	/** 经度 **/
	private Double longitude;
	/** 纬度 **/
	private Double latitude;
	/**
	 * Location strings from the Intent, passed unchanged to every StoreInfoFragment the pager
	 * creates.
	 */
	private String currentLat;
	private String currentLng;

	/**
	 * Corners of the visible map region, set in onCameraChangeFinish: the min pair comes from
	 * farLeft and the max pair from nearRight. They are sent as startLat/startLng and
	 * endLat/endLng.
	 */
	private double minLat;
	private double minLng;
	private double maxLat;
	private double maxLng;

	private String currentCity;
	// 请求Stores的post method的json 格式的参数
	private JSONObject requestParams;
	// 请求Stores的post method的url里面的city
	private String encodedCity;

	/**
	 * After addStoreMarkers, index i in this list is the pin for dealerInfos entry i, whose label
	 * is i + 1.
	 */
	private ArrayList<Marker> storeMarkers = new ArrayList<Marker>();
	/**
	 * Dot markers for the current search result, in nearbyDealers order. updateStoreList removes
	 * them from the map before each rebuild.
	 */
	private ArrayList<Marker> otherMarkers;
	/**
	 * Replaced by the Intent's list in readIntentExtras. addStoreMarkers then removes any entry
	 * that has no coordinates.
	 */
	private ArrayList<StoreReservationBean.SimpleDealerInfoDto> dealerInfos = new ArrayList<>();
	private ArrayList<StoreReservationBean.SimpleDealerInfoDto> nearbyDealers = new ArrayList<>();
	/**
	 * poi_id values of the dealers from the Intent. Search results with one of these ids are
	 * skipped, so those dealers only ever appear as numbered pins.
	 */
	private ArrayList<String> poiIds;
	private StoreReservationBean.SimpleDealerInfoDto selectedDealer;
	ViewPager viewPager;
	private DealerInfoPagerAdapter pagerAdapter;
	// 初始虚拟的个数
	private int virtualPageCountDefault = 1024;

	/**
	 * Index of the highlighted numbered pin. It is -1 while a nearby dot is selected, so any
	 * numbered pin counts as a new selection.
	 */
	private int selectedIndex;
	private Marker selectedMarker;

	/**
	 * Set so that page virtualPageCountDefault / 2 - pageOffset maps to dealer 0. For example,
	 * with 3 dealers: 512 % 3 = 2, so the start page is 510, and 510 % 3 = 0.
	 */
	private int pageOffset;
	/**
	 * The store pins come first, then the dot markers. onMarkerClick depends on this order to tell
	 * the two kinds apart by index.
	 */
	private ArrayList<Marker> allMarkers = new ArrayList<Marker>();
	/** 是否是手动滑动切换 */
	private boolean pageScrolling;
	/**
	 * 0 when the session relation is empty, and 1, 2 or 3 for those strings. Any other string
	 * leaves the previous value. Only 1 and 2 show the activity and booking icons.
	 */
	private int relation;
	private BitmapDescriptor stationDotIcon;

	/**
	 * 根据Marker的Label的数字,生成对应的大头针图标
	 * 
	 * @param label 标注的数字
	 * @param isSelected 是否为选中状态
	 */
	private BitmapDescriptor createMarkerIcon(String label, boolean isSelected) {
		Bitmap bm;
		// The decoded resource is copied to a mutable ARGB_8888 bitmap because Canvas can only
		// draw into a mutable bitmap.
		if (isSelected) {
			bm = BitmapFactory
					.decodeResource(this.getResources(),
							R.drawable.vehicle_map_station_selected).copy(
							Bitmap.Config.ARGB_8888, true);
		} else {
			bm = BitmapFactory
					.decodeResource(this.getResources(),
							R.drawable.vehicle_map_station_normal).copy(
							Bitmap.Config.ARGB_8888, true);
		}
		int bmh = bm.getHeight();
		int bmw = bm.getWidth();
		Canvas canvas = new Canvas(bm);

		TextPaint tp = new TextPaint();
		tp.setAntiAlias(true);
		tp.setTextSize(this.getResources().getDimension(
				R.dimen.text_size_in_marker));
		tp.setTypeface(Typeface.DEFAULT_BOLD);
		tp.setColor(Color.parseColor("#ffffff"));

		// Two-character labels start further left so they stay centred. On a 100 px wide pin, "12"
		// starts at x 37 and "3" at x 44.7. Both are drawn at 48% of the height.
		if (label.length() == 2) {
			canvas.drawText(label, (float) (bmw * 0.37), (float) (bmh * 0.48),
					tp);
		} else {
			canvas.drawText(label, (float) (bmw * 0.447), (float) (bmh * 0.48),
					tp);
		}

		return BitmapDescriptorFactory.fromBitmap(bm);
	}

	private void showStoreInfo(StoreReservationBean.SimpleDealerInfoDto storeItem) {
		LocationManager locationManager = (LocationManager) AppContext.getContext()
				.getSystemService(Context.LOCATION_SERVICE);
		// The distance line is shown only while the GPS provider is enabled. This is checked again
		// on every call.
		boolean funcEnable = locationManager
				.isProviderEnabled(LocationManager.GPS_PROVIDER);
		// A null dealer leaves the previous text and icons in place.
		if (storeItem != null) {
			storeNameView.setText(storeItem.asc_name);

			if ("1".equals(storeItem.has_activity_ornot)
					&& (relation == 1 || relation == 2)) {
				activityIcon.setVisibility(View.VISIBLE);
			} else {
				activityIcon.setVisibility(View.GONE);
			}
			if ("1".equals(storeItem.maintenance_booking)
					&& (relation == 1 || relation == 2)) {
				reserveIcon.setVisibility(View.VISIBLE);
			} else {
				reserveIcon.setVisibility(View.GONE);
			}
			addressView.setText(storeItem.company_address);
			if (funcEnable) {
				distanceView.setVisibility(View.VISIBLE);
				distanceView.setText(storeItem.distance
						+ getString(R.string.km_cn));
			} else {
				distanceView.setVisibility(View.GONE);
			}
		}
	}

	private void requestStores(String requestUrl) {
		// 日志中不输出带token的参数部分
		int queryStart = requestUrl == null ? -1 : requestUrl.indexOf('?');
		// Only the part before the first '?' is logged. A null URL is logged as "null".
		Logger.debug("requestStoresInMap url: "
				+ (queryStart < 0 ? requestUrl : requestUrl.substring(0, queryStart)));
		new HttpPostTask("httpsPost", new StoresInMapResponseHandler(this)).execute(requestUrl);
	}

	private void zoomMap(boolean zoomIn) {
		if (null != aMap) {
			// Each button press moves one zoom level from the current camera zoom.
			float zoom = aMap.getCameraPosition().zoom;
			if (zoomIn) {
				aMap.moveCamera(CameraUpdateFactory.zoomTo(zoom + 1));
			} else {
				aMap.moveCamera(CameraUpdateFactory.zoomTo(zoom - 1));
			}
		}
	}

	private void setupMap() {
		// With this activity as the location source, enabling the my-location layer below makes
		// the map call activate, which starts location.
		aMap.setLocationSource(this);// 设置定位监听
		BitmapDescriptor icLocationOverlay = BitmapDescriptorFactory
				.fromBitmap(BitmapFactory.decodeResource(getResources(),
						R.drawable.vehicle_map_me));

		MyLocationStyle mylocationstyle = new MyLocationStyle();
		mylocationstyle.myLocationIcon(icLocationOverlay);
		mylocationstyle.radiusFillColor(Color.parseColor("#190AE1CB"));
		mylocationstyle.strokeColor(Color.parseColor("#00d4be"));
		aMap.setMyLocationStyle(mylocationstyle);
		aMap.getUiSettings().setMyLocationButtonEnabled(true);// 设置默认定位按钮是否显示

		aMap.moveCamera(CameraUpdateFactory.zoomTo(18));
		aMap.setMyLocationEnabled(true);// 显示定位层并可触发定位
		aMap.setMyLocationType(1);// 定位一次，且将视角移动到地图中心点
		// This runs after the default-button setting above and turns that button off again, so
		// only the layout's own locate button remains.
		hideMapControls();
		bindMarkerClick();
	}

	private void bindMarkerClick() {
		if (aMap != null) {
			aMap.setOnMarkerClickListener(this);
		}
	}

	private void readRelation() {
		String relationString = UserSession.getInstance().getRelation();
		if (TextUtils.isEmpty(relationString)) {
			relation = 0;
		} else {
			if ("1".equals(relationString)) {
				relation = 1;
			} else if ("2".equals(relationString)) {
				relation = 2;
			} else if ("3".equals(relationString)) {
				relation = 3;
			}
		}
	}

	/**
	 * Marker labels are 1-based: dealer 0 gets "1" and starts selected. A dealer with a null lat
	 * or lng gets no marker and is left out of dealerInfos, so the pager's pages keep matching
	 * storeMarkers; with no marker left, dealerInfos is empty and no pager is built.
	 */
	private void addStoreMarkers() {
		// Nothing is drawn when the Intent had no dealers.
		if (dealerInfos == null || dealerInfos.size() <= 0) {
			return;
		}
		ArrayList<MarkerOptions> ll = new ArrayList<>();
		MarkerOptions options;
		LatLng latLng;
		StoreReservationBean.SimpleDealerInfoDto storeItem;
		try {
			for (int i = 0; i < dealerInfos.size(); i++) {
				storeItem = dealerInfos.get(i);
				if (storeItem.lat == null || storeItem.lng == null) {
					// Removing at i and stepping i back keeps the loop on the next entry. Because
					// of this, the label i + 1 is always the dealer's position in the trimmed
					// list.
					dealerInfos.remove(i--);
					continue;
				}
				options = new MarkerOptions();
				latLng = new LatLng(Double.parseDouble(storeItem.lat),
						Double.parseDouble(storeItem.lng));
				options.position(latLng);
				if (i == 0) {
					options.icon(createMarkerIcon((i + 1) + "", true));
				} else {
					options.icon(createMarkerIcon((i + 1) + "", false));
				}
				ll.add(options);
			}
			if (dealerInfos.isEmpty()) {
				return;
			}
			// The options are handed to the map last-first. Reversing the returned markers puts
			// storeMarkers back in dealerInfos order, and the final reverse restores ll.
			Collections.reverse(ll);
			storeMarkers = aMap.addMarkers(ll, true);
			Collections.reverse(storeMarkers);
			Collections.reverse(ll);
			selectedMarker = storeMarkers.get(0);
			selectedIndex = 0;
			allMarkers.addAll(storeMarkers);
		} catch (NullPointerException e) {
			e.printStackTrace();
			dealerInfos.clear();
		}
	}

	private void addOtherMarkers() {
		ArrayList<MarkerOptions> ll = new ArrayList<>();
		MarkerOptions options;
		LatLng latLng;
		StoreReservationBean.SimpleDealerInfoDto storeItem;
		// With no nearby dealers, ll stays empty but allMarkers is still rebuilt below.
		if (nearbyDealers != null && nearbyDealers.size() > 0) {
			for (int i = 0; i < nearbyDealers.size(); i++) {
				storeItem = nearbyDealers.get(i);
				options = new MarkerOptions();
				latLng = new LatLng(Double.parseDouble(storeItem.lat),
						Double.parseDouble(storeItem.lng));
				options.position(latLng);
				options.icon(stationDotIcon);
				ll.add(options);
			}
		}
		otherMarkers = aMap.addMarkers(ll, false);
		// Rebuilding from scratch keeps the store pins at indexes 0 to storeMarkers.size() - 1 and
		// keeps any removed dots out of the list.
		allMarkers.clear();
		if (storeMarkers != null) {
			allMarkers.addAll(storeMarkers);
		}
		if (otherMarkers != null) {
			allMarkers.addAll(otherMarkers);
		}
	}

	private void setupPager() {
		if (dealerInfos == null || dealerInfos.size() <= 0) {
			return;
		}
		// With more than three dealers, three pages on each side of the current one are kept.
		if (dealerInfos.size() > 3) {
			// 设置 缓存的页面数量
			viewPager.setOffscreenPageLimit(3);
		}
		float pagerMargin = getResources().getDimension(R.dimen.pager_margin);
		viewPager.setPageMargin((int) pagerMargin);
		pagerAdapter = new DealerInfoPagerAdapter(getSupportFragmentManager());
		// The adapter shows virtualPageCountDefault pages and folds each page position onto
		// dealerInfos with %, so the pager loops. Starting in the middle leaves room to swipe both
		// ways.
		pageOffset = virtualPageCountDefault / 2 % dealerInfos.size();
		viewPager.setAdapter(pagerAdapter);
		viewPager.setCurrentItem(virtualPageCountDefault / 2 - pageOffset);
		viewPager.setOnPageChangeListener(this);
	}
	
	/**
	 * 开始定位
	 */
	private void startLocation() {
		locationManager = LocationManagerProxy.getInstance(StoreResvervationAllInMapActivity.this);
		locationManager.requestLocationData("lbs", -1, 15, this);
		//设置定位的方式，设置为true表示使用GPS定位,否则false
		locationManager.setGpsEnable(true);
	}

	/**
	 * 隐藏地图上面的控制件
	 */
	private void hideMapControls() {
		UiSettings mUiSettings = aMap.getUiSettings();
		if (null != mUiSettings) {
			mUiSettings.setZoomControlsEnabled(false);
			mUiSettings.setMyLocationButtonEnabled(false);
		}
	}

	private String buildSearchUrl() {
		try {
			// The city sent is always the encoded empty string. currentCity is not used here.
			encodedCity = URLEncoder.encode("", "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// One JSONObject is reused for every request, and each call overwrites its keys.
		if (requestParams == null) {
			requestParams = new JSONObject();
		}
		if (UserSession.getInstance() != null) {
			try {
				requestParams.put("token", UserSession.getInstance().getToken());
				requestParams.put("timestamp",
						System.currentTimeMillis() + "");
				requestParams.put("vin", UserSession.getInstance().getVin());

				requestParams.put("province", "");
				requestParams.put("city", encodedCity);
				// Until a location fix arrives, latitude and longitude are null. org.json's put
				// removes the key for a null value.
				requestParams.put("lat", latitude);
				requestParams.put("lng", longitude);
				requestParams.put("startLat", minLat + "");
				requestParams.put("startLng", minLng + "");
				requestParams.put("endLat", maxLat + "");
				requestParams.put("endLng", maxLng + "");
				requestParams.put("page", "");
				requestParams.put("page_count", "");
				requestParams.put("sort", 0);
				requestParams.put("isAsc", 0);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		// The whole parameter object goes into the query string unencoded. This is why
		// requestStores trims the query part before logging.
		return "https://mp.dealerservice.example/app-mp/as/1.0/searchDealerInfoList?data="
				+ requestParams.toString();
	}

	@Override
	public void onPageSelected(int position) {
		// This is skipped for selections made by onMarkerClick, which has already swapped the
		// pins. For swipes, the dealer is position % size, its pin is highlighted, the old pin is
		// reset, and the camera centres on it at zoom 10.
		if (pageScrolling) {
			int index = position % dealerInfos.size();
			Marker marker = storeMarkers.get(index);
			marker.setIcon(createMarkerIcon((index + 1) + "", true));
			selectedMarker.setIcon(createMarkerIcon((selectedIndex + 1) + "",
					false));
			selectedMarker = marker;
			selectedIndex = index;
			CameraUpdate update = CameraUpdateFactory.newLatLng(marker
					.getPosition());
			aMap.moveCamera(update);
			aMap.moveCamera(CameraUpdateFactory.zoomTo(10));
		}

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		// Any scroll of the pager marks the next page selection as coming from the user.
		pageScrolling = true;
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	/**
	 * Builds a new StoreInfoFragment for a page from dealerInfos at position % size. Every 5th
	 * page of a 5-dealer list shows the same dealer.
	 */
	class DealerInfoPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {

		public DealerInfoPagerAdapter(android.support.v4.app.FragmentManager fragmentManager) {
			super(fragmentManager);
		}

		@Override
		public Fragment getItem(int position) {
			int realPosition = position % dealerInfos.size();

			return new StoreInfoFragment(dealerInfos.get(realPosition),
					currentLat, currentLng);
		}

		@Override
		public int getCount() {
			// A single dealer gets a single page. Any other count, including a null list, gets the
			// full virtual range.
			if (dealerInfos == null || dealerInfos.size() != 1) {
				return virtualPageCountDefault;
			} else {
				return 1;
			}
		}
	}

	/**
	 * 更新View显示
	 */
	protected void updateStoreList(final StoreReservationBean reservationBean) {
		// The previous result's dots are taken off the map before the list is refilled.
		if (otherMarkers != null && otherMarkers.size() > 0) {
			for (Marker marker : otherMarkers) {
				marker.remove();
			}
		}
		nearbyDealers.clear();
		// A null data or dealer_infos field is caught here. Whatever was added before the
		// exception is kept, and the markers are still rebuilt.
		try {
			for (StoreReservationBean.SimpleDealerInfoDto storeInfoItem : reservationBean.data.dealer_infos) {
				if (!poiIds.contains(storeInfoItem.poi_id)) {
					nearbyDealers.add(storeInfoItem);
				}
			}
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
		addOtherMarkers();
	}

	@Override
	public void activate(LocationSource.OnLocationChangedListener listener) {
		// The map calls this once the my-location layer is enabled. The listener is kept so that
		// onLocationChanged can pass fixes to the map's location layer.
		locationListener = listener;
		startLocation();
	}

	@Override
	public void deactivate() {
		// The listener is cleared, updates stop and the proxy is destroyed, so a later activate
		// starts over with a new proxy.
		locationListener = null;
		if (locationManager != null) {
			locationManager.removeUpdates(this);
			locationManager.destroy();
		}
		locationManager = null;
	}

	protected void initViews() {
		// requestWindowFeature has to be called before setContentView, which is why the two calls
		// stay in this order.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_stores_in_map);
		// 地图容器 View
		mapView = (MapView) findViewById(R.id.map);
		// 后退键
		backButton = (ImageView) findViewById(R.id.imv_back);
		previousButton = (ImageView) findViewById(R.id.imv_pre);
		// 缩小
		zoomOutButton = (ImageView) findViewById(R.id.imv_scal_shrink);
		// 放大
		zoomInButton = (ImageView) findViewById(R.id.imv_scal_add);
		// 定位
		locateButton = (ImageView) findViewById(R.id.imv_scal_location);
		// 经销商视图容器
		pagerContainer = (RelativeLayout) findViewById(R.id.rl_pager_container);
		viewPager = (ViewPager) findViewById(R.id.view_pager_in_map);

		// Touches anywhere in the container, including the margins around the pager, are passed to
		// the pager, so swipes there still change the page.
		pagerContainer.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return viewPager.dispatchTouchEvent(event);
			}
		});

		otherStoreInfoLayout = (RelativeLayout) findViewById(R.id.rl_other_store_info);
		storeNameView = (TextView) findViewById(R.id.tv_store_name);
		activityIcon = (ImageView) findViewById(R.id.imv_has_activity);
		reserveIcon = (ImageView) findViewById(R.id.imv_reserve);
		detailView = (TextView) findViewById(R.id.tv_detail);
		addressView = (TextView) findViewById(R.id.tv_address);
		distanceView = (TextView) findViewById(R.id.tv_distance);
	}

	@Override
	public void finish() {
		super.finish();
	}

	protected void readIntentExtras() {
		Intent intent = getIntent();
		// getParcelableArrayListExtra can return null. In that case poiIds stays empty, and
		// addStoreMarkers and setupPager return early.
		dealerInfos = intent.getParcelableArrayListExtra("dealerinfos");
		currentCity = intent.getStringExtra("currentCity");
		currentLat = intent.getStringExtra("currentLat");
		currentLng = intent.getStringExtra("currentLng");
		stationDotIcon = BitmapDescriptorFactory.fromBitmap(BitmapFactory
				.decodeResource(getResources(),
						R.drawable.vehicle_map_station_dot));
		poiIds = new ArrayList<>();
		if (dealerInfos == null || dealerInfos.size() <= 0) {
			return;
		}
		// poiIds is filled before addStoreMarkers removes dealers without coordinates, so those
		// dealers are also left out of search results.
		for (StoreReservationBean.SimpleDealerInfoDto storeItem : dealerInfos) {
			poiIds.add(storeItem.poi_id);
		}
	}

	protected void bindClickListeners() {
		backButton.setOnClickListener(this);
		previousButton.setOnClickListener(this);
		zoomOutButton.setOnClickListener(this);
		zoomInButton.setOnClickListener(this);
		locateButton.setOnClickListener(this);
		otherStoreInfoLayout.setOnClickListener(this);
	}

	@Override
	public void onCameraChange(CameraPosition position) {
	}

	@Override
	public void onCameraChangeFinish(CameraPosition position) {
		// 获取可视区域
		VisibleRegion vr = aMap.getProjection().getVisibleRegion();
		LatLng farLeft = vr.farLeft;
		LatLng nearRight = vr.nearRight;
		minLat = farLeft.latitude;
		minLng = farLeft.longitude;
		maxLat = nearRight.latitude;
		maxLng = nearRight.longitude;
		requestStores(buildSearchUrl());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imv_back:
			Intent intent = new Intent(AppContext.getContext(), CareVehicleActivity.class);
			startActivity(intent);
			finish();
			break;
		case R.id.imv_scal_shrink:
			zoomMap(false);
			break;
		case R.id.imv_scal_add:
			zoomMap(true);
			break;
		// The current proxy is destroyed and a new request is made. The resulting fix re-centres
		// the camera.
		case R.id.imv_scal_location:
			if (locationManager != null) {
				locationManager.destroy();
				locationManager = null;
			}
			startLocation();
			break;
		case R.id.imv_pre:
			finish();
			break;
		case R.id.rl_other_store_info:
			Intent intentToDetail = new Intent(AppContext.getContext(),
					StoreDetailActivity.class);
			// selectedDealer is set only when a dot marker is clicked in onMarkerClick.
			String lat = selectedDealer.lat;
			String lng = selectedDealer.lng;
			String poi_id = selectedDealer.poi_id;
			intentToDetail.putExtra("lat", lat);
			intentToDetail.putExtra("lng", lng);
			intentToDetail.putExtra("poi_id", poi_id);
			startActivity(intentToDetail);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initViews has to run first, because every later step uses its views.
		initViews();
		readRelation();
		readIntentExtras();
		bindClickListeners();
		// The MapView receives the lifecycle calls here and in onResume, onPause,
		// onSaveInstanceState and onDestroy.
		mapView.onCreate(savedInstanceState);
		if (mapView != null) {
			aMap = mapView.getMap();
			setupMap();
		}
		// Pins are added before the pager so that both use the trimmed dealerInfos.
		addStoreMarkers();
		setupPager();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mapView != null) {
			mapView.onDestroy();
			mapView = null;
		}
		if (helper != null) {
			helper = null;
		}
	}

	@Override
	public void onLocationChanged(Location location) {

	}

	@Override
	public void onLocationChanged(AMapLocation amapLocation) {
		if (amapLocation != null
				&& amapLocation.getAMapException().getErrorCode() == 0) {
			// 定位成功
			latitude = amapLocation.getLatitude();// 获取纬度
			longitude = amapLocation.getLongitude();// 获取经度
			Bundle locBundle = amapLocation.getExtras();
			if (locBundle != null) {
				locBundle.getString("desc");
				currentCity = amapLocation.getCity();
				String pointName = amapLocation.getDistrict()
						+ amapLocation.getStreet();
			}
			// The fix is forwarded to the map so its location layer moves. The camera is then
			// centred on the fix at zoom 10.
			locationListener.onLocationChanged(amapLocation);
			CameraUpdate update = CameraUpdateFactory.newLatLng(new LatLng(
					amapLocation.getLatitude(), amapLocation.getLongitude()));
			aMap.moveCamera(update);
			aMap.moveCamera(CameraUpdateFactory.zoomTo(10));
		} else if (amapLocation != null) {
			Log.e("AmapError", "location Error, ErrCode:"
					+ amapLocation.getAMapException().getErrorCode()
					+ ", errInfo:"
					+ amapLocation.getAMapException().getErrorMessage());
		}
		// The camera listener is set on every location callback, including failed ones. Searches
		// on camera moves therefore begin only after the first callback.
		aMap.setOnCameraChangeListener(this);
	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		int index = allMarkers.indexOf(marker);
		// A click on the pin that is already selected, or on an unknown marker, is consumed
		// without any change.
		if (selectedIndex == index || index < 0 || index >= allMarkers.size()) {
			return true;
		}
		if (index >= 0 && index < storeMarkers.size()) {
			pagerContainer.setVisibility(View.VISIBLE);
			otherStoreInfoLayout.setVisibility(View.INVISIBLE);
			// pageScrolling is cleared so that onPageSelected skips its own pin swap and camera move. The
			// pager position is set directly below.
			pageScrolling = false;
			marker.setIcon(createMarkerIcon((index + 1) + "", true));

			if (selectedMarker != null) {
				selectedMarker.setIcon(createMarkerIcon((selectedIndex + 1)
						+ "", false));
			}

			selectedMarker = marker;
			selectedIndex = index;
			// This lands on a page whose position % size equals the clicked index. For example,
			// with 3 dealers and index 2, 512 - 2 + 2 = 512, and 512 % 3 = 2.
			viewPager.setCurrentItem(virtualPageCountDefault / 2 - pageOffset
					+ selectedIndex);
		} else {
			// 普通线下网点
			if (selectedMarker != null) {
				selectedMarker.setIcon(createMarkerIcon((selectedIndex + 1)
						+ "", false));
			}
			selectedMarker = null;
			selectedIndex = -1;
			pagerContainer.setVisibility(View.INVISIBLE);
			otherStoreInfoLayout.setVisibility(View.VISIBLE);
			// Dots follow the store pins in allMarkers. With 5 pins, a click at index 7 is
			// nearbyDealers entry 2.
			int realIndex = index - storeMarkers.size();
			selectedDealer = nearbyDealers.get(realIndex);
			showStoreInfo(selectedDealer);
		}
		return true;
	}

	@Override
	protected void onPause() {
		super.onPause();
		mapView.onPause();
	}

	@Override
	public void onProviderDisabled(String provider) {

	}

	@Override
	public void onProviderEnabled(String provider) {

	}

	@Override
	protected void onResume() {
		super.onResume();
		mapView.onResume();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mapView.onSaveInstanceState(outState);
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {

	}
}
