/*
 * Shows the signed-in user's orders in four swipeable tabs, with a sliding cursor image under the
 * tab titles and a bottom popup for picking a business category. onCreate reads the starting tab,
 * places the cursor, builds the pager, requests the order list and wires the tab and title
 * buttons, in that order. Requests go through loadOrders with a JSON query built by
 * buildOrderListUrl, and the shared page counter is reset on refresh and advanced on load-more.
 * The four order lists live here and are handed out through getters, and tab positions 0 to 3 map
 * to FragmentFactory keys 8 to 11. Preference flags read in onResume can switch the tab or trigger
 * a reload.
 */
package org.calderel.teleri.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;
import org.calderel.teleri.R;
import org.calderel.teleri.UserSession;
import org.calderel.teleri.bean.PersonalCenterAllOrdersBean;
import org.calderel.teleri.dialog.LoadingDialog;
import org.calderel.teleri.fragment.AllOrdersFragment;
import org.calderel.teleri.fragment.FragmentFactory;
import org.calderel.teleri.fragment.PayOrdersFragment;
import org.calderel.teleri.fragment.ReservationOrdersFragment;
import org.calderel.teleri.fragment.ServerOrdersFragment;
import org.calderel.teleri.net.HttpPostTask;
import org.calderel.teleri.util.Logger;
import org.calderel.teleri.util.PreferenceUtil;

