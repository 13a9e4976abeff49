/*
 * Shows the signed-in user's orders in a pull-to-refresh list that can be filtered by a business
 * category code such as "01" or "05". Picking a category in the bottom popup, or any reload,
 * builds a JSON query URL from the session token, VIN and current page. That URL goes to
 * HttpPostTask with an OrderListResponseCallback that carries the request mode. showOrders merges
 * a returned list into the shared orders list, replacing or appending according to requestMode.
 * Tapping a row decodes its category code into a detail screen and opens it with the order's ids.
 */
package org.calderel.teleri.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;
import org.calderel.teleri.R;
import org.calderel.teleri.UserSession;
import org.calderel.teleri.adapter.PersonalCenterOrderAdapter;
import org.calderel.teleri.bean.PersonalCenterAllOrdersBean;
import org.calderel.teleri.dialog.LoadingDialog;
import org.calderel.teleri.net.HttpPostTask;
import org.calderel.teleri.util.AppContext;
import org.calderel.teleri.util.DensityUtils;
import org.calderel.teleri.util.Logger;
import org.calderel.teleri.util.PreferenceUtil;

public class PersonalCenterShowSelectedOrderActivity extends BaseActivity
		implements AdapterView.OnItemClickListener {

	private RelativeLayout titleBar;
	private ImageView backButton;
	private TextView orderTypeText;
	private ImageView filterButton;
	PullToRefreshListView orderListView;
	private View emptyView;
	private RelativeLayout noDataLayout;
	private TextView noDataText;

	/**
	 * Created once in initViews; loadOrders shows it only for refreshMode requests.
	 */
	LoadingDialog loadingDialog11;
	private JSONObject requestParams;

	/**
	 * Page number sent as "page" with a fixed page_count of "20"; every category pick and
	 * resetOrderList set it back to 1.
	 */
	int page = 1;
	/**
	 * In showOrders, loadMoreMode appends to orders and any other mode replaces them. Only
	 * refreshMode shows the loading dialog, and only refreshMode resets the list when a result
	 * comes back empty.
	 */
	private final int refreshMode = 0;
	private final int firstPageMode = 1;
	private final int loadMoreMode = 2;
	/**
	 * Mode of the latest request. It is set before each loadOrders call because showOrders reads
	 * this field rather than the mode passed to the callback.
	 */
	int requestMode;

	PopupWindow filterPopup;
	private View popupView;
	private ImageView cancelButton;
	/**
	 * After the first popup is built this becomes false, and later builds un-highlight the
	 * previous selectedTypeText before highlighting the current one.
	 */
	private boolean isFirstSelection = true;

	private TextView allTypeText;
	private TextView dataFlowText;
	private TextView parkingServiceText;
	private TextView maintainServiceText;
	private TextView annualDetectText;
	private TextView rescueServiceText;

	private TextView selectedTypeText;
	/**
	 * Category code to popup item, rebuilt each time the popup is inflated, so it always points at
	 * the views of the newest popup.
	 */
	private HashMap<String, TextView> typeTextMap;
	/**
	 * Current filter code. Both "" (from the all item or a missing intent extra) and "00" mean no
	 * filter in buildOrderListUrl.
	 */
	String currentCategoryId;
	private HashMap<String, String> typeNameMap;

	/**
	 * This one list instance is handed to every adapter created here and is only cleared and
	 * refilled, so adapters never hold a stale copy.
	 */
	private ArrayList<PersonalCenterAllOrdersBean.PersonalCenterOrder> orders = new ArrayList<PersonalCenterAllOrdersBean.PersonalCenterOrder>();
	private PersonalCenterOrderAdapter orderAdapter;

	/**
	 * Detail intents are cached and reused across taps, so extras from an earlier tap persist
	 * unless overwritten or removed, as "phone" is in onItemClick.
	 */
	private Intent musicDetailIntent;
	private Intent parkingDetailIntent;
	private Intent rescueDetailIntent;
	private Intent vehicleCareDetailIntent;
	private Intent annualCheckDetailIntent;

	/**
	 * A code missing from typeNameMap sets a null text, which TextView shows as empty. For the all
	 * item this overwrites "" with "00", which selects the same unfiltered query.
	 */
	private void showCategory(String typeId) {
		orderTypeText.setText(typeNameMap.get(typeId));
		currentCategoryId = typeId;
	}

	final void loadOrders(String url, int mode) {
		// the query part carries the session token, so only the endpoint is logged
		int queryStart = url.indexOf('?');
		Logger.debug("showSelectOrder: " + (queryStart >= 0 ? url.substring(0, queryStart) : url));
		// Other modes load without the blocking dialog.
		if (mode == refreshMode) {
			loadingDialog11.show();
		}
		new HttpPostTask("httpsPost", new OrderListResponseCallback(this, mode))
				.execute(url);
	}

	/**
	 * Reuses one JSONObject across calls and overwrites each key, so timestamp and page are fresh
	 * on every call. With no user info, the object keeps the previous values (empty on the first
	 * call) and is still put into the URL. Example: cateId "05" on page 1 sends page 1, page_count
	 * "20", businees_cat_id "05" and status_id "".
	 */
	final String buildOrderListUrl(String cateId) {
		Log.i("TAG", "businees_cat_id: " + cateId);

		if (requestParams == null) {
			requestParams = new JSONObject();
		}
		if (UserSession.getUserInfo() != null) {
			try {
				requestParams.put("token", UserSession.getUserInfo().getToken());
				requestParams.put("vin", UserSession.getUserInfo().getVin());
				requestParams.put("timestamp", System.currentTimeMillis() + "");
				requestParams.put("page", page);
				requestParams.put("page_count", "20");

				// "00" is the all-categories code from the popup maps and is sent as an empty
				// filter. A "" id takes the else branch and gives the same empty value.
				if ("00".equals(cateId)) {
					requestParams.put("businees_cat_id", "");
				} else {
					requestParams.put("businees_cat_id", cateId);
				}

				requestParams.put("status_id", "");

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return "https://mp.carservice.example/app-mp/uom/1.0/orderList?data="
				+ requestParams.toString();

	}

	private void initPullToRefresh() {
		// BOTH enables pulling down from the top and pulling up from the bottom. The listener
		// receives this activity so it can drive reloads and paging.
		orderListView.setMode(PullToRefreshBase.Mode.BOTH);
		orderListView.setShowIndicator(false);

		orderListView.setOnRefreshListener(new OrderRefreshListener(this));

	}

	/**
	 * Inflates a fresh popup view on each open and re-finds every item, so initFilterItems must
	 * run after the lookups. The popup is focusable and has a fully transparent background, since
	 * 0x000000 has zero alpha.
	 */
	private void showFilterPopup() {
		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		popupView = inflater.inflate(R.layout.popup_personal_center_filtrate,
				null);
		LinearLayout popupLayout = (LinearLayout) popupView
				.findViewById(R.id.ll_popup_layout);
		cancelButton = (ImageView) popupView.findViewById(R.id.imv_cancel);
		allTypeText = (TextView) popupView.findViewById(R.id.tv_pop_all);
		dataFlowText = (TextView) popupView.findViewById(R.id.tv_data_flow);
		parkingServiceText = (TextView) popupView
				.findViewById(R.id.tv_parking_service);
		maintainServiceText = (TextView) popupView
				.findViewById(R.id.tv_maintain_service);
		annualDetectText = (TextView) popupView
				.findViewById(R.id.tv_annually_detect_service);
		rescueServiceText = (TextView) popupView
				.findViewById(R.id.tv_rescue_service);

		initFilterItems();

		filterPopup = new PopupWindow(popupView, LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT, true);
		filterPopup.setBackgroundDrawable(new ColorDrawable(0x000000));
		filterPopup.setAnimationStyle(R.style.AnimBottom);
		filterPopup.showAtLocation(filterButton, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

		popupView.setOnTouchListener(new FilterPopupTouchListener(this,
				popupLayout));

	}

	private void initFilterItems() {

		// The activity itself is the click listener, so each item's taps reach onViewClicked,
		// keyed by view id.
		cancelButton.setOnClickListener(this);
		allTypeText.setOnClickListener(this);
		dataFlowText.setOnClickListener(this);
		parkingServiceText.setOnClickListener(this);
		maintainServiceText.setOnClickListener(this);
		annualDetectText.setOnClickListener(this);
		rescueServiceText.setOnClickListener(this);

		typeTextMap = new HashMap<String, TextView>();
		typeTextMap.put("00", allTypeText);
		typeTextMap.put("01", dataFlowText);
		typeTextMap.put("05", parkingServiceText);
		typeTextMap.put("06", maintainServiceText);
		typeTextMap.put("07", annualDetectText);
		typeTextMap.put("03", rescueServiceText);

		// The previous highlighted item is made clickable and unpressed again before the new one
		// is chosen.
		if (!this.isFirstSelection) {
			selectedTypeText.setClickable(true);
			selectedTypeText.setPressed(false);
		} else {
			isFirstSelection = false;
		}

		// An unknown or empty code falls back to the all item. Example: currentCategoryId "" has
		// no entry, so allTypeText is highlighted and disabled.
		selectedTypeText = typeTextMap.get(currentCategoryId);
		if (selectedTypeText == null) {
			selectedTypeText = allTypeText;
		}
		selectedTypeText.setClickable(false);
		selectedTypeText.setPressed(true);

	}

	/**
	 * Returns to the empty state: page 1, no orders, and the no-data header shown.
	 */
	final void resetOrderList() {
		page = 1;
		// Removing before adding keeps exactly one copy of the no-data header, because ListView
		// would otherwise add it again on each reset.
		orderListView.getRefreshableView().removeHeaderView(emptyView);
		orderListView.getRefreshableView().addHeaderView(emptyView);
		if(orders!=null){
			orders.clear();
		}
		
		// A new adapter over the same list redraws the list from scratch.
		orderAdapter = new PersonalCenterOrderAdapter(orders, this);
		orderListView.setAdapter(orderAdapter);
	}

	@Override
	protected void initViews() {
		setContentView(R.layout.activity_show_selected_orders);
		titleBar = (RelativeLayout) findViewById(R.id.rl_title);
		backButton = (ImageView) findViewById(R.id.imv_back);
		orderTypeText = (TextView) findViewById(R.id.tv_order_type);
		filterButton = (ImageView) findViewById(R.id.imv_filtrate);
		orderListView = (PullToRefreshListView) findViewById(R.id.lv_personl_center_order_all);
		// Inflated without a parent because it is added as a list header, not into the layout
		// tree.
		emptyView = View.inflate(this, R.layout.personal_center_orders_default,
				null);
		noDataLayout = (RelativeLayout) emptyView
				.findViewById(R.id.rl_default_no_data);
		noDataText = (TextView) emptyView.findViewById(R.id.tv_have_no_data);
		loadingDialog11 = LoadingDialog.create(this, false);
		
	}

	@Override
	protected void onViewClicked(View v) {
		// Each category case resets page to 1, stores the code, and sets requestMode before
		// loading. It then updates the title and closes the popup.
		switch (v.getId()) {
		case R.id.imv_back:
			// Back opens the user center screen instead of finishing this one.
			startActivity(new Intent(this, UserCenterActivity.class));
			break;

		case R.id.imv_filtrate:
			showFilterPopup();

			break;

		case R.id.imv_cancel:
			// The cancel button exists only inside the popup, so filterPopup is already set when
			// this runs.
			filterPopup.dismiss();
			break;

		case R.id.tv_pop_all:
			page = 1;
			currentCategoryId = "";
			requestMode = refreshMode;
			loadOrders(
					buildOrderListUrl(currentCategoryId),
					refreshMode);
			showCategory("00");
			filterPopup.dismiss();
			break;

		case R.id.tv_data_flow:
			page = 1;
			currentCategoryId = "01";
			requestMode = refreshMode;
			loadOrders(
					buildOrderListUrl("01"),
					refreshMode);
			showCategory("01");
			filterPopup.dismiss();
			break;

		case R.id.tv_parking_service:
			page = 1;
			currentCategoryId = "05";
			requestMode = refreshMode;
			loadOrders(
					buildOrderListUrl("05"),
					refreshMode);
			showCategory("05");
			filterPopup.dismiss();
			break;

		case R.id.tv_maintain_service:
			page = 1;
			currentCategoryId = "06";

			requestMode = refreshMode;
			loadOrders(
					buildOrderListUrl("06"),
					refreshMode);
			showCategory("06");
			filterPopup.dismiss();
			break;

		case R.id.tv_annually_detect_service:
			page = 1;
			currentCategoryId = "07";

			requestMode = refreshMode;
			loadOrders(
					buildOrderListUrl("07"),
					refreshMode);
			showCategory("07");
			filterPopup.dismiss();
			break;

		case R.id.tv_rescue_service:
			page = 1;
			currentCategoryId = "03";

			requestMode = refreshMode;
			loadOrders(
					buildOrderListUrl("03"),
					refreshMode);
			showCategory("03");
			filterPopup.dismiss();
			break;

		default:
			break;
		}
	}

	/**
	 * Given a non-empty list, the no-data header is dropped. Load-more appends and notifies the
	 * existing adapter, so the scroll position stays; other modes replace the contents under a new
	 * adapter. Example: 20 shown plus 3 from a load-more page gives 23 rows.
	 */
	protected void showOrders(
			ArrayList<PersonalCenterAllOrdersBean.PersonalCenterOrder> orderList) {
		if (orderList != null && orderList.size() > 0) {

			if (requestMode != loadMoreMode) {
				orders.clear();
			}

			orderListView.getRefreshableView().removeHeaderView(emptyView);

			orders.addAll(orderList);

			if (requestMode == loadMoreMode) {
				orderAdapter.notifyDataSetChanged();
			} else {
				orderAdapter = new PersonalCenterOrderAdapter(orders, this);
				orderListView.setAdapter(orderAdapter);
			}

			orderListView.setOnItemClickListener(this);

		} else {
			// A null or empty result clears the screen only for refreshMode, so an empty load-more
			// page leaves the shown orders in place.
			if (requestMode == refreshMode) {
				resetOrderList();
			}
		}
	}

	@Override
	protected void initListeners() {

		typeNameMap = new HashMap<String, String>();
		typeNameMap.put("00", getResources().getString(R.string.all));
		typeNameMap.put("01", getResources().getString(R.string.data_flow));
		typeNameMap.put("05",
				getResources().getString(R.string.parking_service));
		typeNameMap.put("06",
				getResources().getString(R.string.maintain_service));
		typeNameMap.put("07",
				getResources().getString(R.string.annually_detect_service));
		typeNameMap.put("03", getResources().getString(R.string.rescue_service));

		Intent intent = getIntent();
		currentCategoryId = intent.getStringExtra("businees_cat_id");
		// The title is set before the null check. A missing extra looks up a null key, which
		// HashMap returns as null, so the title stays empty while the filter becomes "".
		orderTypeText.setText(typeNameMap.get(currentCategoryId));
		if (currentCategoryId == null) {
			currentCategoryId = "";
		}
		// This is a pixel height only when the layout gives the title bar an exact size.
		int titleBarHeight = titleBar.getLayoutParams().height;
		int screenHeight = DensityUtils.getScreenHeight(this);
		int statusBarHeight = DensityUtils.getStatusBarHeight(this);
		// The no-data header fills the screen below the status and title bars.
		noDataLayout.getLayoutParams().height = screenHeight - titleBarHeight
				- statusBarHeight;
		
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(noDataText.getLayoutParams());
		layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
		// The top margin scales with screen height: a 1920 px screen gives 420 px and a 1280 px
		// screen gives 280 px. Multiplying before dividing keeps integer precision.
		layoutParams.setMargins(0, screenHeight*420/1920, 0, 0);
		noDataText.setLayoutParams(layoutParams);

		reloadOrders();

	}

	@Override
	protected void initData() {
		backButton.setOnClickListener(this);
		filterButton.setOnClickListener(this);
		initPullToRefresh();

	}

	/**
	 * Reloads the current category at whatever page value is stored, since page is not reset here.
	 * It also reapplies the loading-layout typeface on each call.
	 */
	public void reloadOrders() {

		requestMode = refreshMode;
		loadOrders(
				buildOrderListUrl(currentCategoryId),
				refreshMode);

		orderListView.getLoadingLayoutProxy().setTextTypeface(Typeface.createFromAsset(AppContext.getContext().getAssets(),
				"fonts/Cyrillic.ttf"));
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Result code 100 comes back from the parking and vehicle-care detail screens, which are
		// started with request code 100. Only an isNeedToRefresh of true triggers the reload.
		if (resultCode == 100) {
			if (data != null) {
				boolean isNeedToRefresh = data.getBooleanExtra(
						"isNeedToRefresh", false);
				if (isNeedToRefresh) {
					reloadOrders();
				}
			}
		}
	}

	@Override
	public void onBackPressed() {
		startActivity(new Intent(this, UserCenterActivity.class));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Row positions include header rows (the no-data header and any the list adds), so their
		// count is subtracted to index into orders.
		position -= orderListView.getRefreshableView().getHeaderViewsCount();
		if (position <= orders.size() - 1 && position >= 0) {
			String typeIdTemp = orders.get(position).businees_cat_id;
			int orderTypeId;

			if (typeIdTemp == null) {
				return;
			}
			// Codes of at most three characters use their second character, so "05" gives 5
			// (parking) and "03" gives 3 (rescue). The code needs at least two characters, and a
			// non-digit in any parsed position throws NumberFormatException, which is not caught
			// here.
			if (typeIdTemp.length() <= 3) {
				orderTypeId = Integer
						.parseInt(orders.get(position).businees_cat_id
								.substring(1, 2));
			} else {
				// Longer codes are read by their first four digits: 1201 maps to 1 and 1202 maps
				// to 2. Otherwise the second digit is used, and if it is 1 the fourth digit
				// decides, with 3 mapping to 1 and 4 to 2. Example: "0106" parses as 106, its
				// second digit is 1 and its fourth digit is 6, so it opens vehicle care.
				int idValue = Integer.parseInt(typeIdTemp.substring(0, 4));
				if (idValue == 1201) {
					orderTypeId = 1;
				} else if (idValue == 1202) {
					orderTypeId = 2;
				} else {

					orderTypeId = Integer
							.parseInt(orders.get(position).businees_cat_id
									.substring(1, 2));
					if (orderTypeId == 1) {
						orderTypeId = Integer
								.parseInt(orders.get(position).businees_cat_id
										.substring(3, 4));
						if (orderTypeId == 3) {
							orderTypeId = 1;
						} else if (orderTypeId == 4) {
							orderTypeId = 2;
						}
					}
				}
			}

			String url = orders.get(position).url;
			String orderId = orders.get(position).payOrderId;
			String uoId = orders.get(position).uoId;
			String payOrderId = orders.get(position).payOrderId;
			String postscript = orders.get(position).postscript;

			// Types 1 and 2 share the music detail screen and differ only in the "dataFlow" extra.
			// Any other value, such as 4, opens nothing.
			switch (orderTypeId) {
			case 1:
				if (musicDetailIntent == null) {
					musicDetailIntent = new Intent(AppContext.getContext(),
							OrderDetailMusicActivity.class);
				}
				musicDetailIntent.putExtra("uoId", uoId);
				musicDetailIntent.putExtra("dataFlow", "music");
				musicDetailIntent.putExtra("description", postscript);
				startActivity(musicDetailIntent);
				break;

			case 2:
				if (musicDetailIntent == null) {
					musicDetailIntent = new Intent(AppContext.getContext(),
							OrderDetailMusicActivity.class);
				}
				musicDetailIntent.putExtra("uoId", uoId);
				musicDetailIntent.putExtra("dataFlow", "wifi");
				musicDetailIntent.putExtra("description", postscript);
				startActivity(musicDetailIntent);
				break;

			case 3:
				if (rescueDetailIntent == null) {
					rescueDetailIntent = new Intent(AppContext.getContext(),
							OrderDetailRescueActivity.class);
				}
				rescueDetailIntent.putExtra("uoId", uoId);
				startActivity(rescueDetailIntent);
				break;

			case 5:
				if (parkingDetailIntent == null) {
					parkingDetailIntent = new Intent(AppContext.getContext(),
							OrderDetailParkingActivity.class);
				}
				parkingDetailIntent.putExtra("orderId",
						orderId);
				parkingDetailIntent.putExtra("uoId", uoId);
				parkingDetailIntent.putExtra(
						"payOrderId", payOrderId);

				// Started for a result so that a refresh request comes back through
				// onActivityResult.
				startActivityForResult(parkingDetailIntent, 100);

				break;

			case 6:
				if (vehicleCareDetailIntent == null) {
					vehicleCareDetailIntent = new Intent(AppContext.getContext(),
							OrderDetailVehicleCareActivity.class);
				}
				vehicleCareDetailIntent.putExtra("uoId", uoId);
				startActivityForResult(vehicleCareDetailIntent, 100);

				break;

			case 7:
				if (annualCheckDetailIntent == null) {
					annualCheckDetailIntent = new Intent(AppContext.getContext(),
							OrderDetailAnnuallyVehicleCheckActivity.class);
				}
				annualCheckDetailIntent.putExtra(
						"urlParameter", url);
				annualCheckDetailIntent.putExtra("uoId", uoId);
				annualCheckDetailIntent.putExtra("status_id",
						orders.get(position).status_id);
				ArrayList<PersonalCenterAllOrdersBean.DataFlowSpec> specs = orders
						.get(position).specification;
				// Cleared first because the intent is reused, so an order with fewer than two
				// specs does not inherit the previous order's phone.
				annualCheckDetailIntent.removeExtra("phone");
				if (specs!=null) {
					if (specs.size()>=2) {
						PersonalCenterAllOrdersBean.DataFlowSpec specItem=specs.get(1);
						annualCheckDetailIntent.putExtra("phone",specItem.spec_value);
					}
				}
				annualCheckDetailIntent.putExtra("store_name",
						orders.get(position).store_name);
				startActivity(annualCheckDetailIntent);

				break;

			default:
				break;
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		boolean isNeedToRefresh = PreferenceUtil
				.getBoolean("all_orders",
						"is_need_to_refresh", false);
		if (isNeedToRefresh) {
			// The flag is cleared before reloading, so each time it is set it causes one reload.
			PreferenceUtil.putBoolean("all_orders",
					"is_need_to_refresh", false);
			reloadOrders();
		}
	}
}
