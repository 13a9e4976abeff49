/*
 * Shows a points wallet screen that switches among balance, income and cost fragments through a
 * drop-down selector under the title. onCreate reads bill times, joined days and an apply status
 * from the launching intent. When the network is available, it shows a loading dialog and runs
 * SummaryTask, whose parsed totals feed the fragments; only a successful parse starts the three
 * detail tasks. BalanceDetailTask fills and adds the balance fragment. The income and cost tasks
 * only store their parsed detail, which onClick later passes as arguments when the user picks
 * those tabs. All tasks and click handling share the activity's fields, and the static
 * fragmentManager must be set in onCreate before onClick runs any transaction.
 */
package org.calderel.teleri.activity;

import android.app.Activity;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import org.calderel.teleri.R;
import org.calderel.teleri.UserSession;
import org.calderel.teleri.bean.ChangeDetailItem;
import org.calderel.teleri.bean.ChangeSummaryItem;
import org.calderel.teleri.bean.ErrorResponse;
import org.calderel.teleri.bean.ZebraCoinChangeDetailBean;
import org.calderel.teleri.bean.ZebraCoinChangeSummaryBean;
import org.calderel.teleri.dialog.LoadingDialog;
import org.calderel.teleri.fragment.BalanceFragment;
import org.calderel.teleri.fragment.CostFragment;
import org.calderel.teleri.fragment.IncomeFragment;
import org.calderel.teleri.util.ErrorHandler;
import org.calderel.teleri.util.HttpRequest;
import org.calderel.teleri.util.Logger;
import org.calderel.teleri.util.NetworkUtils;
import org.calderel.teleri.util.ResponseParser;
import org.calderel.teleri.util.ScreenUtils;
import org.calderel.teleri.util.ViewUtils;

