/*
 * Runs a rescue screen that shows a three-page banner pager above a paged grid of service
 * providers, and sends taps either to starting a new order or to the current order. On resume it
 * reads a stored order state and pushed payload. A cancel (1) or close (80) state for the
 * logged-in mobile opens the matching screen; otherwise a bound vehicle starts OrderTask and an
 * unbound one starts LocationWaitThread. OrderTask fills orderInfo, orderId and selectedSpId from
 * the reply, and several of its branches then start LocationWaitThread. That thread polls
 * currentPoi, which onLocationChanged fills, for about ten seconds and then runs SpListTask.
 * SpListTask caches the provider list and calls showRescueSps, whose addSpItem reads orderInfo and
 * selectedSpId to choose each item's image and click listener.
 */
package org.calderel.teleri.activity;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.services.core.LatLonPoint;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.handmark.pulltorefresh.library.PullToRefreshBase.State;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.calderel.teleri.R;
import org.calderel.teleri.UserSession;
import org.calderel.teleri.bean.BCallOrderBean;
import org.calderel.teleri.bean.BCallOrderInfoBean;
import org.calderel.teleri.bean.ErrorResponse;
import org.calderel.teleri.bean.ListRescueSpBean;
import org.calderel.teleri.bean.PoiBean;
import org.calderel.teleri.bean.PushCustomcontentBean;
import org.calderel.teleri.bean.RescueSpBean;
import org.calderel.teleri.config.StorageConfig;
import org.calderel.teleri.dialog.LoadingDialog;
import org.calderel.teleri.util.AppContext;
import org.calderel.teleri.util.DensityUtils;
import org.calderel.teleri.util.ErrorHandler;
import org.calderel.teleri.util.HttpRequest;
import org.calderel.teleri.util.ActivityCollector;
import org.calderel.teleri.util.Logger;
import org.calderel.teleri.util.PreferenceUtil;
import org.calderel.teleri.util.ServiceProviderCache;
import org.calderel.teleri.util.StringUtils;
import org.calderel.teleri.util.TimeUtils;
import org.calderel.teleri.widget.InnerScrollView;
import org.calderel.teleri.widget.PredicateLayout;

/**
 * B类救援界面
 */
public class BCallActivity extends Activity implements OnClickListener,AMapLocationListener {
	private String TAG = "BCallActivity";
	/**
	 * Each key is an inflated provider item view, so spClickListener can get the provider id
	 * straight from the clicked view. addSpItem and resetToDefaultSp add the entries.
	 */
	Map<RelativeLayout, Integer> spLayoutIds = null;// 所有救援供应商ID和button的映射

	/**
	 * Id given to the single fallback item that resetToDefaultSp shows. It equals statusNone
	 * (100), not statusError (101), so spClickListener does not return early for that item.
	 */
	int defaultSpId = 100;

	/**
	 * currentPoi, not this field, carries the position that the provider request sends.
	 */
	private LatLonPoint currentLatLon = null;
	private LocationManagerProxy locationManager = null;
	private PoiBean currentPoi = null;
	private LoadingDialog loadingDialog;
	private InnerScrollView pullRefreshView;
	private TextView refreshSubText;

	// 救援供应商横向滚动的ViewPager
	private ViewPager spViewPager;
	private SpPagerAdapter spPagerAdapter;
	
	private LinearLayout spLayoutFirst;//供应商的第1页
	private LinearLayout spLayoutSecond;//供应商的第2页
	private PredicateLayout firstPredicateLayout;//第1页的流式布局
	private PredicateLayout secondPredicateLayout;//第2页的流式布局
	
	// 描述信息的ViewPager
	private ViewPager descripViewPager;
	private DescripPagerAdapter descripAdapter;

	/**
	 * Also holds the sentinels statusNone and statusError. OrderTask sets 100 after a failed
	 * request or a cancelled/closed (2/90) order, and 101 after a server error or an empty order.
	 * addSpItem treats 101 like "no active order", and spClickListener overwrites the value with
	 * the tapped provider's id.
	 */
	int selectedSpId = 100;// 点击后的供应商提供的服务ID

	private LinearLayout descripDots;
	private LinearLayout spDots;
	/**
	 * One dot per banner page. Index i is focused when page i is selected.
	 */
	ImageView[] descripIndicators;
	/**
	 * Rebuilt by refreshPageIndicators with one dot per entry in spViews.
	 */
	ImageView[] spIndicators;
	
	/**
	 * Null until OrderTask receives an order. It is never cleared here, so once set, addSpItem
	 * always takes its order-driven branch and relies on the state and selectedSpId to decide each
	 * item's look.
	 */
	BCallOrderInfoBean orderInfo;
	// 定义状态
	private final int statusNone = 100; // 加载中
	/**
	 * Also used as a Handler message code, for which the handler does nothing.
	 */
	private final int statusError = 101; // 加载失败
	/**
	 * Read from the "bcall" preferences in onResume. When it is nonzero, spClickListener queries
	 * the existing order instead of opening the order setup screen.
	 */
	private int orderState = 0;//订单状态
	/**
	 * Parsed from the stored JSON in onResume. If the stored string is empty, the value from an
	 * earlier resume is kept.
	 */
	private PushCustomcontentBean pushContent = null;
	//供应商翻页模式，为1时不重建页码指示器
	int pageMode = 0;
	//每页最多显示4个供应商，超过4个时显示第2页
	private List<View> spViews = new ArrayList<View>();
	/**
	 * The three banner pages that initDescripViews fills once. These are the data behind
	 * DescripPagerAdapter.
	 */
	private List<View> descripViews = new ArrayList<View>();
	
	int spareFlag = 0;
	// 当前订单ID，-1表示没有订单
	int orderId = -1;

	
	/**
	 * Removes the activity from ActivityCollector after the normal finish, so the collector stops
	 * holding it.
	 */
	@Override
	public void finish() {
		super.finish();
		ActivityCollector.removeActivity(this);
	}

