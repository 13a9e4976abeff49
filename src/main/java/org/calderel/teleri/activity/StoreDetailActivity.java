/*
 * Shows one service store's details and lets the user pick a visit time and service items before
 * moving on to the order screen. initViews binds the layout, loads the user relation and creates
 * the loading dialog; initListeners relies on those having run first, reads the intent extras and
 * sends the dealer-info and vehicle-type requests. For relation 1 or 2 it also sends the
 * activity-list request and tomorrow's period request. Each request is a JSON object passed as a
 * query value through HttpPostTask, with a callback that is given this activity. showDealerInfo,
 * showActivities and handleAvailablePeriods fill the views from parsed results and set
 * selectedTime, reservationDate and period, which onActivityResult can replace from the calendar
 * screen. goToCommitOrder checks for a store, a time and at least one item, then passes them all
 * to CommitOrderActivity.
 */
package org.calderel.teleri.activity;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.LocationManager;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.services.core.LatLonPoint;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;
import org.calderel.teleri.R;
import org.calderel.teleri.UserSession;
import org.calderel.teleri.bean.CalendarSelectBean;
import org.calderel.teleri.bean.PromotionBean;
import org.calderel.teleri.bean.StoreDetailBean;
import org.calderel.teleri.dialog.LoadingDialog;
import org.calderel.teleri.net.HttpPostTask;
import org.calderel.teleri.util.AppContext;
import org.calderel.teleri.util.ImageLoader;
import org.calderel.teleri.util.Logger;
import org.calderel.teleri.util.PreferenceUtil;
import org.calderel.teleri.util.SelectedItemCache;
import org.calderel.teleri.util.ViewUtils;
import org.calderel.teleri.view.ActivityListView;
import org.calderel.teleri.view.MaintainItemView;
import org.calderel.teleri.view.PhotoGalleryView;
import org.calderel.teleri.widget.WordWrapView;

/**
 * 爱车 店铺信息
 */

public class StoreDetailActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {
	
	/** 纬度 */
	private String latitude;
	
	/** 经度 */
	private String longitude;

	/**
	 * Built in initListeners only when both the "lat" and "lng" extras are present, otherwise it
	 * stays null; it is handed to the navigation screen as the destination.
	 */
	private LatLonPoint endPoint;

	/** 后退按钮 */
	private ImageView backIcon;
	
	/** 店铺信息滚动视图 */
	private ScrollView scrollView;
	
	/** 店铺图片 */
	private ImageView storeIcon;
	
	/** 店铺名字 */
	private TextView storeNameText;
	
	/** 活动图标 */
	private ImageView activityIcon;
	
	/** 已预约保养图标 */
	private ImageView reservedIcon;
	
	/** 当前位置和店铺的距离显示 */
	private TextView distanceText;
	
	/** 店铺营业时间 */
	private TextView businessHoursText;
	
	/** 店铺地址 */
	private TextView addressText;
	
	/** 店铺电话号码 */
	private TextView phoneText;
	
	/** 显示预约的布局 */
	private LinearLayout reservationLayout;
	
	/** 进入预约日历的布局控件 */
	private RelativeLayout calendarLayout;
	
	/** 店铺照片的滚动视图 */
	private HorizontalScrollView photosScroll;
	
	/** 店铺照片下面的水平分割线 */
	private View belowPhotosDivider;
	
	/** 保养复选框 */
	private CheckBox maintainCheckBox;
	
	/** 其他复选框 */
	private CheckBox otherCheckBox;
	
	/** 显示其他服务信息的布局 */
	RelativeLayout otherInfoLayout;
	
	/** 向下图标 */
	ImageView downArrow;
	
	/** 支持品牌和活动信息的布局 */
	RelativeLayout brandServiceLayout;
	
	/** 保养项及数量 */
	private MaintainItemView maintainView;
	
	/** 活动项及数量 */
	private ActivityListView activityListView;

	/** 活动列表的父视图  */
	private FrameLayout activityContainer;
	
	/** 品牌服务的自动换行视图 */
	private WordWrapView brandWrapView;
	
	/** 向右指示的箭头 */
	private ImageView rightArrow;
	
	/** 立即预约 */
	private Button nextButton;
	
	/** 立即预约  */
	private RelativeLayout nextLayout;
	
