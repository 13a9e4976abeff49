/*
 * Runs a vehicle-inspection screen that loads vehicle information, then the inspection order, and
 * shows a step fragment for the order's state. onCreate calls initViews, initData and setListeners
 * in that order, and initData starts the vehicle-info request. resetAndLoadOrder shows the step
 * area and calls requestOrder. applyOrderState maps an order state string to a step number for
 * showFragment, which swaps the fragment in fl_content and restyles the timeline image and the
 * three step labels. Step 3 is the only step put on the back stack, so back and the title back
 * button pop it and restore step 2's look; otherwise they finish the activity.
 */
package org.calderel.teleri.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;
import org.calderel.teleri.R;
import org.calderel.teleri.UserSession;
import org.calderel.teleri.adapter.VehicleInfoAdapter;
import org.calderel.teleri.bean.BoundVinBean;
import org.calderel.teleri.bean.InspectionOrderBean;
import org.calderel.teleri.bean.VehicleInfoBean;
import org.calderel.teleri.dialog.LoadingDialog;
import org.calderel.teleri.fragment.BaseStepFragment;
import org.calderel.teleri.fragment.FragmentFactory;
import org.calderel.teleri.fragment.PhotoUploadFragment;
import org.calderel.teleri.net.HttpPostTask;
import org.calderel.teleri.picture.ImageCropHelper;
import org.calderel.teleri.util.AppContext;
import org.calderel.teleri.util.Logger;
import org.calderel.teleri.util.ScreenUtils;