	/**
	 * Only the back button is registered with this listener. Provider items use spClickListener or
	 * orderClickListener instead.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.imv_left:// 返回上一界面
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initViews, because initViews looks up every view by id.
		setContentView(R.layout.activity_bcall);
		initViews();
	}

	@Override
	protected void onDestroy() {
		// Stops location callbacks to this activity before it is torn down. requestLocation
		// registered the activity itself as the listener.
		locationManager.removeUpdates(this);
		super.onDestroy();
	}

	/**
	 * 初始化所有view
	 */
	private void initViews() {
		spLayoutIds = new HashMap<RelativeLayout, Integer>();
		// 初始化描述信息的ViewPager
		descripViewPager = (ViewPager) findViewById(R.id.viewpager_descrip);
		descripDots = (LinearLayout) findViewById(R.id.dots_viewgroup_descrip);
		descripAdapter = new DescripPagerAdapter();
		descripViewPager.setAdapter(descripAdapter);
		// Runs after descripDots and descripAdapter are set, because it adds dots to the one and
		// notifies the other.
		initDescripViews();

		// 初始化服务供应商的ViewPager
		spViewPager = (ViewPager) findViewById(R.id.viewpager);
		spPagerAdapter = new SpPagerAdapter();
		spViewPager.setAdapter(spPagerAdapter);
		spDots = (LinearLayout) findViewById(R.id.dots_viewgroup);
		// Inflates the two page containers that addSpItem and resetToDefaultSp fill. It must run
		// before any task result arrives.
		initSpLayouts();
		findViewById(R.id.imv_left).setOnClickListener(this);
		// 获得定位实例
		locationManager = LocationManagerProxy.getInstance(this.getApplicationContext());

		// 定位成功前，位置先设为0
		currentPoi = new PoiBean();
		// LocationWaitThread treats both coordinates being "0" as "no fix yet", so these values
		// make it wait for a real location.
		currentPoi.setLatitude("0");
		currentPoi.setLongitude("0");
		requestLocation();

		// 初始化加载进度可控窗口
		loadingDialog = LoadingDialog.create(this, false);

		// pullRefreshView is assigned further down in this method. These callbacks only read it
		// once the user scrolls the provider pager.
		spViewPager.setOnPageChangeListener(new OnPageChangeListener() {
			
			@Override
			public void onPageSelected(int arg0) {
				
				// Toggles the first/last buttons only when there are exactly two provider pages
				// and pageMode is 0. Page 0 shows button_first and page 1 shows button_last.
				if((pageMode==0)&&(spViews.size()==2))
				{
					//设置当前使用的SP列表的模式
					if(arg0==0)
					{
						spDots.findViewById(R.id.button_last).setVisibility(View.GONE);
						spDots.findViewById(R.id.button_first).setVisibility(View.VISIBLE);
					}
					else
					{
						spDots.findViewById(R.id.button_last).setVisibility(View.VISIBLE);
						spDots.findViewById(R.id.button_first).setVisibility(View.GONE);
					}
				}
				
			}
			
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
				
			}
			
			@Override
			public void onPageScrollStateChanged(int arg0) {
				// Turns off pull-to-refresh while the pager is dragged sideways so the swipe is
				// not read as a pull. It is turned back on when the pager settles.
				if (arg0 == ViewPager.SCROLL_STATE_DRAGGING) {
					pullRefreshView.setMode(Mode.DISABLED);
				}
				if (arg0 == ViewPager.SCROLL_STATE_IDLE) {
					pullRefreshView.setMode(Mode.PULL_FROM_START);
				}
			}
		});