public class ZebraCoinBalanceActivity extends Activity implements
		View.OnClickListener {
	private ImageView backButton;
	TextView titleSelector;
	private TextView joinDaysLabel;
	private PopupWindow selectorPopup;

	private BalanceFragment balanceFragment;
	private IncomeFragment incomeFragment;
	private CostFragment costFragment;
	public static FragmentManager fragmentManager;
	/**
	 * Stays true until the selector is shown once; that first showing marks the balance label as
	 * selected and resets selectedTab to BALANCE_TAB.
	 */
	private boolean isFirstOpen = true;
	/**
	 * Holds one of BALANCE_TAB, INCOME_TAB or COST_TAB; onClick sets it and showSelector reads it
	 * to mark the current label.
	 */
	private int selectedTab = 0;
	/**
	 * These five totals start at 0 in onCreate and are only ever increased by SummaryTask, except
	 * balance, which it derives as income minus costTotal.
	 */
	private float balance;
	private float income;
	private float costTotal;
	private float safeReward;
	private float parkingPoint;

	private String token;
	private String vin;
	/**
	 * Taken once in onCreate as a millisecond count in text, and sent unchanged by all four
	 * requests.
	 */
	private String timestamp;

	/**
	 * incomeItems and costItems are appended to by BalanceDetailTask and never cleared;
	 * changeItems stays null until that task parses a response without an error.
	 */
	private List<ChangeDetailItem> incomeItems;
	private List<ChangeDetailItem> costItems;
	private List<ChangeDetailItem> changeItems;
	/**
	 * 余额明细
	 */
	private ZebraCoinChangeDetailBean balanceDetail;
	/**
	 * 成本明细
	 */
	private ZebraCoinChangeDetailBean costDetail;
	/**
	 * 收益明细
	 */
	private ZebraCoinChangeDetailBean incomeDetail;
	/**
	 * Both bill times are forwarded to InsurancePlanDetailInfoActivity under the same extra keys
	 * they were read from.
	 */
	private long billValidTime;
	private long billExpiredTime;
	private int joinedDays;
	/**
	 * Defaults to "103", but is replaced by the intent's extra, which may be null; only "101"
	 * makes the joined-days label visible.
	 */
	private String applyStatus;
	/**
	 * Created lazily by showLoading and shared by every task, so the first task to finish or fail
	 * may hide it.
	 */
	private LoadingDialog loadingDialog;

	/**
	 * Must run after setContentView, since findViewById only finds views in the inflated layout.
	 */
	private void bindViews() {
		backButton = (ImageView) findViewById(R.id.imv_left);

		titleSelector = (TextView) findViewById(R.id.tv_title_selector);

		joinDaysLabel = (TextView) findViewById(R.id.tv_label_join_days);

	}

	/**
	 * Called again by SummaryTask after parsing; setting the same listener again just replaces the
	 * previous one.
	 */
	private void bindListeners() {
		backButton.setOnClickListener(this);
		titleSelector.setOnClickListener(this);

		joinDaysLabel.setOnClickListener(this);

	}

	/**
	 * Builds a fresh popup each time it is shown, so the labels and their listeners are re-created
	 * on every tap of the title.
	 */
	private void showSelector() {
		LayoutInflater lif = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		ViewGroup vg = (ViewGroup) lif.inflate(R.layout.balance_top_selector,
				null, true);
		final TextView balanceLabel = (TextView) vg.findViewById(R.id.tv_balance);
		balanceLabel.setOnClickListener(this);

		final TextView incomeLabel = (TextView) vg.findViewById(R.id.tv_income);
		incomeLabel.setOnClickListener(this);

		final TextView costLabel = (TextView) vg.findViewById(R.id.tv_cost);
		costLabel.setOnClickListener(this);

		// Keys are the tab constants, so selectedTab can look up its label directly; for example
		// selectedTab 2 returns the cost label.
		final HashMap<Integer, TextView> viewMap = new HashMap<Integer, TextView>();
		viewMap.put(ZebraCoinBalanceActivity.this.BALANCE_TAB, balanceLabel);
		viewMap.put(ZebraCoinBalanceActivity.this.INCOME_TAB, incomeLabel);
		viewMap.put(ZebraCoinBalanceActivity.this.COST_TAB, costLabel);

		// A pressed, non-clickable label both shows the current tab and stops onClick from firing
		// for it again.
		if (isFirstOpen) {
			balanceLabel.setClickable(false);
			balanceLabel.setPressed(true);
			isFirstOpen = false;
			selectedTab = BALANCE_TAB;
		} else {
			TextView selectedTabView = viewMap.get(Integer.valueOf(selectedTab));
			selectedTabView.setClickable(false);
			selectedTabView.setPressed(true);
		}

		selectorPopup = new PopupWindow(vg, ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		selectorPopup.setBackgroundDrawable(new ColorDrawable(
				Color.TRANSPARENT));
		selectorPopup.setOutsideTouchable(false);

		int rightOffset = ScreenUtils.getScreenWidth(this) / 2;
		selectorPopup.showAsDropDown(titleSelector, -30, 0);
		selectorPopup.update();

		selectorPopup.showAsDropDown(titleSelector);
		Drawable drawable = getResources().getDrawable(
				R.drawable.car_wallet_up_select_press);
		// setCompoundDrawables draws using the drawable's own bounds, so without these bounds the
		// arrow icon would have zero size.
		drawable.setBounds(0, 0, drawable.getMinimumWidth(),
				drawable.getMinimumHeight());
		titleSelector.setCompoundDrawables(null, null, drawable, null);
		selectorPopup.setOnDismissListener(new PopupDismissListener(this));

	}

	/**
	 * Reuses one dialog and skips show() when it is already visible, so repeated calls do not
	 * stack dialogs.
	 */
	public void showLoading() {
		if (loadingDialog == null) {
			loadingDialog = LoadingDialog.create(this, false);
		}
		if (!loadingDialog.isShowing()) {
			loadingDialog.show();
		}

	}

	/**
	 * Does nothing when the dialog was never created or is already dismissed.
	 */
	public void hideLoading() {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}

	}

	@Override
	public void onClick(View v) {
		// Handles both the activity's own views and the popup labels, because showSelector
		// registers this activity on them.
		switch (v.getId()) {
		case R.id.imv_left:
			finish();
			break;
		case R.id.tv_title_selector:
			showSelector();
			break;
		case R.id.tv_balance:
			// Records the tab before dismissing, so the next showSelector highlights it; the
			// balance fragment's arguments were already set by BalanceDetailTask.
			selectedTab = BALANCE_TAB;
			selectorPopup.dismiss();
			if (!balanceFragment.isAdded()) {
				FragmentTransaction ft = ZebraCoinBalanceActivity.fragmentManager.beginTransaction();
				ft.setCustomAnimations(0, 0);
				ft.replace(R.id.lnlyt_fragment_container, balanceFragment);
				ft.commit();
				titleSelector
						.setText(R.string.balance);
			}
			break;
		case R.id.tv_income:
			selectedTab = INCOME_TAB;
			selectorPopup.dismiss();
			if (!incomeFragment.isAdded()) {
				// incomeDetail is null until IncomeDetailTask has parsed a response, and the
				// fragment then receives a null detail.
				Bundle incomeArgs = new Bundle();
				incomeArgs.putFloat("income", income);
				incomeArgs.putFloat("safereward", safeReward);
				incomeArgs.putFloat("pakingpoint", parkingPoint);
				incomeArgs.putParcelable("detail", incomeDetail);
				// Offline, the bundle is not applied and the fragment keeps whatever arguments it
				// had before.
				if (NetworkUtils.isNetworkAvailable(this)) {
					incomeFragment.setArguments(incomeArgs);
				}
				FragmentTransaction ft = fragmentManager.beginTransaction();
				ft.setCustomAnimations(0, 0);
				ft.replace(R.id.lnlyt_fragment_container, incomeFragment);
				ft.commit();

			}
			// Unlike the balance case, the title is set even when the fragment is already shown.
			titleSelector.setText(R.string.all_income);
			break;
		case R.id.tv_cost:
			selectedTab = COST_TAB;
			selectorPopup.dismiss();
			if (!costFragment.isAdded()) {
				// costDetail is null until CostDetailTask has parsed a response.
				Bundle costArgs = new Bundle();
				costArgs.putFloat("cost", costTotal);
				costArgs.putParcelable("detail", costDetail);
				if (NetworkUtils.isNetworkAvailable(this)) {
					costFragment.setArguments(costArgs);
				}
				FragmentTransaction ft = fragmentManager.beginTransaction();
				ft.setCustomAnimations(0, 0);
				ft.replace(R.id.lnlyt_fragment_container, costFragment);
				ft.commit();

			}
			titleSelector.setText(R.string.all_cost);
			break;
		case R.id.tv_label_join_days:
			// Reached only by tapping the joined-days label, which onCreate makes visible only for
			// status "101".
			Intent intent = new Intent(
					this,
					InsurancePlanDetailInfoActivity.class);
			intent.putExtra("bill_valid_time", billValidTime);
			intent.putExtra("bill_expird_time", billExpiredTime);
			startActivity(intent);
			break;

		default:
			break;
		}

	}

	/**
	 * Values match the keys used in showSelector's label map; 0 is the tab shown first.
	 */
	private final static int BALANCE_TAB = 0;
	private final static int INCOME_TAB = 1;
	private final static int COST_TAB = 2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zebra_coin_balance);
		bindViews();
		bindListeners();
        // Defaults are set first so that a null intent still leaves defined values.
        billValidTime = 0;
        billExpiredTime = 0;
        joinedDays = 0;
        applyStatus= "103";
        Intent intent = getIntent();
		if (intent != null) {
			billValidTime = intent.getLongExtra("bill_valid_time", 0);
			billExpiredTime = intent.getLongExtra("bill_expird_time", 0);
			joinedDays = intent.getIntExtra("joined_days", 0);
			applyStatus = intent.getStringExtra("apply_status");
		}
		if("101".equals(applyStatus)){
			joinDaysLabel.setVisibility(View.VISIBLE);
			// Fills the resource template with joinedDays, which is 0 when the extra is absent.
			String daysDesc = String.format(
					getResources().getString(
							R.string.insurance_joined_days), joinedDays);
			joinDaysLabel.setText(daysDesc);
		}
		

		// This static manager is assigned here and is cleared in onDestroy while it still belongs
		// to this activity.
		fragmentManager = getFragmentManager();
		
		// Created once per activity and reused on every tab switch; isAdded in onClick checks
		// these same instances.
		balanceFragment = new BalanceFragment();
		incomeFragment = new IncomeFragment();
		costFragment = new CostFragment();
		
		balance = 0.0f;
		income = 0.0f;
		costTotal = 0.0f;
		safeReward = 0.0f;
		parkingPoint = 0.0f;

		
		// Created before any task runs, because BalanceDetailTask appends to them.
		incomeItems = new LinkedList<ChangeDetailItem>();
		costItems = new LinkedList<ChangeDetailItem>();

		// Token and vin are read once from the session and passed to SummaryTask, which hands them
		// on to the detail tasks.
		token = UserSession.getInstance().getToken();
		vin = UserSession.getInstance().getVin();
		timestamp = System.currentTimeMillis() + "";
		if (NetworkUtils.isNetworkAvailable(this)) {
			showLoading();
			new SummaryTask(token, vin, timestamp).execute();
		} else {
			// Offline, the balance fragment is shown with no arguments and no request is made.
			FragmentTransaction ft = fragmentManager.beginTransaction();
			ft.setCustomAnimations(0, 0);
			ft.replace(R.id.lnlyt_fragment_container, balanceFragment);
			ft.commit();
			titleSelector.setText(R.string.balance);
			ErrorHandler.showError("500");
		}
	}

	@Override
	protected void onDestroy() {
		if (fragmentManager == getFragmentManager()) {
			fragmentManager = null;
		}
		super.onDestroy();
	}

	/**
	 * The url starts null and is built in onPreExecute, which runs on the main thread before
	 * doInBackground uses it.
	 */
	class SummaryTask extends AsyncTask<String, Void, String> {

		private String token;
		private String vin;
		private String url;
		private String timestamp;

		SummaryTask(String token, String vin, String timestamp) {
			this.token = token;
			this.vin = vin;
			this.url = null;
			this.timestamp = timestamp;
		}

		@Override
		protected String doInBackground(String... params) {
			// A null response is treated in onPostExecute as a failed request.
			String json = new HttpRequest(url).getResponse();
			return json;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The data parameter is a JSON object built by string concatenation, with each value
			// inserted as given.
			url = "https://mp.points.example/app-mp"
					+ "/point/1.0/changeSummary?data={\"token\":\"" + token
					+ "\",\"vin\":\"" + vin + "\",\"timestamp\":\"" + timestamp
					+ "\"}";
		}

		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if (result == null) {
				hideLoading();
				ErrorHandler.showError("500");
			} else {
				Logger.log("zebra result =" + result);
				try {
					ResponseParser parse = new ResponseParser(result);
					ZebraCoinChangeSummaryBean changeSummary = parse.parseChangeSummary();
					ErrorResponse err_resp = changeSummary.getErr_resp();
					if (err_resp != null) {
						// Code "14101" goes to ViewUtils.handleInvalidRequest; any other code is
						// shown through ErrorHandler, and the detail tasks are not started.
						if ("14101".equals(err_resp.getCode())) {
							ViewUtils.handleInvalidRequest();
						} else
							ErrorHandler.showError(err_resp.getCode());
						hideLoading();
						return;
					} else {
						List<ChangeSummaryItem> summaryResult = changeSummary
								.getData().getResult();
						if (summaryResult != null) {

							// Type "100" adds to income and to safeReward when the caused code is
							// "1002", otherwise to parkingPoint; type "101" adds to costTotal, and
							// any other type is ignored. For example, items (100, 1002, 30), (100,
							// 2001, 20) and (101, x, 15) give income 50, safeReward 30,
							// parkingPoint 20, costTotal 15, balance 35.
							for (int i = 0; i < summaryResult.size(); i++) {
								ChangeSummaryItem si = summaryResult.get(i);
								String ct = si.getChange_type();
								String cc = si.getCaused_code();
								if ("100".equals(ct)) {
									income += si.getSummary_point();
									if ("1002".equals(cc)) {
										safeReward += si.getSummary_point();
									} else {
										parkingPoint += si.getSummary_point();
									}
								} else if (ct.equals("101")) {
									costTotal += si.getSummary_point();
								}

							}
							// Runs only when the result list is present; otherwise balance stays
							// 0.
							balance = income - costTotal;
						}
					}
					// The loading dialog stays up after a successful summary; BalanceDetailTask
					// hides it once it adds the balance fragment.
					bindListeners();
				} catch (Exception e) {
					hideLoading();
					bindListeners();
					e.printStackTrace();
					ErrorHandler.showError("500");
					return;
				}
				// This step is reached only after a successful parse, because the error response
				// and exception branches return first. All three
				// detail requests ask for page "1" with "10" items per page.
				new BalanceDetailTask(token, vin, timestamp, "1", "10")
						.execute();
				new IncomeDetailTask(token, vin, timestamp, "100", "1", "10")
						.execute();
				new CostDetailTask(token, vin, timestamp, "101", "1", "10")
						.execute();
			}
		}
	}

	/**
	 * Requests a page of changes without a change_type, so the result mixes income and cost items.
	 */
	class BalanceDetailTask extends AsyncTask<String, Void, String> {

		private String token;
		private String vin;
		private String url;
		private String timestamp;
		private String pageNumber;
		private String numPerPage;

		BalanceDetailTask(String token, String vin, String timestamp,
				String page, String perPage) {
			this.token = token;
			this.vin = vin;
			this.url = null;
			this.timestamp = timestamp;
			this.pageNumber = page;
			this.numPerPage = perPage;
		}

		@Override
		protected String doInBackground(String... params) {
			String json = new HttpRequest(url).getResponse();
			return json;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			url = "https://mp.points.example/app-mp"
					+ "/point/1.0/changeDetail?data={\"token\":\"" + token
					+ "\",\"vin\":\"" + vin + "\",\"timestamp\":\"" + timestamp
					+ "\",\"page_number\":\"" + pageNumber
					+ "\",\"num_per_page\":\"" + numPerPage + "\"}";
		}

		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if (result == null) {
				hideLoading();
				ErrorHandler.showError("500");
			} else {
				Logger.log("detail result =" + result);
				try {
					ResponseParser parse = new ResponseParser(result);

					// The field is assigned before the error check, so an error response is still
					// stored in balanceDetail.
					balanceDetail = parse.parseChangeDetail();
					ErrorResponse err_resp = balanceDetail.getErr_resp();
					if (err_resp != null) {
						hideLoading();

						if ("14101".equals(err_resp.getCode())) {
							ViewUtils.handleInvalidRequest();
						} else
							ErrorHandler.showError(err_resp.getCode());
					} else {
						changeItems = balanceDetail.getData().getResult();
						// Splits items by change_type in the same way as the summary: "100" into
						// incomeItems, "101" into costItems, any other type into neither.
						for (int i = 0; i < changeItems.size(); i++) {
							ChangeDetailItem item = changeItems.get(i);
							if (item.getChange_type().equals(
									"100")) {
								incomeItems.add(item);
							} else if (item.getChange_type().equals(
									"101")) {
								costItems.add(item);
							}
						}

						// The balance fragment receives the totals computed by SummaryTask, which
						// finished before this task was started.
						Bundle balanceArgs = new Bundle();
						balanceArgs.putFloat("balance", balance);
						balanceArgs.putFloat("income", income);
						balanceArgs.putFloat("cost", costTotal);
						balanceArgs.putParcelable("detail", balanceDetail);

						balanceFragment.setArguments(balanceArgs);

						
						// Uses add, not replace, so the fragment is placed into the container
						// alongside whatever is already there.
						FragmentTransaction ft = getFragmentManager().beginTransaction();
						ft.add(R.id.lnlyt_fragment_container, balanceFragment);
						ft.commit();
						hideLoading();
					}

				} catch (Exception e) {
					hideLoading();
					e.printStackTrace();
					ErrorHandler.showError("500");
				}
			}
		}
	}

	/**
	 * Requests only change_type "100" items; on success it just stores incomeDetail for onClick to
	 * pass to the income fragment.
	 */
	class IncomeDetailTask extends AsyncTask<String, Void, String> {

		private String token;
		private String vin;
		private String url;
		private String timestamp;
		private String pageNumber;
		private String numPerPage;
		private String changeType;

		IncomeDetailTask(String token, String vin, String timestamp,
				String changeType, String page, String perPage) {
			this.token = token;
			this.vin = vin;
			this.url = null;
			this.timestamp = timestamp;
			this.pageNumber = page;
			this.numPerPage = perPage;
			this.changeType = changeType;
		}

		@Override
		protected String doInBackground(String... params) {
			String json = new HttpRequest(url).getResponse();
			return json;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			url = "https://mp.points.example/app-mp"
					+ "/point/1.0/changeDetail?data={\"token\":\"" + token
					+ "\",\"vin\":\"" + vin + "\",\"timestamp\":\"" + timestamp
					+ "\",\"change_type\":\"" + changeType
					+ "\",\"page_number\":\"" + pageNumber
					+ "\",\"num_per_page\":\"" + numPerPage + "\"}";
		}

		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if (result == null) {
				hideLoading();
				ErrorHandler.showError("500");
			} else {
				Logger.log("income result =" + result);
				try {
					ResponseParser parse = new ResponseParser(result);

					// Assigned before the error check, so onClick may pass a detail that holds an
					// error response.
					incomeDetail = parse.parseChangeDetail();
					ErrorResponse err_resp = incomeDetail.getErr_resp();
					if (err_resp != null) {
						hideLoading();

						if ("14101".equals(err_resp.getCode())) {
							ViewUtils.handleInvalidRequest();
						} else
							ErrorHandler.showError(err_resp.getCode());
					}
				} catch (Exception e) {
					e.printStackTrace();
					ErrorHandler.showError("500");
				}

			}
		}
	}

	/**
	 * Requests only change_type "101" items; on success it just stores costDetail for onClick to
	 * pass to the cost fragment.
	 */
	class CostDetailTask extends AsyncTask<String, Void, String> {

		private String token;
		private String vin;
		private String url;
		private String timestamp;
		private String pageNumber;
		private String numPerPage;
		private String changeType;

		CostDetailTask(String token, String vin, String timestamp,
				String changeType, String page, String perPage) {
			this.token = token;
			this.vin = vin;
			this.url = null;
			this.timestamp = timestamp;
			this.pageNumber = page;
			this.numPerPage = perPage;
			this.changeType = changeType;
		}

		@Override
		protected String doInBackground(String... params) {
			String json = new HttpRequest(url).getResponse();
			return json;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			url = "https://mp.points.example/app-mp"
					+ "/point/1.0/changeDetail?data={\"token\":\"" + token
					+ "\",\"vin\":\"" + vin + "\",\"timestamp\":\"" + timestamp
					+ "\",\"change_type\":\"" + changeType
					+ "\",\"page_number\":\"" + pageNumber
					+ "\",\"num_per_page\":\"" + numPerPage + "\"}";
		}

		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if (result == null) {
				hideLoading();
				ErrorHandler.showError("500");
			} else {
				Logger.log("detail result =" + result);
				try {
					ResponseParser parse = new ResponseParser(result);

					// Assigned before the error check, like incomeDetail, so an error response is
					// kept in costDetail too.
					costDetail = parse.parseChangeDetail();
					ErrorResponse err_resp = costDetail.getErr_resp();
					if (err_resp != null) {
						hideLoading();
						if ("14101".equals(err_resp.getCode())) {
							ViewUtils.handleInvalidRequest();
						} else
							ErrorHandler.showError(err_resp.getCode());
					}
				} catch (Exception e) {
					e.printStackTrace();
					ErrorHandler.showError("500");
				}

			}
		}
	}
}