public class VehicleInspectionActivity extends FragmentActivity implements
		View.OnClickListener {

	PullToRefreshScrollView refreshScrollView;
	private ImageView backImageView;
	private ListView supplementaryListView;
	private RelativeLayout titleProgressLayout;
	private ImageView timelineImageView;
	private TextView auditTextView;
	private TextView transactionTextView;
	private TextView accomplishTextView;
	private FrameLayout contentFrameLayout;
	private TextView hintTextView;
	private TextView vehicleNoTextView;
	View occupyView;
	ImageView logoImageView;
	/**
	 * Distance that updateLogoMargin moves the logo up, applied as a negated top margin; this
	 * class only reads it.
	 */
	int logoTopMargin;
	/**
	 * Cached on first use by updateLogoMargin or resetLogoMargin, so both edit the same params
	 * object.
	 */
	private LinearLayout.LayoutParams logoLayoutParams;

	// 获取车辆信息
	private AsyncTask<String, Integer, String> vehicleInfoTask;
	// 获取验车订单
	private AsyncTask<String, Integer, String> findOrderTask;
	// 更新验车订单
	private AsyncTask<String, Integer, String> updateOrderTask;

	// 状态变量
	private int screenWidth;
	public String stateLabel = "";
	/**
	 * The step last passed to showFragment; back handling compares it with 3.
	 */
	private int currentState; // 当前状态
	VehicleInfoBean.VehicleInfoDataBean vehicleInfoData; // 车辆信息
	public InspectionOrderBean orderBean; // 验车订单信息
	/**
	 * initData resets this to false, and setReady and isReady expose it. This class never sets it
	 * to true itself.
	 */
	public boolean ready;
	public String extraInfo;

	private LoadingDialog loadingDialog; // 加载对话框
	private PhotoUploadFragment photoFragment; // 上传照片Fragment实例

	public String vehicleInfoUrl = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// requestWindowFeature must run before any content is set, and setContentView is called
		// inside initViews, so this block has to stay ahead of initViews.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow()
				.setFlags(
						WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
						WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		getWindow()
				.setSoftInputMode(
						WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

		// initViews must come before initData, because initData reads refreshScrollView, which
		// initViews assigns.
		initViews();
		initData();
		setListeners();
	}

	private void initViews() {
		setContentView(R.layout.activity_vehicle_inspection);
		refreshScrollView = (PullToRefreshScrollView) findViewById(R.id.ptrsv);
		backImageView = (ImageView) findViewById(R.id.imv_left);
		supplementaryListView = (ListView) findViewById(R.id.lv_supplementary);
		titleProgressLayout = (RelativeLayout) findViewById(R.id.rl_title_progress);
		timelineImageView = (ImageView) findViewById(R.id.imv_timeline);
		auditTextView = (TextView) findViewById(R.id.tv_audit);
		transactionTextView = (TextView) findViewById(R.id.tv_transaction);
		accomplishTextView = (TextView) findViewById(R.id.tv_accomplish);
		contentFrameLayout = (FrameLayout) findViewById(R.id.fl_content);
		hintTextView = (TextView) findViewById(R.id.tv_hint);
		vehicleNoTextView = (TextView) findViewById(R.id.tv_vehicle_no);
		occupyView = findViewById(R.id.v_occupy);
		logoImageView = (ImageView) findViewById(R.id.imv_logo);
		// post queues each runnable on the view's message queue, so it runs after onCreate returns
		// instead of right away.
		logoImageView.post(new LogoPostRunnable(this));
		occupyView.post(new OccupyPostRunnable(this));
	}

	private void initData() {
		screenWidth = ScreenUtils.getScreenWidth(getApplicationContext());
		ready = false;
		refreshScrollView.getLoadingLayoutProxy().setTextTypeface(
				Typeface.createFromAsset(AppContext.getContext().getAssets(),
						"fonts/Cyrillic.ttf"));
		requestVehicleInfo(buildVehicleInfoUrl());
	}

	private void setListeners() {
		backImageView.setOnClickListener(this);
		refreshScrollView.setOnRefreshListener(new VehicleInspectionRefreshListener(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 11 reruns initData, which re-reads the width, clears ready and requests
		// vehicle info again. Code 213 passes the cropped image to the upload fragment, which is
		// set only after showFragment(2), hence the null check.
		if (requestCode == 11)
			initData();
		if (requestCode == 213) {
			Logger.d("Photo cropped successfully!");
			if (photoFragment != null)
				photoFragment.setImage(ImageCropHelper.getCroppedResult());
		}
	}

	/**********************************************************
	 * 
	 * UI操作
	 * 
	 **********************************************************/
	public void showFragment(int state) {
		currentState = state;
		android.support.v4.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		// The fragment is tagged with its simple class name. Only state 2 keeps a reference, and
		// it is cast, so the factory must return a PhotoUploadFragment for 2. onActivityResult
		// needs this reference to deliver a crop result.
		BaseStepFragment fragment = FragmentFactory.create(state);
		if (state == 2)
			photoFragment = (PhotoUploadFragment) fragment;
		transaction.replace(R.id.fl_content, fragment, fragment.getClass()
				.getSimpleName());
		// 状态 3 的页面加入回退栈
		if (state == 3)
			transaction.addToBackStack(fragment.getClass().getSimpleName());
		// The header is restyled before commit. Because commit is asynchronous, the header can
		// change before the new fragment appears.
		updateTimelineImage(state);
		updateTextColors(state);
		updateTextAppearances(state);
		transaction.commit();
	}

	public void setReady(boolean ready) {
		this.ready = ready;
	}

	public void updateLogoMargin(boolean offset) {
		if (logoLayoutParams == null)
			logoLayoutParams = (LinearLayout.LayoutParams) logoImageView.getLayoutParams();
		// Example: with offset false and a width of 1080, the margin is left alone; with a width
		// above 2300, the logo is shifted whatever offset is. This method never sets the margin
		// back to 0; resetLogoMargin does that.
		if (offset || screenWidth > 2300) {
			logoLayoutParams.topMargin = -logoTopMargin;
			logoImageView.setLayoutParams(logoLayoutParams);
		}
	}

	public boolean isReady() {
		return ready;
	}

	public void resetLogoMargin() {
		if (logoLayoutParams == null)
			logoLayoutParams = (LinearLayout.LayoutParams) logoImageView.getLayoutParams();
		logoLayoutParams.topMargin = 0;
		logoImageView.setLayoutParams(logoLayoutParams);
	}

	public InspectionOrderBean getOrderBean() {
		return orderBean;
	}

	public VehicleInfoBean.VehicleInfoDataBean getVehicleInfoData() {
		return vehicleInfoData;
	}

	/**
	 * Wraps the bean's model name and VIN in a one-item list for the adapter. It then shows the
	 * list and hint and hides the step header and content area; resetAndLoadOrder reverses each of
	 * these visibilities.
	 */
	void showVehicleInfo(VehicleInfoBean.VehicleInfoDataBean bean) {
		ArrayList<BoundVinBean.BoundVinData.BoundVinList> list = new ArrayList<BoundVinBean.BoundVinData.BoundVinList>();
		BoundVinBean.BoundVinData.BoundVinList carBean = new BoundVinBean.BoundVinData.BoundVinList();
		carBean.model_name = bean.model_name;
		carBean.vin = bean.vin;
		list.add(carBean);
		VehicleInfoAdapter adapter = new VehicleInfoAdapter(list, this);
		supplementaryListView.setAdapter(adapter);
		supplementaryListView.setVisibility(View.VISIBLE);
		hintTextView.setVisibility(View.VISIBLE);
		titleProgressLayout.setVisibility(View.INVISIBLE);
		contentFrameLayout.setVisibility(View.INVISIBLE);
	}

	void applyOrderState(InspectionOrderBean data) {
		boolean offsetLogoImage = false;
		// A null order or null data shows step 2 with no logo offset. Otherwise state "1" gives
		// step 4, "2" gives step 5, "3" and "6" give step 2, and "4", "5" and "19" give step 6 and
		// also send updateOrder. Any other string shows no fragment and leaves offset false. The
		// state string must be non-null to reach equals.
		if (data == null || data.data == null) {
			offsetLogoImage = false;
			showFragment(2);
		} else {
			if (data.data.state.equals("1")) {
				offsetLogoImage = true;
				showFragment(4);
			} else if (data.data.state.equals("2")) {
				offsetLogoImage = true;
				showFragment(5);
			} else if (data.data.state.equals("3")) {
				offsetLogoImage = false;
				showFragment(2);
			} else if (data.data.state.equals("4")) {
				offsetLogoImage = true;
				showFragment(6);
				// updateOrderState reads orderid through getOrderBean(), so orderBean must already
				// hold this order when these states arrive.
				updateOrderState(false);
			} else if (data.data.state.equals("5")) {
				offsetLogoImage = true;
				showFragment(6);
				updateOrderState(false);
			} else if (data.data.state.equals("19")) {
				offsetLogoImage = true;
				showFragment(6);
				updateOrderState(false);
			} else if (data.data.state.equals("6")) {
				offsetLogoImage = false;
				showFragment(2);
			}
		}
		// This only applies the shift; passing false does not undo an earlier shift.
		updateLogoMargin(offsetLogoImage);
	}

	public void showLoading() {
		// The dialog is created once and reused, and the isShowing check keeps repeated calls from
		// showing it twice.
		if (loadingDialog == null) {
			loadingDialog = LoadingDialog.create(this, false);
		}
		if (!loadingDialog.isShowing()) {
			loadingDialog.show();
		}
	}

	public void hideLoading() {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}

	@Override
	public void onBackPressed() {
		// Back pops to step 2 and restores its header only when there is exactly one back-stack
		// entry and step 3 is current. In every other case the activity finishes. The margin is
		// reset only below 2300 wide, matching updateLogoMargin, which always shifts above that
		// width; at exactly 2300 neither happens.
		if (getSupportFragmentManager().getBackStackEntryCount() == 1
				&& currentState == 3) {
			updateTimelineImage(2);
			updateTextColors(2);
			updateTextAppearances(2);
			if (screenWidth < 2300)
				resetLogoMargin();
			super.onBackPressed();
		} else {
			finish();
		}
	}

	/**********************************************************
	 * 
	 * 网络请求
	 * 
	 **********************************************************/
	final void resetAndLoadOrder() {
		String currentPlateNo = UserSession.getInstance()
				.getLicensePlateNumber();
		// A null or empty plate number falls back to a string resource for display.
		if (TextUtils.isEmpty(currentPlateNo)) {
			currentPlateNo = getString(R.string.zebra_car);
		}
		vehicleNoTextView.setText(currentPlateNo);
		supplementaryListView.setVisibility(View.GONE);
		hintTextView.setVisibility(View.INVISIBLE);
		titleProgressLayout.setVisibility(View.VISIBLE);
		contentFrameLayout.setVisibility(View.VISIBLE);
		requestOrder();
	}

	private void requestVehicleInfo(String url) {
		showLoading();
		Logger.d("requestVehicleInfoData_url:" + stripQuery(url));
		// The returned task is kept so that onDestroy can cancel it while it is running.
		vehicleInfoTask = new HttpPostTask("httpsPost",
				new VehicleInspectionVehicleInfoCallback(this)).execute(url);
	}

	// 获取验车信息
	final void requestOrder() {
		// A JSONException is only printed; the request is still sent with whatever fields were
		// added.
		JSONObject jo = new JSONObject();
		try {
			jo.put("token", UserSession.getInstance().getToken());
			jo.put("vin", UserSession.getInstance().getVin());
			jo.put("timestamp", System.currentTimeMillis());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// The token, VIN and millisecond timestamp go as a JSON string in the data query
		// parameter. The find-order request uses the "httpsGet" mode, while the other two requests
		// use "httpsPost".
		String url = "https://api.service.example/app-mp/vs/1.0/findOrder?data="
				+ jo.toString();
		Logger.d("findOrder_url:" + stripQuery(url));
		findOrderTask = new HttpPostTask("httpsGet",
				new FindOrderCallback(this)).execute(url);
	}

	private void updateOrderState(final boolean cancelled) {
		showLoading();
		JSONObject jo = new JSONObject();
		try {
			jo.put("token", UserSession.getInstance().getToken());
			jo.put("timestamp", System.currentTimeMillis());
			jo.put("orderId", getOrderBean().data.orderid);
		} catch (JSONException e) {
			e.printStackTrace();
			Logger.e("setRequestStateVehicleData异常");
		}
		String url = "https://api.service.example/app-mp/vs/1.0/updateOrder?data="
				+ jo.toString();
		Logger.d("updateOrder_url:" + stripQuery(url));
		// cancelled is not read in this method; it is only passed on to UpdateOrderCallback.
		updateOrderTask = new HttpPostTask("httpsPost",
				new UpdateOrderCallback(this, cancelled)).execute(url);
	}

	private String buildVehicleInfoUrl() {
		JSONObject vehicle = new JSONObject();
		try {
			vehicle.put("token", UserSession.getInstance().getToken());
			vehicle.put("timestamp", System.currentTimeMillis());
			vehicle.put("vin", UserSession.getInstance().getVin());
		} catch (JSONException e2) {
			e2.printStackTrace();
		}
		String vehicleUrl = "https://api.service.example/app-mp/user/1.0/findVehicleInfo?data="
				+ vehicle.toString();
		return vehicleUrl;
	}

	/**********************************************************
	 * 
	 * 辅助方法
	 * 
	 **********************************************************/
	// 日志中不输出含 token 的请求参数
	private static String stripQuery(String url) {
		// Example: "a/b?data=x" gives "a/b"; a string without '?', or null, is returned unchanged.
		int queryStart = url == null ? -1 : url.indexOf('?');
		return queryStart < 0 ? url : url.substring(0, queryStart);
	}

	/**
	 * Steps 2 and 3 share the first timeline image, and any other number leaves the current image
	 * as it is.
	 */
	private void updateTimelineImage(int state) {
		switch (state) {
		case 2:
			timelineImageView.setImageResource(R.drawable.steward_exam_timeline_1);
			break;
		case 3:
			timelineImageView.setImageResource(R.drawable.steward_exam_timeline_1);
			break;
		case 4:
			timelineImageView.setImageResource(R.drawable.steward_exam_timeline_3);
			break;
		case 5:
			timelineImageView.setImageResource(R.drawable.steward_exam_timeline_4);
			break;
		case 6:
			timelineImageView.setImageResource(R.drawable.steward_exam_timeline_5);
			break;
		default:
			break;
		}
	}

	/**
	 * For steps 4 to 6 exactly one label gets the highlight color; for 2 or 3 all three get the
	 * dim color.
	 */
	private void updateTextColors(int state) {
		auditTextView
				.setTextColor(state == 4 ? 0xff00d4be
						: 0xff999999);
		transactionTextView
				.setTextColor(state == 5 ? 0xff00d4be
						: 0xff999999);
		accomplishTextView
				.setTextColor(state == 6 ? 0xff00d4be
						: 0xff999999);
	}

	private void updateTextAppearances(int state) {
		auditTextView
				.setTextAppearance(
						this,
						state == 4 ? R.style.textview_bold
								: R.style.textview_normal);
		transactionTextView
				.setTextAppearance(
						this,
						state == 5 ? R.style.textview_bold
								: R.style.textview_normal);
		accomplishTextView
				.setTextAppearance(
						this,
						state == 6 ? R.style.textview_bold
								: R.style.textview_normal);
	}

	/**********************************************************
	 * 
	 * 事件处理
	 * 
	 **********************************************************/
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imv_left:
			// Same rule as onBackPressed, but popBackStack is called directly because this is a
			// view click rather than the system back key.
			if (getSupportFragmentManager().getBackStackEntryCount() == 1
					&& currentState == 3) {
				getSupportFragmentManager().popBackStack();
				updateTimelineImage(2);
				updateTextColors(2);
				updateTextAppearances(2);
				if (screenWidth < 2300)
					resetLogoMargin();
			} else {
				finish();
			}
			break;
		default:
			break;
		}
	}

	/**********************************************************
	 * 
	 * 生命周期相关
	 * 
	 **********************************************************/
	@Override
	protected void onDestroy() {
		// Each task is cancelled only if it has not finished, and is then dropped. The dialog is
		// dismissed so it does not outlive the window.
		super.onDestroy();
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
		if (vehicleInfoTask != null
				&& vehicleInfoTask.getStatus() != AsyncTask.Status.FINISHED) {
			vehicleInfoTask.cancel(true);
			vehicleInfoTask = null;
		}
		if (findOrderTask != null
				&& findOrderTask.getStatus() != AsyncTask.Status.FINISHED) {
			findOrderTask.cancel(true);
			findOrderTask = null;
		}
		if (updateOrderTask != null
				&& updateOrderTask.getStatus() != AsyncTask.Status.FINISHED) {
			updateOrderTask.cancel(true);
			updateOrderTask = null;
		}
	}

}
