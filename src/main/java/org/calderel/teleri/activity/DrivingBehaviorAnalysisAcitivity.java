/*
 * Shows a driving-behavior score header above a pull-to-refresh list of driving tips, fetching
 * both from HTTPS endpoints with the session's token and VIN. BaseActivity's hooks set up the
 * screen: initViews inflates the layout and two list headers, initListeners uses the user's
 * relation to pick which headers to add and which requests to start, and initData wires the clicks
 * and the refresh listener. Every request begins with beginLoading. endLoading lowers the shared
 * count and ends the spinner or pull-refresh indicator only when the count reaches zero.
 * createRadarBitmap builds the five-axis radar image from score values.
 */
package org.calderel.teleri.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;
import org.calderel.teleri.R;
import org.calderel.teleri.UserSession;
import org.calderel.teleri.adapter.DrivingTipsAdapter;
import org.calderel.teleri.bean.DrawPointBean;
import org.calderel.teleri.bean.DrivingResultBean.DrivingResultData;
import org.calderel.teleri.bean.DrivingTipsBean.DrivingTipsData;
import org.calderel.teleri.dialog.ScoreDetailNavigator;
import org.calderel.teleri.net.HttpPostTask;
import org.calderel.teleri.util.ActivityCollector;
import org.calderel.teleri.util.AppContext;
import org.calderel.teleri.util.NetworkUtils;
import org.calderel.teleri.util.PreferenceUtil;
import org.calderel.teleri.util.TimeUtils;
import org.calderel.teleri.util.ViewUtils;
import org.calderel.teleri.util.Logger;

public class DrivingBehaviorAnalysisAcitivity extends BaseActivity {

	private PullToRefreshListView listView;

	private TextView hintUpdateView;
	private ImageView leftView, rightView;

	String relation;

	/**
	 * pendingRequests counts requests opened by beginLoading and not yet closed by endLoading. The
	 * loading display ends only when it gets back to zero.
	 */
	private int pendingRequests;

	private TextView secureView, greenView, salvageView, costView, cultureView;
	/**  驾车行为分析背景布 包含 友好度 分析 雷达图 */
	ImageView scaleDrawingView, analysisBgView;
	TextView scoreView, stateView, updateTimeView;
	/** 积分 数据布局 */
	private LinearLayout drivingDataLayout;

	/**
	 * refreshing marks a pull-to-refresh in progress. While it is true, beginLoading shows no
	 * separate loading view, and endLoading completes the pull and sets it back to false.
	 */
	boolean refreshing;

	ArrayList<DrivingTipsData> tipsList;
	DrivingTipsAdapter tipsAdapter;

	private View headerView, tipsHeaderView;

	/**
	 * Built each time this screen is created, from the user name in the session at that moment, so
	 * UserSession must already hold user info by then.
	 */
	private final String firstGetZebraIndexKey = UserSession
			.getUserInfo().getUser_name() + ":first_get_zebra_index";

	/**
	 * Each score area opens ScoreDetailNavigator at its own index: analysis background 0, secure
	 * 1, green 2, culture 3, cost 4 and salvage 5.
	 */
	@Override
	protected void onViewClicked(View v) {
		switch (v.getId()) {
		case R.id.imv_left:
			finish();
			break;

		case R.id.imv_right:
			AppContext.startActivity(DrivingBehaviorAnalysisAcitivity.this,
					ZebraCityIndexActivity.class);
			
			break;

		case R.id.tv_cost:
			ScoreDetailNavigator.open(DrivingBehaviorAnalysisAcitivity.this, 4);
			break;

		case R.id.tv_secure:
			ScoreDetailNavigator.open(DrivingBehaviorAnalysisAcitivity.this, 1);
			break;

		case R.id.tv_culture:
			ScoreDetailNavigator.open(DrivingBehaviorAnalysisAcitivity.this, 3);
			break;

		case R.id.tv_green:
			ScoreDetailNavigator.open(DrivingBehaviorAnalysisAcitivity.this, 2);
			break;

		case R.id.tv_salvage:
			ScoreDetailNavigator.open(DrivingBehaviorAnalysisAcitivity.this, 5);
			break;

		case R.id.imv_analysis_bg:
			ScoreDetailNavigator.open(DrivingBehaviorAnalysisAcitivity.this, 0);
			break;

		default:
			break;
		}
	}

	@Override
	protected void initViews() {
		/*
		 * 改成Android 4.4的透明模式
		 * */
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,  WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);  
		setContentView(R.layout.activity_driving_behavior);
		
		listView = (PullToRefreshListView) findViewById(R.id.ptr_driving_tips);
		
