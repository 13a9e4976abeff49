/*
 * Builds the user-center screen, which shows the user's name, head image, vehicle model, order
 * badges and two remaining-flow gauges, and which opens the order, flow, settings and
 * vehicle-feature screens. onCreate reads the session relation, binds views and listeners,
 * registers a screen-on receiver and may start the vehicle-model request. onResume then starts the
 * user-info, order-list and summary requests unless skipRefresh is set. Each request callback
 * parses its JSON with Gson and updates views directly, so views must be bound before any request
 * starts. Fields such as musicSurplus and wifiSurplus keep the last summary values so that click
 * handlers can pass them on.
 */
package org.calderel.teleri.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TextView.BufferType;

import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;
import org.calderel.teleri.R;
import org.calderel.teleri.core.utils.ParseUtil;
import org.calderel.teleri.orders.activity.DataFlowActivity;
import org.calderel.teleri.orders.activity.OrderListWebActivity;
import org.calderel.teleri.UserSession;
import org.calderel.teleri.bean.PersonalCenterAllOrdersBean;
import org.calderel.teleri.bean.PersonalCenterAllOrdersBean.PersonalCenterOrder;
import org.calderel.teleri.bean.PersonalCenterHomeBean;
import org.calderel.teleri.bean.PersonalCenterHomeBean.FlowSurPlus;
import org.calderel.teleri.bean.PersonalCenterHomeBean.PersonalHomeData;
import org.calderel.teleri.bean.User;
import org.calderel.teleri.dialog.LoadingDialog;
import org.calderel.teleri.net.HttpPostTask;
import org.calderel.teleri.util.AppContext;
import org.calderel.teleri.util.BitmapUtils;
import org.calderel.teleri.util.DensityUtils;
import org.calderel.teleri.util.HttpRequest;
import org.calderel.teleri.util.Logger;
import org.calderel.teleri.util.StringUtils;
import org.calderel.teleri.util.ToastUtil;
import org.calderel.teleri.util.ViewUtils;

/**
 * Registers itself as the click listener for every tappable view, so onClick dispatches on the
 * view id.
 */
public class UserCenterActivity extends Activity implements OnClickListener {

	private LinearLayout managerLayout;
	private ImageView musicPointView, wifiPointView;
	private RelativeLayout personalHeadLayout, checkAllOrdersLayout;
	private ImageView personalHeadImage, personalHeadCircle, backButton, settingsButton;
	private TextView nameView;
	private TextView reservationView, serviceView, payView;
	private TextView genericFlowView, wifiFlowView;
	private TextView dataUpgradeView, smartKeyAuthView, findMyCarSettingsView, connectionManagerView;
	private ImageView musicFlowIcon, wifiFlowIcon;
	/**
	 * Request-parameter objects are created once and reused, so each build call overwrites the
	 * same keys with a fresh token and timestamp instead of allocating a new object.
	 */
	private JSONObject summaryParams, userInfoParams, orderParams;
	/**
	 * Holds the latest order list from loadOrderList and is replaced on each successful response.
	 */
	ArrayList<PersonalCenterOrder> allOrders;
	/**
	 * This list and the two below are rebuilt by classifyOrders on every call, so badge counts
	 * never carry over between refreshes.
	 */
	private ArrayList<PersonalCenterOrder> reservationOrders;
	private ArrayList<PersonalCenterOrder> serviceOrders;
	private ArrayList<PersonalCenterOrder> payOrders;
	private TextView unreadReservationView, unreadServiceView, unreadPayView;
	private LoadingDialog loadingDialog;
	private TextView surplusMusicView;
	private TextView surplusWifiView;
	private ProgressBar musicProgressBar;
	private ProgressBar wifiProgressBar;
	/**
	 * Holds only the vehicle-model request so onDestroy can cancel it if it is still running.
	 */
	private AsyncTask<String, Integer, String> headLoadTask;

	/**
	 * Raw surplus strings and units from the last summary response; they stay null until a summary
	 * arrives, and formatFlow turns null into an empty string.
	 */
	private String wifiFlowUnit;
	private String wifiSurplus;
	private String musicFlowUnit;
	private String musicSurplus;

	/**
	 * 0 when the relation is empty, otherwise 1, 2 or 3 from parseRelation; bindClickListeners
	 * enables the vehicle features only for 1 and 2.
	 */
	private int relationType;
	/**
	 * When true, the next onResume skips all reloads, and onResume then clears it, so each set
	 * suppresses exactly one refresh.
	 */
	boolean skipRefresh;

	TextView vehicleTypeView;
	private BroadcastReceiver screenReceiver;

	public UserCenterActivity() {
		super();
		skipRefresh = false;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The title feature has to be requested before setContentView, or the window rejects it.
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.activity_user_center);

