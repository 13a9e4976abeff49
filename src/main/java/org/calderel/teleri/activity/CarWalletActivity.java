/*
 * Drives the car wallet screen: it shows the coin balance, two reward summaries, the
 * insurance-plan application state and a paged strip of redeemable goods, and turns a tap on a
 * goods image into an order. loadData starts four AsyncTasks in parallel, and the balance task
 * chains the goods-list task, which starts a pager-building task that in turn starts one image
 * task per goods slot. Each data task marks its loaded flag or flags and posts an empty message,
 * and the handler dismisses the shared loading dialog only when all six flags are true, then
 * clears them. A set of click flags, cleared in onResume, lets one guarded tap through at a time.
 * Results from launched screens come back through onActivityResult, which reloads the data.
 */
package org.calderel.teleri.activity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TextView.BufferType;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.calderel.teleri.R;
import org.calderel.teleri.UserSession;
import org.calderel.teleri.bean.BillApplyStatus;
import org.calderel.teleri.bean.BillApplyStatusBean;
import org.calderel.teleri.bean.ErrorResponse;
import org.calderel.teleri.bean.Goods;
import org.calderel.teleri.bean.GoodsListBean;
import org.calderel.teleri.bean.GoodsListData;
import org.calderel.teleri.bean.GoodsOrderBean;
import org.calderel.teleri.bean.NoDriverRewardSummaryBean;
import org.calderel.teleri.bean.SafeDriverRewardSummaryBean;
import org.calderel.teleri.bean.ZebraCoinBalanceBean;
import org.calderel.teleri.dialog.LoadingDialog;
import org.calderel.teleri.util.ActivityCollector;
import org.calderel.teleri.util.AppContext;
import org.calderel.teleri.util.BitmapUtils;
import org.calderel.teleri.util.DensityUtils;
import org.calderel.teleri.util.ErrorHandler;
import org.calderel.teleri.util.HttpRequest;
import org.calderel.teleri.util.ImageLoader;
import org.calderel.teleri.util.Logger;
import org.calderel.teleri.util.NetworkUtils;
import org.calderel.teleri.util.PreferenceUtil;
import org.calderel.teleri.util.ResponseParser;
import org.calderel.teleri.util.ViewUtils;

/**
 * 
 * 车载钱包界面
 * 
 */

public class CarWalletActivity extends Activity implements OnClickListener {

	/** 斑马币显示 */
	TextView zebraCoinText;

	/**
	 * 冻结币
	 */
	private TextView frozenText;
	/** 申请计划 */
	Button applyPlanButton;

	/** ViewPager **/
	ViewPager viewPager;

	/** 计划页面指示器 */
	private ImageView[] pageIndicators;

	/** 页面视图 */
	private List<View> pageViews;
	/** ViewPager 指引界面 */
	private LinearLayout pageIndicatorLayout;

	/** 安全奖励项 */
	private RelativeLayout securityGiftItem;

	/** 斑马币奖励项 */
	private RelativeLayout zebraGiftItem;

	/** 每月赠斑马币(俗称保险计划) */
	private ImageView joinPlanImage;

	/** 斑马币值 */
	private TextView zebraValueText;

	/** 斑马币赠送详情 */
	private TextView zebraDetailText;

	/** 安全币值 */
	private TextView safeValueText;

	/** 安全币值详情 */
	private TextView safeDetailText;

	/**
	 * 授权标识 - vin码
	 * 
	 */
	String vin;

	/**
	 * 用户会话
	 */
	String token;

	/**
	 * 时间戳
	 * 
	 */
	String timestamp;

	/**
	 * 分类ID
	 */
	String goodsCatId;

	/**
	 * 斑马币项点击标志
	 */
	boolean giftItemClicked;

	/**
	 * 安全奖励项点击标志
	 */
	boolean safeGiftClicked;

	/**
	 * 保险计划项点击标志
	 */
	boolean planClicked;

	/**
	 * 加入每月赠计划标志
	 */
	boolean joinClicked;

	/**
	 * 保险申请状态
	 */
	String applyStatus;

	/**
	 * 可信时间段开始时间
	 */
	private long billValidTime;

	/**
	 * 可信时间段结束时间
	 */
	private long billExpireTime;

	/**
	 * 保险加入天数
	 */
	private int joinDays;

	/**
	 * 保险计划是否断开标识以及是否已加入标识
	 */
	private TextView joinStatusText;

	/**
	 * 当前页面是否可以申请保险
	 */
	private boolean canApply;

	/**
	 * 保险加入状态布局
	 */
	RelativeLayout joinStatusLayout;

	/**
	 * 保险计划加入天数
	 */
	private TextView joinDaysText;

	/**
	 * 保险计划申请失败原因
	 */
	private TextView failureCauseText;

	/**
	 * 每月赠斑马币项
	 */
	LinearLayout giftItemContainer;

	/**
	 * 入会计划容器
	 */
	LinearLayout joinPlanContainer;

	/**
	 * 申请布局
	 */
	LinearLayout applyLayout;

	/**
	 * 是否显示斑马币列表
	 */
	boolean showGiftList;

	/**
	 * 刷新请求码
	 */
	private final int requestRefresh = 21;

	/**
	 * 查看订单请求码
	 */
	private final int requestOrder = 22;

	/**
	 * 网络设置请求码
	 */
	private final int requestNetwork = 23;

	/**
	 * 申请保险服务请求码
	 */
	private final int requestInsurance = 24;

	/**
	 * 请求默认状态
	 */
	private final int requestDefault = 0;

	/**
	 * 后退键点击标志
	 */
	boolean backPressed;

	/**
	 * 斑马币余额加载标志
	 */
	boolean zebraCoinLoaded;

	/**
	 * 非驾驶奖励加载标志
	 */
	boolean noDriverLoaded;

	/**
	 * 安全驾驶奖励加载标志
	 */
	boolean safeDriverLoaded;

	/**
	 * 保险申请状态加载标志
	 */
	boolean billStatusLoaded;

	/**
	 * 斑马币项数据加载标志
	 */
	boolean goodsLoaded;

	/**
	 * 图片加载标志
	 */
	boolean pagesReady;

	/**
	 * 顶部金额点击标志
	 */
	boolean chartValueClicked;

	/**
	 * 布局管理器
	 */
	private LayoutInflater inflater;

	/**
	 * 后退按钮
	 */
	private ImageView backImage;

	/**
	 * 斑马币余额详情
	 */
	private LinearLayout chartValueLayout;

	/**
	 * 网络设置
	 */
	private Button networkSettingsButton;

	/**
	 * 重新载入
	 */
	private Button reloadButton;

	/**
	 * 斑马币列表
	 */
	List<HashMap<String, String>> goodsItems;

	/**
	 * 针对符合兑换条件的斑马币计划按照排列顺序存储
	 */
	private List<HashMap<String, String>> affordableGoodsGroup1;

	/**
	 * 针对符合兑换条件的斑马币计划按照排列顺序存储
	 */
	private List<HashMap<String, String>> affordableGoodsGroup2;

	/**
	 * 针对不符合兑换条件的斑马币计划按照排列顺序存储
	 */
	private List<HashMap<String, String>> pricierGoodsGroup2;

	/**
	 * 针对不符合兑换条件的斑马币计划按照排列顺序存储
	 */
	private List<HashMap<String, String>> pricierGoodsGroup1;

	/**
	 * 页面容器
	 */
	private LinearLayout pagerContainer;

	/**
	 * 对话框
	 */
	private LoadingDialog loadingDialog;

	/**
	 * 内容布局
	 */
	private LinearLayout contentLayout;

	/**
	 * 无网络提示布局
	 */
	private RelativeLayout noDataLayout;

	/**
	 * ViewPager 图片控件
	 */
	ArrayList<Map<Integer, ImageView>> goodsImageViews;

	/**
	 * 加载数据
	 */
	private void loadData() {
		// Clears every load flag before the requests go out, so the handler cannot dismiss the
		// dialog on flags left over from an earlier load; each of the six must be set again by its
		// task during this load.
		zebraCoinLoaded = false;
		noDriverLoaded = false;
		safeDriverLoaded = false;
		billStatusLoaded = false;
		goodsLoaded = false;
		pagesReady = false;
		// canApply stays false until BillVerifyStatusTask reaches a status branch that allows
		// applying, so the apply button and join image launch nothing while the status is unknown.
		canApply = false;
		showGiftList = true;

		// These stay zero unless the status task reaches a branch that copies the bill times and
		// join duration; the balance-detail screen receives whatever they hold when it is opened.
		billValidTime = 0;
		billExpireTime = 0;
		joinDays = 0;
		// A fresh list replaces the old one on every load; GoodsImageLoadTask inserts each image
		// view at its goods index, so the list must start empty for slot i to hold the map keyed
		// by i.
		goodsImageViews = new ArrayList<Map<Integer, ImageView>>();

		/* 存储页面视图用的集合 */
		pageViews = new ArrayList<View>();

		/* 清除页面集合 */
		pageViews.clear();

		goodsImageViews.clear();

		// Token, timestamp and vin are read once here and handed to every task, so all requests of
		// one load, and any order created later from this page, share the same timestamp string.
		token = UserSession.getInstance().getToken();

		// Milliseconds since the epoch, turned into a decimal string by concatenation with an
		// empty string.
		timestamp = System.currentTimeMillis() + "";
		vin = UserSession.getInstance().getVin();

		/* 显示提示框 */
		showLoadingDialog();

		/* 获取斑马币余额汇总 */
		new ZebraCoinBalanceTask(token, timestamp, vin).execute();

		/* 获取斑马币未领取的金额信息 */
		new NoDriverRewardTask(token, timestamp, vin).execute();

		/* 安全驾驶奖励 */
		new SafeDriverRewardTask(token, timestamp, vin).execute();

		/* 获取申请状态 */
		new BillVerifyStatusTask(token, timestamp, vin).execute();

	}