		// 添加listview头
		headerView = View.inflate(this, R.layout.head_driving_behavior, null);
		// Both headers are inflated without a parent. They are added to the list later, in
		// initListeners.
		tipsHeaderView = View
				.inflate(this, R.layout.head_driving_tips, null);

		// These views live in headerView, which is not attached to the window yet, so they must be
		// looked up on headerView; the activity's findViewById would not find them.
		scaleDrawingView = (ImageView) headerView
				.findViewById(R.id.imv_scale_drawing);
		analysisBgView = (ImageView) headerView
				.findViewById(R.id.imv_analysis_bg);
		drivingDataLayout = (LinearLayout) headerView
				.findViewById(R.id.ll_driving_data);
		scoreView = (TextView) headerView.findViewById(R.id.tv_driving_score);
		stateView = (TextView) headerView.findViewById(R.id.tv_driving_state);

		hintUpdateView = (TextView) headerView.findViewById(R.id.tv_hint_update);

		updateTimeView = (TextView) headerView.findViewById(R.id.tv_update_time);
		secureView = (TextView) headerView.findViewById(R.id.tv_secure);
		greenView = (TextView) headerView.findViewById(R.id.tv_green);
		salvageView = (TextView) headerView.findViewById(R.id.tv_salvage);
		costView = (TextView) headerView.findViewById(R.id.tv_cost);
		cultureView = (TextView) headerView.findViewById(R.id.tv_culture);