	/** 用户选择的预约时间 */
	private TextView selectedTimeText;
	
	/** GPS是否开启 */
	private boolean gpsEnabled;
	
	/**  是否选择了保养选项  */
	private boolean isMaintainChecked = false;
	
	/**  是否选择了其他选项  */
	private boolean isOtherChecked = false;
	
	/**  是否第一次测量品牌服务布局的高度 */
	private boolean firstMeasure = true;
	
	/**  品牌服务布局展开时的高度 */
	int brandServiceHeight;
	
	/**  选中的项  */
	private ArrayList<String> selectedItems;
	
	/**  用户选择的到店时间 */
	private String selectedTime;
	
	/** 用户关系 */
	private int relation;
	
	/**  明天的日期 */
	private String tomorrowDate;
	
	/**  当前纬度 */
	private String currentLat;
	
	/**  当前经度  */
	private String currentLng;
	
	/**  店铺ID */
	private String poiId;
	
	/**  车类型 */
	String vehicleType = "";
	
	/**  预约日期 */
	private String reservationDate;
	
	/**  预约时段 */
	private String period;
	
	/** 服务器上的图标缓存和加载类 */
	private ImageLoader imageLoader;
	
	/** 店铺相关信息 */
	StoreDetailBean.Dealerinfo dealerInfo;
	
	/**  联系电话弹窗*/
	PopupWindow contactPopup;
	
	/**  拨打电话按钮 */
	private RelativeLayout callLayout;

	/**  取消按钮  */
	private RelativeLayout cancelLayout;

	/** 服务电话 */
	private TextView callText;
	
	/** 服务器连接的请求参数 */
	private JSONObject vehicleParams;
	/**
	 * The request parameter objects are created on first use and then reused, so each build
	 * overwrites the same keys with fresh values.
	 */
	private JSONObject periodParams;
	private JSONObject dealerInfoParams;
	private JSONObject activityParams;
	/**
	 * Created in initViews and shown before the dealer-info and activity requests are sent.
	 */
	LoadingDialog loadingDialog12;
	
	/** 发送获取可预约时段的请求  */
	private void requestUrl(String url) {
		// The request runs asynchronously; the callback gets this activity so it can deliver the
		// periods back to it.
		new HttpPostTask("httpsPost", new AvailablePeriodsCallback(this)).execute(new String[] { url });
	}
	