		// 可刷新容器
		pullRefreshView = (InnerScrollView) findViewById(R.id.refreshView);
		// 触发模式：仅向下刷新
		pullRefreshView.setMode(Mode.PULL_FROM_START);
		pullRefreshView.setOnRefreshListener(new OnRefreshListener<InnerScrollView>() {
			@Override
			public void onRefresh(PullToRefreshBase<InnerScrollView> refreshView) {
				// With no known order, only the location wait and the provider reload run.
				if (orderId == -1) {
					new LocationWaitThread().start();
				} else { // 如果有订单的话，就得等订单状态返回来才确定到底是什么操作
					// Builds the same fields as buildBaseParams plus order_id, so OrderTask
					// re-fetches the known order.
					JSONObject orderParams = new JSONObject();
					try {
						orderParams.put("token", UserSession.getInstance().getToken());
						orderParams.put("timestamp", System.currentTimeMillis());
						// 设置了vin的话，就以vin为参数获取救援ID列表，否则依据地理位置
						if (hasBoundVehicle()) {// 已绑定
							orderParams.put("vin", UserSession.getInstance().getVin());
						}
						if (orderId != -1) {
							orderParams.put("order_id", orderId);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
					new OrderTask("getOrder", orderParams).execute();
				}
				// 延时1秒，隐藏刷新框
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						pullRefreshView.onRefreshComplete();
						// 更新上次更新时间
						saveUpdateTime();
						refreshSubText.setText(loadUpdateTime());
					}
				}, 1000);
			}
		});

		// 显示上次更新的时间
		refreshSubText = (TextView) pullRefreshView.findViewById(R.id.header_pull_to_refresh_sub_text);
		// Shows the saved time, or the current time if none has been saved yet.
		refreshSubText.setText(loadUpdateTime());
	}

	

	/**
	 * 向服务供应商里面添加内容，各种方式通用
	 * 
	 * @param spCode 供应商编码
	 * @param spid 供应商ID
	 * @param index 供应商在列表中的位置
	 */
	private void addSpItem(final String spCode, int spid,int index) {
		// 初始化服务供应商条目
		RelativeLayout layout = (RelativeLayout) getLayoutInflater().inflate(R.layout.item_sp, null);
		// imvItem1 holds the provider image, imvItem2 is shown for an unavailable provider, and
		// imvItem3 marks the provider of the active order.
		ImageView imvItem1 = (ImageView) layout.findViewById(R.id.imv_bcall_spitem1);
		ImageView imvItem2 = (ImageView) layout.findViewById(R.id.imv_bcall_spitem2);
		ImageView imvItem3 = (ImageView) layout.findViewById(R.id.imv_bcall_spitem3);

		// With no order, each known code looks selectable only when ServiceProviderCache has the
		// id marked available; otherwise it gets the disabled image plus imvItem2. Every item
		// still receives spClickListener.
		if (orderInfo == null) {// 未请求到订单
			if (StorageConfig.SP_CODE_PINGAN.equals(spCode)) {
				// A provider missing from the cache counts as unavailable. The cache is refreshed
				// by SpListTask just before showRescueSps, so these lookups see the current list.
				if (ServiceProviderCache.getServiceProvider(spid) != null && ServiceProviderCache.getServiceProvider(spid).isIs_available()) {
					imvItem1.setImageDrawable(getResources().getDrawable(R.drawable.selector_bcallsp_pingan));
				} else {
					imvItem1.setImageDrawable(getResources().getDrawable(R.drawable.bcall_road_rescue_pingan_bg_dis));
					imvItem2.setVisibility(View.VISIBLE);
				}
			} else if (StorageConfig.SP_CODE_JIEXIU.equals(spCode)) {
				if (ServiceProviderCache.getServiceProvider(spid) != null && ServiceProviderCache.getServiceProvider(spid).isIs_available()) {
					imvItem1.setImageDrawable(getResources().getDrawable(R.drawable.selector_bcallsp_zjx));
				} else {
					imvItem1.setImageDrawable(getResources()
							.getDrawable(R.drawable.bcall_road_rescue_house_jiexiu_bg_dis));
					imvItem2.setVisibility(View.VISIBLE);
				}
			} else if (StorageConfig.SP_CODE_LUHUA.equals(spCode)) {
				if (ServiceProviderCache.getServiceProvider(spid) != null && ServiceProviderCache.getServiceProvider(spid).isIs_available()) {
					imvItem1.setImageDrawable(getResources().getDrawable(R.drawable.selector_bcallsp_luhua));
				} else {
					imvItem1.setImageDrawable(getResources().getDrawable(R.drawable.bcall_road_rescue_house_luhua_bg_dis));
					imvItem2.setVisibility(View.VISIBLE);
				}
			} else if (StorageConfig.SP_CODE_DALU.equals(spCode)) {
				if (ServiceProviderCache.getServiceProvider(spid) != null && ServiceProviderCache.getServiceProvider(spid).isIs_available()) {
					imvItem1.setImageDrawable(getResources().getDrawable(R.drawable.selector_bcallsp_dalu));
				} else {
					imvItem1.setImageDrawable(getResources().getDrawable(R.drawable.bcall_road_rescue_house_dalu_bg_dis));
					imvItem2.setVisibility(View.VISIBLE);
				}
			} else if (StorageConfig.SP_CODE_CHEXIANG.equals(spCode)) {
				if (ServiceProviderCache.getServiceProvider(spid) != null && ServiceProviderCache.getServiceProvider(spid).isIs_available()) {
					imvItem1.setImageDrawable(getResources().getDrawable(R.drawable.selector_bcallsp_chexiang));
				} else {
					imvItem1.setImageDrawable(getResources()
							.getDrawable(R.drawable.bcall_road_rescue_car_sharing_bg_dis));
					imvItem2.setVisibility(View.VISIBLE);
				}
			}
			layout.setOnClickListener(spClickListener);
		} else {// 已有订单
			// Example: after OrderTask gets an order in state 2 or 90, orderInfo stays set, so
			// this branch shows availability exactly as if no order existed.
			if (selectedSpId == statusError || orderInfo.getState() == 90 || orderInfo.getState() == 2) {
				// 订单出错、关闭（90）或取消（2）时，按供应商可用状态显示
				if (StorageConfig.SP_CODE_PINGAN.equals(spCode)) {
					if (ServiceProviderCache.getServiceProvider(spid) != null && ServiceProviderCache.getServiceProvider(spid).isIs_available()) {
						imvItem1.setImageDrawable(getResources().getDrawable(R.drawable.selector_bcallsp_pingan));
					} else {
						imvItem1.setImageDrawable(getResources().getDrawable(R.drawable.bcall_road_rescue_pingan_bg_dis));
						imvItem2.setVisibility(View.VISIBLE);
					}
				} else if (StorageConfig.SP_CODE_JIEXIU.equals(spCode)) {
					if (ServiceProviderCache.getServiceProvider(spid) != null && ServiceProviderCache.getServiceProvider(spid).isIs_available()) {
						imvItem1.setImageDrawable(getResources().getDrawable(R.drawable.selector_bcallsp_zjx));
					} else {
						imvItem1.setImageDrawable(getResources().getDrawable(
								R.drawable.bcall_road_rescue_house_jiexiu_bg_dis));
						imvItem2.setVisibility(View.VISIBLE);
					}
				} else if (StorageConfig.SP_CODE_LUHUA.equals(spCode)) {
					if (ServiceProviderCache.getServiceProvider(spid) != null && ServiceProviderCache.getServiceProvider(spid).isIs_available()) {
						imvItem1.setImageDrawable(getResources().getDrawable(R.drawable.selector_bcallsp_luhua));
					} else {
						imvItem1.setImageDrawable(getResources().getDrawable(
								R.drawable.bcall_road_rescue_house_luhua_bg_dis));
						imvItem2.setVisibility(View.VISIBLE);
					}
				} else if (StorageConfig.SP_CODE_DALU.equals(spCode)) {
					if (ServiceProviderCache.getServiceProvider(spid) != null && ServiceProviderCache.getServiceProvider(spid).isIs_available()) {
						imvItem1.setImageDrawable(getResources().getDrawable(R.drawable.selector_bcallsp_dalu));
					} else {
						imvItem1.setImageDrawable(getResources().getDrawable(
								R.drawable.bcall_road_rescue_house_dalu_bg_dis));
						imvItem2.setVisibility(View.VISIBLE);
					}
				} else if (StorageConfig.SP_CODE_CHEXIANG.equals(spCode)) {
					if (ServiceProviderCache.getServiceProvider(spid) != null && ServiceProviderCache.getServiceProvider(spid).isIs_available()) {
						imvItem1.setImageDrawable(getResources().getDrawable(R.drawable.selector_bcallsp_chexiang));
					} else {
						imvItem1.setImageDrawable(getResources().getDrawable(
								R.drawable.bcall_road_rescue_car_sharing_bg_dis));
						imvItem2.setVisibility(View.VISIBLE);
					}
				}
				layout.setOnClickListener(spClickListener);
			} else {// 其它情况，只有订单对应的供应商可点击，跳转到订单
				if (StorageConfig.SP_CODE_PINGAN.equals(spCode)) {
					if (spid == selectedSpId) {
						imvItem1.setImageDrawable(getResources().getDrawable(R.drawable.selector_bcallsp_pingan));
						imvItem3.setVisibility(View.VISIBLE);
						layout.setOnClickListener(orderClickListener);
					} else {
						imvItem1.setImageDrawable(getResources().getDrawable(R.drawable.bcall_road_rescue_pingan_bg_dis));
					}

				} else if (StorageConfig.SP_CODE_JIEXIU.equals(spCode)) {
					if (spid == selectedSpId) {
						imvItem1.setImageDrawable(getResources().getDrawable(R.drawable.selector_bcallsp_zjx));
						imvItem3.setVisibility(View.VISIBLE);
						layout.setOnClickListener(orderClickListener);
					} else {
						imvItem1.setImageDrawable(getResources().getDrawable(
								R.drawable.bcall_road_rescue_house_jiexiu_bg_dis));
					}
				} else if (StorageConfig.SP_CODE_LUHUA.equals(spCode)) {
					if (spid == selectedSpId) {
						imvItem1.setImageDrawable(getResources().getDrawable(R.drawable.selector_bcallsp_luhua));
						imvItem3.setVisibility(View.VISIBLE);
						layout.setOnClickListener(orderClickListener);
					} else {
						imvItem1.setImageDrawable(getResources().getDrawable(
								R.drawable.bcall_road_rescue_house_luhua_bg_dis));
					}
				} else if (StorageConfig.SP_CODE_DALU.equals(spCode)) {
					if (spid == selectedSpId) {
						imvItem1.setImageDrawable(getResources().getDrawable(R.drawable.selector_bcallsp_dalu));
						imvItem3.setVisibility(View.VISIBLE);
						layout.setOnClickListener(orderClickListener);
					} else {
						imvItem1.setImageDrawable(getResources().getDrawable(
								R.drawable.bcall_road_rescue_house_dalu_bg_dis));
					}
				} else if (StorageConfig.SP_CODE_CHEXIANG.equals(spCode)) {
					if (spid == selectedSpId) {
						imvItem1.setImageDrawable(getResources().getDrawable(R.drawable.selector_bcallsp_chexiang));
						imvItem3.setVisibility(View.VISIBLE);
						layout.setOnClickListener(orderClickListener);
					} else {
						imvItem1.setImageDrawable(getResources().getDrawable(
								R.drawable.bcall_road_rescue_car_sharing_bg_dis));
					}
				}
			}
		}
		// 把创建的layout放到列表中
		spLayoutIds.put(layout, spid);
		//把创建的layout放到对应的Predicate中
		if(index<4)
			firstPredicateLayout.addView(layout);
		else
			secondPredicateLayout.addView(layout);
	}

	/**
	 * 将SP列表中的供应商显示出来
	 * @param datas
	 */
	private void showRescueSps(List<RescueSpBean> datas) {
		// A null or empty list leaves the pages already shown unchanged.
		if (datas == null || datas.size() == 0) {// 没有数据，不请求界面
			return;
		}
		
		//清空SP_View容器，然后将得到的数据一个个放进去
		spViews.clear();
		// Both pages are emptied before refilling, so a shorter new list leaves no stale items
		// behind.
		firstPredicateLayout.removeAllViews();
		secondPredicateLayout.removeAllViews();
		for (int i = 0; i < datas.size(); i++) {
			RescueSpBean rScsBean = datas.get(i);
			addSpItem(rScsBean.getSp_code(), rScsBean.getSp_id(),i);
		}
		
		spViews.add(spLayoutFirst);
		// The second page is only added to the pager when there are more than four providers.
		if(datas.size()>4)
		{
			spViews.add(spLayoutSecond);
		}
		
		// The adapter must see the new page count before the dots are rebuilt from spViews.size().
		spPagerAdapter.notifyDataSetChanged();
		//重新设置SP页面的页码指示器
		refreshPageIndicators();
	}

	/** 救援供应商item的点击事件 */
	OnClickListener spClickListener = new OnClickListener() {
		@SuppressWarnings("deprecation")
		@Override
		public void onClick(View v) {// 点击救援供应商跳转到订单初始化界面
			// Relies on every view with this listener having been registered in spLayoutIds by
			// addSpItem or resetToDefaultSp.
			selectedSpId = spLayoutIds.get(v);
			if (selectedSpId == statusError) {
				return;
			}

			// With a stored nonzero order state and a bound vehicle, the known orderId is queried
			// again rather than a new order being started. Without a bound vehicle the tap does
			// nothing.
			if (orderState != 0) {//本地已有订单信息
				if(!hasBoundVehicle())
				{
					//没有绑定车辆就无运单
					return;
				}
				JSONObject params = new JSONObject();
				try {
					params.put("token", UserSession.getInstance().getToken());
					params.put("timestamp", System.currentTimeMillis());
					params.put("vin", UserSession.getInstance().getVin());
					params.put("order_id", orderId);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				new OrderTask("getOrder", params).execute();
			} else {// 本地没订单信息缓存
				// currentPoi may still hold "0","0" if no location fix has arrived yet.
				Intent intent = new Intent(BCallActivity.this, BCallInitActivity2.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("currentpoi", currentPoi);
				bundle.putString("vin", UserSession.getInstance().getVin());
				bundle.putInt("spid", selectedSpId);
				intent.putExtras(bundle);
				startActivity(intent);
			}
		}
	};

	/** 当前订单进行中的状态设置的点击事件 */
	OnClickListener orderClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			// 点击跳转到订单详情
			if (orderInfo != null) {
				// Compares the order's rescue seq string with orderId as text. Example: orderId 57
				// must match seq "57".
				if (!orderInfo.getRescue_info().getSeq().equals(orderId + "")) {// 记录不匹配，禁止此条记录的可操作性
					return;
				}
				// State 0 opens the setup screen with only a marker extra; any other state opens
				// the detail screen with the full orderInfo and its vin.
				if (orderInfo.getState() == 0) {// 订单正在初始化,跳转到订单初始化界面
					Intent intent = new Intent(BCallActivity.this, BCallInitActivity2.class);
					Bundle bundle = new Bundle();
					bundle.putString("fromBcallActivity", "fromBcallActivity");
					intent.putExtras(bundle);
					startActivity(intent);
				} else {// 其他订单,跳转其它界面
					Intent intent = new Intent(BCallActivity.this, BCallOrderDetailActivity2.class);
					Bundle bundle = new Bundle();
					bundle.putSerializable("orderinfobean", orderInfo);
					bundle.putString("vin", orderInfo.getVin());
					intent.putExtras(bundle);
					startActivity(intent);
				}
			}
		}
	};

	/**
	 * 描述信息显示的adapter
	 * 
	 */
	private class DescripPagerAdapter extends PagerAdapter {
		/**
		 * 滑动条销毁
		 */
		@Override
		public void destroyItem(ViewGroup arg0, int arg1, Object arg2) {
			((ViewPager) arg0).removeView(descripViews.get(arg1));
		}

		/**
		 * 滑动条数量
		 */
		@Override
		public int getCount() {
			// The page count follows descripViews, which is fixed at three after initDescripViews.
			return descripViews.size();
		}

		/**
		 * 获取滑动条
		 */
		@Override
		public Object instantiateItem(ViewGroup arg0, int arg1) {
			((ViewPager) arg0).addView(descripViews.get(arg1));
			// Returns the page view itself as the key, which is why isViewFromObject compares by
			// identity.
			return descripViews.get(arg1);

		}

		/**
		 * 判定是否由对象生成界面
		 */
		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return (arg0 == arg1);
		}
	}

	/**
	 * 供应商实例ViewPager的Adapter
	 * 
	 */
	@SuppressWarnings("unused")
	private class SpPagerAdapter extends PagerAdapter {
		@Override
		public void destroyItem(ViewGroup arg0, int arg1, Object arg2) {
			((ViewPager) arg0).removeView(spViews.get(arg1));
		}

		@Override
		public int getCount() {
			// The page count follows spViews, so notifyDataSetChanged must be called after each
			// change to that list.
			return spViews.size();
		}

		@Override
		public Object instantiateItem(ViewGroup arg0, int arg1) {
			((ViewPager) arg0).addView(spViews.get(arg1));
			// The page view itself is the key, matched by identity in isViewFromObject.
			return spViews.get(arg1);
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}
	}

	/**
	 * 初始化描述信息的ViewPager
	 */
	private void initDescripViews() {
		LayoutInflater inflater = getLayoutInflater();
		// Three copies of the same layout that differ only in the banner image set below.
		LinearLayout layout1 = (LinearLayout) inflater.inflate(R.layout.item_bcall_des, null);
		LinearLayout layout2 = (LinearLayout) inflater.inflate(R.layout.item_bcall_des, null);
		LinearLayout layout3 = (LinearLayout) inflater.inflate(R.layout.item_bcall_des, null);
		ImageView imageView1 = (ImageView) layout1.findViewById(R.id.img_bcall_desitem);
		ImageView imageView2 = (ImageView) layout2.findViewById(R.id.img_bcall_desitem);
		ImageView imageView3 = (ImageView) layout3.findViewById(R.id.img_bcall_desitem);
		imageView1.setBackground(getResources().getDrawable(R.drawable.bcall_road_rescue_banner1));
		imageView2.setBackground(getResources().getDrawable(R.drawable.bcall_road_rescue_banner2));
		imageView3.setBackground(getResources().getDrawable(R.drawable.bcall_road_rescue_banner3));
		descripViews.add(layout1);
		descripViews.add(layout2);
		descripViews.add(layout3);
		// 开启一个点的viewpager
		descripIndicators = new ImageView[descripViews.size()];
		descripDots.removeAllViews();
		for (int i = 0; i < descripIndicators.length; i++) {
			ImageView imageView = new ImageView(this);
			imageView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			descripIndicators[i] = imageView;
			// 初始化第一张图
			if (i == 0) {
				descripIndicators[i].setBackgroundResource(R.drawable.page_indicator_focused);
			} else {
				descripIndicators[i].setBackgroundResource(R.drawable.page_indicator_unfocused);
			}
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			// Puts a 10dp left gap between dots, converted to pixels for the screen density.
			layoutParams.setMargins(DensityUtils.dip2px(this, 10f), 0, 0, 0);
			imageView.setLayoutParams(layoutParams);
			descripDots.addView(imageView);
		}
		descripAdapter.notifyDataSetChanged();
		// On each page change, only the dot at the selected index is focused and all the others
		// are cleared.
		descripViewPager.setOnPageChangeListener(new OnPageChangeListener() {
			@Override
			public void onPageScrollStateChanged(int arg0) {
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageSelected(int arg0) {
				// 选中了一个图像则需要改变上方对应点，取消之前的选中状态
				for (int i = 0; i < descripIndicators.length; i++) {
					if (i == arg0) {
						descripIndicators[arg0].setBackgroundResource(R.drawable.page_indicator_focused);
					} else {
						descripIndicators[i].setBackgroundResource(R.drawable.page_indicator_unfocused);
					}
				}
			}
		});
	}

	/**
	 * 初始化供应商的两个容器布局
	 */
	private void initSpLayouts()
	{
		LayoutInflater inflater = getLayoutInflater();
		// Both pages come from the same layout. Each page's own PredicateLayout is then found
		// through item_pre.
		spLayoutFirst = (LinearLayout)inflater.inflate(R.layout.item_bcall_sps, null);
		spLayoutSecond=(LinearLayout)inflater.inflate(R.layout.item_bcall_sps, null);
		firstPredicateLayout = (PredicateLayout)spLayoutFirst.findViewById(R.id.item_pre);
		secondPredicateLayout = (PredicateLayout)spLayoutSecond.findViewById(R.id.item_pre);
	}
	
	/**
	 * 刷新页码指示器
	 */
	private void refreshPageIndicators()
	{
		// When pageMode is 1 the existing dots are kept. Otherwise one dot is rebuilt per page,
		// with the first one focused.
		if(pageMode!=1)
		{
			// 开启一个点的viewpager
			spIndicators = new ImageView[spViews.size()];
			spDots.removeAllViews();
			for (int i = 0; i < spIndicators.length; i++) {
				ImageView imageView = new ImageView(this);
				imageView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
				spIndicators[i] = imageView;
				// 初始化第一张图
				if (i == 0) {
					spIndicators[i].setBackgroundResource(R.drawable.page_indicator_focused);
				} else {
					spIndicators[i].setBackgroundResource(R.drawable.page_indicator_unfocused);
				}
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
						LayoutParams.WRAP_CONTENT);
				layoutParams.setMargins(DensityUtils.dip2px(this, 10f), 0, 0, 0);
				imageView.setLayoutParams(layoutParams);
				spDots.addView(imageView);
			}
		}
		// A single page hides the dots. INVISIBLE keeps their space in the layout.
		if(spViews.size()==1)
		{
			spDots.setVisibility(View.INVISIBLE);
		}
		else
		{
			spDots.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * 救援供应商接口出错时，清空供应商View列表，只显示一个默认的供应商
	 */
	private void resetToDefaultSp()
	{
		// Shows one fallback item with id defaultSpId and the same image as one known code. No
		// availability check is made, and the item always gets spClickListener.
		spViews.clear();
		firstPredicateLayout.removeAllViews();
		secondPredicateLayout.removeAllViews();
		// 初始化服务供应商条目
		RelativeLayout layout = (RelativeLayout) getLayoutInflater().inflate(R.layout.item_sp, null);
		ImageView imvItem1 = (ImageView) layout.findViewById(R.id.imv_bcall_spitem1);
		imvItem1.setImageDrawable(getResources().getDrawable(R.drawable.selector_bcallsp_zjx));
		layout.setOnClickListener(spClickListener);
		spLayoutIds.put(layout, defaultSpId);
		firstPredicateLayout.addView(layout);
		spViews.add(spLayoutFirst);
		spPagerAdapter.notifyDataSetChanged();
		// Resets the paging mode so the dots are rebuilt, then returns the pager to the first
		// page.
		pageMode = 0;
		refreshPageIndicators();
		spViewPager.setCurrentItem(0);
	}
	
	@Override
	public void onLocationChanged(Location location) {
		
	}

	@Override
	public void onLocationChanged(AMapLocation amapLocation) {
		Logger.debug("amapLocation.getAMapException().getErrorCode()="+amapLocation.getAMapException().getErrorCode());
		// Only an error code of 0 updates the position.
		if (amapLocation != null&&amapLocation.getAMapException().getErrorCode() == 0) {

			Double geoLat = amapLocation.getLatitude();
			Double geoLng = amapLocation.getLongitude();
			Bundle locBundle = amapLocation.getExtras();
			Logger.debug("geoLat=" + geoLat + "  geoLng=" + geoLng);
			// The position is stored only when the result carries an extras bundle.
			if (locBundle != null) {
				locBundle.getString("desc");
				// 记录当前位置
				currentPoi.setLatitude(geoLat.toString());
				currentPoi.setLongitude(geoLng.toString());
			}
		}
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

	/** 请求定位 */
	final void requestLocation() {
		// Removes any earlier registration before requesting again, so this listener is not
		// registered twice.
		locationManager.removeUpdates(this);
		locationManager.requestLocationData("lbs", -1, 15, this/* LocationListener */);
		locationManager.setGpsEnable(true);
	}

	/**
	 * 保存最后一次上载数据的时间
	 */
	private void saveUpdateTime() {
		// Stored under the "bcall" preferences as a formatted current time.
		PreferenceUtil.putString("bcall", "bcallactivity_updatetime", TimeUtils.formatTime(System.currentTimeMillis()));
	}

	private String loadUpdateTime() {
		// Falls back to the current time when nothing has been saved yet.
		String lastTime = PreferenceUtil.getString("bcall", "bcallactivity_updatetime",
				TimeUtils.formatTime(System.currentTimeMillis()));
		return lastTime;
	}
	
	/** 当前用户是否已绑定车辆 */
	final boolean hasBoundVehicle()
	{
		String relation = UserSession.getInstance().getRelation();
		String vin=UserSession.getInstance().getVin();
		// Bound means the session relation is "1" and the vin is not empty.
		return Boolean.valueOf("1".equals(relation)&&!StringUtils.isEmpty(vin));
	}
	
	/**
	 * 基本参数设置，传递token timestamp，绑定了车辆时再传vin
	 * @return json;token,timestamp,[vin]
	 */
	private JSONObject buildBaseParams()
	{
		// Used by LocationWaitThread to build the provider request. The timestamp is in
		// milliseconds.
		JSONObject params = new JSONObject();
		try {
			params.put("token", UserSession.getInstance().getToken());
			params.put("timestamp", System.currentTimeMillis());
			if(hasBoundVehicle()) //绑定了车辆
			{
				params.put("vin", UserSession.getInstance().getVin());
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return params;
	}

	@Override
	protected void onResume() {
		// 检测当前是否有运单
		orderState = PreferenceUtil.getInt("bcall", "order_state", 0);
		if (orderState != 0) {
			String customcontent = PreferenceUtil.getString("bcall", "customcontent", "");
			if (!("".equals(customcontent))) {
				pushContent = com.alibaba.fastjson.JSONObject.parseObject(customcontent, PushCustomcontentBean.class);
			}
		}
		// Acts only when the stored payload's username matches the session mobile. State 1 opens
		// the cancelled screen and 80 opens the closed screen. The stored state is then set back
		// to 0 so the next resume does not open the screen again.
		if (pushContent != null && UserSession.getInstance().getMobile().equals(pushContent.getUsername()) && orderState == 1) {// 订单已取消
			// 切换到另外处理的界面
			AppContext.openActivity(this, BCallOrderCancleActivity.class);
			PreferenceUtil.putInt("bcall", "order_state", 0);
		} else if (pushContent != null && UserSession.getInstance().getMobile().equals(pushContent.getUsername())
				&& orderState == 80) {// 订单已关闭
			AppContext.openActivity(this, BCallOrderFinishActivity.class);
			PreferenceUtil.putInt("bcall", "order_state", 0);
		} else {
			// Bound vehicles check for an order first. OrderTask then decides whether to reload
			// providers.
			if (hasBoundVehicle()) {// 已绑定车辆，先查询订单
				JSONObject params = new JSONObject();
				try {
					params.put("token", UserSession.getInstance().getToken());
					params.put("timestamp", System.currentTimeMillis());
					params.put("vin", UserSession.getInstance().getVin());
					if (orderId != -1) {// 有运单时带上订单ID
						params.put("order_id", orderId);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				new OrderTask("getOrder", params).execute();
			} else {// 没绑定车辆，定位后直接查询供应商
				requestLocation();
				new LocationWaitThread().start();
			}
			// The stored state is consumed once here, whichever path was taken.
			PreferenceUtil.putInt("bcall", "order_state", 0);
		}
		super.onResume();
	}

	/**
	 * 查询当前订单，根据订单状态调整界面，再去查询服务供应商列表
	 */
	class OrderTask extends AsyncTask<String, String, String> {
		/**
		 * Name of the endpoint appended to the base path, for example "getOrder".
		 */
		private String action;
		private JSONObject params;
		private String orderUrl;

		OrderTask(String action, JSONObject params) {
			this.action = action;
			this.params = params;
			this.orderUrl = null;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Puts the params JSON text directly into the data query field.
			orderUrl = "https://api.rescue-service.example/app-mp/rescue/1.0/" + action + "?" + "data=" + params.toString();
			// Logs only the part before '?', so the token and other data are not written to the
			// log.
			Logger.debug("url =" + orderUrl.substring(0, orderUrl.indexOf('?')));
			showLoading();
		}

		@Override
		protected String doInBackground(String... urls) {
			// Runs off the UI thread. A null result is handled as a failed request in
			// onPostExecute.
			String jsonData = new HttpRequest(orderUrl).doRequest();
			return jsonData;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// On failure, one fallback provider is shown and selectedSpId is set to 100.
			if (result == null) {// result接口异常.返回页面初始化状态
				selectedSpId = statusNone;
				dismissLoading();
				resetToDefaultSp();
				pullRefreshView.onRefreshComplete();
				return; 
			}

			BCallOrderBean orderBean = com.alibaba.fastjson.JSON.parseObject(result, BCallOrderBean.class);
			Logger.debug("orderBean = " + orderBean);
			ErrorResponse err_resp = orderBean.getErr_resp();
			// A server error sets selectedSpId to 101 and stops; the provider list is not reloaded
			// on this path.
			if (err_resp != null) {// 报错
				ErrorHandler.handleError(err_resp.getCode());
				selectedSpId = statusError;
				dismissLoading();
				pullRefreshView.onRefreshComplete();
				return;
			}
			if (orderBean.getData() != null) {// 存在有效订单
				orderInfo = orderBean.getData();
				orderId = orderInfo.getOrder_id(); // 当前订单ID，后续查询和点击都以它为准
				selectedSpId = orderInfo.getRescue_info().getSp_id(); // 跟着订单走
				int state = orderInfo.getState();
				// State 1 opens the cancelled screen and forgets the order id, so the next pull
				// refresh takes the location-only path.
				if (state == 1) {// 当前订单取消
					AppContext.openActivity(BCallActivity.this, BCallOrderCancleActivity.class);
					dismissLoading();
					orderId = -1;
					pullRefreshView.onRefreshComplete();
				} else if (state == 80) {// 当前订单关闭
					Intent intent = new Intent(BCallActivity.this, BCallOrderFinishActivity.class);
					Bundle bundle = new Bundle();
					bundle.putSerializable("orderinfobean", orderInfo);
					intent.putExtras(bundle);
					startActivity(intent);
					dismissLoading();
					orderId = -1;
					pullRefreshView.onRefreshComplete();
				} else if (state == 2 || state == 90) {
					selectedSpId = statusNone;
					orderId = -1;
					new LocationWaitThread().start();
				} else {//否则需要去访问接口获取SP
					requestLocation();
					new LocationWaitThread().start();
				}
			} else {// 不存在订单信息，刷新定位和SP
				// With no order data, selectedSpId becomes 101, so addSpItem uses availability if
				// orderInfo was set earlier.
				selectedSpId = statusError;
				requestLocation();
				new LocationWaitThread().start();
			}
			Logger.debug("result = " + result);
		}
	}

	/**
	 * 异步调用获取sp列表接口
	 */
	class SpListTask extends AsyncTask<String, String, String> {
		private JSONObject params;
		private String spListUrl;

		SpListTask(JSONObject params) {
			this.params = params;
			spListUrl = null;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Reads token and timestamp back from the params; vin is read only when a vehicle is
			// bound.
			Long timestamp = null;
			String vin = null;
			String token = null;
			try {
				timestamp = params.getLong("timestamp");
				token = params.getString("token");
				if(hasBoundVehicle())
				{
					vin = params.getString("vin");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// Builds the data JSON by joining strings. Position is currentPoi.toString(), whose
			// format PoiBean decides. The timestamp is quoted as a string here, while OrderTask
			// sends it as a number.
			if (StringUtils.isEmpty(vin)) {
				spListUrl = "https://api.rescue-service.example/app-mp/rescue/1.0/listRescueSp?" + "data=" + "{\"token\":\""
						+ token + "\",\"timestamp\":\"" + timestamp + "\",\"position\":" + currentPoi.toString() + "}";
			} else {
				spListUrl = "https://api.rescue-service.example/app-mp/rescue/1.0/listRescueSp?" + "data=" + "{\"token\":\""
						+ token + "\",\"timestamp\":\"" + timestamp + "\",\"vin\":\"" + vin + "\","
						+ "\"position\":" + currentPoi.toString() + "}";
			}
			Logger.debug("url =" + spListUrl.substring(0, spListUrl.indexOf('?')));
			// Sends statusNone to the handler, which shows the loading dialog.
			handler.sendEmptyMessage(statusNone);
		}

		@Override
		protected String doInBackground(String... urls) {
			String jsonData = new HttpRequest(spListUrl).doListRequest();
			return jsonData;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// The pull header is closed first on every path.
			pullRefreshView.onRefreshComplete();
			if (result == null) {// result接口异常.返回页面初始化状态
				// On request failure the pager falls back to the single default provider.
				resetToDefaultSp();
				dismissLoading();
				handler.sendEmptyMessage(statusError);
			} else {
				// 接口有正常数据响应
				Logger.debug("result = " + result);
				try {
					dismissLoading();
					ListRescueSpBean ListRescueSpBean = com.alibaba.fastjson.JSON.parseObject(result,
							ListRescueSpBean.class);
					Logger.debug("listre = " + ListRescueSpBean);
					ErrorResponse err_resp = ListRescueSpBean.getErr_resp();
					// A server error returns here and leaves the previously shown providers in
					// place.
					if (err_resp != null) {// 报错
						ErrorHandler.handleError(err_resp.getCode());
						return;
					}
					List<RescueSpBean> datas = ListRescueSpBean.getData();
					// 缓存供应商列表，供其它地方使用
					ServiceProviderCache.saveServiceProviders(ListRescueSpBean);
					showRescueSps(datas);
				} catch (Exception e) {
					e.printStackTrace();
					Logger.error(e.toString());
					resetToDefaultSp();
					return;
				}
				// 更新上次更新时间
				saveUpdateTime();
				// A server error or a parse exception returns above this point, so the saved
				// refresh time changes only on success.
				refreshSubText.setText(loadUpdateTime());
			}
		}
	}

	/**
	 * Created on the main thread when the activity is built, so messages from LocationWaitThread
	 * are handled on the UI thread.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case statusNone:
				showLoading();
				break;
			case statusError:
				break;
			}
			super.handleMessage(msg);
		}
	};

	/**
	 * 等待10秒，还不刷新出位置，就请求供应商服务列表吧
	 * 
	 */
	class LocationWaitThread extends Thread {

		@Override
		public void run() {
			// 显示加载层
			handler.sendEmptyMessage(statusNone);
			// 尝试十次
			for (int i = 0; i < 10; i++) {
				// 到获取到定位就退出
				if (currentPoi != null && !"0".equals(currentPoi.getLatitude())
						&& !"0".equals(currentPoi.getLongitude())) {
					break;
				}
				// 休眠1秒
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
			}
			// Runs whether or not a fix arrived; without one the request carries the "0","0"
			// position.
			new SpListTask(buildBaseParams()).execute();
			
		}
	}

	/** 隐藏加载层窗口 */
	final void dismissLoading() {
		// Does nothing if the activity is going away or the dialog is missing or not showing.
		if (this == null || this.isDestroyed() || this.isFinishing() || loadingDialog == null
				|| !loadingDialog.isShowing()) {
			return;
		}
		loadingDialog.dismiss();

	}

	/** 显示加载层窗口 */
	final void showLoading() {
		if (this == null || this.isDestroyed() || this.isFinishing() || loadingDialog == null) {
			return;
		}
		// Shows the dialog only when the pull header is in RESET state, so it does not appear
		// during a pull refresh.
		if (pullRefreshView.getState() == State.RESET) {
			loadingDialog.show();
		}
	}
}