	/**
	 * 初始化界面
	 */
	private void initViews() {

		// The inflater is kept in a field; GoodsPagerBuildTask reassigns it before inflating its
		// pages.
		inflater = getLayoutInflater();

		chartValueLayout = (LinearLayout) findViewById(R.id.lnlyt_chart_value);

		backImage = (ImageView) findViewById(R.id.imv_back);

		zebraCoinText = (TextView) findViewById(R.id.tv_zebra_coin);

		frozenText = (TextView) findViewById(R.id.tv_frozen);

		failureCauseText = (TextView) findViewById(R.id.faild_caused);

		joinPlanContainer = (LinearLayout) findViewById(R.id.lnlyt_join_plan_container);

		giftItemContainer = (LinearLayout) findViewById(R.id.lnlyt_gift_item_container);

		pageIndicatorLayout = (LinearLayout) findViewById(R.id.view_group);

		viewPager = (ViewPager) findViewById(R.id.viewpager);

		pagerContainer = (LinearLayout) findViewById(R.id.container);

		joinPlanImage = (ImageView) findViewById(R.id.imv_join_plan);

		// The coin row is inflated without a parent and only added to giftItemContainer further
		// down, so its child views are looked up on the row itself; the activity's findViewById
		// could not reach them before the row joins the view tree.
		zebraGiftItem = (RelativeLayout) inflater
				.inflate(R.layout.item_zebra_gift, null);

		zebraDetailText = (TextView) zebraGiftItem
				.findViewById(R.id.tv_detail_info);

		zebraValueText = (TextView) zebraGiftItem
				.findViewById(R.id.tv_zebra_value);

		joinStatusLayout = (RelativeLayout) findViewById(R.id.re_label_join_status);

		joinDaysText = (TextView) findViewById(R.id.tv_label_join_days);

		joinStatusText = (TextView) findViewById(R.id.tv_label_status);

		/* 设置文字样式 */
		ViewUtils.applyTextStyle(new TextView[] { zebraCoinText });

		/* 设置加入会员的下划线和抗锯齿 */
		joinStatusText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		// Paint.setFlags replaces all paint flags with the underline flag alone, so anti-aliasing
		// has to be switched back on afterwards or the underlined label would render jagged.
		joinStatusText.getPaint().setAntiAlias(true);

		/* 设置页间距 */
		viewPager.setPageMargin(20);

		/* 页面变换监听器 */
		viewPager.setOnPageChangeListener(new PageChangeListener());

		/* 处理滑动冲突 */
		pagerContainer.setOnTouchListener(new OnTouchListener() {

			// On ACTION_DOWN the container asks its own parent not to intercept the rest of the
			// gesture, so a horizontal swipe reaches the ViewPager instead of an enclosing view;
			// returning false leaves the event to be handled by the children as usual.
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				/* 按下 */
				case MotionEvent.ACTION_DOWN:
					v.getParent().requestDisallowInterceptTouchEvent(true);
					break;
				}
				return false;
			}
		});

		/* 添加Item至容器 */
		giftItemContainer.addView(zebraGiftItem);

		/* 斑马币 */
		zebraGiftItem.setOnClickListener(new OnClickListener() {

			// Runs only when no guarded tap is pending; the flag it sets stays on until onResume
			// clears all click flags.
			@Override
			public void onClick(View v) {

				if (!chartValueClicked && !giftItemClicked && !safeGiftClicked
						&& !planClicked && !backPressed && !joinClicked) {
					/* 设置斑马币点击标志为true */
					giftItemClicked = true;

				}

			}
		});

		/* 分割线 */
		TextView divider = new TextView(CarWalletActivity.this);

		// A divider 0.67 dp tall and full width, inset 16 dp on the left; DensityUtils converts
		// both values to pixels for the current screen.
		LayoutParams dividerParams = new LayoutParams(LayoutParams.MATCH_PARENT,
				DensityUtils.dpToPx(CarWalletActivity.this, 0.67f));

		dividerParams.setMargins(
				DensityUtils.dpToPx(CarWalletActivity.this, 16.0f), 0, 0, 0);

		divider.setLayoutParams(dividerParams);

		/* 分割线颜色 */
		divider.setBackgroundColor(Color.parseColor("#D6DBEC"));

		/* 添加分割线至容器 */
		giftItemContainer.addView(divider);

		/* 获取安全奖励布局 */
		securityGiftItem = (RelativeLayout) inflater.inflate(
				R.layout.item_zebra_gift, null);

		/* 获取斑马币项图标 */
		ImageView icon = (ImageView) securityGiftItem
				.findViewById(R.id.imv_gift_icon);

		/* 获取项布局提示文字 */
		TextView category = (TextView) securityGiftItem
				.findViewById(R.id.tv_category);

		// The safety row reuses the same item_zebra_gift layout, so its value and detail views
		// carry the same ids as the coin row; looking them up on securityGiftItem keeps the two
		// rows apart.
		safeDetailText = (TextView) securityGiftItem
				.findViewById(R.id.tv_detail_info);

		safeValueText = (TextView) securityGiftItem
				.findViewById(R.id.tv_zebra_value);

		/* 设置图标 */
		icon.setImageResource(R.drawable.car_wallet_gift_safe);

		/* 设置提示文字 */
		category.setText(R.string.security_bonus);

		/* 添加Item至容器 */
		giftItemContainer.addView(securityGiftItem);

		/* 安全奖励 */
		securityGiftItem.setOnClickListener(new OnClickListener() {

			// Same guard as the coin row: the tap is accepted only when no other guarded tap, back
			// press or join tap is pending.
			@Override
			public void onClick(View v) {

				if (!chartValueClicked && !giftItemClicked && !safeGiftClicked
						&& !planClicked && !backPressed && !joinClicked) {
					/* 设置安全奖励点击标志为true */
					safeGiftClicked = true;

				}

			}
		});

		// Remaining views live in the activity layout, so they are found directly; contentLayout
		// and noDataLayout are swapped by onCreate, onClick and onActivityResult depending on
		// connectivity.
		applyPlanButton = (Button) findViewById(R.id.btn_apply_plan);

		applyLayout = (LinearLayout) findViewById(R.id.car_wallet_apply);

		reloadButton = (Button) findViewById(R.id.re_load_data);

		networkSettingsButton = (Button) findViewById(R.id.set_net_work);

		contentLayout = (LinearLayout) findViewById(R.id.car_wallet_layout);

		noDataLayout = (RelativeLayout) findViewById(R.id.no_data_layout);

	}

	/**
	 * 事件注册
	 */
	private void bindListeners() {

		/* 后退按钮 */
		backImage.setOnClickListener(this);

		// All of these route to this activity's onClick, which switches on the view id to pick the
		// action.
		applyPlanButton.setOnClickListener(this);

		joinPlanImage.setOnClickListener(this);

		chartValueLayout.setOnClickListener(this);

		reloadButton.setOnClickListener(this);

		networkSettingsButton.setOnClickListener(this);

	}

	/**
	 * 显示提示框
	 */
	public void showLoadingDialog() {

		// The dialog is created once and reused across loads; the isShowing check keeps a second
		// show call from being made while a load is already under way.
		if (loadingDialog == null)
			loadingDialog = LoadingDialog.create(this, false);

		if (!loadingDialog.isShowing())
			loadingDialog.show();

	}

	/**
	 * 隐藏提示框
	 */
	public void hideLoadingDialog() {
		// Skips the dismiss once the activity is finishing or destroyed, because tasks can finish
		// after the window has gone; isDestroyed exists only from API level 17.
		if (!isFinishing() && !isDestroyed()
				&& loadingDialog != null && loadingDialog.isShowing())
			loadingDialog.dismiss();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onActivityResult(int, int,
	 * android.content.Intent)
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Each request code is tested in its own if rather than an else chain; the codes differ,
		// so at most one branch matches per call.
		super.onActivityResult(requestCode, resultCode, data);

		/* 判断是否为刷新请求码 */
		if (requestCode == requestRefresh && resultCode == RESULT_OK) {
			loadData();
		}

		/* 判断是否为查看订单请求码 */
		if (requestCode == requestOrder && data != null
				&& data.getExtras().containsKey("isSuccess")) {

			// The order screen signals success by putting the string "isSuccess" under the key
			// "isSuccess"; any other value leaves the page as it is, and the result code is not
			// consulted for this request.
			if ("isSuccess".equals((String) data.getExtras().get("isSuccess"))) {
				loadData();
			}
		}

		/* 判断是否为申请保险服务请求码 */
		if (requestCode == requestInsurance && resultCode == RESULT_OK) {
			/* 重新加载数据 */
			loadData();
		}

		// Returning from the settings screen reloads whenever the network is now available,
		// whatever the result code; if it is still down the no-data layout simply stays visible.
		if (requestCode == requestNetwork && NetworkUtils.isNetworkAvailable(this)) {
			contentLayout.setVisibility(View.VISIBLE);
			noDataLayout.setVisibility(View.GONE);
			loadData();
		}

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onBackPressed()
	 */
	@Override
	public void onBackPressed() {
		// Back is ignored while any guarded tap is pending; otherwise backPressed is set first so
		// the other handlers refuse taps during the finish, and ActivityCollector.removeActivity
		// is called after the default back handling.
		if (!(chartValueClicked || giftItemClicked || safeGiftClicked
				|| planClicked || joinClicked)) {
			/* 设置后退点击标志为true */
			backPressed = true;
			super.onBackPressed();
			ActivityCollector.removeActivity(this);
		}

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.imv_back:
			this.onBackPressed();
			break;
		case R.id.re_load_data:
			// A reload without a network does nothing, leaving the no-data layout in place until
			// the user retries.
			if (NetworkUtils.isNetworkAvailable(this)) {
				contentLayout.setVisibility(View.VISIBLE);
				noDataLayout.setVisibility(View.GONE);
				loadData();
			}

			break;
		case R.id.set_net_work:
			/* 设置网络 */
			Intent intent = null;

			// Either branch starts the settings screen for result under requestNetwork, so
			// onActivityResult can check connectivity again and reload when the user comes back.
			if (Build.VERSION.SDK_INT > 10) { // 3.0以上打开设置界面，也可以直接用ACTION_WIRELESS_SETTINGS打开到wifi界面
				intent = new Intent(android.provider.Settings.ACTION_SETTINGS);
			} else {
				intent = new Intent();
				ComponentName component = new ComponentName(
						"com.android.settings",
						"com.android.settings.WirelessSettings");
				intent.setComponent(component);
				intent.setAction("android.intent.action.VIEW");
			}
			startActivityForResult(intent, requestNetwork);

			break;
		// The detail screen receives the bill times, join days and status last stored by
		// BillVerifyStatusTask; before that task succeeds the times and days are the zeros set in
		// loadData and the status is whatever was stored earlier.
		case R.id.lnlyt_chart_value:
			/* 当斑马币项点击标志、安全鼓励点击标志和保险计划项点击标志都为false时才能点击斑马币余额对应布局 */
			if (!(giftItemClicked || safeGiftClicked || planClicked
					|| backPressed || joinClicked)) {
				/* 设置斑马币点击标志为true */
				chartValueClicked = true;

				/* 跳转到斑马币详情 */
				Intent blanceDetails = new Intent(CarWalletActivity.this,
						ZebraCoinBalanceActivity.class);

				/* 传输保险计划状态、可信时间段开始时间、可信时间段结束时间和保险加入天数 */
				blanceDetails.putExtra("bill_valid_time", billValidTime);
				// The extra keys, including the spelling bill_expird_time, have to match the keys
				// the receiving screen reads, or it gets default values.
				blanceDetails.putExtra("bill_expird_time", billExpireTime);
				blanceDetails.putExtra("joined_days", joinDays);
				blanceDetails.putExtra("apply_status", applyStatus);
				CarWalletActivity.this.startActivity(blanceDetails);
			}

			break;
		/* 申请计划加入 */
		case R.id.imv_join_plan:
		// The join image and the apply button share this handler; which branch runs depends on the
		// button's current text, set by BillVerifyStatusTask from the application status.
		case R.id.btn_apply_plan:
			/* 当斑马币项点击标志、安全鼓励点击标志和保险计划项点击标志都为false时才能点击申请计划、加入按钮 */

			if (!(chartValueClicked || giftItemClicked || safeGiftClicked || planClicked
					|| backPressed)) {
				
				// joinClicked is set only when the apply screen is launched, so confirming
				// completion or a tap that launches nothing does not lock out the other click
				// handlers until onResume.
				if (getResources().getString(R.string.finished).equals(applyPlanButton.getText().toString())) {
					joinClicked = false;
				} else {
					// canApply is true only in the status 103 branch and the first-application
					// branches of 102 and 104, so only those states can launch the apply screen
					// from here.
					joinClicked = canApply;
				}

				/* Button的文字为完成 */
				if (applyPlanButton.getText().equals(
						getResources().getString(R.string.finished))) {

					/* 申请保险服务完成 */
					PreferenceUtil.putBoolean("car_wallet_settings",
							"is_join_insurance_complete", true);

					/* 显示每月赠斑马币项 */
					joinPlanContainer.setVisibility(View.GONE);
					// Confirming completion stores the preference flag; later loads in status 101
					// read it to decide whether to swap the join panel for the gift rows and
					// whether to hide the status row.
					giftItemContainer.setVisibility(View.VISIBLE);

					/* 隐藏保险计划加入状态布局 */
					joinStatusLayout.setVisibility(View.GONE);

					/* 不显示斑马币列表 */
					showGiftList = false;

				
				} else {
					
					/* 当前页面可以申请保险服务 */
					if (canApply) {
						/* 跳转到申请计划页面 */
						Intent applyPlan = new Intent(CarWalletActivity.this,
								ApplyInsurancePlanActivity.class);

						/* 启动跳转 */
						CarWalletActivity.this.startActivityForResult(
								applyPlan, requestInsurance);
					}

				}
			}

			break;
		}
	}

	/**
	 * 外部入口方法
	 * 
	 * @param savedInstanceState
	 *            实例状态优先参数
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// initViews must run before bindListeners and loadData, because both use the view fields
		// it fills.
		super.onCreate(savedInstanceState);

		/* 绑定布局资源 */
		setContentView(R.layout.activity_car_wallet);

		/* 初始化界面 */
		initViews();

		/* 注册监听器 */
		bindListeners();

		/* 检查网络 */
		if (NetworkUtils.isNetworkAvailable(this)) {
			// Without a network no request is sent and the dialog never appears; the no-data
			// layout offers the reload and network-settings buttons instead.
			loadData();
		} else {

			/* 显示无数据界面 */
			contentLayout.setVisibility(View.GONE);
			noDataLayout.setVisibility(View.VISIBLE);

		}

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onResume()
	 */
	@Override
	protected void onResume() {
		// Clearing every click flag here reopens the guarded handlers each time the activity comes
		// back to the front, for example after returning from a launched screen.
		super.onResume();

		chartValueClicked = false;
		giftItemClicked = false;
		safeGiftClicked = false;
		planClicked = false;
		backPressed = false;
		joinClicked = false;

		// Re-enables goods images disabled by an order tap; get(i).get(i) depends on each list
		// slot i holding a map keyed by i, which is how GoodsImageLoadTask inserts them.
		if (goodsImageViews != null && goodsImageViews.size() > 0) {
			for (int i = 0; i < goodsImageViews.size(); i++) {
				goodsImageViews.get(i).get(i).setEnabled(true);
			}
		}

	}

	/**
	 * 斑马币余额查询模块
	 * 
	 *
	 */
	class ZebraCoinBalanceTask extends AsyncTask<String, Void, String> {

		/**
		 * 
		 * 用户会话令牌
		 */
		private String token;

		/**
		 * 时间戳
		 * 
		 */
		private String timestamp;
		/**
		 * 授权码
		 * 
		 */
		private String vin;

		/**
		 * 请求的URL地址
		 * 
		 */
		private String url;

		/**
		 * 构造斑马币余额查询请求的URL地址
		 * 
		 * @param token
		 *            用户会话令牌
		 * @param timestamp
		 *            时间戳
		 * @param vin
		 *            授权码
		 * 
		 */
		ZebraCoinBalanceTask(String token, String timestamp, String vin) {

			/* 保存用户会话令牌 */
			this.token = token;

			/* 保存时间戳 */
			this.timestamp = timestamp;

			/* 保存授权码 */
			this.vin = vin;

			/* URL存储为空 */
			this.url = null;

		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see android.os.AsyncTask#onPostExecute(java.lang.Object)
		 */
		@Override
		protected void onPostExecute(String result) {

			/* 执行异步任务操作 */
			super.onPostExecute(result);

			/* 判断当前请求返回数据是否为空 */
			if (result == null) {

				/* 设置标志位为true */
				zebraCoinLoaded = true;
				// goodsLoaded and pagesReady are set here too because the goods list is requested
				// only after a good balance response, so on this path nothing else would ever set
				// them and the dialog would stay open.
				goodsLoaded = true;
				pagesReady = true;

				/* 向Handler发送操作请求 */
				handler.sendEmptyMessage(requestDefault);

				/* 显示默认错误描述 */
				ErrorHandler.showError("500");

			} else {

				// The goods request follows this block because GoodsListTask compares each price
				// with the balance text set here; the balance is shown with two decimals, so an
				// amount of "12.5" appears as "12.50".
				try {

					final ZebraCoinBalanceBean balanceBean = new ResponseParser(
							result).parseZebraCoinBalance();

					/*
					 * 获取查询失败服务端返回异常描述结果，若不为空，则显示该异常信息并直接返回不进行后续操作，否则，执行后续
					 * 代码。
					 */
					ErrorResponse errorResponse = balanceBean.getErr_resp();

					// A server-side error ends the chain like a null body: all three flags are set
					// and no goods request follows.
					if (errorResponse != null) {

						/* 设置标志位为true */
						zebraCoinLoaded = true;
						goodsLoaded = true;
						pagesReady = true;

						/* 向Handler发送操作请求 */
						handler.sendEmptyMessage(requestDefault);

						// Code 14101 goes to ViewUtils.handleSessionError instead of the generic
						// error display used for other codes.
						if ("14101".equals(errorResponse.getCode())) {
							/* 错误码14101单独处理 */
							ViewUtils.handleSessionError();

						} else {
							/* 显示默认错误描述 */
							ErrorHandler.showError(errorResponse.getCode());
						}

						return;
					}

					/* 格式化斑马币 */
					final DecimalFormat ZebraCoinformat = new DecimalFormat(
							"##0.00");

					/* 显示斑马币 */
					zebraCoinText.setText((ZebraCoinformat.format(Double
							.parseDouble(balanceBean.getData().getResult()
									.getAmount())))
							+ "");

					/* 获取冻结币 */
					final String frozenCoin = balanceBean.getData().getResult()
							.getFreezed_amount();

					/* 设置冻结币提示 */
					String frozenCoinText = String.format(getResources()
							.getString(R.string.zebra_coin_frozen), frozenCoin);

					/* 显示冻结币 */
					frozenText.setText(frozenCoinText);

				} catch (Exception e) {

					/* 设置标志位为true */
					zebraCoinLoaded = true;

					/* 向Handler发送操作请求 */
					handler.sendEmptyMessage(requestDefault);

					// The catch does not return, so after a parse or format failure the lines
					// below still mark the balance loaded and request the goods list, whose price
					// comparison then reads whatever text the balance view holds.
					e.printStackTrace();
				}

				/* 设置标志位为true */
				zebraCoinLoaded = true;

				/* 获取斑马币计划 */
				new GoodsListTask(token, vin, timestamp, "12", "0", "100")
						.execute();
			}
		}

		/**
		 * The URL is built in onPreExecute, which runs on the calling thread inside execute(), and
		 * is read afterwards by doInBackground on a worker thread.
		 */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			/* 组装URL地址 */
			url = "https://api.carwallet.example/app-mp/point/1.0/balanceSummary"
					+ "?data={\"token\":\""
					+ token
					+ "\",\"timestamp\":\""
					+ timestamp
					+ "\",\"vin\":\""
					+ vin
					+ "\"}";

		}

		@Override
		protected String doInBackground(String... params) {
			// Returns the raw response body; onPostExecute treats a null result as the failure
			// case and shows error "500".
			return new HttpRequest(url).getResponse();
		}

	}

	/**
	 * Fetches the goods list, keeps items whose price type is "10", splits them into four ordered
	 * groups by whether the shown balance covers the price and by category id, then hands the
	 * merged list to GoodsPagerBuildTask. Unlike the other tasks, its constructor takes vin before
	 * timestamp; ZebraCoinBalanceTask passes "12", "0" and "100" as category id, page and page
	 * count.
	 */
	class GoodsListTask extends AsyncTask<String, Void, String> {

		/**
		 * 用户会话令牌
		 */
		private String token;

		/**
		 * 授权码
		 */
		private String vin;

		/**
		 * 分类ID
		 */
		private String goodsCatId;

		/**
		 * 时间戳
		 * 
		 */
		private String timestamp;

		/**
		 * 页号
		 */
		private String page;

		/**
		 * 每页计划条数
		 */
		private String pageCount;

		/**
		 * 请求的URL地址
		 * 
		 */
		private String url;

		/**
		 * 构造斑马币计划列表获取请求的URL地址
		 * 
		 * @param token
		 *            用户会话令牌
		 * 
		 * @param vin
		 *            授权码
		 * 
		 * @param timestamp
		 *            时间戳
		 * 
		 * @param goodsCatId
		 *            分类ID
		 * @param page
		 *            页号
		 * @param pageCount
		 *            每页计划条数
		 * 
		 */
		GoodsListTask(String token, String vin, String timestamp,
				String goodsCatId, String page, String pageCount) {

			/* 保存用户会话令牌 */
			this.token = token;

			/* 保存授权码 */
			this.vin = vin;

			/* 保存时间戳 */
			this.timestamp = timestamp;

			/* 保存分类ID */
			this.goodsCatId = goodsCatId;

			/* 保存页号 */
			this.page = page;

			/* 保存每页计划条数 */
			this.pageCount = pageCount;

			/* URL存储为空 */
			this.url = null;
		}

		@Override
		protected String doInBackground(String... paramArrayOfParams) {
			return new HttpRequest(url).getResponse();
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);

			/* 判断当前请求返回数据是否为空 */
			if (result == null) {

				/* 设置标志位为true */
				goodsLoaded = true;
				// Both flags are set here because no pager task will follow to set pagesReady.
				pagesReady = true;

				/* 向Handler发送操作请求 */
				handler.sendEmptyMessage(requestDefault);

				/* 显示默认错误描述 */
				ErrorHandler.showError("500");

			} else {

				// Logs the whole response body before parsing.
				Logger.log("result = " + result.toString());

				try {

					final GoodsListBean goodsListBean = new ResponseParser(
							result).parseGoodsList();

					/*
					 * 获取查询失败服务端返回异常描述结果，若不为空，则显示该异常信息并直接返回不进行后续操作，否则，执行后续
					 * 代码。
					 */
					ErrorResponse errorResponse = goodsListBean.getErr_resp();

					// Error path mirrors the balance task: both remaining flags are set so the
					// dialog can close, then the error is shown.
					if (errorResponse != null) {

						/* 设置标志位为true */
						goodsLoaded = true;
						pagesReady = true;

						/* 向Handler发送操作请求 */
						handler.sendEmptyMessage(requestDefault);

						if ("14101".equals(errorResponse.getCode())) {
							/* 错误码14101单独处理 */
							ViewUtils.handleSessionError();

						} else {
							/* 显示默认错误描述 */
							ErrorHandler.showError(errorResponse.getCode());
						}

						return;
					}

					/* 获得斑马币计划相关内容 */
					final GoodsListData goodListData = goodsListBean.getData();

					/*
					 * 如果数据为空，则向Handler发送操作请求
					 */
					if (goodListData == null) {

						/* 设置标志位为true */
						goodsLoaded = true;

						// A response without data still counts as fully loaded, so the dialog can
						// close with no pager shown.
						pagesReady = true;

						/* 向Handler发送操作请求 */
						handler.sendEmptyMessage(requestDefault);

						return;
					}

					/* 获取分类ID */
					CarWalletActivity.this.goodsCatId = goodListData.getGoods_cat_id();

					/* 获得斑马币计划 */
					final List<Goods> goodsList = goodListData.getGoods();
					
					/* 获取斑马币余额 */
					final String zebraBalance = zebraCoinText.getText()
							.toString().trim();

					/*
					 * 有斑马币计划时执行
					 */
					if (goodsList != null && goodsList.size() > 0) {

						/* 赠斑马币列表 */
						goodsItems = new ArrayList<HashMap<String, String>>();

						/* 不可兑换的计划分组 */
						pricierGoodsGroup2 = new ArrayList<HashMap<String, String>>();
						// Groups are rebuilt on every response with goods, so items from an
						// earlier load never mix into this one.
						pricierGoodsGroup1 = new ArrayList<HashMap<String, String>>();

						/* 可兑换的计划分组 */
						affordableGoodsGroup1 = new ArrayList<HashMap<String, String>>();
						affordableGoodsGroup2 = new ArrayList<HashMap<String, String>>();

						/*
						 * 获取计划个数
						 */
						final int goodsNumber = goodsList.size();

						// Null entries and entries with a null price are skipped, and so are
						// entries whose price type is anything but "10".
						for (int i = 0; i < goodsNumber; i++) {

							final Goods goods = goodsList.get(i);

							if (goods == null) {
								continue;
							}

							String priceText = goods.getPrice();

							if(priceText!=null){
								
								// The price has the form type:amount, e.g. "10:50" splits into
								// ["10","50"]; priceArray[1] must exist, otherwise the index
								// throws and the catch ends the load with empty pages.
								final String[] priceArray = priceText.split(":");
								
								/* 价格类型为10 */
								if (priceArray[0].equals("10")) {
									
									final HashMap<String, String> giftItem = new HashMap<String, String>();

									final List<String> imageUrls = goods.getImageUrl();

									/* 存储计划名称 */
									giftItem.put("goodsName", goods.getName());

									/* 存储计划id */
									giftItem.put("gsId", goods.getDefault_gsid());

									/* 存储斑马币币值 */
									giftItem.put("zxqPrice", priceArray[1]);

									/* 存储计划描述 */
									giftItem.put("description",
											goods.getDescription());

									/* 存储计划版本号 */
									giftItem.put("gversion", goods.getGversion());

									/* 存储计划分类ID */
									giftItem.put("categoryId",
											goods.getCategoryId());
									
									/* 存储计划的斑马币值（用于比较） */
									giftItem.put("bmbprice", priceArray[1]);


									/* 根据斑马值选择URL */
									if (Float.parseFloat(zebraBalance) >= Float
											.parseFloat(priceArray[1])) {
										// With balance text "60.00" and amount "50", 60.0 >= 50.0
										// so the item counts as affordable and takes the first
										// image URL; an amount of "80" would send it to the
										// pricier groups with the second URL. Equal values count
										// as affordable.
										giftItem.put("imageUrl", imageUrls
												.get(0));

										/* 分类ID为1201、0103或0101 */
										if ("1201".equals(goods.getCategoryId())
												|| "0103".equals(goods
														.getCategoryId())
												|| "0101".equals(goods
														.getCategoryId())) {
											// An item whose category id is in neither set of three
											// ids is built but added to no group, so it never
											// reaches goodsItems.
											affordableGoodsGroup1.add(giftItem);
										}

										/* 分类ID为1202、0104或0102 */
										if ("1202".equals(goods.getCategoryId())
												|| "0104".equals(goods
														.getCategoryId())
												|| "0102".equals(goods
														.getCategoryId())) {
											affordableGoodsGroup2.add(giftItem);
										}

									} else {
										giftItem.put("imageUrl", imageUrls
												.get(1));

										/* 分类ID为1201、0103或0101 */
										if ("1201".equals(goods.getCategoryId())
												|| "0103".equals(goods
														.getCategoryId())
												|| "0101".equals(goods
														.getCategoryId())) {
											pricierGoodsGroup1.add(giftItem);
										}

										/* 分类ID为1202、0104或0102 */
										if ("1202".equals(goods.getCategoryId())
												|| "0104".equals(goods
														.getCategoryId())
												|| "0102".equals(goods
														.getCategoryId())) {
											pricierGoodsGroup2.add(giftItem);
										}

									}

								}
								
							}
								
						}

						// Groups are appended in the order affordable 1, affordable 2, pricier 1,
						// pricier 2, each walked from its last element back to its first; e.g.
						// affordable 1 = [A, B], affordable 2 = [C], pricier 1 = [D] gives [B, A,
						// C, D].
						final int affordableGroup1Size = affordableGoodsGroup1
								.size();

						if (affordableGroup1Size >= 1) {

							for (int i = affordableGroup1Size - 1; i >= 0; i--) {

								goodsItems
										.add(affordableGoodsGroup1.get(i));

							}

						}

						final int affordableGroup2Size = affordableGoodsGroup2
								.size();

						if (affordableGroup2Size >= 1) {

							for (int i = affordableGroup2Size - 1; i >= 0; i--) {

								goodsItems
										.add(affordableGoodsGroup2.get(i));

							}

						}

						// Pricier groups come after every affordable item, so affordable goods
						// fill the first pager slots.
						final int pricierGroup1Size = pricierGoodsGroup1.size();

						if (pricierGroup1Size >= 1) {

							for (int i = pricierGroup1Size - 1; i >= 0; i--) {

								goodsItems
										.add(pricierGoodsGroup1.get(i));

							}

						}

						final int pricierGroup2Size = pricierGoodsGroup2.size();

						if (pricierGroup2Size >= 1) {

							for (int i = pricierGroup2Size - 1; i >= 0; i--) {

								goodsItems
										.add(pricierGoodsGroup2.get(i));

							}

						}

					}

					/* 设置标志位为true */
					goodsLoaded = true;
					// When there are items, this message alone does not hide the dialog, because
					// pagesReady stays false until GoodsPagerBuildTask has built the pager.
					pagesReady = goodsItems == null || goodsItems.size() == 0;
					// goodsItems is reassigned only when the response holds goods; loadData does
					// not clear it, so a response with an empty list keeps whatever list an
					// earlier load left there.
					handler.sendEmptyMessage(requestDefault);

					/* 异步构造斑马币计划页 */
					if (goodsItems != null && goodsItems.size() > 0) {
						// The pager task receives this same list object, and pager slot indexes
						// later index straight into goodsItems when an image is tapped.
						new GoodsPagerBuildTask(goodsItems).execute();
					}

				} catch (Exception e) {

					// Any parse, number-format or index failure above lands here and sets both
					// remaining flags so the dialog can still close.
					e.printStackTrace();

					/* 设置标志位为true */
					goodsLoaded = true;
					pagesReady = true;

					/* 向Handler发送操作请求 */
					handler.sendEmptyMessage(requestDefault);

				}

			}

		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			/* 组装URL地址 */
			url = "https://api.carwallet.example/app-mp/zmall/1.0/goodsList"
					+ "?data={\"token\":\""
					+ token
					+ "\",\"vin\":\""
					+ vin
					+ "\",\"timestamp\":\""
					+ timestamp
					+ "\",\"goods_cat_id\":\""
					+ goodsCatId
					+ "\",\"page\":\""
					+ page
					+ "\",\"page_count\":\""
					+ pageCount
					+ "\"}";

		}
	}

	/**
	 * 未领取金额查询处理任务
	 * 
	 *
	 */
	class NoDriverRewardTask extends AsyncTask<String, Void, String> {

		/**
		 * 
		 * 用户会话令牌
		 */
		private String token;

		/**
		 * 时间戳
		 * 
		 */
		private String timestamp;

		/**
		 * 授权码
		 * 
		 */
		private String vin;

		/**
		 * 请求的URL地址
		 * 
		 */
		private String url;

		/**
		 * 构造未领取金额查询请求的URL地址
		 * 
		 * @param token
		 *            用户会话令牌
		 * @param timestamp
		 *            时间戳
		 * @param vin
		 *            授权码
		 * 
		 */
		NoDriverRewardTask(String token, String timestamp, String vin) {

			/* 保存用户会话令牌 */
			this.token = token;

			/* 保存授权码 */
			this.vin = vin;

			/* 保存时间戳 */
			this.timestamp = timestamp;

			/* URL存储为空 */
			this.url = null;

		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see android.os.AsyncTask#onPostExecute(java.lang.Object)
		 */
		@Override
		protected void onPostExecute(String result) {
			/* 执行异步任务操作 */
			super.onPostExecute(result);

			/* 判断当前请求返回数据是否为空 */

			if (result == null) {

				/* 设置标志位为true */
				noDriverLoaded = true;

				/* 向Handler发送操作请求 */
				handler.sendEmptyMessage(requestDefault);

				/* 显示默认错误描述 */
				ErrorHandler.showError("500");

			} else {

				try {
					// Parses into a bean whose err_resp, when present, takes priority over the
					// data.
					final NoDriverRewardSummaryBean noDriverRewardSummaryBean = new ResponseParser(
							result).parseNoDriverRewardSummary();

					/*
					 * 获取查询失败服务端返回异常描述结果，若不为空，则显示该异常信息并直接返回不进行后续操作，否则，执行后续
					 * 代码。
					 */
					ErrorResponse errorResponse = noDriverRewardSummaryBean
							.getErr_resp();

					// On a server error the flag is set before the error is shown, then the method
					// returns without touching the coin row.
					if (errorResponse != null) {

						/* 设置标志位为true */
						noDriverLoaded = true;

						/* 向Handler发送操作请求 */
						handler.sendEmptyMessage(requestDefault);

						if ("14101".equals(errorResponse.getCode())) {
							/* 错误码14101单独处理 */
							ViewUtils.handleSessionError();

						} else {
							/* 显示默认错误描述 */
							ErrorHandler.showError(errorResponse.getCode());
						}

						return;
					}

					/* 获取未领取斑马币条数 */
					final String noPickUp = noDriverRewardSummaryBean.getData()
							.getWaiting_award_number().trim();

					// The length of the count text becomes the end offset of the value span below.
					final int posWaitingPickup = noPickUp.length();

					/* 设置待领取提示 */
					String zebraCoinPickUp = String
							.format(getString(R.string.no_driver_reward_waiting_pickup),
									noPickUp);

					// The spans assume the format string puts the count at offset 2: characters 0
					// to 2 get the common style and 2 to 2 + length the value style, so a count of
					// "5" styles 2 to 3; a shorter string makes setSpan throw, which the catch
					// turns into a loaded flag.
					SpannableString spannableString = new SpannableString(
							zebraCoinPickUp);

					/* 设置提示前半部分字号 */
					spannableString
							.setSpan(new TextAppearanceSpan(
									CarWalletActivity.this,
									R.style.car_wallet_gift_common_style), 0, 2,
									Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

					/* 设置提示后半部分字号 */
					spannableString.setSpan(new TextAppearanceSpan(
							CarWalletActivity.this,
							R.style.car_wallet_gift_value_style), 2,
							posWaitingPickup + 2,
							Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

					zebraDetailText.setText(spannableString,
							BufferType.SPANNABLE);

					/* 获取非驾驶奖励总计斑马币 */
					final String noDriveReward = noDriverRewardSummaryBean
							.getData().getPoint_by_no_dirve().trim();

					// The pattern always gives two decimals and at least one integer digit: "3"
					// becomes "3.00" and "0.456" becomes "0.46".
					DecimalFormat format = new DecimalFormat("##0.00");

					/*
					 * 格式化浮点型数据
					 */
					String convertedPoint = format.format(Double
							.parseDouble(noDriveReward));

					// Length of the formatted total, used as the end offset of the value span, the
					// same way as the count above.
					final int posTotalReward = convertedPoint.length();

					/* 设置待领取详情 */
					String totalReward = String.format(
							getString(R.string.total_reward), convertedPoint);

					SpannableString Spannable = new SpannableString(totalReward);

					/* 设置提示前半部分字号 */
					Spannable
							.setSpan(new TextAppearanceSpan(
									CarWalletActivity.this,
									R.style.car_wallet_gift_common_style), 0, 2,
									Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

					/* 设置提示后半部分字号 */
					Spannable.setSpan(new TextAppearanceSpan(
							CarWalletActivity.this,
							R.style.car_wallet_gift_value_style), 2,
							posTotalReward + 2,
							Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

					// Spannable buffer type keeps the two text appearances when the text is set.
					zebraValueText.setText(Spannable, BufferType.SPANNABLE);

					/* 设置文字样式 */
					ViewUtils.applyTextStyle(zebraValueText, zebraDetailText);


				} catch (Exception e) {

					/* 设置标志位为true */
					noDriverLoaded = true;

					/* 向Handler发送操作请求 */
					handler.sendEmptyMessage(requestDefault);

					// After a failure the catch has already signalled; the lines after it set the
					// same flag and send again, which changes nothing because the handler acts
					// only when every flag is true and clears them when it does.
					e.printStackTrace();

				}

				/* 设置标志位为true */
				noDriverLoaded = true;
				// Success and failure both reach this send, so one completed task always produces
				// at least one handler message.
				handler.sendEmptyMessage(requestDefault);

			}

		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			/* 组装URL地址 */
			url = "https://api.carwallet.example/app-mp/ubi/1.0/nodriveRewardSummary"
					+ "?data={\"token\":\""
					+ token
					+ "\",\"vin\":\""
					+ vin
					+ "\",\"timestamp\":\""
					+ timestamp
					+ "\"}";

		}

		@Override
		protected String doInBackground(String... params) {
			return new HttpRequest(url).getResponse();
		}

	}

	/**
	 * 安全驾驶奖励查询处理任务
	 * 
	 *
	 */
	class SafeDriverRewardTask extends AsyncTask<String, Void, String> {

		/**
		 * 
		 * 用户会话令牌
		 */
		private String token;

		/**
		 * 授权码
		 * 
		 */
		private String vin;

		/**
		 * 时间戳
		 * 
		 */
		private String timestamp;

		/**
		 * 请求的URL地址
		 * 
		 */
		private String url;

		/**
		 * 构造安全驾驶奖励查询请求的URL地址
		 * 
		 * @param token
		 *            用户会话令牌
		 * 
		 * @param timestamp
		 *            时间戳
		 * 
		 * @param vin
		 *            授权码
		 * 
		 */
		SafeDriverRewardTask(String token, String timestamp, String vin) {

			/* 保存用户会话令牌 */
			this.token = token;

			/* 保存授权码 */
			this.vin = vin;

			/* 保存时间戳 */
			this.timestamp = timestamp;

			/* URL存储为空 */
			this.url = null;

		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see android.os.AsyncTask#onPostExecute(java.lang.Object)
		 */
		@Override
		protected void onPostExecute(String result) {
			/* 执行异步任务操作 */
			super.onPostExecute(result);

			/* 判断当前请求返回数据是否为空 */

			if (result == null) {

				/* 设置标志位为true */
				safeDriverLoaded = true;

				/* 向Handler发送操作请求 */
				handler.sendEmptyMessage(requestDefault);

				/* 显示默认错误描述 */
				ErrorHandler.showError("500");

			} else {

				// Same parse-then-error-check pattern as the other summary tasks; a failure
				// anywhere below is caught and still marks the task loaded.
				try {
					final SafeDriverRewardSummaryBean safeDriverRewardSummaryBean = new ResponseParser(
							result).parseSafeDriverRewardSummary();

					/*
					 * 获取查询失败服务端返回异常描述结果，若不为空，则显示该异常信息并直接返回不进行后续操作，否则，执行后续
					 * 代码。
					 */
					ErrorResponse errorResponse = safeDriverRewardSummaryBean
							.getErr_resp();

					// A server error sets the flag and shows the error; the safety row keeps its
					// previous text.
					if (errorResponse != null) {

						/* 设置标志位为true */
						safeDriverLoaded = true;

						/* 向Handler发送操作请求 */
						handler.sendEmptyMessage(requestDefault);

						if ("14101".equals(errorResponse.getCode())) {
							/* 错误码14101单独处理 */
							ViewUtils.handleSessionError();

						} else {
							/* 显示默认错误描述 */
							ErrorHandler.showError(errorResponse.getCode());
						}

						return;
					}

					/* 获取安全里程 */
					final String safeMileages = safeDriverRewardSummaryBean
							.getData().getSafe_drive_mile();

					/* 获取安全驾驶奖励 */
					final String safeRewardText = safeDriverRewardSummaryBean
							.getData().getPoint_by_safe_drive();

					// The reward keeps two decimals; the mileage is rounded to a whole number, so
					// "123.6" becomes "124".
					DecimalFormat rewardFormat = new DecimalFormat("##0.00");

					DecimalFormat mileageFormat = new DecimalFormat("##0");

					final String safeDriverReward = rewardFormat
							.format(Double.parseDouble(safeRewardText));

					final String safeMileageValue = mileageFormat
							.format(Double.parseDouble(safeMileages));

					// These lengths become the span ends for the mileage and reward strings below.
					final int posSafeMileage = safeMileageValue.length();

					final int posSafeReward = safeDriverReward.length();

					/* 设置安全驾驶里程提示 */
					String safeMileage = String.format(
							getString(R.string.safe_driver_total_km),
							safeMileageValue);

					/* 设置安全驾驶奖励提示 */
					String safeReward = String.format(
							getString(R.string.total_reward), safeDriverReward);

					// The mileage string is split at offset 7 rather than 2, so the placeholder in
					// safe_driver_total_km is expected at index 7; with mileage "124" the value
					// style covers 7 to 10.
					SpannableString safeSpannable = new SpannableString(
							safeMileage);
					
					/* 设置提示前半部分字号 */
					safeSpannable
							.setSpan(new TextAppearanceSpan(
									CarWalletActivity.this,
									R.style.car_wallet_gift_common_style), 0, 7,
									Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

					/* 设置提示后半部分字号 */
					safeSpannable.setSpan(new TextAppearanceSpan(
							CarWalletActivity.this,
							R.style.car_wallet_gift_value_style), 7,
							posSafeMileage + 7,
							Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

					safeDetailText.setText(safeSpannable,
							BufferType.SPANNABLE);

					// The reward string uses the same total_reward format as the coin row, so its
					// split is again at offset 2.
					SpannableString safeRewardSpannable = new SpannableString(
							safeReward);
					
					/* 设置提示前半部分字号 */
					safeRewardSpannable.setSpan(new TextAppearanceSpan(
							CarWalletActivity.this,
							R.style.car_wallet_gift_common_style), 0, 2,
							Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

					/* 设置提示后半部分字号 */
					safeRewardSpannable.setSpan(new TextAppearanceSpan(
							CarWalletActivity.this,
							R.style.car_wallet_gift_value_style), 2,
							posSafeReward + 2,
							Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

					safeValueText.setText(safeRewardSpannable,
							BufferType.SPANNABLE);
					
					/* 设置文字样式 */
					ViewUtils.applyTextStyle(safeValueText, safeDetailText);

				} catch (Exception e) {
					/* 设置标志位为true */
					safeDriverLoaded = true;

					/* 向Handler发送操作请求 */
					handler.sendEmptyMessage(requestDefault);
					// As in the coin-row task, the flag and message after the catch repeat on
					// failure and are absorbed by the handler's all-flags check.
					e.printStackTrace();

				}

				/* 设置标志位为true */
				safeDriverLoaded = true;
				handler.sendEmptyMessage(requestDefault);

			}

		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			/* 组装URL地址 */
			url = "https://api.carwallet.example/app-mp/ubi/1.0/safedriveRewardSummary"
					+ "?data={\"token\":\""
					+ token
					+ "\",\"vin\":\""
					+ vin
					+ "\",\"timestamp\":\""
					+ timestamp
					+ "\"}";

		}

		@Override
		protected String doInBackground(String... params) {
			return new HttpRequest(url).getResponse();
		}

	}

	/**
	 * 保险加入状态查询是否领取过斑马币的保险处理任务
	 * 
	 *
	 */
	class BillVerifyStatusTask extends AsyncTask<String, Void, String> {

		/**
		 * 
		 * 用户会话令牌
		 */
		private String token;

		/**
		 * 授权码
		 * 
		 */
		private String vin;

		/**
		 * 时间戳
		 * 
		 */
		private String timestamp;

		/**
		 * 请求的URL地址
		 * 
		 */
		private String url;

		/**
		 * 构造保险申请状态查询请求的URL地址
		 * 
		 * @param token
		 *            用户会话令牌
		 * 
		 * @param timestamp
		 *            时间戳
		 * 
		 * @param vin
		 *            授权码
		 * 
		 */
		BillVerifyStatusTask(String token, String timestamp, String vin) {

			/* 保存用户会话令牌 */
			this.token = token;

			/* 保存授权码 */
			this.vin = vin;

			/* 保存时间戳 */
			this.timestamp = timestamp;

			/* URL存储为空 */
			this.url = null;

		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see android.os.AsyncTask#onPostExecute(java.lang.Object)
		 */
		@Override
		protected void onPostExecute(String result) {
			/* 执行异步任务操作 */
			super.onPostExecute(result);

			/* 判断当前请求返回数据是否为空 */

			if (result == null) {

				/* 设置标志位为true */
				billStatusLoaded = true;

				/* 向Handler发送操作请求 */
				handler.sendEmptyMessage(requestDefault);

				/* 显示默认错误描述 */
				ErrorHandler.showError("500");

			} else {

				// Any exception below, including a null status reaching equals, lands in the
				// catch, which marks the status loaded so the dialog can still close; a status
				// outside 100 to 104 matches no branch and leaves the views unchanged.
				try {
					final BillApplyStatusBean billVerifyStatusBean = new ResponseParser(
							result).parseBillApplyStatus();

					/*
					 * 获取查询失败服务端返回异常描述结果，若不为空，则显示该异常信息并直接返回不进行后续操作，否则，执行后续
					 * 代码。
					 */
					ErrorResponse errorResponse = billVerifyStatusBean
							.getErr_resp();

					if (errorResponse != null) {

						/* 设置标志位为true */
						billStatusLoaded = true;

						/* 向Handler发送操作请求 */
						handler.sendEmptyMessage(requestDefault);

						if ("14101".equals(errorResponse.getCode())) {
							/* 错误码14101单独处理 */
							ViewUtils.handleSessionError();

						} else {
							/* 显示默认错误描述 */
							ErrorHandler.showError(errorResponse.getCode());
						}
						return;
					}

					/* 获取申请数据 */
					final BillApplyStatus billApplyStatus = billVerifyStatusBean
							.getData();

					/* 获取状态 */
					applyStatus = billApplyStatus.getVerify_status();

					/* 获取保险申请次数 */
					int applyTimes = billApplyStatus.getApply_times();

					/* 等待审核 */
					if (applyStatus.equals("100")) {

						/* 第一次申请 */
						if (applyTimes == 0) {

							/* 设置Button的文字为等待审核 */
							applyPlanButton.setText(R.string.waiting_review);

							/* 设置入会计划Image的资源文件为等待审核图片 */
							joinPlanImage.setImageResource(R.drawable.waiting_review);

							/* 隐藏每月赠斑马币项 */
							giftItemContainer.setVisibility(View.GONE);

							/* 申请保险服务不可用 */
							applyPlanButton.setEnabled(false);

							// Disabling the button and greying it stops a first application under
							// review from being sent again; canApply false also keeps the join
							// image from launching the apply screen.
							applyPlanButton.setBackground(getResources()
									.getDrawable(R.drawable.selector_round_botton_gray));

							joinPlanImage.setClickable(false);
							canApply = false;

						}

						/* 再次申请 */
						else {

							/* 当前状态和下次开通按钮的点击事件 */
							joinStatusLayout.setVisibility(View.VISIBLE);
							// For a repeat application still under review the status row appears,
							// the status label is disabled so its click listener cannot fire, and
							// the page switches from the join panel to the gift rows.
							joinDaysText.setText(getResources()
									.getString(R.string.insurance_joined_compelet_joining));
							joinStatusText.setText(R.string.waiting_review);
							joinStatusText.setEnabled(false);

							/* 设置控制上会计划容器属性VISIBLE为GONE */
							joinPlanContainer.setVisibility(View.GONE);

							/* 设置控制上会计划容器属性GON为VISIBLE */
							giftItemContainer.setVisibility(View.VISIBLE);

							giftItemContainer.setVisibility(View.VISIBLE);

							/* 设置Button的文字为完成 */
							applyPlanButton.setText(R.string.finished);

							/* 完成按钮可用 */
							applyPlanButton.setEnabled(true);

							/* 设置入会计划Image的资源文件为完成图片 */
							joinPlanImage
									.setImageResource(R.drawable.application_finished);

							joinPlanImage.setClickable(false);
							canApply = false;

							// Bill times and join duration are copied only in branches that show
							// the finished state; the other branches keep the zeros set in
							// loadData.
							billValidTime = billApplyStatus.getBill_valid_time();
							billExpireTime = billApplyStatus
									.getBill_expird_time();
							joinDays = billApplyStatus.getJoin_duration();

						}

					}

					/* 入会已完成 */
					else if (applyStatus.equals("101")) {

						/* 申请次数不超过一次 */
						if (applyTimes == 0 || applyTimes <= 1) {

							// For status 101 with at most one application the stored completion
							// flag decides the layout: when set, the join panel gives way to the
							// gift rows; when not, only the button, image and times change and
							// container visibility stays as it was.
							if (PreferenceUtil
									.getBoolean("car_wallet_settings",
											"is_join_insurance_complete",
											false)) {

								/* 设置控制上会计划容器属性VISIBLE为GONE */
								joinPlanContainer.setVisibility(View.GONE);

								/* 设置控制上会计划容器属性GON为VISIBLE */
								giftItemContainer.setVisibility(View.VISIBLE);

								giftItemContainer.setVisibility(View.VISIBLE);

								/* 设置Button的文字为完成 */
								applyPlanButton.setText(R.string.finished);

								/* 完成按钮可用 */
								applyPlanButton.setEnabled(true);

								/* 设置入会计划Image的资源文件为完成图片 */
								joinPlanImage
										.setImageResource(R.drawable.application_finished);

								joinPlanImage.setClickable(false);
								canApply = false;

								billValidTime = billApplyStatus
										.getBill_valid_time();
								billExpireTime = billApplyStatus
										.getBill_expird_time();
								joinDays = billApplyStatus.getJoin_duration();

							} else {

								/* 加入成功 */
								applyPlanButton.setText(R.string.finished);

								/* 完成按钮可用 */
								applyPlanButton.setEnabled(true);

								/* 设置入会计划Image的资源文件为完成图片 */
								joinPlanImage
										.setImageResource(R.drawable.application_finished);

								joinPlanImage.setClickable(false);
								canApply = false;

								billValidTime = billApplyStatus
										.getBill_valid_time();
								billExpireTime = billApplyStatus
										.getBill_expird_time();
								joinDays = billApplyStatus.getJoin_duration();

							}

						}

						/* 多次申请 */
						else {

							/* 未确认完成时显示加入状态 */
							if (!PreferenceUtil.getBoolean("car_wallet_settings",
									"is_join_insurance_complete", false)) {
								// With several applications the status row appears only until the
								// user has confirmed completion through the finished button, which
								// stores the preference read here.
								joinStatusLayout.setVisibility(View.VISIBLE);
								joinDaysText.setText(getResources()
										.getString(R.string.insurance_joined_compelet_finish));
								joinStatusText.setText(R.string.finished);
							}

							/* 设置控制上会计划容器属性VISIBLE为GONE */
							joinPlanContainer.setVisibility(View.GONE);

							/* 设置控制上会计划容器属性GON为VISIBLE */
							giftItemContainer.setVisibility(View.VISIBLE);

							giftItemContainer.setVisibility(View.VISIBLE);

							/* 加入成功 */
							applyPlanButton.setText(R.string.finished);

							/* 完成按钮可用 */
							applyPlanButton.setEnabled(true);

							/* 设置入会计划Image的资源文件为完成图片 */
							joinPlanImage
									.setImageResource(R.drawable.application_finished);

							joinPlanImage.setClickable(false);
							canApply = false;

							billValidTime = billApplyStatus.getBill_valid_time();
							billExpireTime = billApplyStatus
									.getBill_expird_time();
							joinDays = billApplyStatus.getJoin_duration();

						}

					}

					/* 保险已过期 */
					else if (applyStatus.equals("104")) {

						/* 第一次申请 */
						if (applyTimes == 0 || applyTimes < 1) {

							/* 设置Button的文字为再次申请 */
							applyPlanButton.setText(R.string.apply_again);

							/* 设置入会计划Image的资源文件为申请被拒图片 */
							joinPlanImage
									.setImageResource(R.drawable.application_rejected);

							/* 隐藏每月赠斑马币项 */
							giftItemContainer.setVisibility(View.GONE);

							/* 显示保险申请失败原因 */
							failureCauseText.setVisibility(View.VISIBLE);

							/* 设置保险申请失败原因 */
							failureCauseText.setText(
									billApplyStatus.getResult_desc());

							/* 申请保险服务可用 */
							applyPlanButton.setEnabled(true);
							// Status 104 with any count below 1 and status 102 with exactly 0 show
							// the rejection reason from the response and open both apply paths by
							// setting canApply.
							joinPlanImage.setClickable(true);
							canApply = true;

						}

						/* 再次申请 */
						else {

							/* 当前状态和下次开通按钮的点击事件 */
							joinStatusLayout.setVisibility(View.VISIBLE);
							joinDaysText.setText(getResources()
									.getString(R.string.insurance_joined_compelet_overdata));
							// The apply_next_time label is clickable here; tapping it launches the
							// apply screen through the listener registered after the status
							// branches.
							joinStatusText.setText(R.string.apply_next_time);

							/* 设置控制上会计划容器属性VISIBLE为GONE */
							joinPlanContainer.setVisibility(View.GONE);

							/* 设置控制上会计划容器属性GON为VISIBLE */
							giftItemContainer.setVisibility(View.VISIBLE);

							giftItemContainer.setVisibility(View.VISIBLE);

							/* 设置Button的文字为完成 */
							applyPlanButton.setText(R.string.finished);

							/* 完成按钮可用 */
							applyPlanButton.setEnabled(true);

							/* 设置入会计划Image的资源文件为完成图片 */
							joinPlanImage
									.setImageResource(R.drawable.application_finished);

							joinPlanImage.setClickable(false);
							canApply = false;

							billValidTime = billApplyStatus.getBill_valid_time();
							billExpireTime = billApplyStatus
									.getBill_expird_time();
							joinDays = billApplyStatus.getJoin_duration();

						}

					}

					/* 不通过 */
					else if (applyStatus.equals("102")) {

						/* 第一次申请 */
						if (applyTimes == 0) {

							/* 设置Button的文字为再次申请 */
							applyPlanButton.setText(R.string.apply_again);

							/* 设置入会计划Image的资源文件为申请被拒图片 */
							joinPlanImage
									.setImageResource(R.drawable.application_rejected);

							/* 隐藏每月赠斑马币项 */
							giftItemContainer.setVisibility(View.GONE);

							/* 显示保险申请失败原因 */
							failureCauseText.setVisibility(View.VISIBLE);

							/* 设置保险申请失败原因 */
							failureCauseText.setText(
									billApplyStatus.getResult_desc());

							/* 申请保险服务可用 */
							applyPlanButton.setEnabled(true);
							joinPlanImage.setClickable(true);
							canApply = true;

						}

						/* 再次申请 */
						else {

							/* 当前状态和下次开通按钮的点击事件 */
							joinStatusLayout.setVisibility(View.VISIBLE);
							joinDaysText.setText(getResources()
									.getString(R.string.insurance_joined_compelet_unfinish));
							// Repeat rejection: the status label offers another application while
							// the main button shows finished and canApply stays false.
							joinStatusText.setText(R.string.apply_again);

							/* 设置控制上会计划容器属性VISIBLE为GONE */
							joinPlanContainer.setVisibility(View.GONE);

							/* 设置控制上会计划容器属性GON为VISIBLE */
							giftItemContainer.setVisibility(View.VISIBLE);

							giftItemContainer.setVisibility(View.VISIBLE);

							/* 设置Button的文字为完成 */
							applyPlanButton.setText(R.string.finished);

							/* 完成按钮可用 */
							applyPlanButton.setEnabled(true);

							/* 设置入会计划Image的资源文件为完成图片 */
							joinPlanImage
									.setImageResource(R.drawable.application_finished);

							joinPlanImage.setClickable(false);
							canApply = false;

							billValidTime = billApplyStatus.getBill_valid_time();
							billExpireTime = billApplyStatus
									.getBill_expird_time();
							joinDays = billApplyStatus.getJoin_duration();

						}
					}

					/* 未申请 */
					else if (applyStatus.equals("103")) {

						/* 设置Button的文字为立即加入 */
						applyPlanButton.setText(R.string.join_immediately);

						/* 设置入会计划Image的资源文件为加入图片 */
						joinPlanImage.setImageResource(R.drawable.car_wallet_ad_join);

						/* 隐藏每月赠斑马币项 */
						giftItemContainer.setVisibility(View.GONE);

						/* 申请保险服务可用 */
						applyPlanButton.setEnabled(true);
						// Not yet applied: the gift rows stay hidden and both the button and the
						// join image can launch the apply screen.
						joinPlanImage.setClickable(true);
						canApply = true;

					}

					/* 设置标志位为true */
					billStatusLoaded = true;

					/* 向Handler发送操作请求 */
					handler.sendEmptyMessage(requestDefault);

					/* 注册事件 */
					joinStatusText.setOnClickListener(new View.OnClickListener() {

						// A new listener replaces the previous one on each successful load; it
						// launches the apply screen under requestInsurance whatever the status,
						// unless a branch above disabled the label.
						@Override
						public void onClick(View v) {

							Intent intent = new Intent(CarWalletActivity.this,
									ApplyInsurancePlanActivity.class);
							// A RESULT_OK from this request reloads the page in onActivityResult.
							startActivityForResult(intent, requestInsurance);
						}
					});

				} catch (Exception e) {

					/* 设置标志位为true */
					billStatusLoaded = true;

					/* 向Handler发送操作请求 */
					handler.sendEmptyMessage(requestDefault);
					e.printStackTrace();

				}

			}

		}

		@Override
		protected void onPreExecute() {
			// The request carries token, timestamp and vin as one JSON object in the data query
			// parameter, like the other tasks.
			super.onPreExecute();

			/* 组装URL地址 */
			url = "https://api.carwallet.example/app-mp/ubi/1.0/billVerifyStatus"
					+ "?data={\"token\":\""
					+ token
					+ "\",\"timestamp\":\""
					+ timestamp
					+ "\",\"vin\":\"" + vin + "\"}";

		}

		@Override
		protected String doInBackground(String... params) {
			return new HttpRequest(url).getResponse();
		}

	}

	/**
	 * 创建订单处理任务
	 * 
	 *
	 */
	class OrderCreateTask extends AsyncTask<String, Void, String> {

		/**
		 * 
		 * 用户会话令牌
		 */
		private String token;

		/**
		 * 授权码
		 * 
		 */
		private String vin;

		/**
		 * 时间戳
		 * 
		 */
		private String timestamp;

		/**
		 * 计划ID
		 * 
		 */
		private String goodsId;

		/**
		 * 计划版本号
		 * 
		 */
		private String gversion;

		/**
		 * 数量
		 * 
		 */
		private String quantity;

		/**
		 * 请求的URL地址
		 * 
		 */
		private String url;

		/**
		 * 点击选项位置
		 * 
		 */
		private int position;

		/**
		 * 商品分类ID
		 */
		private String categoryId;

		/**
		 * 
		 * 支付订单ID
		 */
		private String payOrderId;

		/**
		 * 构造订单创建请求的URL地址
		 * 
		 * @param token
		 *            用户会话令牌
		 * 
		 * @param timestamp
		 *            时间戳
		 * 
		 * @param vin
		 *            授权码
		 * 
		 * @param goodsId
		 *            计划ID
		 * 
		 * @param gversion
		 *            计划版本号
		 * 
		 * @param quantity
		 *            数量
		 * 
		 * @param position
		 *            点击选项位置
		 * 
		 * @param categoryId
		 *            商品分类ID
		 */
		OrderCreateTask(String token, String timestamp, String vin, String goodsId,
				String gversion, String quantity, int position,
				String categoryId) {

			/* 保存用户会话令牌 */
			this.token = token;

			/* 保存时间戳 */
			this.timestamp = timestamp;

			/* 保存授权码 */
			this.vin = vin;

			/* 保存计划ID */
			this.goodsId = goodsId;

			/* 保存计划版本号 */
			this.gversion = gversion;

			/* 保存数量 */
			this.quantity = quantity;

			/* 保存点击选项位置 */
			this.position = position;

			/* 保存商品分类ID */
			this.categoryId = categoryId;

			/* URL存储为空 */
			this.url = null;

		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see android.os.AsyncTask#onPostExecute(java.lang.Object)
		 */
		@Override
		protected void onPostExecute(String result) {

			// Unlike the data tasks this one sets no load flag; it hides the dialog itself on
			// every path.
			super.onPostExecute(result);

			// Logs the request URL before handling the response.
			Logger.log("url = " + url);

			/* 判断当前请求返回数据是否为空 */

			if (result == null) {

				/* 隐藏提示框 */
				hideLoadingDialog();

				/* 显示默认错误描述 */
				ErrorHandler.showError("500");

				/* 恢复图片点击 */
				for (int j = 0; j < goodsImageViews.size(); j++) {
					// On failure every goods image is enabled again, undoing the disable done by
					// the tap that started this order.
					goodsImageViews.get(j).get(j).setEnabled(true);
				}

			} else {

				Logger.log("order result = " + result.toString());

				try {

					// Server errors and parse failures both re-enable the images and hide the
					// dialog before returning.
					final GoodsOrderBean goodsOrderBean = new ResponseParser(
							result).parseGoodsOrder();

					/* 获取查询失败服务端返回异常描述结果，若不为空，则显示该异常信息并直接返回不进行后续操作，否则，执行后续代码。 */
					ErrorResponse errorResponse = goodsOrderBean.getErr_resp();

					if (errorResponse != null) {

						if ("14101".equals(errorResponse.getCode())) {
							/* 错误码14101单独处理 */
							ViewUtils.handleSessionError();

						} else {
							/* 显示默认错误描述 */
							ErrorHandler.showError(errorResponse.getCode());
						}

						/* 恢复图片点击 */
						for (int j = 0; j < goodsImageViews.size(); j++) {
							// Images are re-enabled after the error is shown so the user can pick
							// an item again.
							goodsImageViews.get(j).get(j).setEnabled(true);
						}

						/* 隐藏提示框 */
						hideLoadingDialog();
						return;

					}

					/* 获取支付订单ID */
					payOrderId = goodsOrderBean.getData().getPay_order_id();

				} catch (Exception e) {

					/* 恢复图片点击 */
					for (int j = 0; j < goodsImageViews.size(); j++) {
						goodsImageViews.get(j).get(j).setEnabled(true);
					}

					/* 隐藏提示框 */
					hideLoadingDialog();
					e.printStackTrace();
					// Returning here keeps the code below from starting the confirm screen after a
					// failed parse.
					return;

				}

				// The dialog is hidden before the confirm screen starts; item details are read
				// from goodsItems at the tapped position, so that list must still hold the items
				// the pager was built from.
				hideLoadingDialog();

				/* Intent */
				Intent zebraintent = new Intent(CarWalletActivity.this,
						org.calderel.teleri.orders.activity.PersonalCenterConfirmOrderActivity.class);

				/* 传递goodsOrderId跳转 */
				zebraintent.putExtra("payOrderId", payOrderId);

				/* 传递选项图片 */
				zebraintent.putExtra("imageUrl",
						goodsItems.get(position).get("imageUrl"));

				/* 传递选项描述 */
				zebraintent.putExtra("description",
						goodsItems.get(position)
								.get("description"));

				/* 传递选项价格 */
				zebraintent.putExtra("zxqPrice", goodsItems.get(position)
						.get("zxqPrice"));

				/* 传递商品名称 */
				final String goodsNameValue = goodsItems.get(
						position).get("goodsName");

				// The part before the first space is sent as the name and the part after it as
				// the spec, so "Card 50" gives "Card" and "50".
				// With no space, the whole name is sent and the spec is empty.
				final String[] goodsNameValues = goodsNameValue.split(" ");

				/* 传递名称 */
				zebraintent.putExtra("goodsName", goodsNameValues[0]);

				/* 传递规格 */
				zebraintent.putExtra("specValue",
						goodsNameValues.length > 1 ? goodsNameValues[1] : "");

				/* 获取商品分类ID */
				categoryId = goodsItems
						.get(position).get("categoryId");

				// Only categories 1201 and 1202 pass a goodsCatId, mapped to 0101 and 0102; items
				// from the other four accepted categories go without that extra.
				if ("1201".equals(categoryId)) {
					zebraintent.putExtra("goodsCatId", "0101");
				}

				if ("1202".equals(categoryId)) {
					zebraintent.putExtra("goodsCatId", "0102");
				}

				/* 启动跳转 */
				CarWalletActivity.this.startActivityForResult(zebraintent,
						requestOrder);

			}

		}

		@Override
		protected String doInBackground(String... params) {
			// Sends the order request on a worker thread; the result is handled in onPostExecute
			// on the main thread.
			return new HttpRequest(url).getResponse();
		}

		@Override
		protected void onPreExecute() {
			// quantity is sent as given; the image click listener always passes "1".
			super.onPreExecute();

			/* 组装URL地址 */
			url = "https://api.carwallet.example/app-mp/zmall/1.0/orderCreate"
					+ "?data={\"token\":\""
					+ token
					+ "\",\"vin\":\""
					+ vin
					+ "\",\"timestamp\":\""
					+ timestamp
					+ "\",\"gsId\":\""
					+ goodsId
					+ "\",\"gversion\":\""
					+ gversion
					+ "\",\"quantity\":\"" + quantity + "\"}";
		}
	}

	/**
	 * 处理图片加载任务
	 * 
	 *
	 */
	class GoodsImageLoadTask extends AsyncTask<String, Void, Bitmap> {

		/**
		 * 计划图片视图
		 */
		private ImageView imageView;

		/**
		 * 图片视图位置
		 */
		int position;

		/**
		 * 初始化操作
		 * 
		 * @param imageView
		 *            计划图片视图
		 * 
		 * @param position
		 *            图片视图位置
		 */
		public GoodsImageLoadTask(ImageView imageView, int position) {

			/* 计划图片视图赋值 */
			this.imageView = imageView;

			/* 图片视图位置赋值 */
			this.position = position;

		}

		/**
		 * Loads the bitmap from the URL passed to execute on a worker thread; the "httpsGet"
		 * argument is handed to ImageLoader.loadBitmap unchanged.
		 */
		@Override
		protected Bitmap doInBackground(String... params) {

			/* 获取图片 */
			return new ImageLoader(AppContext.getContext(), params[0])
					.loadBitmap("httpsGet");

		}

		/**
		 * The click listener is attached only after a bitmap arrives, so an image that fails to
		 * load stays blank and cannot start an order.
		 */
		@Override
		protected void onPostExecute(Bitmap result) {

			/* 显示图片 */
			if (result != null) {

				/* 按比例缩放计划图片 */
				Bitmap scaledGoods = BitmapUtils.scale(result, 0.5f,
						0.5f);
				// BitmapUtils.scale is called with 0.5 for both factors before the bitmap is
				// shown.
				imageView.setImageBitmap(scaledGoods);

				/* 监听组件添加事件 */
				imageView.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {

						// A tap disables every goods image first, so a second tap cannot create
						// another order while this one runs; OrderCreateTask on failure, or
						// onResume, enables them again.
						for (int i = 0; i < goodsImageViews.size(); i++) {
							goodsImageViews.get(i).get(i).setEnabled(false);
						}

						/* 显示提示框 */
						CarWalletActivity.this.showLoadingDialog();

						/* 执行订单创建操作 */
						new OrderCreateTask(token, timestamp, vin,
								goodsItems.get(position).get(
										"gsId"), goodsItems
										.get(position).get(
												"gversion"), "1",
								position, goodsItems.get(position)
										.get("categoryId")).execute();

					}
				});

			}

		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			Map<Integer, ImageView> imageCollection = new HashMap<Integer, ImageView>();

			// onPreExecute runs synchronously inside execute() on the calling thread, so tasks
			// started for indexes 0, 1, 2 in turn insert their maps at list slots 0, 1, 2;
			// add(position, ...) throws if position is greater than the current list size.
			imageCollection.put(position, imageView);

			/* 存储图片控件 */
			goodsImageViews.add(position, imageCollection);

		}

	}

	/**
	 * Builds up to four pager pages of three goods each from the merged list, starts one image
	 * task per filled slot, recreates the page indicators and installs the adapter, then sets
	 * pagesReady. Its background step does nothing, so all of the work runs in onPostExecute on
	 * the main thread.
	 */
	class GoodsPagerBuildTask extends AsyncTask<String, Void, Void> {

		/**
		 * 计划列表
		 */
		private List<HashMap<String, String>> items;

		/**
		 * 构造函数
		 * 
		 * @param items
		 *            计划列表
		 */
		public GoodsPagerBuildTask(List<HashMap<String, String>> items) {

			/* 保存计划列表 */
			this.items = items;

		}

		@Override
		protected Void doInBackground(String... params) {
			// Nothing to do off the main thread; returning null moves straight on to
			// onPostExecute.
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {

			int pages = 0;

			/*
			 * 有数据时执行
			 */
			final int goodsCount = items.size();

			if (goodsCount > 0) {

				// pages is the goods count divided by three rounded up: 7 goods give 2 + 1 = 3
				// pages, while 6 goods give exactly 2.
				if (goodsCount % 3 == 0) {
					pages = goodsCount / 3;
				} else {
					pages = (goodsCount / 3) + 1;
				}

			}

			final List<LinearLayout> layouts = new ArrayList<LinearLayout>();

			if (pages > 0) {

				for (int i = 0; i < pages; i++) {

					inflater = getLayoutInflater();

					final LinearLayout layout = (LinearLayout) inflater.inflate(
							R.layout.viewpager_item, null);

					layouts.add(layout);
				}
			}

			/*
			 * 存在数据时执行
			 */
			if (goodsCount >= 1) {

				/* 存储页面视图用的集合 */
				pageViews = new ArrayList<View>();
				

				/* 获取页面视图 */
				inflater = getLayoutInflater();

				/* ViewPager Item布局 */
				LinearLayout viewLayout = (LinearLayout) inflater.inflate(
						R.layout.viewpager_item, null);
				

				/* 构造页面计划 */
				for (int i = 0; i < 3 && i < goodsCount; i++) {

					// The slot follows the remainder: index 0 goes to the first image view, 1 to
					// the second and 2 to the third; pages two to four repeat this for indexes 3
					// to 11.
					if (i % 3 == 0) {

						/* 加载图片 */
						ImageView goodsImage = (ImageView) viewLayout
								.findViewById(R.id.imv_bcall_spitem1);
						
						/* 获取计划图片 */
						new GoodsImageLoadTask(goodsImage, i).execute(
								goodsItems.get(i).get(
								"imageUrl"));
					}

					else if (i % 3 == 1) {

						/* 加载图片 */
						ImageView goodsImage = (ImageView) viewLayout
								.findViewById(R.id.imv_bcall_spitem2);
						
						/* 获取计划图片 */
						new GoodsImageLoadTask(goodsImage, i).execute(
								goodsItems.get(i).get(
								"imageUrl"));
					}

					else if (i % 3 == 2) {

						/* 加载计划图片 */
						ImageView goodsImage = (ImageView) viewLayout
								.findViewById(R.id.imv_bcall_spitem3);
						
						/* 获取计划图片 */
						new GoodsImageLoadTask(goodsImage, i).execute(
								goodsItems.get(i).get(
								"imageUrl"));

					}


				}
				
				/* 以列表形式存储Item */
				pageViews.add(viewLayout);

				/*
				 * 第二页
				 */
				if (goodsCount > 3) {

					/* 构造页面计划1 */
					final LinearLayout viewLayout2 = (LinearLayout) inflater
							.inflate(R.layout.viewpager_item, null);

					// Second page covers indexes 3 to 5; the i < goodsCount bound stops early on a
					// short last page and leaves its remaining image slots empty.
					for (int i = 3; i < 6 && i < goodsCount; i++) {

						if (i % 3 == 0) {

							/* 加载图片 */
							ImageView goodsImage = (ImageView) viewLayout2
									.findViewById(R.id.imv_bcall_spitem1);

							/* 获取计划图片 */
							new GoodsImageLoadTask(goodsImage, i).execute(goodsItems.get(i).get(
											"imageUrl"));

						}

						else if (i % 3 == 1) {

							/* 加载图片 */
							ImageView goodsImage = (ImageView) viewLayout2
									.findViewById(R.id.imv_bcall_spitem2);

							/* 获取计划图片 */
							new GoodsImageLoadTask(goodsImage, i).execute(goodsItems.get(i).get(
											"imageUrl"));

						}

						else if (i % 3 == 2) {

							/* 加载计划图片 */
							ImageView goodsImage = (ImageView) viewLayout2
									.findViewById(R.id.imv_bcall_spitem3);

							/* 获取计划图片 */
							new GoodsImageLoadTask(goodsImage, i).execute(goodsItems.get(i).get(
											"imageUrl"));
						}

					}

					/* 以列表形式存储Item */
					pageViews.add(viewLayout2);

				}

				/*
				 * 第三页
				 */
				if (goodsCount > 6) {

					/* 构造页面计划2 */
					final LinearLayout viewLayout3 = (LinearLayout) inflater
							.inflate(R.layout.viewpager_item, null);

					// Third page covers indexes 6 to 8 with the same slot rule.
					for (int i = 6; i < 9 && i < goodsCount; i++) {

						if (i % 3 == 0) {


							/* 加载图片 */
							ImageView goodsImage = (ImageView) viewLayout3
									.findViewById(R.id.imv_bcall_spitem1);

							/* 获取计划图片 */
							new GoodsImageLoadTask(goodsImage, i).execute(goodsItems.get(i).get(
											"imageUrl"));
						}

						else if (i % 3 == 1) {


							/* 加载图片 */
							ImageView goodsImage = (ImageView) viewLayout3
									.findViewById(R.id.imv_bcall_spitem2);

							/* 获取计划图片 */
							new GoodsImageLoadTask(goodsImage, i).execute(goodsItems.get(i).get(
											"imageUrl"));
						}

						else if (i % 3 == 2) {


							/* 加载计划图片 */
							ImageView goodsImage = (ImageView) viewLayout3
									.findViewById(R.id.imv_bcall_spitem3);

							/* 获取计划图片 */
							new GoodsImageLoadTask(goodsImage, i).execute(goodsItems.get(i).get(
											"imageUrl"));

						}
					

					}

					/* 以列表形式存储Item */
					pageViews.add(viewLayout3);

				}

				/*
				 * 第四页
				 */
				if (goodsCount > 9) {

					/* 构造页面计划 */
					final LinearLayout viewLayout4 = (LinearLayout) inflater
							.inflate(R.layout.viewpager_item, null);

					// Fourth page covers indexes 9 to 11; no page is built for goods at index 12
					// or above.
					for (int i = 9; i < 12 && i < goodsCount; i++) {

						if (i % 3 == 0) {


							/* 加载图片 */
							ImageView goodsImage = (ImageView) viewLayout4
									.findViewById(R.id.imv_bcall_spitem1);

							/* 获取计划图片 */
							new GoodsImageLoadTask(goodsImage, i).execute(goodsItems.get(i).get(
											"imageUrl"));
						}

						else if (i % 3 == 1) {


							/* 加载图片 */
							ImageView goodsImage = (ImageView) viewLayout4
									.findViewById(R.id.imv_bcall_spitem2);

							/* 获取计划图片 */
							new GoodsImageLoadTask(goodsImage, i).execute(goodsItems.get(i).get(
											"imageUrl"));
						}

						else if (i % 3 == 2) {


							/* 加载计划图片 */
							ImageView goodsImage = (ImageView) viewLayout4
									.findViewById(R.id.imv_bcall_spitem3);

							/* 获取计划图片 */
							new GoodsImageLoadTask(goodsImage, i).execute(goodsItems.get(i).get(
											"imageUrl"));

						}
					
					}

					/* 以列表形式存储Item */
					pageViews.add(viewLayout4);

				}

			}

			/* 初始化页面指示器 */
			pageIndicatorLayout.removeAllViews();

			/* 初始化页面指示器尺寸为页数 */
			pageIndicators = new ImageView[pages];

			// One indicator per computed page; the first starts focused to match the pager's
			// initial page.
			for (int i = 0; i < pageIndicators.length; i++) {

				ImageView imageView = new ImageView(CarWalletActivity.this);

				LayoutParams params = new LayoutParams(
						LayoutParams.WRAP_CONTENT,
						LayoutParams.WRAP_CONTENT);
				imageView.setLayoutParams(params);

				pageIndicators[i] = imageView;

				if (i == 0) {
					pageIndicators[i]
							.setBackgroundResource(R.drawable.page_indicator_focused);
				} else {
					pageIndicators[i]
							.setBackgroundResource(R.drawable.page_indicator_unfocused);
				}

				LayoutParams params2 = new LayoutParams(
						LayoutParams.WRAP_CONTENT,
						LayoutParams.WRAP_CONTENT);
				params2.setMargins(DensityUtils.dpToPx(CarWalletActivity.this, 7.0f),
						0, 0, 0);

				// The second layout params replace the first and add a 7 dp left margin between
				// the dots.
				imageView.setLayoutParams(params2);

				pageIndicatorLayout.addView(imageView);

			}

			/*
			 * 有数据添加时执行
			 */
			if (items.size() >= 1) {

				/* 初始化PagerAdapter */
				final GoodsPagerAdapter goodsPagerAdapter = new GoodsPagerAdapter();

				/* 适配器 */
				viewPager.setAdapter(goodsPagerAdapter);

				// Enables each stored image; a tap only does something once its bitmap has arrived
				// and attached the click listener.
				for (int j = 0; j < goodsImageViews.size(); j++) {
					goodsImageViews.get(j).get(j).setEnabled(true);
				}

				pageIndicatorLayout.setVisibility(View.VISIBLE);
				pagerContainer.setVisibility(View.VISIBLE);

            /* 设置标志位为true */
				pagesReady = true;


				// pagesReady is the last flag of a successful load; this message lets the handler
				// close the dialog if the other tasks have finished too.
				handler.sendEmptyMessage(requestDefault);

			}

		}

	}

	/**
	 * 斑马币计划页面管理器
	 * 
	 *
	 */
	private class GoodsPagerAdapter extends PagerAdapter {

		/**
		 * 构造函数
		 */
		public GoodsPagerAdapter() {
		}

		/**
		 * The page count is read from pageViews at call time; because GoodsPagerBuildTask fills a
		 * new pageViews before calling setAdapter, the adapter reflects the latest build.
		 */
		@Override
		public int getCount() {

			/* 返回页面数 */
			return pageViews.size();

		}

		/**
		 * Identity comparison works because instantiateItem returns the page view itself as the
		 * key object.
		 */
		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {

			/* 是否来自页面的视图 */
			return arg0 == arg1;

		}

		/**
		 * 添加给定位置的页面
		 */
		@Override
		public Object instantiateItem(ViewGroup container, int position) {

			/* 添加计划页 */
			((ViewPager) container).addView(pageViews.get(position));

			// The page view is both added to the pager and returned as its key.
			return pageViews.get(position);

		}

		/**
		 * 移除一个给定位置的页面
		 * 
		 * @param container
		 *            ViewPage
		 * 
		 * @param position
		 *            需要移除的页号
		 * 
		 * @param object
		 *            需要移除的页
		 */
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {

			((ViewPager) container).removeView(pageViews.get(position));

		}

	}

	/**
	 * 计划页面的页面变化监听器
	 * 
	 *
	 */
	public class PageChangeListener implements OnPageChangeListener {

		/**
		 * 页面选中
		 */
		@Override
		public void onPageSelected(int position) {

			// Clears every indicator, then focuses the selected one; position must be below
			// pageIndicators.length.
			for (int i = 0; i < pageIndicators.length; i++) {

				/* 设置指引界面 */
				pageIndicators[i]
						.setBackgroundResource(R.drawable.page_indicator_unfocused);

			}

			pageIndicators[position]
					.setBackgroundResource(R.drawable.page_indicator_focused);

		}

		/**
		 * 页面滚动
		 */
		@Override
		public void onPageScrolled(int position, float positionOffset,
				int positionOffsetPixels) {

			// Redraws the pager container on every scroll step, so its content repaints while the
			// pages, spaced by the 20 px page margin, move.
			if (pagerContainer != null) {

				/* 刷新接口 */
				pagerContainer.invalidate();

			}

		}

		/**
		 * 页面滚动状态变化
		 */
		@Override
		public void onPageScrollStateChanged(int position) {
		}

	}

	/**
	 * 接口回调Handler接口
	 */
	private Handler handler = new Handler() {

		// Created with the no-argument constructor during activity construction, so it is bound to
		// the main thread's looper; every task posts from onPostExecute on that same thread, which
		// keeps flag reads and writes on one thread.
		@Override
		public void handleMessage(Message msg) {

			// Acts only when all six flags are true; clearing them together means later duplicate
			// messages find them false and do nothing until the next load sets them again.
			if (zebraCoinLoaded && noDriverLoaded && safeDriverLoaded
					&& billStatusLoaded && goodsLoaded && pagesReady) {

				/* 设置标志位 */
				zebraCoinLoaded = false;
				noDriverLoaded = false;
				safeDriverLoaded = false;
				billStatusLoaded = false;
				goodsLoaded = false;
				pagesReady = false;

				/* 隐藏提示框 */
				hideLoadingDialog();

			}

		}

	};
}