		// The back and right buttons belong to the activity layout itself rather than to a list
		// header.
		leftView = (ImageView) findViewById(R.id.imv_left);
		rightView = (ImageView) findViewById(R.id.imv_right);
		
	}

	@Override
	protected void initListeners() {
		
		listView.getLoadingLayoutProxy().setTextTypeface(Typeface.createFromAsset(AppContext.getContext().getAssets(), "fonts/Cyrillic.ttf"));
		
		tipsList = new ArrayList<DrivingTipsData>();
		tipsAdapter = new DrivingTipsAdapter(tipsList);

		listView.setShowIndicator(false);

		// When relation is "1", the score header is added, the total mileage request starts and
		// the right button is shown. For any other value only the tips header is added, and the
		// right button is hidden but still takes up space.
		relation = UserSession.getUserInfo().getRelation();
		if ("1".equals(relation)) {
			// Headers are added before any adapter is set, which older ListView versions require.
			// The score header goes first so that it sits above the tips header.
			listView.getRefreshableView().addHeaderView(headerView);
			listView.getRefreshableView().addHeaderView(tipsHeaderView);
			requestTotalMileage();
			rightView.setVisibility(View.VISIBLE);
		} else {
			listView.getRefreshableView().addHeaderView(tipsHeaderView);
			rightView.setVisibility(View.INVISIBLE);
		}

		// Without a network, tipsAdapter is never attached and no tip request is made; a single
		// empty-state row is shown instead. For relation "1", the total mileage request above has
		// already started either way.
		if (NetworkUtils
				.isNetworkAvailable(DrivingBehaviorAnalysisAcitivity.this)) {
			listView.setAdapter(tipsAdapter);
			requestTipList();
		} else {
			showEmptyTips();
		}
	}

	@Override
	protected void initData() {
		leftView.setOnClickListener(this);
		rightView.setOnClickListener(this);

		analysisBgView.setOnClickListener(this);

		secureView.setOnClickListener(this);
		greenView.setOnClickListener(this);
		salvageView.setOnClickListener(this);
		costView.setOnClickListener(this);
		cultureView.setOnClickListener(this);

		// DrivingBehaviorRefreshListener receives this activity so that pulling the list can call
		// back into it.
		listView.setOnRefreshListener(new DrivingBehaviorRefreshListener(this));
	}

	/**
	 * beginLoading runs before the request is built so the counter covers it from the start. The
	 * query carries token, timestamp and VIN serialized into the data parameter. The task runs on
	 * the thread pool, so it can overlap with the tip request instead of queuing behind it on
	 * AsyncTask's serial executor.
	 */
	final void requestTotalMileage() {
		beginLoading();

		JSONObject param = new JSONObject();
		try {
			param.put("token", UserSession.getUserInfo().getToken());
			param.put("timestamp", System.currentTimeMillis());
			param.put("vin", UserSession.getUserInfo().getVin());
		} catch (JSONException e1) {
			e1.printStackTrace();
		}

		String url = "https://mp.carservice.example/app-mp/bda/1.0/getTotalMileage?data="
				+ param.toString();

		// 请求参数中含有token，日志中只记录地址部分
		Logger.log("getTotalMileage_url:" + url.substring(0, url.indexOf('?')));

		new HttpPostTask("httpsGet", new TotalMileageCallback(this)).executeOnExecutor(
				AsyncTask.THREAD_POOL_EXECUTOR, new String[]{url});
	}

	/**
	 * Same shape as requestTotalMileage, aimed at listTip, with count sent as 3 and
	 * TipListCallback handling the reply.
	 */
	final void requestTipList() {
		beginLoading();

		JSONObject param = new JSONObject();
		try {
			param.put("token", UserSession.getUserInfo().getToken());
			param.put("timestamp", System.currentTimeMillis());
			param.put("vin", UserSession.getUserInfo().getVin());
			param.put("count", 3);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}

		String url = "https://mp.carservice.example/app-mp/bda/1.0/listTip?data="
				+ param.toString();

		// 请求参数中含有token，日志中只记录地址部分
		Logger.log("getListTip_url:" + url.substring(0, url.indexOf('?')));

		new HttpPostTask("httpsGet", new TipListCallback(this)).executeOnExecutor(
				AsyncTask.THREAD_POOL_EXECUTOR, new String[]{url});
	}

	/**
	 * Replaces the list's adapter with a throwaway one holding a single placeholder tip of state
	 * 2. tipsAdapter and tipsList are left untouched, so showing real tips again means setting
	 * tipsAdapter back on the list.
	 */
	final void showLoadingTips() {
		ArrayList<DrivingTipsData> list = new ArrayList<DrivingTipsData>();
		DrivingTipsData tip = new DrivingTipsData();
		tip.state = 2;
		list.add(tip);

		DrivingTipsAdapter adapter = new DrivingTipsAdapter(list);
		listView.setAdapter(adapter);
	}

	/**
	 * Like showLoadingTips but with state 3. initListeners uses it when no network is available.
	 */
	final void showEmptyTips() {
		ArrayList<DrivingTipsData> list = new ArrayList<DrivingTipsData>();
		DrivingTipsData tip = new DrivingTipsData();
		tip.state = 3;
		list.add(tip);

		DrivingTipsAdapter adapter = new DrivingTipsAdapter(list);
		listView.setAdapter(adapter);
	}
	

	/**
	 * A non-null result resets the score text and queues the rest of the header update with post
	 * on the analysis background view. Null shows the update hint and a no-index message instead.
	 * In both cases the score data layout and the update hint end up in opposite visibility
	 * states.
	 */
	void showDrivingResult(DrivingResultData data) {
		if (data != null) {
			ViewUtils.resetAll(new TextView[]{scoreView});
			analysisBgView.post(new DrivingResultPostRunnable(this,data));
		} else { 
			/** 在头部显示用户未开过车 或 行程不足请及时更新的提示 */
			hintUpdateView.setText(getString(R.string.fiteen_update_alert) + getString(R.string.update_newline));
			stateView.setText(getString(R.string.zebra_index_colon) + getString(R.string.nothing));
			// The per-user flag defaults to true and is written false just below. So the first
			// null result for a user name shows the just_buy text, and every later null result
			// shows the lack_of_mileage text.
			boolean firstGetZebraIndex = PreferenceUtil.get(
					"config", firstGetZebraIndexKey, true);
			String updateTime = (firstGetZebraIndex) ? getString(R.string.just_buy_unable_to_calculate_index) : getString(R.string.lack_of_mileage_unable_to_calculate_index);			
			updateTimeView.setText(updateTime);
			// Passing zero for all four sides removes any icon the update time view had from an
			// earlier result.
			updateTimeView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			PreferenceUtil.put("config",
					firstGetZebraIndexKey, false); 
		}
		// 根据所获取的数据是否有效来设置积分数据的有效显示
		drivingDataLayout.setVisibility((data != null) ? View.VISIBLE
				: View.INVISIBLE);
		hintUpdateView.setVisibility((data != null) ? View.INVISIBLE
				: View.VISIBLE);

	}


	/**
	 * Same request shape as requestTotalMileage, aimed at getDbStyle, with DbStyleCallback
	 * handling the reply. Its log line holds only the part of the address before the query.
	 */
	final void requestDbStyle() {
		beginLoading();

		JSONObject param = new JSONObject();
		try {
			param.put("token", UserSession.getUserInfo().getToken());
			param.put("timestamp", System.currentTimeMillis());
			param.put("vin", UserSession.getUserInfo().getVin());
		} catch (JSONException e1) {
			e1.printStackTrace();
		}

		String url = "https://mp.carservice.example/app-mp/bda/1.0/getDbStyle?data="
				+ param.toString();

		// 请求参数中含有token，日志中只记录地址部分
		Logger.log(url.substring(0, url.indexOf('?')));

		new HttpPostTask("httpsGet", new DbStyleCallback(this)).executeOnExecutor(
				AsyncTask.THREAD_POOL_EXECUTOR, new String[]{url});
	}

	/** 创建驾车行为分析图 */
	final Bitmap createRadarBitmap(int radius, int value_1, int value_2,
			int value_3, int value_4, int value_5, float coordinatePointRatio) {

		// The bitmap is 2*radius on each side, so (radius, radius) is its centre, and
		// coordinatePointRatio scales each value into a pixel distance from that centre. Example:
		// radius 100, ratio 1.0 and value_1 80 put the first point at (100, 20), 80 pixels
		// straight up, because canvas y grows downward.
		Bitmap bitmap = Bitmap.createBitmap(radius * 2, radius * 2,
				Bitmap.Config.ARGB_8888);

		Canvas canvas = new Canvas(bitmap);

		// Only the cosines of these four angles are used below. Each point after the first pairs
		// one cosine for its x offset with another for its y offset.
		double angle_1 = 0.3141592653589793;
		double angle_2 = 1.2566370614359172;
		double angle_3 = 0.9424777960769379;
		double angle_4 = 0.6283185307179586;

		double cos_1 = Math.cos(angle_1);
		double cos_2 = Math.cos(angle_2);
		double cos_3 = Math.cos(angle_3);
		double cos_4 = Math.cos(angle_4);

		ArrayList<DrawPointBean> pointList = new ArrayList<DrawPointBean>();
		// The points run around the centre in order: straight up, upper right, lower right, lower
		// left, upper left. Points two and five share offsets with x mirrored, as do three and
		// four, so equal values give a shape symmetric about the vertical axis. Offsets are
		// truncated to int, and a point pushed past radius lands outside the bitmap and is
		// clipped.
		pointList.add(new DrawPointBean(radius + 0, radius
				- (int) (value_1 * coordinatePointRatio)));
		pointList.add(new DrawPointBean(radius
				+ (int) (coordinatePointRatio * cos_1 * value_2), radius
				- (int) (coordinatePointRatio * cos_2 * value_2)));
		pointList.add(new DrawPointBean(radius
				+ (int) (coordinatePointRatio * cos_3 * value_3), radius
				+ (int) (coordinatePointRatio * cos_4 * value_3)));
		pointList.add(new DrawPointBean(radius
				- (int) (cos_3 * coordinatePointRatio * value_4), radius
				+ (int) (cos_4 * coordinatePointRatio * value_4)));
		pointList.add(new DrawPointBean(radius
				- (int) (cos_1 * coordinatePointRatio * value_5), radius
				- (int) (cos_2 * coordinatePointRatio * value_5)));

		// The outline is stroked first and the semi-transparent fill is then drawn along the same
		// points. The fill therefore covers the inner half of the 3-pixel stroke.
		Paint brushPaint = new Paint();
		brushPaint.setAntiAlias(true);
		brushPaint.setColor(0xFF22DFD2);
		brushPaint.setStyle(Paint.Style.STROKE);
		brushPaint.setStrokeWidth(3);

		Path brushPath = new Path();
		DrawPointBean point = pointList.get(0);
		brushPath.moveTo(point.x, point.y);

		int length = pointList.size();
		for (int i = 1; i < length; i++) {
			point = pointList.get(i);
			brushPath.lineTo(point.x, point.y);
		}
		brushPath.close();
		canvas.drawPath(brushPath, brushPaint);

		Paint fillPaint = new Paint();
		fillPaint.setAntiAlias(true);
		fillPaint.setColor(0xCC13D9C8);
		fillPaint.setStyle(Paint.Style.FILL);

		Path fillPath = new Path();
		point = pointList.get(0);
		fillPath.moveTo(point.x, point.y);
		for (int i = 1; i < length; i++) {
			point = pointList.get(i);
			fillPath.lineTo(point.x, point.y);
		}
		fillPath.close();
		canvas.drawPath(fillPath, fillPaint);

		return bitmap;
	}

	/**
	 * Each request raises the count by one. The loading view is shown only when no pull-to-refresh
	 * is running, because the pull already shows its own indicator.
	 */
	private void beginLoading() {
		pendingRequests++;
		if (!refreshing) {
			showLoading();
		}
	}

	/**
	 * Example: starting two requests sets the count to 2, and the first endLoading only drops it
	 * to 1. The second brings it to 0, stamps the last-updated label with TimeUtils.now() and then
	 * either completes the pull or hides the loading view. Resetting to 0 afterwards also clears
	 * any surplus calls that pushed the count below zero.
	 */
	final void endLoading() {
		pendingRequests--;
		if (pendingRequests <= 0) {
			listView.getLoadingLayoutProxy().setLastUpdatedLabel(TimeUtils.now());
			if (refreshing) {
				listView.onRefreshComplete();
				refreshing = false;
			} else {
				hideLoading();
			}
			pendingRequests = 0;
		}
	}

	@Override
	public void finish() {
		super.finish();
		ActivityCollector.remove(this);
	}
}
