/*
 * Shows a pull-to-refresh list of dealers for one city, with popups to choose the city and the
 * sort mode, and opens a dealer's details or a map of the listed dealers. When there is no
 * network, initListeners shows the empty state. Otherwise it asks for a location fix and the city
 * list, and the first good fix sets the coordinates, the city and its encoded name, then loads
 * page 1. Every dealer request is built by buildDealerListUrl from shared fields (cityEncoded,
 * currentLat, currentLng, page) plus a sort key and order. The loadMode field tells showDealers
 * whether to replace the list (0 or 1) or append to it (2). The popups, the GPS dialog and the
 * refresh listener all write these same fields, so any request reads whatever was last set.
 */
package org.calderel.teleri.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.calderel.teleri.R;
import org.calderel.teleri.UserSession;
import org.calderel.teleri.adapter.CityListAdapter;
import org.calderel.teleri.adapter.DealerListAdapter;
import org.calderel.teleri.bean.SortModelBean;
import org.calderel.teleri.bean.StoreReservationBean;
import org.calderel.teleri.dialog.LoadingDialog;
import org.calderel.teleri.net.HttpPostTask;
import org.calderel.teleri.util.AppContext;
import org.calderel.teleri.util.DensityUtils;
import org.calderel.teleri.util.Logger;
import org.calderel.teleri.util.NetworkUtils;
import org.calderel.teleri.util.PinyinHelper;
import org.calderel.teleri.widget.CustomToast;
import org.calderel.teleri.widget.SideBar;

public class StoreReservationActivity extends BaseActivity implements AdapterView.OnItemClickListener, AMapLocationListener {
	
	/**
	 * How the next dealer result is merged: 0 is a fresh load that shows the loading dialog, 1 a
	 * pull-down refresh and 2 a pull-up for the next page. showDealers reads this field, not the
	 * request's argument, so it must be set before each request.
	 */
	int loadMode;
	/**
	 * Page number sent with each dealer request, starting at 1; fresh loads, refreshes and the
	 * empty state reset it to 1, and each pull-up raises it by one.
	 */
	int page = 1;
	/**
	 * Keys for the chosen sort option, kept in sortIndex and used by setupSortOptions to find the
	 * button to mark as pressed.
	 */
	private final int modeAll = 0x000;
	private final int modePromotion = 0x001;
	private final int modeClosest = 0x002;

	/**
	 * Coordinates from the last good fix; they are null before one arrives, and string
	 * concatenation then sends the text "null" in requests and intents.
	 */
	Double currentLat;
	Double currentLng;
	/**
	 * Title of the city popup; set only by the first good fix, and not changed when a city is
	 * picked from the list.
	 */
	String currentCity;
	/**
	 * City from the most recent good fix; while it is blank, updateGpsStatus treats the device as
	 * not yet located.
	 */
	private String gpsCity = "";
	
	private Dialog gpsDialog;
	private TextView enterGpsButton;
	private TextView closeSortButton;
	private TextView allButton;
	private TextView promotionButton;
	private TextView closestButton;
	
	TextView cityText;
	private TextView selectText;
	
	private RelativeLayout titleLayout;
	private LinearLayout headTwoLayout;
	private LinearLayout maintainDefaultLayout;
	private View headerView;
	
	/**
	 * One object is reused across requests, and each call overwrites the same keys.
	 */
	private JSONObject searchParams;
	private JSONObject cityParams;
	
	private ImageView backButton;
	
	private ImageView mapButton;
	
	PopupWindow cityPopup;
	RelativeLayout cityLayout;
	CityListAdapter cityAdapter;
	String[] allCities;
	ListView cityListView;
	
	private final String defaultValue = "";
	private final String ascValue = "1";
	private final String descValue = "2";
	/**
	 * Sort key and order of the current listing, which pull-to-refresh reuses so paging keeps the
	 * chosen sort. The options set them in pairs: all (defaultValue, "1"), promotion ("2", "0")
	 * and closest ("1", "1").
	 */
	String sortKey = defaultValue;
	String sortOrder = ascValue;
	