	/** 构建获取可以预约的时段url  */
	private String buildAvailablePeriodsUrl(String reservation_date) {
		String url = null;
		// If there is no current user, no keys are written, and the URL carries an empty object or
		// the values left from an earlier call.
		if(periodParams == null){
			periodParams = new JSONObject();
		}
		if (UserSession.getCurrentUser() != null) {
			try {
				periodParams.put("token", UserSession.getCurrentUser().getToken());
				// The timestamp is the current epoch time in milliseconds, sent as a string.
				periodParams.put("timestamp", System.currentTimeMillis() + "");
				periodParams.put("vin", UserSession.getCurrentUser().getVin());
				periodParams.put("poi_id", poiId);
				periodParams.put("reservation_date", reservation_date);
				periodParams.put("service_type", "1");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		// The JSON text is appended directly as the value of the data query parameter.
		url = "https://api.carcare.example/app-mp/as/1.0/searchAvailablePeriodsList?data=" + periodParams.toString();
		return url;
	}
	
	/** 发送获取车类型的请求  */
	private void requestVehicleType(String url) {
		Logger.log("requestVehicleType："+url);
		new HttpPostTask("httpsPost", new VehicleTypeCallback(this)).execute(new String[] { url });
	}
	
	/** 发送请求服务器店铺信息  */
	private void requestDealerInfo(String url) {
		loadingDialog12.show();
		new HttpPostTask("httpsPost", new DealerInfoCallback(this)).execute(new String[] { url });
	}
	
	/** 发送请求活动信息到服务器 */
	private void requestActivities(String url) {
		loadingDialog12.show();
		new HttpPostTask("httpsPost", new ActivityListCallback(this)).execute(new String[] { url });
	}
	
	/**
	 * 获取所选时段的星期，如“周二”
	 */
	@SuppressLint("SimpleDateFormat")
	private String getWeekDay(String date) {
		// The week array is indexed from 0 with Sunday first and needs at least seven entries.
		String[] week = getResources().getStringArray(R.array.week);
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		Calendar instance = Calendar.getInstance();
		try {
			// If the date does not parse, the calendar keeps the current time and the weekday of
			// today is returned.
			instance.setTime(format.parse(date));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting one gives 0 to 6; a
		// Saturday picks week[6].
		int index = instance.get(Calendar.DAY_OF_WEEK) - 1;
		if (index < 0) {
			index = 0;
		}
		return week[index];
	}

	/**  加载用户关系 */
	private void loadRelation() {
		String strRelation = UserSession.getCurrentUser().getRelation();
		// Any value other than empty, "1", "2" or "3" leaves relation at its previous value, which
		// is 0 on a new activity; only 1 and 2 unlock activities and reservations.
		if ( TextUtils.isEmpty(strRelation) ) {
			relation = 0;
		}else if ( "1".equals(strRelation) ) {
			relation = 1;
		}else if ( "2".equals(strRelation) ) {
			relation = 2;
		}else if ( "3".equals(strRelation) ) {
			relation = 3;
		}
	}
	
	/**  加载明天可以预约的时段  */
	@SuppressLint("SimpleDateFormat")
	private void loadAvailablePeriods() {
		try {
			Date date = new Date();
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
			// Formatting today and parsing it back drops the time of day, so the calendar starts
			// at midnight before one day is added.
			String tempDate = format.format(date);
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(format.parse(tempDate));
			// Adding to DAY_OF_YEAR rolls over month and year ends, so the last day of December
			// gives the first of January.
			calendar.add(Calendar.DAY_OF_YEAR, 1);
			// If the parse fails, tomorrowDate keeps its previous value, which is null on the
			// first call.
			tomorrowDate = format.format(calendar.getTime());
		} catch (ParseException e) {
			e.printStackTrace();
		}
		String url = buildAvailablePeriodsUrl(tomorrowDate);
		requestUrl(url);
	}
	
	/** 构建获取车类型的url  */
	private String buildVehicleInfoUrl() {
		String url = null;
		if ( vehicleParams == null) {
			vehicleParams = new JSONObject();
		}
		if (UserSession.getCurrentUser() != null) {
			try {
				vehicleParams.put("token", UserSession.getCurrentUser().getToken());
				vehicleParams.put("timestamp", System.currentTimeMillis() + "");
				vehicleParams.put("vin", UserSession.getCurrentUser().getVin());
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		url = "https://api.carcare.example/app-mp/user/1.0/findVehicleInfo?data=" + vehicleParams.toString();
		return url;
	}
	
	/** 构建获取店铺信息的url */
	private String buildDealerInfoUrl() {
		String url = null;
		if ( dealerInfoParams == null) {
			dealerInfoParams = new JSONObject();
		}
		if (UserSession.getCurrentUser() != null) {
			try {
				dealerInfoParams.put("token", UserSession.getCurrentUser().getToken());
				dealerInfoParams.put("timestamp", System.currentTimeMillis() + "");
				dealerInfoParams.put("vin", UserSession.getCurrentUser().getVin());
				dealerInfoParams.put("lat", currentLat);
				dealerInfoParams.put("lng",currentLng);
				dealerInfoParams.put("poi_id",poiId);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		url = "https://api.carcare.example/app-mp/as/1.0/searchDealerInfoDetail?data=" + dealerInfoParams.toString();
		return url;
	}
	
	/** 构建获取活动信息的url */
	private String buildActivityUrl(){
		String url = null;
		if ( activityParams == null) {
			activityParams = new JSONObject();
		}
		if (UserSession.getCurrentUser() != null) {
			try {
				activityParams.put("token", UserSession.getCurrentUser().getToken());
				activityParams.put("timestamp", System.currentTimeMillis()+"");
				activityParams.put("vin", UserSession.getCurrentUser().getVin());
				activityParams.put("poi_id",poiId);
				// Asks the server for at most 10 activities.
				activityParams.put("limit", 10);
				activityParams.put("portal_id", "M00P08");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		url = "https://api.carcare.example/app-mp/as/1.0/searchActivityList?data=" + activityParams.toString();
		return url;
	}
	
	/** 显示联系电话 */
	private void showContactPopup() {
		// Does nothing until the store details have been loaded into the dealerInfo field.
		if (dealerInfo != null) {
			LayoutInflater mLayoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View view = mLayoutInflater.inflate(R.layout.popup_contact_phone, null);
			RelativeLayout mRelativeLayout = (RelativeLayout) view.findViewById(R.id.rl_pop_phone);
			mRelativeLayout.setBackgroundColor(Color.parseColor("#00ffffff"));

			callLayout = (RelativeLayout) view.findViewById(R.id.rl_contact_phone_call);
			cancelLayout = (RelativeLayout) view.findViewById(R.id.rl_contact_phone_cancel);
			callText = (TextView) view.findViewById(R.id.tv_call);
			ViewUtils.styleTextViews(callText);
			callText.setText(dealerInfo.hot_line);
			// Both buttons route their clicks to onViewClicked through this activity.
			callLayout.setOnClickListener(this);
			cancelLayout.setOnClickListener(this);
			view.setOnTouchListener(new ContactPopupTouchListener(this, view));
			// Dims the activity window while the popup is open; the dismiss listener restores full
			// opacity however the popup closes.
			setWindowAlpha(0.6f);
			// The popup is focusable, so it takes key events and the back key while it is shown.
			contactPopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
			// A transparent background drawable is set so the popup can be dismissed by touches
			// outside it and by the back key.
			contactPopup.setBackgroundDrawable(new ColorDrawable(0));
			contactPopup.setAnimationStyle(R.style.AnimBottom);
			contactPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
				@Override
				public void onDismiss() {
					setWindowAlpha(1.0f);
				}
			});
			// phoneText only supplies the window token; the popup is placed at the bottom centre
			// of the screen.
			contactPopup.showAtLocation(phoneText, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		}
	}

	/** 展开或收起其他服务信息 */
	private void toggleOtherInfo() {
		// The tag holds whether the panel is open; initListeners sets it to true, so it must have
		// run before the first click.
		boolean opened = (Boolean) otherInfoLayout.getTag();
		
		ViewGroup.LayoutParams params = brandServiceLayout.getLayoutParams();
		int start = brandServiceLayout.getMeasuredHeight();
		// On the first toggle the current measured height is taken as the expanded height,
		// replacing any value showActivities stored.
		if (firstMeasure) {
			firstMeasure = false;
			brandServiceHeight = start;
		}
		// Closing animates from the current height to 0, and opening animates back to the stored
		// expanded height; with a 300 px panel, the first click runs 300 to 0 and the next runs 0
		// to 300.
		int target;
		if (opened) {
			otherInfoLayout.setTag(false);
			target = 0;
		}else {
			otherInfoLayout.setTag(true);
			target = brandServiceHeight;
		}
		Log.d("TAG", "height :"+start);
		Log.d("TAG", "targetHeight :"+target);
		ValueAnimator valueAnimator = ValueAnimator.ofInt(start,target);
		// The updater receives the panel's layout params so it can apply each animated height.
		valueAnimator.addUpdateListener(new BrandServiceHeightUpdater(this, params));
		valueAnimator.addListener(new BrandServiceAnimatorListener(this));
		
		// The tag has already been flipped here, so opening takes 150 ms and closing takes 250 ms.
		if((Boolean)otherInfoLayout.getTag()){
			valueAnimator.setDuration(150);
		}else {
			valueAnimator.setDuration(250);
		}
		valueAnimator.start();
	}

	/** 点击立即预约，进入到下一个页面方法 （ 也就是预约订单页面） */
	private void goToCommitOrder() {
		if (dealerInfo == null) {
			Toast.makeText(this, 
					 getString(R.string.no_data_update_plese), 
					 Toast.LENGTH_SHORT).show();
		}else {
			Intent intent = new Intent(this, CommitOrderActivity.class);
			// The items picked in the maintain item view and the checkbox items are merged into
			// one list for the order screen.
			ArrayList<String> maintainSelectedItems = maintainView.getSelectedItems();
			ArrayList<String> clearItems = new ArrayList<String>();
			clearItems.clear();
			clearItems.addAll(maintainSelectedItems);
			clearItems.addAll(selectedItems);
			// activityListView exists only when showActivities received a non-empty list, so the
			// activity extras are otherwise left out.
			if ( activityListView != null ) {
				ArrayList<String> activityIds = activityListView.getSelectedIds();
				ArrayList<String> activityNames = activityListView.getSelectedNames();
				intent.putStringArrayListExtra("activityIds", activityIds);
				intent.putStringArrayListExtra("activityNames", activityNames);
			}

			intent.putExtra("storeName",dealerInfo.asc_name);
			intent.putExtra("mVehicleType", vehicleType);
			intent.putExtra("mStrSelectedTime", selectedTime);
			intent.putExtra("asc_code",dealerInfo.asc_code);
			intent.putExtra("poi_id",dealerInfo.poi_id);
			intent.putExtra("reservation_date", reservationDate);
			intent.putExtra("period", period);
			intent.putExtra("mileage", dealerInfo.distance);
			intent.putStringArrayListExtra("maintainItems", clearItems);
			// The intent is filled before validation; the time is checked first, then whether at
			// least one item was chosen, and only then is the order screen started.
			if (selectedTime == null) {
				Toast.makeText(this, 
						 getString(R.string.choose_reservation_time_plese), 
						 Toast.LENGTH_SHORT).show();
			}else if (clearItems == null || clearItems.size() <= 0) {
				Toast.makeText(this, 
						 getString(R.string.choose_reservation_item_plese), 
						 Toast.LENGTH_SHORT).show();
			}else {
				startActivity(intent);
			}
		}
	}
	
	@Override
	protected void initViews() {
		setContentView(R.layout.activity_store_detail);
		loadRelation();
		// Sets the shared flag to true on entering this screen; the promotion web screen sets it
		// back to false.
		PreferenceUtil.putBoolean("config", "is_need_to_add_item", true);
		backIcon = (ImageView) findViewById(R.id.imv_back);
		scrollView = (ScrollView) findViewById(R.id.sv_store_detail);
		storeIcon = (ImageView) findViewById(R.id.imv_store_icon);
		storeNameText = (TextView) findViewById(R.id.tv_store_name);
		activityIcon = (ImageView) findViewById(R.id.imv_has_activity);
		reservedIcon = (ImageView) findViewById(R.id.imv_reserved);
		distanceText = (TextView) findViewById(R.id.tv_distance);
		businessHoursText = (TextView) findViewById(R.id.tv_business_hours);
		addressText = (TextView) findViewById(R.id.tv_store_address);
		phoneText = (TextView) findViewById(R.id.tv_phone_number);
		reservationLayout = (LinearLayout) findViewById(R.id.ll_show_reservation);
		calendarLayout = (RelativeLayout) findViewById(R.id.rl_to_canlendar);
		photosScroll = (HorizontalScrollView) findViewById(R.id.hs_photos);
		belowPhotosDivider = findViewById(R.id.v_below_hs_photos);
		maintainCheckBox = (CheckBox) findViewById(R.id.cb_maintain);
		otherCheckBox = (CheckBox) findViewById(R.id.cb_other);
		otherInfoLayout = (RelativeLayout) findViewById(R.id.rl_other_info);
		downArrow = (ImageView) findViewById(R.id.imv_down_arrow);
		brandServiceLayout = (RelativeLayout) findViewById(R.id.rl_brand_service);
		activityContainer = (FrameLayout)findViewById(R.id.fl_activities);
		FrameLayout maintainitemLayout = (FrameLayout) findViewById(R.id.fl_maintain_item);
		maintainView = new MaintainItemView();
		View maintainItemView = maintainView.getView();
		ArrayList<String> global_activity = SelectedItemCache.activityItems;
		ArrayList<String> global_maintain = SelectedItemCache.maintainItems;
		ArrayList<String> global_other = SelectedItemCache.otherItems;
		// The maintain item view is attached and shown only if at least one of the three cached
		// selection lists has entries; otherwise its container is hidden.
		if ( ( global_activity != null && global_activity.size() > 0 ) ||
				( global_maintain != null && global_maintain.size() > 0 ) ||
				( global_other != null && global_other.size() > 0 ) ) {
			maintainitemLayout.addView(maintainItemView);
			maintainitemLayout.setVisibility(View.VISIBLE);
		}else {
			maintainitemLayout.setVisibility(View.GONE);
		}
		rightArrow = (ImageView) findViewById(R.id.imv_right_arrow);
		selectedTimeText = (TextView) findViewById(R.id.tv_selected_time);
		nextButton = (Button) findViewById(R.id.btn_next);
		nextLayout = (RelativeLayout) findViewById(R.id.rl_next);
		brandWrapView = (WordWrapView) findViewById(R.id.wwv_support_brand);
		imageLoader = new ImageLoader(AppContext.getContext());
		// Starts the page scrolled to the top.
		scrollView.smoothScrollTo(0, 0);
		ViewUtils.styleTextViews(distanceText,businessHoursText,phoneText,selectedTimeText);
		loadingDialog12 = LoadingDialog.create(this, false);
	}

	/**
	 * Sets the opacity of the whole activity window, between 0 (transparent) and 1 (opaque); used
	 * to dim the screen behind the phone popup.
	 */
	public void setWindowAlpha(float alpha) {
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = alpha;
		getWindow().setAttributes(lp);
	}
	
	@Override
	protected void onViewClicked(View v) {
		Intent intent ;
		switch (v.getId()) {
		case R.id.imv_back:
			finish();
			break;
		case R.id.btn_next:
			goToCommitOrder();
			break;
		case R.id.tv_store_address:
			// endPoint may be null if the coordinates were missing from the starting intent.
			intent = new Intent(this, NavigateToStoreActivity.class);
			intent.putExtra("endPoint", endPoint);
			if (dealerInfo!=null) {
				intent.putExtra("storeName", dealerInfo.asc_name);
			}
			startActivity(intent);
			break;
		case R.id.tv_phone_number:
			// The popup opens only when the phone field has non-blank text, which showDealerInfo
			// fills from the store hot line.
			String phone = phoneText.getText().toString().trim();
			if (phone != null && !"".equals(phone)) {
				showContactPopup();
			}
			break;
		case R.id.rl_to_canlendar:
			intent = new Intent(this, TimeOfReachStoreActivity.class);
			if (dealerInfo!=null) {
				intent.putExtra("asc_code", dealerInfo.asc_code);
				intent.putExtra("poi_id",dealerInfo.poi_id);
			}
			// Request code 0 is not checked on return; onActivityResult reacts to result code 1.
			startActivityForResult(intent, 0);
			break;
		case R.id.rl_other_info:
			toggleOtherInfo();
			break;
		case R.id.rl_contact_phone_call:
			// ACTION_CALL dials the store hot line directly rather than opening the dialer, which
			// requires the call permission.
			startActivity(
					new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + dealerInfo.hot_line)));
			contactPopup.dismiss();
			setWindowAlpha(1.0f);
			break;
		case R.id.rl_contact_phone_cancel:
			contactPopup.dismiss();
			setWindowAlpha(1.0f);
			break;
		}
	}
	
	/** 选择第一个还有余量的预约时段 */
	protected void handleAvailablePeriods(ArrayList<CalendarSelectBean.AvailablePeriod> available_periods) {
		// An empty or null list leaves the current selection unchanged.
		if (available_periods == null || available_periods.size() <= 0) {
			return;
		}
		
		// The flag together with the inner break stops both loops at the first period that still
		// has room; days and periods are scanned in the order the server sent them.
		boolean isToGoLoop = true;
		for (CalendarSelectBean.AvailablePeriod availablePeriod : available_periods) {
			ArrayList<CalendarSelectBean.PeriodList> period_list = availablePeriod.period_list;
			
			if (isToGoLoop) {
				if (period_list != null && period_list.size() > 0) {
					for (CalendarSelectBean.PeriodList periodList : period_list) {
						// remain must be a decimal integer string, because parseInt throws on
						// anything else.
						int remain = Integer.parseInt(periodList.remain);
						if (remain > 0) {
							reservationDate = availablePeriod.reservation_date;
							Log.d("TAG", "reservation_date: " + reservationDate);
							period = periodList.period;
							String year = getString(R.string.year);
							String month = getString(R.string.month);
							// A period whose date is null is skipped and the scan moves on to the
							// next one.
							if (reservationDate != null) {
								// For a date in yyyy-MM-dd form, characters 0 to 3 give the year
								// and 5 to 6 the month, and from 8 onward the day; each is
								// followed by its localized unit, then the weekday and the period
								// text are added.
								selectedTime = reservationDate.substring(0, 4) + year
										+ reservationDate.substring(5, 7) + month
										+ reservationDate.substring(8, reservationDate.length())
										+ getWeekDay(reservationDate)
										+ period;
								
								selectedTimeText.setText(selectedTime);
								isToGoLoop = false;
								break;
							}
						}
					}
				}
			}else {
				break;
			}
		}
	}
	
	/** 显示店铺信息 */
	@SuppressLint("DefaultLocale")
	protected void showDealerInfo(final StoreDetailBean.Dealerinfo dealerInfo) {
		// The parameter shadows the dealerInfo field, and this method does not assign the field
		// that the popup and order screen read.
		imageLoader.loadImage(dealerInfo.poi_pic, storeIcon, "httpsGet", R.drawable.vehecle_care_store_default_icon);
		storeNameText.setText(dealerInfo.asc_name);
		//用户关系为1或2时显示，否则隐藏
		if ( "1".equals(dealerInfo.has_activity_ornot) && ( relation == 1 || relation == 2 ) ) {
			activityIcon.setVisibility(View.VISIBLE);
		}else {
			activityIcon.setVisibility(View.GONE);
		}	
		if ( "1".equals(dealerInfo.maintenance_booking)  && ( relation == 1 || relation == 2 ) ) {
			reservedIcon.setVisibility(View.VISIBLE);
			reservationLayout.setVisibility(View.VISIBLE);
		}else {
			reservedIcon.setVisibility(View.GONE);
			reservationLayout.setVisibility(View.GONE);
		}
		// Reads the GPS state captured once in initListeners; when GPS is off the distance is made
		// invisible but still takes up its space.
		if (gpsEnabled) {
			distanceText.setVisibility(View.VISIBLE);
			if (dealerInfo != null) {
				if (dealerInfo.distance != null) {
					try {
						double distance = Double.parseDouble(dealerInfo.distance);
						// Distance is in metres; under 1000 it is shown as whole metres, otherwise
						// as kilometres with one decimal, so 1234 shows as 1.2.
						if ( distance < 1000) {
							distanceText.setText(getString(R.string.range_estimation)+(int)distance+getString(R.string.unit_meter));//米
						}else {
							// String.format uses the default locale, so the decimal separator
							// follows the device language.
							String strDistance = String.format("%.1f", distance / 1000);
							distanceText.setText(getString(R.string.range_estimation)+strDistance+getString(R.string.kilometre));
						}
					} catch (NumberFormatException e) {
						// A distance that is not numeric leaves the distance text unchanged.
						e.printStackTrace();
					}
				}
			}
		}else {
			distanceText.setVisibility(View.INVISIBLE);
		}
		businessHoursText.setText(dealerInfo.business_hour);
		if ( dealerInfo.company_address != null ) {
			String address = dealerInfo.company_address;
			// Addresses longer than 15 characters are cut to 15 and given an ellipsis.
			if ( address.length() > 15) {
				address = address.substring(0, 15);
				address = address+"…";
			}
			addressText.setText(address);
		}
		phoneText.setText(dealerInfo.hot_line);
		// Requires a non-null support_brand list; each brand becomes a centred chip, since gravity
		// 17 is Gravity.CENTER, and calling this method again would append the chips a second
		// time.
		for(String support_brand : dealerInfo.support_brand){
			TextView mTextView = new TextView(AppContext.getContext());
			mTextView.setText(support_brand);
			mTextView.setTextColor(Color.parseColor("#333333"));
			mTextView.setTextSize(14);
			brandWrapView.setFlag(true);
			mTextView.setGravity(17);
			mTextView.setBackgroundResource(R.drawable.person_center_bg_liuliangxiang_nor);
			brandWrapView.addView(mTextView);
		}
		// The photo strip and its divider are shown only when the store has an icon list.
		if ( dealerInfo.icon != null) {
			PhotoGalleryView photoGalleryView = new PhotoGalleryView(dealerInfo.icon,backIcon);
			photosScroll.addView(photoGalleryView.getView());
			photosScroll.setVisibility(View.VISIBLE);
			belowPhotosDivider.setVisibility(View.VISIBLE);
		}else {
			photosScroll.setVisibility(View.GONE);
			belowPhotosDivider.setVisibility(View.GONE);
		}
	}

	@Override
	protected void initListeners() {
		Intent intent = getIntent();
		latitude = intent.getStringExtra("lat");
		longitude = intent.getStringExtra("lng");
		currentLat = intent.getStringExtra("currentLat");
		currentLng = intent.getStringExtra("currentLng");
		poiId = intent.getStringExtra("poi_id");
		if (latitude!=null && longitude != null) {
			// parseDouble throws if either coordinate extra is not numeric.
			endPoint = new LatLonPoint(Double.parseDouble(latitude), Double.parseDouble(longitude));
		}
		// Marks the brand and service panel as open, which is the starting state that
		// toggleOtherInfo flips.
		otherInfoLayout.setTag(true);
		selectedItems = new ArrayList<String>();
		LocationManager locationManager = (LocationManager) AppContext.getContext().getSystemService(Context.LOCATION_SERVICE);
		// GPS availability is read once here and is not refreshed while the screen stays open.
		gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
		requestDealerInfo(buildDealerInfoUrl());
		requestVehicleType(buildVehicleInfoUrl());
		// Activities, tomorrow's periods and the next button are loaded or shown only for relation
		// 1 or 2, as set in initViews by loadRelation.
		if ( relation == 1 || relation == 2){
			requestActivities(buildActivityUrl());
			loadAvailablePeriods();
			nextLayout.setVisibility(View.VISIBLE);
		}
	}
	
	/** 处理服务器返回的 活动信息，并显示 */
	protected void showActivities(ArrayList<PromotionBean.ActivityData> activitylist) {
		if(activitylist!=null && activitylist.size()!=0){
			activityListView = new ActivityListView(activitylist);
			activityContainer.addView(activityListView.getView());
			activityContainer.setVisibility(View.VISIBLE);
			// Records the panel's current measured height as its expanded height for
			// toggleOtherInfo.
			brandServiceHeight = brandServiceLayout.getMeasuredHeight();
		}else{
			brandServiceHeight = brandServiceLayout.getMeasuredHeight();
		}
	}
	
	@Override
	protected void initData() {
		// All clicks and checkbox changes are handled by this activity, through onViewClicked and
		// onCheckedChanged.
		phoneText.setOnClickListener(this);
		addressText.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		backIcon.setOnClickListener(this);
		calendarLayout.setOnClickListener(this);
		otherInfoLayout.setOnClickListener(this);
		maintainCheckBox.setOnCheckedChangeListener(this);
		otherCheckBox.setOnCheckedChangeListener(this);
	}
	
	@Override
	protected void onActivityResult (int requestCode, int resultCode, Intent data) {
		switch (resultCode) {
		// Only result code 1 from the calendar screen is handled; that screen must return a
		// non-null intent in this case.
		case 1:
			selectedTime = data.getStringExtra("selectedTime");
			
			if (selectedTime == null) {
				selectedTimeText.setText("");
			}else {
				selectedTimeText.setText(selectedTime);
			
				// The fixed positions expect the year in characters 0 to 3, the month in 5 to 6,
				// the day in 8 to 9 and the period from 12 onward, so selectedTime must be at
				// least 12 characters long.
				String year = selectedTime.substring(0, 4);
				String month = selectedTime.substring(5, 7);
				String day = selectedTime.substring(8, 10);
				reservationDate = year + "-" + month + "-" + day;
				
				period = selectedTime.substring(12, selectedTime.length());
			}
			break;

		default:
			break;
		}
		}
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		switch (buttonView.getId()) {
		case R.id.cb_maintain:
			// The localized label is added on each check and remove drops the first matching entry
			// on uncheck, so the list follows the checkbox state.
			isMaintainChecked = isChecked;
			if (isMaintainChecked) {
				selectedItems.add(getString(R.string.maintain));
			}else {
				selectedItems.remove(getString(R.string.maintain));
			}
			break;
		case R.id.cb_other:
			isOtherChecked = isChecked;
			if (isOtherChecked) {
				selectedItems.add(getString(R.string.other));
			}else {
				selectedItems.remove(getString(R.string.other));
			}
			break;
		}
	}
}