		// Must run before bindClickListeners, which reads relationType to decide which vehicle
		// features stay clickable.
		parseRelation();//解析relation，判断关系

		bindViews();//为控件绑定View
		bindClickListeners();//为控件添加监听器
		// Registered after bindViews because the receiver calls updateDataFlowState, which touches
		// the flow views; onDestroy unregisters it.
		registerScreenReceiver();
		//根据是否绑定车、是否是游客等条件进行判断，加载UI，请求不同的数据

		if (StringUtils.isEmpty(UserSession.getCurrentUser().getVin())
				|| "3".equals(UserSession.getCurrentUser().getRelation())) {
			// With no VIN, or with relation "3", no vehicle request is made and the model line
			// shows a warning with its drawable removed.
			vehicleTypeView.setText(getResources().getString(R.string.usercenter_nocar_warn));
			vehicleTypeView.setCompoundDrawables(null, null, null, null);
		} else {
			//加载车辆信息
			loadVehicleInfo(buildVehicleInfoUrl(), true);
		}

		//接下来，在onResume去请求其余的所需的网络数据
	}

	@Override
	protected void onDestroy() {
		// Only the vehicle-model task is tracked, so it is the only request cancelled here;
		// cancel(true) may interrupt its worker thread.
		if (headLoadTask != null
				&& headLoadTask.getStatus() != AsyncTask.Status.FINISHED) {
			headLoadTask.cancel(true);
			headLoadTask = null;
		}
		// Pairs with registerReceiver in onCreate; the receiver holds this activity, so it has to
		// be released here.
		unregisterReceiver(screenReceiver);
		super.onDestroy();
	}

	@Override
	protected void onResume() {

		super.onResume();
		// Every reload below starts a new request on each resume, so returning to this screen
		// refreshes the name, orders and flow values.
		if (!skipRefresh) {
			updateDataFlowState();//更新流量控件状态
			loadHeadImage(buildUserInfoUrl());//加载头像、名字
			loadOrderList(buildOrderListUrl());//加载订单列表
			// Same condition as the vehicle request in onCreate: the summary is fetched only with
			// a VIN and a relation other than "3".
			if (!StringUtils.isEmpty(UserSession.getCurrentUser().getVin())
					&& !"3".equals(UserSession.getCurrentUser().getRelation())) {
				loadPersonalHome(buildSummaryUrl());//加载个人主页概要
			}

			// data and data2 hold the same resource, so the span ranges computed from data2 fit
			// textSpan; the string needs at least one character for both ranges to be valid.
			String data = getString(R.string.data_price);
			String data2 = getString(R.string.data_price);

			SpannableString textSpan = new SpannableString(data);
			// 第一个span，控制除最后一个字符以外的样式
			TextAppearanceSpan textSpan1 = new TextAppearanceSpan(this, R.style.style_data_flow_price);
			// 第二个span，控制最后一个字符的样式
			TextAppearanceSpan textSpan2 = new TextAppearanceSpan(this, R.style.style_data_flow_price_last_word);

			// 设置第一个span
			textSpan.setSpan(textSpan1, 0, data2.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			// 设置第二个span
			textSpan.setSpan(textSpan2, data2.length() - 1, data2.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

			// Both labels get the same Spannable object, so both show identical styled text.
			genericFlowView.setText(textSpan, BufferType.SPANNABLE);
			wifiFlowView.setText(textSpan, BufferType.SPANNABLE);
		}

		skipRefresh = false;
	}

	// 日志中不输出带token的参数部分
	private static String withoutQuery(String url) {
		if (url == null) {
			return null;
		}
		int index = url.indexOf('?');
		return index < 0 ? url : url.substring(0, index);
	}

	/**
	 * fake only decides whether the loading dialog is shown first; the request is sent either way.
	 */
	private void loadVehicleInfo(String vehicleInfoUrl, boolean fake) {

		if (fake) {
			showLoading();
		}
		// The URL carries the token in its data parameter, so only the part before '?' is logged.
		Logger.debug("findVehicleInfo_url:" + withoutQuery(vehicleInfoUrl));
		// 获取车辆详细信息
		headLoadTask = new HttpPostTask("httpsPost",
				new HttpPostTask.OnTaskFinishedListener() {

					@Override
					public void onTaskFinished(int errorCode, String result, long requestTime) {
						// The dialog is closed before any checks, so it also closes on failed or
						// empty responses.
						dismissLoading();
						if (errorCode == HttpPostTask.SUCCESS_REQUEST
								&& !StringUtils.isEmpty(result)) {
							try {
								JSONObject json = new JSONObject(result);
								// A business-level failure ends here without changing the view, so
								// the model line keeps its earlier text.
								if (!RequestResultHandler.isSuccess(result)) {
									return;
								}
								JSONObject dataJson = json.optJSONObject("data");

								// isNull is true for both a missing and an explicit JSON null
								// model_name, so neither overwrites the current text.
								if (dataJson != null && !dataJson.isNull("model_name")) {
									vehicleTypeView.setText(dataJson.optString("model_name"));

								}

							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					}
				}).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, vehicleInfoUrl);
	}

	/**
	 * Called from onResume only when a VIN exists and the relation is not "3"; the callback fills
	 * both flow gauges through updateFlowProgress.
	 */
	private void loadPersonalHome(String summaryUrl) {
		Logger.info("personalHomePage：" + withoutQuery(summaryUrl));

		// Shown directly instead of through showLoading, so an already visible dialog is shown
		// again; the callback closes it on every outcome.
		loadingDialog.show();

		// 获取个人主页概要（流量信息）
		new HttpPostTask("httpsPost",
				new HttpPostTask.OnTaskFinishedListener() {

					@Override
					public void onTaskFinished(int errorCode, String result, long requestTime) {

						dismissLoading();

						if (errorCode == HttpPostTask.SUCCESS_REQUEST) {

							if (RequestResultHandler.isSuccess(result)) {
								JSONObject json;
								try {
									// The text is parsed into a JSONObject first, so a response
									// that is not a JSON object throws JSONException and skips the
									// Gson step.
									json = new JSONObject(result);
									Gson gson = new Gson();
									PersonalCenterHomeBean personalHomeBean = gson.fromJson(json.toString(),
											PersonalCenterHomeBean.class);
									updateFlowProgress(personalHomeBean.data);
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}
						}
					}
				}).execute(summaryUrl);

	}

	/**
	 * Maps "1", "2" and "3" to the same ints; any other non-empty value leaves relationType
	 * unchanged, which is 0 on the first call.
	 */
	private void parseRelation() {
		String relation = UserSession.getCurrentUser().getRelation();
		if (TextUtils.isEmpty(relation)) {
			relationType = 0;
		} else {
			if ("1".equals(relation)) {
				relationType = 1;
			} else if ("2".equals(relation)) {
				relationType = 2;
			} else if ("3".equals(relation)) {
				relationType = 3;
			}
		}
	}

	/**
	 * The response's data field holds the user as a JSON string that Gson maps to User;
	 * updateUserInfo then sets the name and starts the image download.
	 */
	private void loadHeadImage(String url) {

		Logger.info("personalImageHead：" + withoutQuery(url));
		new HttpPostTask("httpsPost",
				new HttpPostTask.OnTaskFinishedListener() {

					@Override
					public void onTaskFinished(int errorCode, String result, long requestTime) {

						if (errorCode == HttpPostTask.SUCCESS_REQUEST) {
							if (RequestResultHandler.isSuccess(result)) {
								JSONObject json;
								try {
									json = new JSONObject(result);
									Gson gson = new Gson();
									User user = gson.fromJson(json.optString("data"), User.class);
									updateUserInfo(user);

								} catch (JSONException e) {
									e.printStackTrace();
								}
							}
						}

					}

				})
				.execute(url);

	}

	/**
	 * With no nickname, the phone number is masked: characters 0-2 are kept, "****" replaces 3-6,
	 * and the rest from index 7 is kept, so "12345678901" becomes "123****8901"; this expects a
	 * phone of at least seven characters.
	 */
	protected void updateUserInfo(User user) {
		if (user == null) {
			return;
		}
		if (user.getNick_name() == null || "".equals(user.getNick_name())) {
			String name1 = user.getMobile_phone().substring(0, 3)
					+ "****" + user.getMobile_phone().substring(7);
			nameView.setText(name1);
		} else {
			nameView.setText(user.getNick_name());
		}

		// The image download runs as its own AsyncTask and replaces personalHeadImage when it
		// finishes.
		if (user.getPhoto_url() != null) {
			HeadImageTask task = new HeadImageTask(user.getPhoto_url());
			task.execute();
		}
	}

	/**
	 * Element 0 of flowsurpluses feeds the music gauge and element 1, if present, the wifi gauge;
	 * a null or empty list leaves both gauges as they were.
	 */
	protected void updateFlowProgress(PersonalHomeData personalHomeData) {

		if (personalHomeData == null) {
			return;
		}
		ArrayList<FlowSurPlus> sufs = personalHomeData.flowsurpluses;

		if (sufs == null || sufs.size() <= 0) {
			return;
		}

		musicSurplus = sufs.get(0).surplus;
		musicFlowUnit = sufs.get(0).unit;

		if (musicFlowUnit == null) {
			musicFlowUnit = "";
		}

		// Text is set before the progress bar, so the label updates even if the bar math below
		// fails.
		surplusMusicView.setText(formatFlow(musicSurplus, musicFlowUnit));
		// 设置进度

		musicProgressBar.setMax((int) ParseUtil.parseDouble(sufs.get(0).flow_original));
		musicProgressBar.setProgress((int) ParseUtil.parseDouble(sufs.get(0).surplus));

		// 更新进度点位置，按剩余流量占总流量的比例计算
		int progressControlWidth = musicProgressBar.getWidth();
		try {
			// Integer math, multiplying before dividing so small ratios do not collapse to 0.
			// Example: width 600, surplus "250.7" to 250, original "1000" gives a margin of 150
			// px. An original below 1 (or empty or unparseable, which counts as 0) truncates to 0
			// and throws ArithmeticException, which leaves the point where it was. getWidth() is 0
			// before layout, which gives a margin of 0.
			int pointDp = progressControlWidth
					* (int) ParseUtil.parseDouble(sufs.get(0).surplus)
					/ (int) ParseUtil.parseDouble(sufs.get(0).flow_original);
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					musicPointView.getLayoutParams());
			// Only the left margin moves the point; top, right and bottom are reset to 0 on the
			// copied layout params.
			params.setMargins(pointDp, 0, 0, 0);
			musicPointView.setLayoutParams(params);
		} catch (ArithmeticException e) {
			e.printStackTrace();
		}

		// wifi流量同上
		if (sufs.size() >= 2) {

			wifiSurplus = sufs.get(1).surplus;
			wifiFlowUnit = sufs.get(1).unit;

			if (wifiFlowUnit == null)
				wifiFlowUnit = "";

			surplusWifiView.setText(formatFlow(wifiSurplus, wifiFlowUnit));
			// 设置进度
			wifiProgressBar.setMax((int) ParseUtil.parseDouble(sufs.get(1).flow_original));
			wifiProgressBar.setProgress((int) ParseUtil.parseDouble(sufs.get(1).surplus));

			// 更新进度点位置
			int progressControlWidth2 = wifiProgressBar.getWidth();

			try {

				// Same integer computation as the music point: width times truncated surplus,
				// divided by truncated original, and an original below 1 throws and leaves the
				// point unchanged.
				int pointDp = progressControlWidth2
						* (int) ParseUtil.parseDouble(sufs.get(1).surplus)
						/ (int) ParseUtil.parseDouble(sufs.get(1).flow_original);
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
						wifiPointView.getLayoutParams());
				params.setMargins(pointDp, 0, 0, 0);
				wifiPointView.setLayoutParams(params);
			} catch (ArithmeticException e) {
				e.printStackTrace();
			}
		}
		// Runs last so that the enabled state and point visibility follow the relation even after
		// the new values are applied.
		updateDataFlowState();

	}

	/**
	 * Unlike the other builders, this one makes a new JSONObject each call and stores timestamp as
	 * a number instead of a string.
	 */
	private String buildVehicleInfoUrl() {

		JSONObject requestJson = new JSONObject();
		try {
			if (UserSession.getCurrentUser() != null) {
				requestJson.put("token", UserSession.getCurrentUser()
						.getToken());
			}
			requestJson.put("timestamp",
					System.currentTimeMillis());
			requestJson.put("vin", UserSession.getCurrentUser().getVin());

		} catch (JSONException e) {
			e.printStackTrace();
			Logger.error("findVehicleInfo异常");
		}
		// The JSON text is appended directly after data=, so the server receives the parameters as
		// one JSON value.
		String url = "https://mp.telematics.example/app-mp/user/1.0/findVehicleInfo?data=" + requestJson.toString();
		return url;
	}

	/**
	 * page "1" with page_count "999" asks for up to 999 orders in a single page, which is the
	 * whole list that classifyOrders counts.
	 */
	private String buildOrderListUrl() {

		if (orderParams == null) {
			orderParams = new JSONObject();
		}

		// With no current user, the previous values in orderParams are sent again, or an empty
		// object on the first call.
		if (UserSession.getCurrentUser() != null) {
			try {
				orderParams.put("token", UserSession
						.getCurrentUser().getToken());
				orderParams.put("vin", UserSession
						.getCurrentUser().getVin());
				orderParams.put("timestamp",
						System.currentTimeMillis() + "");
				orderParams.put("page", "1");
				orderParams.put("page_count",
						999 + "");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		String url = "https://mp.telematics.example/app-mp/uom/1.0/orderList?data=" + orderParams.toString();

		return url;
	}

	private String buildSummaryUrl() {

		if (summaryParams == null) {
			summaryParams = new JSONObject();
		}
		if (UserSession.getCurrentUser() != null) {
			try {
				summaryParams.put("token", UserSession
						.getCurrentUser().getToken());
				summaryParams.put("timestamp",
						System.currentTimeMillis() + "");
				summaryParams.put("vin", UserSession
						.getCurrentUser().getVin());
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		// The returned URL carries the token and VIN; loadPersonalHome logs only the part before
		// the query.
		String url = "https://mp.telematics.example/app-mp/profile/1.0/summary?data=" + summaryParams.toString();
		return url;
	}

	/**
	 * Sends only token and timestamp; the server derives the user from the token, so no VIN is
	 * needed.
	 */
	private String buildUserInfoUrl() {

		if (userInfoParams == null) {
			userInfoParams = new JSONObject();
		}

		if (UserSession.getCurrentUser() != null) {
			try {
				userInfoParams.put("token", UserSession
						.getCurrentUser().getToken());
				userInfoParams.put("timestamp",
						System.currentTimeMillis() + "");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		String url = "https://mp.telematics.example/app-mp/user/1.0/findUserInfo?data=" + userInfoParams.toString();

		return url;
	}

	private void bindViews() {
		personalHeadImage = (ImageView) findViewById(R.id.imv_personal_info_head);
		personalHeadCircle = (ImageView) findViewById(R.id.imv_personal_info_head_circle);
		checkAllOrdersLayout = (RelativeLayout) findViewById(R.id.rl_check_all_orders);
		managerLayout = (LinearLayout) findViewById(R.id.ll_manager);
		nameView = (TextView) findViewById(R.id.tv_name);
		backButton = (ImageView) findViewById(R.id.imv_back);
		settingsButton = (ImageView) findViewById(R.id.imv_settings);
		dataUpgradeView = (TextView) findViewById(R.id.tv_data_upgrade);
		smartKeyAuthView = (TextView) findViewById(R.id.tv_smart_key_auth);
		findMyCarSettingsView = (TextView) findViewById(R.id.tv_find_my_car_settings);
		connectionManagerView = (TextView) findViewById(R.id.tv_connection_manager);
		reservationView = (TextView) findViewById(R.id.tv_reservation);
		serviceView = (TextView) findViewById(R.id.tv_service);
		payView = (TextView) findViewById(R.id.tv_pay);
		genericFlowView = (TextView) findViewById(R.id.tv_generic_flow);
		wifiFlowView = (TextView) findViewById(R.id.tv_wifi_flow);
		musicFlowIcon = (ImageView) findViewById(R.id.imv_music);
		wifiFlowIcon = (ImageView) findViewById(R.id.imv_wifi_inner);
		vehicleTypeView = (TextView) findViewById(R.id.tv_vehicle_type_usercenter);
		surplusMusicView = (TextView) findViewById(R.id.tv_surplus_data_flow);
		surplusWifiView = (TextView) findViewById(R.id.tv_surplus_data_flow_wifi);
		musicProgressBar = (ProgressBar) findViewById(R.id.pb_surplus_data_music);
		unreadReservationView = (TextView) findViewById(R.id.tv_unread_reservation);
		unreadServiceView = (TextView) findViewById(R.id.tv_unread_service);
		unreadPayView = (TextView) findViewById(R.id.tv_unread_pay);
		wifiProgressBar = (ProgressBar) findViewById(R.id.pb_surplus_data_wifi);

		musicPointView = (ImageView) findViewById(R.id.imv_music_point);
		wifiPointView = (ImageView) findViewById(R.id.imv_wifi_point);
		personalHeadLayout = (RelativeLayout) findViewById(R.id.personal_head);

		// Created once here; showLoading recreates it only if it is null.
		loadingDialog = LoadingDialog.create(this, false);

		// 控制头像这部分的大小
		int screenWidth = DensityUtils.getScreenWidth(this);

		int screenDensityDpi = DensityUtils
				.getDensityDpi(AppContext.getContext());

		ViewGroup.LayoutParams layoutParams = personalHeadImage
				.getLayoutParams();
		ViewGroup.LayoutParams circleParams = personalHeadCircle
				.getLayoutParams();

		// 头像大小按屏幕宽度等比例计算
		int headSize = screenWidth * 207 / 1080;
		layoutParams.width = headSize;
		layoutParams.height = headSize;
		// The circle is 6 px wider than the head so that it shows as a ring around the image.
		circleParams.width = headSize + 6;
		circleParams.height = headSize + 6;
		// 高密度屏幕上背景圈再大一点
		if (screenDensityDpi > 320 && (screenDensityDpi <= 320 || screenDensityDpi > 480)
				&& screenDensityDpi > 480) {
			circleParams.width = headSize + 8;
			circleParams.height = headSize + 8;
		}

		personalHeadImage.setLayoutParams(layoutParams);
		personalHeadCircle.setLayoutParams(circleParams);

		// Applies the shared text style to the name, badges and flow labels in one call.
		ViewUtils.applyTextStyle(nameView, vehicleTypeView, unreadReservationView,
				unreadServiceView, unreadPayView, genericFlowView,
				wifiFlowView, surplusMusicView, surplusWifiView);

	}

	private void bindClickListeners() {
		personalHeadLayout.setOnClickListener(this);
		backButton.setOnClickListener(this);
		settingsButton.setOnClickListener(this);
		checkAllOrdersLayout.setOnClickListener(this);
		reservationView.setOnClickListener(this);
		serviceView.setOnClickListener(this);
		payView.setOnClickListener(this);

		// 流量管理
		musicFlowIcon.setOnClickListener(this);
		wifiFlowIcon.setOnClickListener(this);

		// 个人业务相关
		connectionManagerView.setOnClickListener(this);

		// 车的相关功能
		if (relationType == 1
				|| relationType == 2) {
			// setOnClickListener also makes a view clickable, so these three become tappable only
			// for relation 1 or 2.
			dataUpgradeView.setOnClickListener(this);
			smartKeyAuthView.setOnClickListener(this);
			findMyCarSettingsView.setOnClickListener(this);
		} else {
			// Other relations get a grey background and are explicitly made unclickable, so taps
			// on them do nothing.
			dataUpgradeView.setBackgroundColor(Color.parseColor("#e5e5e5"));
			smartKeyAuthView.setBackgroundColor(Color.parseColor("#e5e5e5"));
			findMyCarSettingsView.setBackgroundColor(Color.parseColor("#e5e5e5"));
			dataUpgradeView.setClickable(false);
			smartKeyAuthView.setClickable(false);
			findMyCarSettingsView.setClickable(false);
		}
	}

	/**
	 * 更新三个订单入口的提醒数字
	 */
	public void updateOrderBadges(ArrayList<PersonalCenterOrder> orders) {

		// Requires a non-null list, since classifyOrders iterates over it; loadOrderList returns
		// before this point when the list is null.
		classifyOrders(orders);
		if (reservationOrders.size() > 0) {
			unreadReservationView.setVisibility(View.VISIBLE);
			// Counts of 1 to 9 show as digits and anything above 9 shows as "┅"; for example, 12
			// reservation orders show "┅".
			unreadReservationView.setText(reservationOrders.size() > 9 ? "┅" : reservationOrders.size() + "");
		} else {
			// INVISIBLE rather than GONE keeps the badge's space in the layout, so the entries do
			// not shift when a count drops to zero.
			unreadReservationView.setVisibility(View.INVISIBLE);
		}

		if (serviceOrders.size() > 0) {
			unreadServiceView.setVisibility(View.VISIBLE);
			unreadServiceView.setText(serviceOrders.size() > 9 ? "┅" : serviceOrders.size() + "");
		} else {
			unreadServiceView.setVisibility(View.INVISIBLE);
		}

		if (payOrders.size() > 0) {
			unreadPayView.setVisibility(View.VISIBLE);
			unreadPayView.setText(payOrders.size() > 9 ? "┅" : payOrders.size() + "");
		} else {
			unreadPayView.setVisibility(View.INVISIBLE);
		}
	}

	/* 按订单状态分类 */
	protected void classifyOrders(ArrayList<PersonalCenterOrder> orders) {

		// New lists on each call mean a refresh replaces the counts instead of adding to them.
		reservationOrders = new ArrayList<PersonalCenterOrder>();
		serviceOrders = new ArrayList<PersonalCenterOrder>();
		payOrders = new ArrayList<PersonalCenterOrder>();

		for (PersonalCenterOrder order : orders) {
			// Null entries and orders without a status are skipped; status_id must otherwise be
			// numeric text for parseInt.
			if (order == null || order.status_id == null) {
				continue;
			}

			// 1001 and 1002 both count as reservations, 1003 as service and 1004 as pay; any other
			// number is not counted in any badge.
			switch (Integer.parseInt(order.status_id)) {
				case 1001:
				case 1002:
					reservationOrders.add(order);
					break;
				case 1003:
					serviceOrders.add(order);
					break;
				case 1004:
					payOrders.add(order);
					break;
			}
		}

	}

	/* 根据用户与车辆的关系更新流量控件的状态 */
	private void updateDataFlowState() {

		String mRelation = UserSession
				.getCurrentUser().getRelation();
		String vinno = UserSession.getCurrentUser().getVin();

		// An empty relation disables both flow icons and shows "--"; relation "3" or any other
		// value falls through and leaves the icons in their current state.
		if (TextUtils.isEmpty(mRelation)) {
			musicFlowIcon.setEnabled(false);
			// setAlpha changes the background drawable itself, so the enabled branch must set 255
			// again to restore it.
			musicFlowIcon.getBackground().setAlpha(154);// 60%透明度

			wifiFlowIcon.setEnabled(false);
			wifiFlowIcon.getBackground().setAlpha(154);

			musicPointView.setVisibility(View.INVISIBLE);
			wifiPointView.setVisibility(View.INVISIBLE);

			surplusMusicView.setText("--");
			surplusWifiView.setText("--");

		} else if ("1".equals(mRelation) || "2".equals(mRelation)) {
			musicFlowIcon.setEnabled(true);
			musicFlowIcon.getBackground().setAlpha(255);

			wifiFlowIcon.setEnabled(true);
			wifiFlowIcon.getBackground().setAlpha(255);

			musicPointView.setVisibility(View.VISIBLE);
			wifiPointView.setVisibility(View.VISIBLE);
		}

	}

	/*
	 * 注册屏幕状态信息
	 */
	private void registerScreenReceiver() {
		IntentFilter filter = new IntentFilter();
		// Screen-off is in the filter, but only screen-on triggers a refresh of the flow state.
		filter.addAction(Intent.ACTION_SCREEN_OFF);
		filter.addAction(Intent.ACTION_SCREEN_ON);
		screenReceiver = new BroadcastReceiver() {

			@Override
			public void onReceive(Context context, Intent intent) {
				String action = intent.getAction();
				if (Intent.ACTION_SCREEN_ON.equals(action)) {
					updateDataFlowState();
				}
			}
		};
		registerReceiver(screenReceiver, filter);
	}

	public String formatFlow(String dataFlowOrWifi, String flowUnit) {

		// Null or empty input returns an empty string, so the unit is not shown on its own.
		if ("".equals(dataFlowOrWifi) || dataFlowOrWifi == null)
			return "";
		else {
			double flow = 0;
			String number = "";
			try {
				flow = Double.parseDouble(dataFlowOrWifi);
				// Values of 1000 or more are divided by 1024 and shown in G, replacing the given
				// unit: "1500" with "M" gives 1.46 and becomes "1.5G", while "250.7" with "M"
				// stays "250.7M".
				if (flow >= 1000) {
					flowUnit = "G";
					flow = flow / 1024;
				}
				// One decimal place in the default locale, so some locales print a comma as the
				// separator.
				number = String.format("%.1f", flow);
				System.out.println(number);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
			// After a NumberFormatException, number is still empty, so only the unit is returned,
			// for example "M" for "abc".
			return number + flowUnit;
		}
	}

	/*
	 * 关闭加载进度条
	 */
	final void dismissLoading() {
		// Request callbacks can arrive after the activity starts finishing, so no dismiss is
		// attempted on a finishing or destroyed window.
		if (this == null || isDestroyed() || isFinishing()) {
			return;
		}
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}

	/*
	 * 关闭加载
	 */
	public void dismissLoadingIfShowing() {
		// Checks the dialog before delegating, and dismissLoading then adds the lifecycle checks.
		if (loadingDialog != null && loadingDialog.isShowing()) {
			dismissLoading();
		}
	}

	/*
	 * 显示加载进度条
	 */
	public void showLoading() {
		if (loadingDialog == null) {
			loadingDialog = LoadingDialog.create(this, false);
		}
		// The isShowing check keeps repeated calls from showing the dialog twice; loadPersonalHome
		// calls show() directly and skips this check.
		if (!loadingDialog.isShowing()) {
			loadingDialog.show();
		}
	}

	@Override
	public void finish() {
		super.finish();
		// The transition has to be set right after super.finish so that it applies to this closing
		// activity.
		overridePendingTransition(R.anim.alpha_show_home, R.anim.set_home_to_left);
	}

	/**
	 * 点击事件的触发
	 */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.imv_back:
				finish();
				break;
			case R.id.rl_check_all_orders:
				Intent checkAllOrdersIntent = new Intent(this, OrderListWebActivity.class);
				// Each order entry opens the same web list; only the allOrder extra (8, 9, 10 or
				// 11) tells them apart.
				checkAllOrdersIntent.putExtra("allOrder", 8);
				startActivity(checkAllOrdersIntent);
				break;

			case R.id.tv_reservation:
				Intent checkReservationOrdersIntent = new Intent(this, OrderListWebActivity.class);
				checkReservationOrdersIntent.putExtra("allOrder", 9);
				startActivity(checkReservationOrdersIntent);
				break;

			case R.id.tv_service:
				Intent checkServiceOrdersIntent = new Intent(this, OrderListWebActivity.class);
				checkServiceOrdersIntent.putExtra("allOrder", 10);
				startActivity(checkServiceOrdersIntent);
				break;

			case R.id.tv_pay:
				Intent checkPayOrdersIntent = new Intent(this, OrderListWebActivity.class);
				checkPayOrdersIntent.putExtra("allOrder", 11);
				startActivity(checkPayOrdersIntent);
				break;

			case R.id.imv_music:
				Intent checkGenericDataFlowOrders = new Intent(this, DataFlowActivity.class);
				checkGenericDataFlowOrders.putExtra("flow", "generic");
				// Both flow screens get both formatted values; before a summary arrives, the
				// strings are null and formatFlow sends empty strings.
				checkGenericDataFlowOrders.putExtra("mDataFlowMusic", formatFlow(musicSurplus, musicFlowUnit));
				checkGenericDataFlowOrders.putExtra("mDataFlowWifi", formatFlow(wifiSurplus, wifiFlowUnit));
				startActivity(checkGenericDataFlowOrders);

				break;

			case R.id.imv_wifi_inner:
				Intent checkWiFiDataFlowOrders = new Intent(this, DataFlowActivity.class);
				checkWiFiDataFlowOrders.putExtra("flow", "wifi");
				checkWiFiDataFlowOrders.putExtra("mDataFlowWifi", formatFlow(wifiSurplus, wifiFlowUnit));
				checkWiFiDataFlowOrders.putExtra("mDataFlowMusic", formatFlow(musicSurplus, musicFlowUnit));
				startActivity(checkWiFiDataFlowOrders);

				break;

			case R.id.imv_settings:
				startActivity(new Intent(this, SystemSettingActivity.class));
				break;

			case R.id.tv_data_upgrade:
				startActivity(new Intent(this, SoftwareUpdateActivity.class));
				break;

			case R.id.tv_smart_key_auth:
				// Repeats the relation check at click time, because bindClickListeners made this
				// view clickable only for relation 1 or 2.
				if (TextUtils.isEmpty(UserSession
						.getCurrentUser().getRelation())) {
					ToastUtil.show(this, getString(R.string.have_no_access));
					break;
				}
				startActivity(new Intent(this, AuthBluetoothKeyActivity.class));
				break;

			case R.id.tv_find_my_car_settings:
				startActivity(new Intent(this, FindMyCarActivitySettings.class));
				break;

			case R.id.tv_connection_manager:
				startActivity(new Intent(this, LinkActivity.class));
				break;
			case R.id.personal_head:
				startActivity(new Intent(this, UserInfoSettingsActivity.class));
				break;
		}
	}

	/**
	 * Runs on every resume unless skipped; the response's data.orders replaces allOrders and
	 * refreshes the three badges.
	 */
	private void loadOrderList(String url) {
		Logger.info("AllOrders：" + withoutQuery(url));

		new HttpPostTask("httpsPost",
				new HttpPostTask.OnTaskFinishedListener() {

					@Override
					public void onTaskFinished(int errorCode, String result, long requestTime) {

						if (errorCode == HttpPostTask.SUCCESS_REQUEST) {
							if (RequestResultHandler.isSuccess(result)) {
								JSONObject json = null;
								try {
									json = new JSONObject(result);
									Gson gson = new Gson();
									PersonalCenterAllOrdersBean personalCenterOrdersBean = gson.fromJson(json.toString(),
											PersonalCenterAllOrdersBean.class);
									// A missing data object and a missing orders list both end at
									// the return below, leaving the badges unchanged.
									allOrders = personalCenterOrdersBean.data == null ? null : personalCenterOrdersBean.data.orders;
									if (allOrders == null) {
										return;
									}
									updateOrderBadges(allOrders);
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}
						}

					}

				})
				.execute(url);
	}

	// 下载头像的异步任务类

	class HeadImageTask extends AsyncTask<String, Void, Void> {

		private Bitmap bitmap;
		private String url;

		/**
		 * The URL is taken in the constructor, so execute() is called without arguments and
		 * doInBackground ignores its params.
		 */
		HeadImageTask(String url) {
			super();
			this.url = url;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			Logger.debug("tupianurl:" + url);
		}

		@Override
		protected Void doInBackground(String... params) {

			HttpRequest request = new HttpRequest(url);
			// The download runs on the AsyncTask worker thread; the result is kept in the field
			// for onPostExecute.
			bitmap = request.getBitmap();
			return null;
		}

		@Override
		protected void onPostExecute(Void void2) {
			super.onPostExecute(void2);
			if (bitmap != null) {
				// The bitmap is cropped to a circle first and then scaled to half size before it
				// replaces the head image.
				bitmap = BitmapUtils.toRoundBitmap(bitmap);
				bitmap = BitmapUtils.scale(bitmap, 0.5f, 0.5f);
				personalHeadImage.setImageBitmap(bitmap);
			} else {
				Logger.debug("get picture null");
			}
		}

	}
}