	private final String initialOrder = "1";
	private final String promotionOrder = "0";
	
	private int sortIndex;
	/**
	 * True until the sort popup is first shown; on that first showing "all" is marked as chosen
	 * whatever sortIndex holds.
	 */
	private boolean firstSelect = true;
	boolean firstLocate = true;
	
	/**
	 * UTF-8 URL-encoded city name sent as the city parameter; it is null until a fix arrives or a
	 * city is picked.
	 */
	String cityEncoded;

	private LoadingDialog loadingDialog;
	
	PopupWindow sortPopup;
	DealerListAdapter dealerAdapter;
	PullToRefreshListView storeListView;
	/**
	 * Backing list shared with dealerAdapter; it is cleared and refilled in place, so the adapter,
	 * the map intent and item clicks all read the same entries.
	 */
	ArrayList<StoreReservationBean.SimpleDealerInfoDto> dealers = new ArrayList<StoreReservationBean.SimpleDealerInfoDto>();
	
	/**
	 * Fills searchParams from the session and the current fields, then appends its JSON text to
	 * the endpoint as the data parameter. Without a session the object keeps whatever an earlier
	 * call wrote, and a JSONException is only printed. Example: page 2 with sort "1" and asc "1"
	 * puts the number 2 under page and the strings "1" under sort and isAsc.
	 */
	private String buildDealerListUrl(String sort, String asc) {
		if (searchParams == null) {
			searchParams = new JSONObject();
		}
		if(UserSession.getInstance() != null){
			try {
				searchParams.put("token", UserSession.getInstance().getToken());
				searchParams.put("timestamp", System.currentTimeMillis() + "");
				searchParams.put("vin", UserSession.getInstance().getVin());
				searchParams.put("province", "");
				searchParams.put("city", cityEncoded);
				searchParams.put("lat", currentLat+"");
				searchParams.put("lng", currentLng+"");
				searchParams.put("page", page);
				searchParams.put("page_count", "10");
				searchParams.put("sort", sort);
				searchParams.put("isAsc", asc);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return "https://api.dealers.example/app-mp/as/1.0/searchDealerInfoList?data="+searchParams.toString(); 
	}
	
	/**
	 * There are three outcomes. With GPS off, the no-GPS text shows and the city is hidden. With
	 * GPS on but no fix yet, the location-mode text shows and the city stays hidden. With GPS on
	 * and a fix, gpsCity is shown as well. Only the GPS provider is checked.
	 */
	private void updateGpsStatus(TextView gpsStatusText, TextView gpsCityText) {
		LocationManager locationManager = (LocationManager)getSystemService(Context.LOCATION_SERVICE);
		boolean isGpsProviderEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
		if (isGpsProviderEnabled && gpsCity.trim().length() == 0) {
			gpsStatusText.setText(getString(R.string.gps_location_mode));
			gpsCityText.setVisibility(View.GONE);
		} else if (!isGpsProviderEnabled) {
			gpsStatusText.setText(getString(R.string.tv_no_gps_info));
			gpsCityText.setVisibility(View.GONE);
		} else if (isGpsProviderEnabled && gpsCity.trim().length() != 0) {
			gpsStatusText.setText(getString(R.string.gps_location_mode));
			gpsCityText.setText(gpsCity);
			gpsCityText.setVisibility(View.VISIBLE);
		}
	}
	
	private void requestCityList(String url) {
		// The query carries the session token, so only the address part is logged
		int queryStart = url.indexOf('?');
		Logger.d("all_city_url："+(queryStart >= 0 ? url.substring(0, queryStart) : url));
		new HttpPostTask("httpsPost", new CityListCallback(this)).execute(new String[]{url});
	}
	
	/**
	 * Only mode 0 shows the loading dialog; modes 1 and 2 come from a pull, where the list's own
	 * indicator is showing. The mode is also handed to DealerListCallback.
	 */
	private void requestDealers(String url, final int loadMode) {
		if(loadMode == 0){
			loadingDialog.show();
		}
		new HttpPostTask("httpsPost", new DealerListCallback(this, loadMode)).execute(new String[]{url});
	}

	/**
	 * Both ends of the list can be pulled: pulling down reloads and pulling up loads more.
	 */
	private void setupRefresh() {
		storeListView.setMode(PullToRefreshBase.Mode.BOTH);
		storeListView.setShowIndicator(false);
		storeListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(
					PullToRefreshBase<ListView> refreshView) {
				// Stamps the pull header with the current date and time in abbreviated form.
				String label = DateUtils.formatDateTime(
						StoreReservationActivity.this, System.currentTimeMillis(),
						DateUtils.FORMAT_SHOW_TIME
								| DateUtils.FORMAT_SHOW_DATE
								| DateUtils.FORMAT_ABBREV_ALL);

				
				refreshView.getLoadingLayoutProxy()
						.setLastUpdatedLabel(label);
				// Pulling down asks for page 1 with the current sortKey and sortOrder. Pulling
				// up asks for the next page with the current sortKey and sortOrder.
				if (refreshView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
					page = 1;
					loadMode = 1;
					requestDealers(buildDealerListUrl(sortKey, sortOrder), 1);
				} else {
					// The page is raised before the URL is built, so a list showing page 1 asks
					// for page 2.
					page++;
					loadMode = 2;
					requestDealers(buildDealerListUrl(sortKey, sortOrder), 2);
				}

			}
		});
	}