//我的订单界面
@SuppressLint("InflateParams")
public class AllOrdersActivity extends FragmentActivity implements
		View.OnClickListener, View.OnTouchListener {
	private TextView allTab, reservationTab, serverTab, payTab;
	/**
	 * Tab index 0 to 3; it is also the start point of the next cursor animation in onPageSelected,
	 * so it must be overwritten only after that animation is built.
	 */
	private int currentTab;// ViewPager当前显示的页卡
	private ViewPager viewPager;// 页卡内容
	private ImageView cursorImage;// 动画图片
	private int cursorWidth;// 动画图片宽度
	/**
	 * Left margin that centres the cursor within a quarter of the screen width, computed in
	 * initCursor.
	 */
	private int cursorOffset = 0;// 动画图片x坐标的偏移量，初始值为0
	/**
	 * Pager positions of the four tabs; adding 8 gives the key FragmentFactory uses for that tab's
	 * fragment.
	 */
	private final int allTabIndex = 0;
	private final int reservationTabIndex = 1;
	private final int serverTabIndex = 2;
	private final int payTabIndex = 3;
	/**
	 * Tab key in the form passed by the "allOrder" extra; onCreate subtracts 8, so the default 8
	 * opens tab 0 and 11 would open tab 3.
	 */
	private int initialTab = 8;// 默认显示第1个标签页
	/**
	 * True until the first cursor move has reset the image matrix to tab 0's position.
	 */
	private boolean isCursorInitialized = true;
	/**
	 * getOrdersByTab hands out these same list objects, not copies, so anything done to its result
	 * shows up in these fields.
	 */
	ArrayList<PersonalCenterAllOrdersBean.PersonalCenterOrder> allOrders = new ArrayList<PersonalCenterAllOrdersBean.PersonalCenterOrder>();
	ArrayList<PersonalCenterAllOrdersBean.PersonalCenterOrder> reservationOrders = new ArrayList<PersonalCenterAllOrdersBean.PersonalCenterOrder>();
	ArrayList<PersonalCenterAllOrdersBean.PersonalCenterOrder> serverOrders = new ArrayList<PersonalCenterAllOrdersBean.PersonalCenterOrder>();
	ArrayList<PersonalCenterAllOrdersBean.PersonalCenterOrder> payOrders = new ArrayList<PersonalCenterAllOrdersBean.PersonalCenterOrder>();
	private ImageView backButton, filtrateButton;
	PopupWindow filtratePopup;
	private ImageView cancelButton;
	private TextView popAllText;
	private View popupView;
	/**
	 * Page number sent in the request; onRefresh and reloadOrders reset it to 1, and onLoadMore
	 * advances it before building the URL.
	 */
	private int page = 1;

	// 筛选项目
	private TextView dataFlowText;
	private TextView parkingText;
	private TextView maintainText;
	private TextView annualDetectText;
	private TextView rescueText;

	// 网络请求参数
	private JSONObject requestParams;
	LoadingDialog loadingDialog;
	private RelativeLayout titleLayout;
	private LinearLayout tabLayout;
	// 请求方式
	private final int loadModeInitial = 0;
	/**
	 * These values match the status argument passed to loadOrders: 0 for the first load, 1 for
	 * pull-to-refresh, 2 for load-more.
	 */
	private final int loadModeRefresh = 1;
	private final int loadModeMore = 2;

	// 请求订单列表
	private void loadOrders(String url, final int status,
			final PullToRefreshListView listView) {
		// 不在日志中输出带token的请求参数
		int queryStart = url == null ? -1 : url.indexOf('?');
		// Logs only the part before '?', because the query carries the user's token; a URL without
		// '?' is logged whole.
		Logger.debug("AllOrders：" + (queryStart < 0 ? url : url.substring(0, queryStart)));
		// Only mode 0 shows the blocking dialog; refresh (1) and load-more (2) do not.
		if (status == 0) {
			loadingDialog.show();
		}
		// The callback receives the list view and the mode so the response can be handled per
		// mode; listView is null for initial loads.
		new HttpPostTask("httpsPost", new OrderListRequestCallback(this,
				listView, status)).execute(url);
	}

	// 滑动页面滑动光标动画
	private void startCursorAnimation(int page) {
		// TranslateAnimation offsets the view from where its image matrix draws it, so on first
		// use the matrix is reset to tab 0's position and the deltas below then land on the right
		// tab.
		if (isCursorInitialized) {
			Matrix matrix = new Matrix();
			matrix.postTranslate(0, 0);
			cursorImage.setImageMatrix(matrix);
			matrix.postTranslate(cursorOffset, 0);
			cursorImage.setImageMatrix(matrix);
			isCursorInitialized = false;
		}
		// Width of one tab slot: a 1080 px screen and a 60 px cursor give offset 105 and one =
		// 2*105+60 = 270, so page 3 sits 810 px right of tab 0.
		int one = cursorOffset * 2 + cursorWidth;
		// From and to are equal, so the cursor jumps instead of sliding; fillAfter keeps it at the
		// target once the 20 ms run ends.
		Animation animation = new TranslateAnimation(one * page, one * page, 0,
				0);
		animation.setFillAfter(true);// True:图片停在动画结束位置
		animation.setDuration(20);// 设置动画时间
		cursorImage.startAnimation(animation);
	}

	// 动态显示不同类型的订单
	private void showOrdersInFragment(
			ArrayList<PersonalCenterAllOrdersBean.PersonalCenterOrder> orders) {
		// The fragment is chosen by currentTab, not by where the list came from, and the factory
		// result is cast to that tab's fragment class; an index outside 0 to 3 does nothing.
		switch (currentTab) {
		case allTabIndex:
			((AllOrdersFragment) FragmentFactory
					.getFragment(allTabIndex + 8)).setOrders(orders);
			break;
		case reservationTabIndex:
			((ReservationOrdersFragment) FragmentFactory
					.getFragment(reservationTabIndex + 8)).setOrders(orders);
			break;
		case serverTabIndex:
			((ServerOrdersFragment) FragmentFactory
					.getFragment(serverTabIndex + 8)).setOrders(orders);
			break;
		case payTabIndex:
			((PayOrdersFragment) FragmentFactory
					.getFragment(payTabIndex + 8)).setOrders(orders);
			break;
		default:
			break;
		}
	}

	private ArrayList<PersonalCenterAllOrdersBean.PersonalCenterOrder> getOrdersByTab(
			int index) {
		// Stays null for an index outside 0 to 3.
		ArrayList<PersonalCenterAllOrdersBean.PersonalCenterOrder> orders = null;
		switch (index) {
		case allTabIndex:
			orders = allOrders;
			break;
		case reservationTabIndex:
			orders = reservationOrders;
			break;
		case serverTabIndex:
			orders = serverOrders;
			break;
		case payTabIndex:
			orders = payOrders;
			break;
		default:
			break;
		}
		return orders;
	}

	// 请求全部订单
	private void loadAllOrders() {
		loadOrders(buildOrderListUrl(), 0, null);
	}

	private String buildOrderListUrl() {
		// The same JSON object is reused, and put replaces existing keys, so each call refreshes
		// token, timestamp and page in place.
		if (requestParams == null) {
			requestParams = new JSONObject();
		}
		// Without a current user nothing is added, and the URL carries whatever the object already
		// holds, or {} on the first call.
		if (UserSession.getCurrentUser() != null) {
			try {
				// 放入Token和vin
				requestParams.put("token", UserSession.getCurrentUser().getToken());
				requestParams.put("vin", UserSession.getCurrentUser().getVin());
				requestParams.put("timestamp",
						System.currentTimeMillis() + "");
				requestParams.put("page", page);
				// Asks for up to 999 orders per page with empty category and status filters; the
				// popup's category filters then run on the fetched lists.
				requestParams.put("page_count", "999");
				requestParams.put("businees_cat_id", "");
				requestParams.put("status_id", "");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		// The JSON goes into the data query parameter, which loadOrders strips from its log line.
		String param = "data=" + requestParams.toString();
		return "https://mp.orders.example/app-mp/uom/1.0/orderList?" + param;
	}

	/**
	 * Moves the cursor and recolours the tab titles when the pager settles on a new page.
	 */
	public class PageChangeListener implements ViewPager.OnPageChangeListener {
		/**
		 * Computed when the listener is constructed, so initCursor must run before initViewPager
		 * or both offset and width would still be 0 and the cursor would never move.
		 */
		int one = cursorOffset * 2 + cursorWidth;// 页卡2总的偏移量
		int two = one * 2;// 页卡3总的偏移量

		@Override
		public void onPageSelected(int position) {
			if (isCursorInitialized) {
				Matrix matrix = new Matrix();
				matrix.postTranslate(0, 0);
				cursorImage.setImageMatrix(matrix);
				matrix.postTranslate(cursorOffset, 0);
				cursorImage.setImageMatrix(matrix);
				isCursorInitialized = false;
			}
			// Slides from the old tab to the new one over 200 ms, reading currentTab before it is
			// overwritten: going from 0 to 2 with one = 270 animates from 0 to 540 px.
			Animation animation = new TranslateAnimation(currentTab * one,
					position * one, 0, 0);
			currentTab = position;
			animation.setFillAfter(true);// True:图片停在动画结束位置
			animation.setDuration(200);
			cursorImage.startAnimation(animation);
			updateTabColors(viewPager.getCurrentItem());
		}

		@Override
		public void onPageScrolled(int position, float positionOffset,
				int positionOffsetPixels) {

		}

		@Override
		public void onPageScrollStateChanged(int state) {

		}

	}

	public class OrderPagerAdapter extends FragmentPagerAdapter {
		public OrderPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			// Position 0 to 3 maps to factory key 8 to 11; getCount fixes the page count at 4.
			return FragmentFactory.getFragment(position + 8);
		}

		@Override
		public int getCount() {
			return 4;
		}

	}

	// 加载ViewPager
	final void initViewPager() {
		viewPager = (ViewPager) findViewById(R.id.vPager);
		FragmentPagerAdapter mPagerAdapter = new OrderPagerAdapter(
				getSupportFragmentManager());
		viewPager.setAdapter(mPagerAdapter);
		// Set before the listener is attached, so the starting tab fires no animation; initCursor
		// has already drawn the cursor under it.
		viewPager.setCurrentItem(currentTab);// 设置标签
		viewPager.setOnPageChangeListener(new PageChangeListener());
	}

	private void initTabs() {
		allTab = (TextView) findViewById(R.id.tv_all);
		reservationTab = (TextView) findViewById(R.id.tv_reservation);
		serverTab = (TextView) findViewById(R.id.tv_server);
		payTab = (TextView) findViewById(R.id.tv_pay);
		// Needs the tab views found just above; reloadOrders calls this again to recolour after
		// switching tab.
		updateTabColors(currentTab);
		allTab.setOnClickListener(this);
		reservationTab.setOnClickListener(this);
		serverTab.setOnClickListener(this);
		payTab.setOnClickListener(this);
	}

	private void initCursor() {
		cursorImage = (ImageView) findViewById(R.id.imv_cursor);
		// Width of the cursor bitmap, used both for centring and for the slot width.
		cursorWidth = BitmapFactory.decodeResource(getResources(),
				R.drawable.personal_center_order_cursor).getWidth();
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenW = dm.widthPixels;
		// If the bitmap is wider than a quarter of the screen, the offset comes out negative.
		cursorOffset = (screenW / 4 - cursorWidth) / 2; // 计算偏移量
		Matrix matrix = new Matrix();
		// Starting position is the offset plus currentTab slots: tab 1 on a 1080 px screen with a
		// 60 px cursor starts at 105 + 270 = 375.
		matrix.postTranslate(cursorOffset + currentTab
				* (cursorOffset * 2 + cursorWidth), 0);
		cursorImage.setImageMatrix(matrix);// 设置动画初始位置
	}

	private void initTitleButtons() {
		// Both buttons are looked up in onCreate, so this must run after those lookups.
		backButton.setOnClickListener(this);
		filtrateButton.setOnClickListener(this);
	}

	private void showFiltratePopup() {
		// Inflates a new popup on every call and rebinds the item fields to its views.
		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		popupView = inflater.inflate(
				R.layout.popup_personal_center_filtrate, null);
		LinearLayout popupLayout = (LinearLayout) popupView
				.findViewById(R.id.ll_popup_layout);
		cancelButton = (ImageView) popupView.findViewById(R.id.imv_cancel);
		popAllText = (TextView) popupView.findViewById(R.id.tv_pop_all);
		dataFlowText = (TextView) popupView.findViewById(R.id.tv_data_flow);
		parkingText = (TextView) popupView
				.findViewById(R.id.tv_parking_service);
		maintainText = (TextView) popupView
				.findViewById(R.id.tv_maintain_service);
		annualDetectText = (TextView) popupView
				.findViewById(R.id.tv_annually_detect_service);
		rescueText = (TextView) popupView
				.findViewById(R.id.tv_rescue_service);
		bindPopupListeners();
		// setOnClickListener in bindPopupListeners makes a view clickable, so setClickable(false)
		// must come after it to leave the highlighted all-orders entry unclickable.
		popAllText.setTextColor(Color.parseColor("#13d9c9"));
		popAllText.setClickable(false);
		// The last argument makes the popup focusable; it spans the full width and sits at the
		// bottom of the window.
		filtratePopup = new PopupWindow(popupView, LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT, true);
		filtratePopup.setBackgroundDrawable(new ColorDrawable(0));
		filtratePopup.setAnimationStyle(R.style.AnimBottom);
		filtratePopup
				.showAtLocation(filtrateButton, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		// Touches on the popup's root view go to a separate listener that is given the inner
		// layout.
		popupView.setOnTouchListener(new FiltratePopupTouchListener(this,
				popupLayout));
	}

	private void bindPopupListeners() {
		cancelButton.setOnClickListener(this);
		popAllText.setOnClickListener(this);
		dataFlowText.setOnClickListener(this);
		parkingText.setOnClickListener(this);
		maintainText.setOnClickListener(this);
		annualDetectText.setOnClickListener(this);
		rescueText.setOnClickListener(this);
	}

	// 选择全部订单
	private void showAllOrders() {
		// Pushes the current tab's full list back to its fragment, undoing a category filter.
		showOrdersInFragment(getOrdersByTab(currentTab));
	}

	// 选择数据流量
	private void filterDataFlow() {
		// Builds a new list, so the tab's stored list is left unchanged.
		ArrayList<PersonalCenterAllOrdersBean.PersonalCenterOrder> dataFlowOrders = new ArrayList<PersonalCenterAllOrdersBean.PersonalCenterOrder>();
		for (PersonalCenterAllOrdersBean.PersonalCenterOrder order : getOrdersByTab(currentTab)) {
			// The category is the second character of businees_cat_id: "01" gives 1, the same code
			// onClick sends for this entry.
			if (order.businees_cat_id != null && Integer.parseInt(order.businees_cat_id.substring(1, 2)) == 1) {
				dataFlowOrders.add(order);
			}
		}
		showOrdersInFragment(dataFlowOrders);
	}

	// 选择停车服务
	private void filterParkingService() {
		ArrayList<PersonalCenterAllOrdersBean.PersonalCenterOrder> parkingOrders = new ArrayList<PersonalCenterAllOrdersBean.PersonalCenterOrder>();
		for (PersonalCenterAllOrdersBean.PersonalCenterOrder order : getOrdersByTab(currentTab)) {
			// Category 5, as in "05".
			if (order.businees_cat_id != null && Integer.parseInt(order.businees_cat_id.substring(1, 2)) == 5) {
				parkingOrders.add(order);
			}
		}
		showOrdersInFragment(parkingOrders);
	}

	// 选择维修保养
	private void filterMaintainService() {
		ArrayList<PersonalCenterAllOrdersBean.PersonalCenterOrder> maintainOrders = new ArrayList<PersonalCenterAllOrdersBean.PersonalCenterOrder>();
		for (PersonalCenterAllOrdersBean.PersonalCenterOrder order : getOrdersByTab(currentTab)) {
			// Category 6, as in "06".
			if (order.businees_cat_id != null && Integer.parseInt(order.businees_cat_id.substring(1, 2)) == 6) {
				maintainOrders.add(order);
			}
		}
		showOrdersInFragment(maintainOrders);
	}

	// 选择年检到期
	private void filterAnnualDetectService() {
		ArrayList<PersonalCenterAllOrdersBean.PersonalCenterOrder> detectOrders = new ArrayList<PersonalCenterAllOrdersBean.PersonalCenterOrder>();
		for (PersonalCenterAllOrdersBean.PersonalCenterOrder order : getOrdersByTab(currentTab)) {
			// Category 7, as in "07".
			if (order.businees_cat_id != null && Integer.parseInt(order.businees_cat_id.substring(1, 2)) == 7) {
				detectOrders.add(order);
			}
		}
		showOrdersInFragment(detectOrders);
	}

	// 选择救援服务
	private void filterRescueService() {
		ArrayList<PersonalCenterAllOrdersBean.PersonalCenterOrder> rescueOrders = new ArrayList<PersonalCenterAllOrdersBean.PersonalCenterOrder>();
		for (PersonalCenterAllOrdersBean.PersonalCenterOrder order : getOrdersByTab(currentTab)) {
			// Category 3, as in "03".
			if (order.businees_cat_id != null && Integer.parseInt(order.businees_cat_id.substring(1, 2)) == 3) {
				rescueOrders.add(order);
			}
		}
		showOrdersInFragment(rescueOrders);
	}

	// 更新标签颜色
	public void updateTabColors(int page) {
		// For page 0 to 3 exactly one tab is highlighted; any other value leaves all four in the
		// default colour.
		if (page == allTabIndex) {
			allTab.setTextColor(Color.parseColor("#13d9c9"));
		} else {
			allTab.setTextColor(Color.parseColor("#333333"));
		}
		if (reservationTabIndex == page) {
			reservationTab.setTextColor(Color.parseColor("#13d9c9"));
		} else {
			reservationTab.setTextColor(Color.parseColor("#333333"));
		}
		if (serverTabIndex == page) {
			serverTab.setTextColor(Color.parseColor("#13d9c9"));
		} else {
			serverTab.setTextColor(Color.parseColor("#333333"));
		}
		if (payTabIndex == page) {
			payTab.setTextColor(Color.parseColor("#13d9c9"));
		} else {
			payTab.setTextColor(Color.parseColor("#333333"));
		}
	}

	// 加载更多
	public void onLoadMore(PullToRefreshListView pullToRefreshListView) {
		// Advanced before the URL is built, so the request asks for the next page.
		page++;
		loadOrders(buildOrderListUrl(), 2, pullToRefreshListView);
	}

	// 按订单状态对订单分类
	protected void sortOrdersByStatus(
			ArrayList<PersonalCenterAllOrdersBean.PersonalCenterOrder> orders) {
		// Only appends: allOrders is untouched, and entries from earlier calls stay in the three
		// lists.
		for (PersonalCenterAllOrdersBean.PersonalCenterOrder order : orders) {
			// Statuses 1001 and 1002 both count as reservations; any other code goes into no list.
			switch (Integer.parseInt(order.status_id)) {
			case 1001:
			case 1002:
				reservationOrders.add(order);
				break;
			case 1003:
				serverOrders.add(order);
				break;
			case 1004:
				payOrders.add(order);
				break;
			default:
				break;
			}
		}
	}

	// 刷新
	public void onRefresh(PullToRefreshListView pullToRefreshListView) {
		// Back to the first page for a pull-to-refresh in mode 1.
		page = 1;
		loadOrders(buildOrderListUrl(), 1, pullToRefreshListView);
	}

	public void reloadOrders() {
		// Only tabs 0 and 3 are acted on, and the stored value is reset to -1 afterwards so it
		// takes effect once.
		int currentIndex = PreferenceUtil.getInt("currentIndex",
				"currentIndex", -1);
		if (currentIndex == 0 || currentIndex == 3) {
			currentTab = currentIndex;
			viewPager.setCurrentItem(currentIndex);
			startCursorAnimation(currentIndex);
			initTabs();
			PreferenceUtil.putInt("currentIndex",
					"currentIndex", -1);
		}
		// Always reloads from page 1 in mode 0, with the loading dialog, whether or not the tab
		// changed.
		page = 1;
		loadOrders(buildOrderListUrl(), 0, null);
	}

	public int getContentHeight() {
		LayoutParams titleLP = titleLayout.getLayoutParams();
		LayoutParams tabLP = tabLayout.getLayoutParams();
		LayoutParams cursorLP = cursorImage.getLayoutParams();
		// Sum of the declared layout heights of the title bar, tab row and cursor, plus 2.
		return titleLP.height + tabLP.height + cursorLP.height + 2;
	}

	public ArrayList<PersonalCenterAllOrdersBean.PersonalCenterOrder> getAllOrders() {
		return allOrders;
	}

	public ArrayList<PersonalCenterAllOrdersBean.PersonalCenterOrder> getReservationOrders() {
		return reservationOrders;
	}

	public ArrayList<PersonalCenterAllOrdersBean.PersonalCenterOrder> getServerOrders() {
		return serverOrders;
	}

	public ArrayList<PersonalCenterAllOrdersBean.PersonalCenterOrder> getPayOrders() {
		return payOrders;
	}

	@Override
	public void onClick(View v) { // 点击事件
		// Built on every click, but only the popup entries start it.
		Intent intent = new Intent(AllOrdersActivity.this,
				PersonalCenterShowSelectedOrderActivity.class);

		// Before the pager exists, only the back button does anything.
		if (viewPager == null) { // ViewPager未初始化时只响应返回
			switch (v.getId()) {
			case R.id.imv_back:
				finish();
				break;
			case R.id.imv_filtrate:
				break;
			default:
				break;
			}
		} else { // 正常逻辑
			switch (v.getId()) {
			case R.id.imv_back:
				finish();
				break;
			case R.id.imv_filtrate:
				showFiltratePopup();
				break;
			case R.id.tv_all:
				viewPager.setCurrentItem(allTabIndex);
				break;
			case R.id.tv_reservation:
				viewPager.setCurrentItem(reservationTabIndex);
				break;
			case R.id.tv_server:
				viewPager.setCurrentItem(serverTabIndex);
				break;
			case R.id.tv_pay:
				viewPager.setCurrentItem(payTabIndex);
				break;
			case R.id.imv_cancel:
				filtratePopup.dismiss();
				break;
			case R.id.tv_pop_all:
				// No category extra, so the next screen receives no businees_cat_id.
				startActivity(intent);
				filtratePopup.dismiss();
				break;
			case R.id.tv_data_flow:
				popAllText.setTextColor(Color.parseColor("#333333"));
				// Dims the all-orders entry and passes the two-digit code whose second digit the
				// local filters also test.
				intent.putExtra("businees_cat_id", "01");
				startActivity(intent);
				filtratePopup.dismiss();
				break;
			case R.id.tv_parking_service:
				popAllText.setTextColor(Color.parseColor("#333333"));
				intent.putExtra("businees_cat_id", "05");
				startActivity(intent);
				filtratePopup.dismiss();
				break;
			case R.id.tv_maintain_service:
				popAllText.setTextColor(Color.parseColor("#333333"));
				intent.putExtra("businees_cat_id", "06");
				startActivity(intent);
				filtratePopup.dismiss();
				break;
			case R.id.tv_annually_detect_service:
				popAllText.setTextColor(Color.parseColor("#333333"));
				intent.putExtra("businees_cat_id", "07");
				startActivity(intent);
				filtratePopup.dismiss();
				break;
			case R.id.tv_rescue_service:
				popAllText.setTextColor(Color.parseColor("#333333"));
				intent.putExtra("businees_cat_id", "03");
				startActivity(intent);
				filtratePopup.dismiss();
				break;
			default:
				break;
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must be called before setContentView, so it comes first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_all_orders);
		titleLayout = (RelativeLayout) findViewById(R.id.rl_title);
		tabLayout = (LinearLayout) findViewById(R.id.linearLayout1);
		backButton = (ImageView) findViewById(R.id.imv_back);
		filtrateButton = (ImageView) findViewById(R.id.imv_filtrate);
		loadingDialog = LoadingDialog.create(this, false);
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			// The extra holds a tab key from 8 to 11; with no extras at all the default 8 stays.
			initialTab = bundle.getInt("allOrder");
		}
		currentTab = initialTab - 8; // 默认显示第1个标签页
		PreferenceUtil.putBoolean("all_orders",
				"is_first_in_all_orders", true);
		// Order matters: initCursor sets the offset and width that PageChangeListener copies when
		// initViewPager creates it.
		initCursor();
		initViewPager();
		loadAllOrders();
		initTabs();
		initTitleButtons();
	}

	// 当返回时自动刷新
	@Override
	protected void onResume() {
		super.onResume();
		int currentIndex = PreferenceUtil.getInt("currentIndex",
				"currentIndex", -1);
		boolean isNeedToRefresh = PreferenceUtil.getBoolean(
				"all_orders", "is_need_to_refresh",
				false);
		// A stored tab index of 0 or 3 switches to that tab and reloads.
		if (currentIndex == 0 || currentIndex == 3) {
			reloadOrders();
		}
		if (isNeedToRefresh) {
			// The flag is cleared before the request, so it triggers only one reload.
			PreferenceUtil.putBoolean("all_orders",
					"is_need_to_refresh", false);
			loadOrders(buildOrderListUrl(), 0, null);
		}
		// A popup left open when another screen was started is closed on return.
		if (filtratePopup != null && filtratePopup.isShowing()) {
			filtratePopup.dismiss();
		}
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// 按下时设置字体颜色为绿色
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// On press, highlights the entry and shows the current tab's list filtered in its
			// fragment.
			switch (v.getId()) {
			case R.id.tv_pop_all:
				popAllText.setTextColor(Color.parseColor("#13d9c9"));
				showAllOrders();
				break;
			case R.id.tv_data_flow:
				dataFlowText.setTextColor(Color.parseColor("#13d9c9"));
				filterDataFlow();
				break;
			case R.id.tv_parking_service:
				parkingText.setTextColor(Color.parseColor("#13d9c9"));
				filterParkingService();
				break;
			case R.id.tv_maintain_service:
				maintainText.setTextColor(Color.parseColor("#13d9c9"));
				filterMaintainService();
				break;
			case R.id.tv_annually_detect_service:
				annualDetectText.setTextColor(Color.parseColor("#13d9c9"));
				filterAnnualDetectService();
				break;
			case R.id.tv_rescue_service:
				rescueText.setTextColor(Color.parseColor("#13d9c9"));
				filterRescueService();
				break;
			default:
				break;
			}
		}
		// 弹起时关闭popupwindow
		if (event.getAction() == MotionEvent.ACTION_UP) {
			// On release, closes the popup for any of the six entries.
			switch (v.getId()) {
			case R.id.tv_pop_all:
			case R.id.tv_data_flow:
			case R.id.tv_parking_service:
			case R.id.tv_maintain_service:
			case R.id.tv_annually_detect_service:
			case R.id.tv_rescue_service:
				filtratePopup.dismiss();
				break;
			default:
				break;
			}
		}
		// Returning false leaves the event unconsumed, so the view's click listener still runs.
		return false;
	}
}