	/**
	 * With GPS off, only the dialog pointing to settings is shown, and no location request is made
	 * from here.
	 */
	private void startLocation() {
		LocationManager locationManager = (LocationManager)getSystemService(Context.LOCATION_SERVICE);
		boolean isGpsProviderEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
		if (!isGpsProviderEnabled) {
			showGpsDialog();
		} else if (isGpsProviderEnabled) {
			requestLocation();
		}
	}

	/**
	 * Builds a new dialog on each call and replaces gpsDialog. Its enter button has this activity
	 * as its click listener, and the tv_enter case of onViewClicked opens settings and dismisses
	 * the dialog.
	 */
	private void showGpsDialog() {
		gpsDialog = new Dialog(this);
		gpsDialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
		gpsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		gpsDialog.setCanceledOnTouchOutside(true);
		gpsDialog.setCancelable(true);
		View dialogView = View.inflate(this, R.layout.dialog_enter_gps_setting,
				null);
		enterGpsButton = (TextView) dialogView.findViewById(R.id.tv_enter);
		enterGpsButton.setOnClickListener(this);
		gpsDialog.setContentView(dialogView);
		gpsDialog.show();
		gpsDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
			}
		});
	}

	/**
	 * First tries the location source settings screen and falls back to the general settings
	 * screen if no activity handles it. The NEW_TASK flag stays on the intent for both attempts,
	 * and a failure of the fallback is only printed.
	 */
	private void openLocationSettings() {
		Intent intent = new Intent();
		intent.setAction("android.settings.LOCATION_SOURCE_SETTINGS");
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			startActivity(intent);
		} catch (ActivityNotFoundException ex) {
			intent.setAction(Settings.ACTION_SETTINGS);
			try {
				startActivity(intent);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Location client while a request is active; it is set to null after the first good fix and in
	 * onDestroy, and both of those remove updates and destroy it first.
	 */
	private LocationManagerProxy locationManager;
	final void requestLocation() {
		// When the fix fails, onLocationChanged closes this dialog through dismissLoading.
		loadingDialog.show();
		locationManager = LocationManagerProxy.getInstance(this);
		// Updates arrive at most every 10,000 ms or after 15 m of movement, until they are removed
		// in onLocationChanged or onDestroy.
		locationManager.requestLocationData(
				"lbs", 10000L, 15f, this);
		locationManager.setGpsEnable(true);
	}

	/**
	 * Inflates a new sort popup on each call, marks the current option and shows it at the bottom
	 * centre of the window that holds selectText. The popup is created focusable.
	 */
	private void showSortPopup() {
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View popupView = inflater.inflate(
				R.layout.popup_reservation_select_sort, null);
		final LinearLayout popupLayout = (LinearLayout) popupView
				.findViewById(R.id.ll_popup_layout);
		closeSortButton = (TextView) popupView
				.findViewById(R.id.tv_close_sort);
		allButton = (TextView) popupView.findViewById(R.id.tv_all);
		promotionButton = (TextView) popupView
				.findViewById(R.id.tv_have_promotion);
		closestButton = (TextView) popupView.findViewById(R.id.tv_closest);
		setupSortOptions();
		popupView.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				// Every touch lands on the popup's root view and is consumed. A release outside
				// the top, left, right and bottom of popupLayout dismisses the popup, like tapping
				// the area around the sheet.
				int top = popupLayout.getTop();
				int left = popupLayout.getLeft();
				int right = popupLayout.getRight();
				int bottom = popupLayout.getBottom();
				int y = (int) event.getY();
				int x = (int) event.getX();
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (y < top || y > bottom || x < left || x > right) {
						sortPopup.dismiss();
					}
				}
				return true;
			}
		});
		sortPopup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		// ColorDrawable(0) is fully transparent, so only the inflated layout is seen.
		sortPopup.setBackgroundDrawable(new ColorDrawable(0));
		sortPopup.setAnimationStyle(R.style.AnimBottom);
		sortPopup.showAtLocation(selectText, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}
	
	/**
	 * Wires the four buttons to this activity and shows the chosen option as pressed and not
	 * clickable, so the current sort cannot be chosen again. It needs the buttons that
	 * showSortPopup has just looked up.
	 */
	@SuppressLint("UseSparseArrays") private void setupSortOptions(){
		closeSortButton.setOnClickListener(this);
		allButton.setOnClickListener(this);
		promotionButton.setOnClickListener(this);
		closestButton.setOnClickListener(this);
		
		HashMap<Integer, TextView> sortOptionMap = new HashMap<Integer, TextView>();
		sortOptionMap.put(modeAll, allButton);
		sortOptionMap.put(modePromotion, promotionButton);
		sortOptionMap.put(modeClosest, closestButton);
		
		if(firstSelect){
			allButton.setClickable(false);
			allButton.setPressed(true);
			firstSelect = false;
			sortIndex = modeAll;
		}else {
			// sortIndex only ever holds one of the three keys put above, so the lookup always
			// finds a button.
			TextView currentOption = sortOptionMap.get(sortIndex);
			currentOption.setClickable(false);
			currentOption.setPressed(true);
		}
	}

	/**
	 * Builds the city popup on each call. It holds the GPS status, the first-fix city as title,
	 * the sorted city list with a letter side bar, and item clicks that switch the city and reload
	 * page 1.
	 */
	private void showCityPopup() {
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View popupView = inflater.inflate(
				R.layout.popup_reservation_select_city, null);
		TextView closeCityButton = (TextView) popupView
				.findViewById(R.id.tv_close_city);
		TextView currentCityTitle = (TextView)popupView.findViewById(R.id.tv_current_city);
		TextView gpsStatusText = (TextView)popupView.findViewById(R.id.tv_gps_status);
		TextView gpsCityText = (TextView)popupView.findViewById(R.id.tv_gps_locate_city);
		//Update GPS status
		updateGpsStatus(gpsStatusText, gpsCityText);
		currentCityTitle.setText(currentCity);
		cityListView = (ListView)popupView.findViewById(R.id.lv_all_city);
		cityLayout = (RelativeLayout)popupView.findViewById(R.id.rl_popup_select_city);
		SideBar letterSideBar = (SideBar)popupView.findViewById(R.id.sidrbar);
		// buildSortedCityList runs twice here, once for the test and once to fill the adapter;
		// when there are no cities the side bar is hidden.
		if(buildSortedCityList() != null){
			cityAdapter = new CityListAdapter(this, buildSortedCityList());
			cityListView.setAdapter(cityAdapter);
			letterSideBar.setVisibility(View.VISIBLE);
		}else {
			letterSideBar.setVisibility(View.INVISIBLE);
		}
		closeCityButton.setOnClickListener(this);
		letterSideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
			@Override
			public void onTouchingLetterChanged(String s) {
				Logger.d("letterChanged："+s);
				// A result of -1 leaves the list where it is.
				int point = cityAdapter.getPositionForSection(s.charAt(0));
				if (point != -1) {
					cityListView.setSelection(point);
				}
			}
        });
		cityListView.setOnItemClickListener(new ListView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// The bounds check keeps a click outside the adapter's rows from reaching getItem.
				if(position<=cityAdapter.getCount()-1 && position >= 0){
					SortModelBean cityItem = cityAdapter.getItem(position);
					Logger.d("cityItem："+cityItem.getName());
					cityText.setText(cityItem.getName());
					// Names of five or more characters show as their first four characters plus an
					// ellipsis; for example, a six-character name shows four characters and "…".
					if(cityItem.getName().trim().length() >= 5){
						String currentCity = cityItem.getName().substring(0, 4)+"…";
						cityText.setText(currentCity);
					}else {
						cityText.setText(cityItem.getName());
					}
					
					try {
						// The request uses an empty sort key and "1" directly. sortKey, sortOrder
						// and sortIndex are left as they were, so later pulls still use them.
						cityEncoded = URLEncoder.encode(cityItem.getName(),"UTF-8");
						page = 1;
						loadMode = 0;
						requestDealers(buildDealerListUrl("", ascValue), 0);
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
					if(cityPopup != null){
						cityPopup.dismiss();
					}
					}
			}
		});
		// Same outside-tap dismissal as the sort popup, measured against cityLayout.
		popupView.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				int top = cityLayout.getTop();
				int left = cityLayout.getLeft();
				int right = cityLayout.getRight();
				int bottom = cityLayout.getBottom();
				int y = (int) event.getY();
				int x = (int) event.getX();
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (y < top || y > bottom || x < left || x > right) {
						cityPopup.dismiss();
					}
				}
				return true;
			}
		});
		cityPopup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		cityPopup.setBackgroundDrawable(new ColorDrawable(0));
		cityPopup.setAnimationStyle(R.style.AnimBottom);
		cityPopup.showAtLocation(selectText, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}
	
	/**
	 * Tags each city with the upper-case first letter of its pinyin, or # when that letter is not
	 * A to Z, then sorts the list with CityComparator. Each call returns a new list, or null when
	 * there are no cities.
	 */
	private List<SortModelBean> buildSortedCityList(){
		if(allCities == null || allCities.length == 0){
			return null;
		}
		List<SortModelBean> mSortList = new ArrayList<SortModelBean>();
		PinyinHelper pinyinHelper = PinyinHelper.getInstance();
		for(int index = 0; index < allCities.length; index++){
			SortModelBean sortModel = new SortModelBean();
			sortModel.setName(allCities[index]);
			String pinyin = pinyinHelper.getPinyin(allCities[index]).substring(0, 1).toUpperCase();
			//Chongqing is always sorted under "C"
			String startLetter = pinyin;
			if(getString(R.string.chongqing).equals(allCities[index])){
				startLetter = "C";
			}
			// Example: a city whose pinyin starts with "b" gets B, and one whose pinyin starts
			// with a digit gets #.
			if(startLetter.matches("[A-Z]")){
				sortModel.setSortLetters(startLetter.toUpperCase());
			}else {
				sortModel.setSortLetters("#");
			}
			mSortList.add(sortModel);
		}
		Collections.sort(mSortList, new CityComparator(this));
		return mSortList;
	}
	
	/**
	 * Does nothing once the activity is destroyed or finishing, or after onDestroy has cleared
	 * loadingDialog, so a late callback does not touch a closed window.
	 */
	final void dismissLoading() {
		if (this == null || isDestroyed() || isFinishing() || loadingDialog == null) {
			return;
		}
		if (loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}

	/**
	 * Looks up the views and creates the loading dialog. headerView is inflated here but only
	 * added to the list by showEmptyState.
	 */
	@Override
	protected void initViews() {
		setContentView(R.layout.activity_store_reservation);
		titleLayout = (RelativeLayout) findViewById(R.id.rl_title);
		headTwoLayout = (LinearLayout) findViewById(R.id.ll_head_two);
		backButton = (ImageView) findViewById(R.id.imv_back);
		cityText = (TextView)findViewById(R.id.tv_city);
		selectText = (TextView) findViewById(R.id.tv_select);
		mapButton = (ImageView) findViewById(R.id.iv_store_map);
		storeListView = (PullToRefreshListView) findViewById(R.id.lv_stores);
		
		headerView = View.inflate(this, R.layout.store_reservtion_default, null);
		maintainDefaultLayout = (LinearLayout)headerView.findViewById(R.id.ll_maintain_store_default);
		
		loadingDialog = LoadingDialog.create(this, false);
	}
	/**
	 * One click handler for every view wired to this activity, including popup and dialog buttons
	 * built later. Each sort choice empties the list at once, resets to page 1 and makes a fresh
	 * load with its own key and order.
	 */
	@Override
	protected void onViewClicked(View v) {
		switch (v.getId()) {
		case R.id.imv_back:
			finish();
			break;
		case R.id.tv_city:
			showCityPopup();
			break;
		case R.id.tv_select:
			showSortPopup();
			break;
		case R.id.tv_close_city:
			cityPopup.dismiss();
			break;
		case R.id.tv_close_sort:
			sortPopup.dismiss();
			break;
		case R.id.tv_enter:
			openLocationSettings();
			gpsDialog.dismiss();
			break;
		case R.id.tv_all:
			sortIndex = modeAll;
			selectText.setText(allButton.getText().toString());
			// Clearing and notifying before the request empties the visible list while the new
			// page loads.
			dealers.clear();
			if(dealerAdapter != null){
				dealerAdapter.notifyDataSetChanged();
			}
			sortKey = defaultValue;
			page = 1;
			sortOrder = ascValue;
			loadMode = 0;
			requestDealers(buildDealerListUrl(sortKey, sortOrder), 0);
			sortPopup.dismiss();
			break;
		case R.id.tv_have_promotion:
			sortIndex = modePromotion;
			selectText.setText(promotionButton.getText().toString());
			dealers.clear();
			if(dealerAdapter != null){
				dealerAdapter.notifyDataSetChanged();
			}
			sortKey = descValue;
			page = 1;
			sortOrder = promotionOrder;
			loadMode = 0;
			requestDealers(buildDealerListUrl(sortKey, sortOrder), 0);
			sortPopup.dismiss();
			break;
		case R.id.tv_closest:
			sortIndex = modeClosest;
			selectText.setText(closestButton.getText().toString());
			dealers.clear();
			if(dealerAdapter != null){
				dealerAdapter.notifyDataSetChanged();
			}
			sortKey = ascValue;
			page = 1;
			sortOrder = ascValue;
			loadMode = 0;
			requestDealers(buildDealerListUrl(sortKey, sortOrder), 0);
			sortPopup.dismiss();
			break;
			
		case R.id.iv_store_map:
			ArrayList<StoreReservationBean.SimpleDealerInfoDto> filterDealers = new ArrayList<StoreReservationBean.SimpleDealerInfoDto>();
			if(dealers != null){
				//Pass at most the first 10 dealers to the map
				if(dealers.size() > 10){
					for(int i=0; i<10; i++){
						filterDealers.add(dealers.get(i));
					}
				}else {
					filterDealers = dealers;
				}
			}
			Intent i = new Intent(this, StoreResvervationAllInMapActivity.class);
			i.putParcelableArrayListExtra("dealerinfos", filterDealers);
			// The map receives the city from the last fix, not a city picked in the popup.
			i.putExtra("currentCity", gpsCity);
			i.putExtra("currentLat", currentLat+"");
			i.putExtra("currentLng", currentLng+"");
			startActivity(i);
			break;
		default:
			break;
		}
	}
	
	/**
	 * A null or empty result shows the empty state for a fresh load or a pull-down, and changes
	 * nothing for a pull-up. A non-empty result replaces the list and sets a new adapter for modes
	 * 0 and 1, or appends to the list and notifies the adapter for mode 2.
	 */
	protected void showDealers(ArrayList<StoreReservationBean.SimpleDealerInfoDto> dealersResult) {
		if (dealersResult == null || dealersResult.size() <= 0) {
			if(loadMode == 0 || loadMode == 1){
				showEmptyState();
			}
		} else {
			if(loadMode != 2){
				dealers.clear();
			}
			// Once data arrives, the empty-state header is removed.
			storeListView.getRefreshableView().removeHeaderView(headerView);
			dealers.addAll(dealersResult);
			if(loadMode == 2){
				dealerAdapter.notifyDataSetChanged();
			}else {
				dealerAdapter = new DealerListAdapter(dealers);
				storeListView.setAdapter(dealerAdapter);
			}
		}
	}
	
	/**
	 * Uses headerView as the empty state. Removing it before adding it keeps a single copy. The
	 * new adapter over the cleared list is set after the header is added, the order older ListView
	 * versions require.
	 */
	final void showEmptyState(){
		page = 1;
		storeListView.getRefreshableView().removeHeaderView(headerView);
		storeListView.getRefreshableView().addHeaderView(headerView);
		if(dealers != null){
			dealers.clear();
		}
		dealerAdapter = new DealerListAdapter(dealers);
		storeListView.setAdapter(dealerAdapter);
	}

	@Override
	protected void initListeners() {
		// Sizes the empty-state layout to fill the screen below the title and sort bars, then sets
		// the refresh font and listener and starts loading.
		ViewGroup.LayoutParams titleParams = titleLayout.getLayoutParams();
		ViewGroup.LayoutParams headTwoParams = headTwoLayout.getLayoutParams();
		int titleHeight = titleParams.height;
		int sortHeight = headTwoParams.height;
		int screenHeight = DensityUtils.getScreenHeight(this);
		int statusBarHeight = DensityUtils.getStatusBarHeight(this);
		ViewGroup.LayoutParams defaultViewParams = maintainDefaultLayout.getLayoutParams();
		// Example: a screen height of 1920, title 144, sort bar 120 and status bar 72 give 1920 -
		// 144 - 120 - 72 - 2 = 1582. The bar heights come from layout params, so the bars need
		// fixed heights.
		defaultViewParams.height = screenHeight -
				                                      titleHeight -
				                                      sortHeight -
				                                      statusBarHeight -
				                                      2;
		Typeface tf = Typeface.createFromAsset(AppContext.getInstance().getAssets(),
				"fonts/Cyrillic.ttf");
		storeListView.getLoadingLayoutProxy().setTextTypeface(tf);
		setupRefresh();
		
		//Without a network, show the empty state
		if(!NetworkUtils.isNetworkAvailable(this)){
			showEmptyState();
			CustomToast.show(R.string.get_data_error, 2);
		}else {
			startLocation();
			// The location request and the city list request go out together, and neither waits
			// for the other.
			requestCityList(buildCityListUrl());
		}
	}
	
	/**
	 * Same pattern as buildDealerListUrl, with a reused cityParams that holds only token,
	 * timestamp and vin.
	 */
	final String buildCityListUrl(){
		if (cityParams == null) {
			cityParams = new JSONObject();
		}
		if(UserSession.getInstance() != null){
			try {
				cityParams.put("token", UserSession.getInstance().getToken());
				cityParams.put("timestamp", System.currentTimeMillis() + "");
				cityParams.put("vin", UserSession.getInstance().getVin());
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return "https://api.dealers.example/app-mp/as/1.0/searchMaintCityList?data="+cityParams.toString();
	}

	/**
	 * Wires the back, sort, city and map buttons and the dealer list to this activity.
	 */
	@Override
	protected void initData() {
		backButton.setOnClickListener(this);
		storeListView.setOnItemClickListener(this);
		selectText.setOnClickListener(this);
		cityText.setOnClickListener(this);
		mapButton.setOnClickListener(this);
	}

	/**
	 * Stops location updates if no good fix has arrived yet. Clearing loadingDialog makes any
	 * later dismissLoading call return at once.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (locationManager != null) {
			locationManager.removeUpdates(this);
			locationManager.destroy();
			locationManager = null;
		}
		if (loadingDialog != null) loadingDialog.dismiss();
		loadingDialog = null;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// List positions count header views, so subtracting them gives a dealers index; with one
		// header, position 1 is dealers.get(0).
		position -= storeListView.getRefreshableView().getHeaderViewsCount();
		if (position <= (dealers.size() - 1) && position >= 0) {
			try {
				Intent testIntent = new Intent(this, StoreDetailActivity.class);
				StoreReservationBean.SimpleDealerInfoDto dealerInfo = dealers.get(position);
				String lat = dealerInfo.lat;
				String lng = dealerInfo.lng;
				String dealerPoiId = dealerInfo.poi_id;
				testIntent.putExtra("lat", lat);
				testIntent.putExtra("lng", lng);
				testIntent.putExtra("currentLat", currentLat+"");
				testIntent.putExtra("currentLng", currentLng+"");
				testIntent.putExtra("poi_id", dealerPoiId);
				startActivity(testIntent);
			} catch (NullPointerException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * The four platform listener methods below do nothing; only the AMap callback further down
	 * acts on a fix.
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

	/**
	 * Acts only on a fix whose error code is 0; a null or failed fix closes the loading dialog and
	 * shows the empty state. A good fix sets the coordinates. When the fix carries extras, it also
	 * sets gpsCity, the popup title on the first fix, the city label and cityEncoded, then reloads
	 * page 1 with the default sort.
	 */
	@Override
	public void onLocationChanged(AMapLocation location) {
		if (location != null && location.getAMapException().getErrorCode() == 0) {
			
			currentLat = location.getLatitude();
			currentLng = location.getLongitude();

			Bundle bundle = location.getExtras();
			if (bundle != null) {
				String locResult = bundle.getString("desc");
				gpsCity = location.getCity();
				if (firstLocate) {
					currentCity = gpsCity;
					firstLocate = false;
				}

				String currentCity;
				if(gpsCity.length() >= 5){
					currentCity = gpsCity.substring(0, 4)+"…";
					cityText.setText(currentCity);
				}else {
					cityText.setText(gpsCity);
				}
				String location2 = location.getDistrict() + location.getStreet();
				try {
					cityEncoded = URLEncoder.encode(gpsCity, "UTF-8");
					// sortKey and sortOrder go back to the default pair, but sortIndex is left as
					// it was.
					sortKey = defaultValue;
					page = 1;
					sortOrder = ascValue;
					loadMode = 0;
					requestDealers(buildDealerListUrl(sortKey, sortOrder), 0);
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			}
			// Removing updates here means one good fix per requestLocation; later fixes from the
			// 10-second / 15-metre request are not handled.
			if (locationManager != null) {
				locationManager.removeUpdates(this);
				locationManager.destroy();
			}
			locationManager = null;
		} else {
			dismissLoading();
			if (location != null) {
				Log.e("AmapError", "location Error, ErrCode:"
						+ location.getAMapException().getErrorCode() + ", errInfo:"
						+ location.getAMapException().getErrorMessage());
			}
			showEmptyState();
		}
	}
}
