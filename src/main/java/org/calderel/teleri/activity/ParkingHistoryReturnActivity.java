/*
 * Shows a vehicle's parking-reward history as three tab lists (all, waiting, awarded) plus summary
 * counts, loaded from a remote API. onCreate builds the views and then calls refreshData, which
 * clears every cached list and row view and starts one summary request and three list requests;
 * their onPostExecute callbacks run on the UI thread and fill the shared fields. The all-records
 * list is rendered as soon as its response arrives. The waiting and awarded lists are only stored
 * at first and are turned into rows when their tab is opened, guarded by the waitingLoaded and
 * awardedLoaded flags. Rows are grouped under one header per calendar month, built from the shared
 * monthLabels list, and a pull-down or a successful return from the pickup screen runs refreshData
 * again.
 */
package org.calderel.teleri.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.calderel.teleri.R;
import org.calderel.teleri.UserSession;
import org.calderel.teleri.bean.ErrorResponse;
import org.calderel.teleri.bean.NoDriverReward;
import org.calderel.teleri.bean.NoDriverRewardList;
import org.calderel.teleri.bean.NoDriverRewardListBean;
import org.calderel.teleri.bean.NoDriverRewardSummaryBean;
import org.calderel.teleri.dialog.LoadingDialog;
import org.calderel.teleri.util.ErrorHandler;
import org.calderel.teleri.util.HttpRequest;
import org.calderel.teleri.util.ResponseParser;
import org.calderel.teleri.util.TimeUtils;
import org.calderel.teleri.util.ViewUtils;
import org.calderel.teleri.widget.InnerScrollView;

/**
 * Handles its own clicks for the tab headers, back arrow, rules icon and pickup button through
 * onClick; every setOnClickListener call in initViews passes this activity.
 */
public class ParkingHistoryReturnActivity extends Activity implements
		View.OnClickListener {

	private LayoutInflater inflater;
	private DecimalFormat decimalFormat;
	private Button pickupButton;

	/**
	 * Header count texts for the three tabs plus the total reward amount; they start at "0" or
	 * "0.00" in initViews and are overwritten by the request callbacks.
	 */
	private TextView allRecordsText, waitingAwardText, awardedNumberText,
			parkingRewardText;
	private TextView day1Text, day2Text, day3Text;
	/**
	 * Each spareView marks one tab: the selected tab's view is made INVISIBLE and the other two
	 * VISIBLE. The three bottom items are separate inflations of the same layout because a View
	 * can have only one parent, and each list container appends its own copy after its rows.
	 */
	private View divider1View, divider2View, divider3View, spareView1,
			spareView2, spareView3, waitingBottomItem, allBottomItem,
			awardedBottomItem;
	private TextView rewardType1Text, rewardType2Text, rewardType3Text;

	/**
	 * Counts last taken from the all-records response (waitingAwardNumber may also be set by the
	 * summary response); they are written into the header texts as decimal strings.
	 */
	private int allRecordNumber, waitingAwardNumber, awardedNumber;

	private ImageView backImage, rulesImage;
	/**
	 * Scratch list of distinct "yyyy-MM" months shared by all three tabs; fillMonthLabels
	 * overwrites it, so it must be refilled from a tab's own list right before that tab's month
	 * headers are built.
	 */
	private List<String> monthLabels;
	/**
	 * Reward lists backing the tabs; refreshData clears them and the list callbacks then replace
	 * the references with the lists from each parsed response.
	 */
	private List<NoDriverReward> pendingRewards, waitingRewards, awardedRewards;
	/**
	 * One month-header layout per label, tagged with its "yyyy-MM" string; reward rows go into the
	 * header whose tag equals the reward's month, and the headers are then appended to the tab's
	 * container in label order.
	 */
	private List<LinearLayout> allMonthLayouts, waitingMonthLayouts,
			awardedMonthLayouts;
	private LinearLayout parkingNumberContainer, waitingRewardContainer,
			awardedContainer, allListContainer, waitingListContainer,
			awardedListContainer;
	private FrameLayout rewardLayout;
	/**
	 * Set once a tab's rows have been built, so reopening the tab only toggles visibility instead
	 * of appending a second copy; refreshData and onActivityResult reset them to false.
	 */
	boolean waitingLoaded, awardedLoaded;

	private LoadingDialog loadingDialog;

	/**
	 * detailScrollView is given parentScrollView, the pull-to-refresh container; both receive
	 * onRefreshComplete from the list callbacks so the pull indicator stops.
	 */
	private InnerScrollView detailScrollView, parentScrollView;

	/**
	 * Font loaded from assets in initViews; stays null if loading fails.
	 */
	private Typeface typeface;
	private TextView noDataNotices;
	private RelativeLayout noDataLayout;

	private AssetManager assets;

	/**
	 * Request code passed to startActivityForResult for the pickup screen and matched again in
	 * onActivityResult.
	 */
	private final int pickupRequestCode = 21;

	/**
	 * Records of every status from the request with an empty award_status; allTabShowsRecords
	 * checks its size before an empty waiting or awarded result may show the no-data layout.
	 */
	private List<NoDriverReward> allRewards = new ArrayList<NoDriverReward>();

	/**
	 * Set after a successful pickup so that leaving through onBackPressed reports RESULT_OK to the
	 * caller.
	 */
	private boolean pickedUpFlag = false;
	/**
	 * Page sent with every list request; it is never reassigned in this class, so each refresh
	 * asks for page 1 with 100 records per page.
	 */
	private int pageNumber = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initViews must run first: it creates the lists and finds the containers that refreshData
		// clears, and calling refreshData earlier would dereference null fields.
		initViews();
		refreshData();
	}

	/**
	 * Builds and shows the rules dialog at wrap-content size, then wires the tv_i_know text to a
	 * ParkingHistoryReturnDialogDismissListener holding this activity and the dialog, and returns
	 * the dialog.
	 */
	private Dialog showRulesDialog(Context context) {

		View view = LayoutInflater.from(context).inflate(
				R.layout.dialog_parking_history_rules, null);
		final Dialog dialog = new Dialog(context,
				R.style.dialog_insurance_sample);
		dialog.setContentView(view, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));

		dialog.show();

		final TextView i_know = (TextView) view.findViewById(R.id.tv_i_know);
		i_know.setOnClickListener(new ParkingHistoryReturnDialogDismissListener(this, dialog));

		return dialog;
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	private void initViews() {
		setContentView(R.layout.activity_paking_history_return);
		// "##0.00" always prints two decimals and at least one integer digit, so 3.5 becomes
		// "3.50" and 12 becomes "12.00".
		decimalFormat = new DecimalFormat("##0.00");
		allBottomItem = View.inflate(this, R.layout.parking_reward_bottom_item, null);
		waitingBottomItem = View.inflate(this,
				R.layout.parking_reward_bottom_item, null);
		awardedBottomItem = View.inflate(this,
				R.layout.parking_reward_bottom_item, null);
		spareView1 = findViewById(R.id.view_spare1);
		spareView2 = findViewById(R.id.view_spare2);
		spareView3 = findViewById(R.id.view_spare3);

		rewardLayout = (FrameLayout) findViewById(R.id.park_rewark_layout);
		noDataLayout = (RelativeLayout) findViewById(R.id.no_data_layout);
		noDataNotices = (TextView) findViewById(R.id.no_data_notices);
		noDataNotices.setText(R.string.no_parking_reward_data);
		detailScrollView = (InnerScrollView) findViewById(R.id.scroll_detail);
		parentScrollView = (InnerScrollView) this.findViewById(R.id.parent_sv);
		detailScrollView.setParentScrollView(parentScrollView);
		// Only pull-down is enabled, so onPullDownToRefresh is the only refresh path and
		// onPullUpToRefresh stays empty.
		parentScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		parentScrollView.getLoadingLayoutProxy().setLastUpdatedLabel(
				TimeUtils.getCurrentTime());
		parentScrollView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {

					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ScrollView> refreshView) {
						// A pull-down reruns the full load; the list callbacks later call
						// onRefreshComplete to end the pull state.
						refreshData();
					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<ScrollView> refreshView) {
					}

				});

		assets = getAssets();
		// A missing or unreadable font file only logs the exception; typeface stays null and the
		// later setTypeface calls receive null.
		try {
			typeface = Typeface.createFromAsset(assets, "fonts/Cyrillic.ttf");
		} catch (Exception e) {
			e.printStackTrace();
		}

		waitingLoaded = false;
		awardedLoaded = false;
		monthLabels = new ArrayList<String>();
		allMonthLayouts = new ArrayList<LinearLayout>();
		waitingMonthLayouts = new ArrayList<LinearLayout>();
		awardedMonthLayouts = new ArrayList<LinearLayout>();
		waitingRewards = new ArrayList<NoDriverReward>();
		awardedRewards = new ArrayList<NoDriverReward>();
		pendingRewards = new ArrayList<NoDriverReward>();
		inflater = getLayoutInflater();

		pickupButton = (Button) findViewById(R.id.btn_onekey_pickup);
		pickupButton.setOnClickListener(this);
		backImage = (ImageView) findViewById(R.id.imv_back);
		backImage.setOnClickListener(this);
		rulesImage = (ImageView) findViewById(R.id.imv_reward_rules);
		rulesImage.setOnClickListener(this);
		parkingRewardText = (TextView) findViewById(R.id.tv_parking_reward);
		allRecordsText = (TextView) findViewById(R.id.tv_all_records_number);
		waitingAwardText = (TextView) findViewById(R.id.tv_waiting_award);
		awardedNumberText = (TextView) findViewById(R.id.tv_awarded_number);
		parkingRewardText.setTypeface(typeface);
		allRecordsText.setTypeface(typeface);
		waitingAwardText.setTypeface(typeface);
		awardedNumberText.setTypeface(typeface);

		day1Text = (TextView) findViewById(R.id.tv_day1);
		day2Text = (TextView) findViewById(R.id.tv_day2);
		day3Text = (TextView) findViewById(R.id.tv_day3);
		divider1View = findViewById(R.id.divider1);
		divider2View = findViewById(R.id.divider2);
		divider3View = findViewById(R.id.divider3);
		rewardType1Text = (TextView) findViewById(R.id.tv_reward_type1);
		rewardType2Text = (TextView) findViewById(R.id.tv_reward_type2);
		rewardType3Text = (TextView) findViewById(R.id.tv_reward_type3);

		allListContainer = (LinearLayout) findViewById(R.id.lnlyt_all_list_container);
		waitingListContainer = (LinearLayout) findViewById(R.id.lnlyt_waiting_award_list_container);
		awardedListContainer = (LinearLayout) findViewById(R.id.lnlyt_awarded_list_container);

		parkingNumberContainer = (LinearLayout) findViewById(R.id.lnlyt_parking_number_container);
		waitingRewardContainer = (LinearLayout) findViewById(R.id.rllyt_waiting_reward_container);
		awardedContainer = (LinearLayout) findViewById(R.id.rllyt_awarded_container);
		parkingNumberContainer.setOnClickListener(this);
		waitingRewardContainer.setOnClickListener(this);
		awardedContainer.setOnClickListener(this);

		// Placeholders shown until the summary and all-records responses arrive; the numeric
		// fields are reset to match.
		parkingRewardText.setText("0.00");
		allRecordsText.setText("0");
		waitingAwardText.setText("0");
		awardedNumberText.setText("0");
		allRecordNumber = 0;
		waitingAwardNumber = 0;
		awardedNumber = 0;
	}

	/**
	 * Restarts the whole load: it shows the loading dialog, wipes every container, cached list and
	 * month layout, resets the loaded flags, then launches four requests that share one token,
	 * timestamp and VIN. Only the all-records callback, or a list callback that fails, hides the
	 * dialog again.
	 */
	final void refreshData() {
		showLoading();
		String token = UserSession.getInstance().getToken();
		// Milliseconds since the epoch as a decimal string, sent unchanged in all four requests of
		// this refresh.
		String timestamp = System.currentTimeMillis() + "";
		String vin = UserSession.getInstance().getVin();
		// Removing all child views also detaches the bottom items, so they can be appended again
		// later without a second-parent error.
		allListContainer.removeAllViews();
		waitingListContainer.removeAllViews();
		awardedListContainer.removeAllViews();
		allMonthLayouts.clear();
		waitingMonthLayouts.clear();
		awardedMonthLayouts.clear();
		monthLabels.clear();
		allRewards.clear();
		waitingRewards.clear();
		awardedRewards.clear();
		// Cleared flags force the waiting and awarded tabs to rebuild their rows from the new
		// lists the next time they are shown.
		waitingLoaded = false;
		awardedLoaded = false;

		new SummaryTask(token, timestamp, vin).execute();
		// An empty award_status asks for every record; "201" and "202" ask for the waiting and
		// awarded subsets, matching the status checks in RewardListTask.
		new RewardListTask(token, timestamp, vin, "", pageNumber + "", "100")
				.execute();
		new RewardListTask(token, timestamp, vin, "201",
				pageNumber + "", "100").execute();
		new RewardListTask(token, timestamp, vin, "202",
				pageNumber + "", "100").execute();
	}

	/**
	 * 显示停车奖励全部状态列表
	 */
	final void showAllTab() {
		// Visibility changes only when allRewards has entries; with an empty list the current
		// reward or no-data visibility is kept.
		if (allRewards != null && allRewards.size() > 0) { // 有数据
			rewardLayout.setVisibility(View.VISIBLE);
			noDataLayout.setVisibility(View.GONE);
		}
		// Tab styling follows a fixed pattern: the selected tab gets the car_wallet_bg_count
		// background, white text and a white divider at alpha 128 (about half opacity), while the
		// other two get no background, light-gray dividers and teal or gray text. The same pattern
		// is written inline for the other tabs in onClick.
		spareView1.setVisibility(View.INVISIBLE);
		spareView2.setVisibility(View.VISIBLE);
		spareView3.setVisibility(View.VISIBLE);
		parkingNumberContainer
				.setBackgroundResource(R.drawable.car_wallet_bg_count);
		waitingRewardContainer.setBackgroundResource(0);
		awardedContainer.setBackgroundResource(0);
		divider1View.setBackgroundColor(Color.argb(128, 255, 255, 255));
		allRecordsText.setTextColor(Color.WHITE);
		rewardType1Text.setTextColor(Color.WHITE);
		day1Text.setTextColor(Color.argb(128, 255, 255, 255));
		divider2View.setBackgroundColor(Color.rgb(211, 211, 211));
		waitingAwardText.setTextColor(Color.argb(255, 19, 207, 201));
		day2Text.setTextColor(Color.argb(255, 153, 153, 153));
		rewardType2Text.setTextColor(Color.argb(255, 51, 51, 51));
		divider3View.setBackgroundColor(Color.rgb(211, 211, 211));
		awardedNumberText.setTextColor(Color.argb(255, 19, 207, 201));
		day3Text.setTextColor(Color.argb(255, 153, 153, 153));
		rewardType3Text.setTextColor(Color.argb(255, 153, 153, 153));
		// The all tab never builds rows here; its rows are built directly in the all-records
		// callback.
		allListContainer.setVisibility(View.VISIBLE);
		waitingListContainer.setVisibility(View.GONE);
		awardedListContainer.setVisibility(View.GONE);
	}

	/**
	 * 显示停车奖励待领取列表
	 */
	private void showWaitingList(boolean switchTab) {
		// Visibility is switched on here only for a non-empty list; the empty case is handled by
		// the else branch below.
		if (waitingRewards != null && waitingRewards.size() > 0) { // 有数据
			rewardLayout.setVisibility(View.VISIBLE);
			noDataLayout.setVisibility(View.GONE);
		}
		spareView1.setVisibility(View.VISIBLE);
		spareView2.setVisibility(View.INVISIBLE);
		spareView3.setVisibility(View.VISIBLE);
		// When switching tabs the waiting container becomes the only visible list; if its rows
		// already exist, the method stops after this visibility change.
		if (switchTab) {
			allListContainer.setVisibility(View.GONE);
			waitingListContainer.setVisibility(View.VISIBLE);
			awardedListContainer.setVisibility(View.GONE);
			if (waitingLoaded) {
				return;
			}
		}
		// Reached on the first opening of the tab after a refresh, or with switchTab false from
		// onActivityResult, which skips the container visibility switch.
		int count = waitingRewards.size();
		if (count >= 1) {
			pickupButton.setEnabled(true);
			// Order matters: monthLabels is refilled from this list, then one header per label is
			// inflated into waitingMonthLayouts, and only then can each reward find its header by
			// tag.
			fillMonthLabels(waitingRewards);
			addWaitingMonthRows();
			for (int i = 0; i < count; i++) {
				long no_drive_time = waitingRewards.get(i).getNo_drive_time();
				SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat(
						"yyyy-MM");
				SimpleDateFormat sub = new SimpleDateFormat("MM-dd");
				String month = mSimpleDateFormat.format(new Date(Long
						.valueOf(no_drive_time)));
				String day = sub.format(new Date(Long.valueOf(no_drive_time)));
				// Every reward's month is in monthLabels because the labels came from this same
				// list, so one header matches and the loop stops at it.
				for (int j = 0; j < waitingMonthLayouts.size(); j++) {
					if (month.equals((waitingMonthLayouts.get(j)).getTag())) {
						LinearLayout itemLayout = (LinearLayout) inflater
								.inflate(R.layout.item_parking_reward, null);
						TextView typeText = (TextView) itemLayout
								.findViewById(R.id.tv_type);
						TextView statusText = (TextView) itemLayout
								.findViewById(R.id.tv_reward_status);
						TextView timeText = (TextView) itemLayout
								.findViewById(R.id.tv_time);
						typeText.setText(R.string.waiting_reward);
						statusText.setText(R.string.picking_up);
						// The row shows the no-drive day as "MM-dd" followed by the parking string
						// resource.
						timeText.setText(day
								+ getResources().getString(R.string.parking));
						waitingMonthLayouts.get(j).addView(itemLayout);
						ViewUtils.applyTypeface(new TextView[] { timeText });
						break;
					}
				}
			}
			// Headers are appended in first-seen month order, and the bottom item then closes the
			// list.
			for (int i = 0; i < waitingMonthLayouts.size(); i++) {
				waitingListContainer.addView(waitingMonthLayouts.get(i));
			}
			waitingListContainer.addView(waitingBottomItem);
			// Marks the rows as built so a later tab click with switchTab true does not append
			// them again.
			waitingLoaded = true;
		} else {
			// No waiting rewards: the pickup button is disabled and the no-data layout replaces
			// the reward layout.
			pickupButton.setEnabled(false);
			rewardLayout.setVisibility(View.GONE);
			noDataLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 显示停车奖励已领取列表
	 */
	final void showAwardedList(boolean switchTab) {
		if (awardedRewards != null && awardedRewards.size() > 0) { // 有数据
			rewardLayout.setVisibility(View.VISIBLE);
			noDataLayout.setVisibility(View.GONE);
		}
		spareView1.setVisibility(View.VISIBLE);
		spareView2.setVisibility(View.VISIBLE);
		spareView3.setVisibility(View.INVISIBLE);
		if (switchTab) {
			allListContainer.setVisibility(View.GONE);
			waitingListContainer.setVisibility(View.GONE);
			awardedListContainer.setVisibility(View.VISIBLE);
			if (awardedLoaded) {
				return;
			}
		}
		// Same construction as the waiting list, except each row also shows when the reward was
		// drawn.
		int count = awardedRewards.size();
		if (count >= 1) {
			fillMonthLabels(awardedRewards);
			addAwardedMonthRows();
			for (int i = 0; i < count; i++) {
				NoDriverReward reward = awardedRewards.get(i);
				long no_drive_time = reward.getNo_drive_time();
				SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat(
						"yyyy-MM");
				SimpleDateFormat sub = new SimpleDateFormat("MM-dd");
				SimpleDateFormat hours = new SimpleDateFormat("HH:mm");
				String month = mSimpleDateFormat.format(new Date(Long
						.valueOf(no_drive_time)));
				String day = sub.format(new Date(Long.valueOf(no_drive_time)));
				for (int j = 0; j < awardedMonthLayouts.size(); j++) {
					if (month.equals((awardedMonthLayouts.get(j)).getTag())) {
						LinearLayout itemLayout = (LinearLayout) inflater
								.inflate(R.layout.item_parking_reward, null);
						TextView typeText = (TextView) itemLayout
								.findViewById(R.id.tv_type);
						TextView statusText = (TextView) itemLayout
								.findViewById(R.id.tv_reward_status);
						TextView timeText = (TextView) itemLayout
								.findViewById(R.id.tv_time);
						TextView awardTimeText = (TextView) itemLayout
								.findViewById(R.id.tv_award_time);
						awardTimeText.setVisibility(View.VISIBLE);
						// Draw time shown as "MM-dd HH:mm", formatted from the reward's draw
						// timestamp in the device's default time zone.
						awardTimeText.setText(sub.format(new Date(reward
								.getDraw_time()))
								+ " "
								+ hours.format(new Date(reward.getDraw_time())));
						typeText.setText(R.string.awarded);
						statusText.setText(R.string.awarded);
						statusText.setTextColor(getResources().getColor(
								R.color.hint_color));
						timeText.setText(day
								+ getResources().getString(R.string.parking));
						awardedMonthLayouts.get(j).addView(itemLayout);
						ViewUtils.applyTypeface(new TextView[] { timeText, awardTimeText });
						break;
					}
				}
			}
			for (int i = 0; i < awardedMonthLayouts.size(); i++) {
				awardedListContainer.addView(awardedMonthLayouts.get(i));
			}
			awardedListContainer.addView(awardedBottomItem);
			awardedLoaded = true;
		} else {
			// With no awarded rewards the no-data layout is shown; the pickup button keeps its
			// current state.
			rewardLayout.setVisibility(View.GONE);
			noDataLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Inflates one month header per entry in monthLabels, tags it with the raw "yyyy-MM" label,
	 * and shows the this_month string instead when the label equals the current month.
	 * fillMonthLabels must have run on the waiting list just before.
	 */
	private void addWaitingMonthRows() {
		String currentMonth = getCurrentMonth();
		for (int i = 0; i < monthLabels.size(); i++) {
			LinearLayout monthListItem = (LinearLayout) inflater.inflate(
					R.layout.zebra_coin_detail_list, null);
			TextView monthText = (TextView) monthListItem
					.findViewById(R.id.tv_month);
			ViewUtils.applyTypeface(new TextView[] { monthText });
			String month = monthLabels.get(i);
			if (month.equals(currentMonth)) {
				monthText
						.setText(getResources().getString(R.string.this_month));
			} else {
				monthText.setText(month);
			}
			monthListItem.setTag(month);
			waitingMonthLayouts.add(monthListItem);
		}
	}

	/**
	 * Same as addWaitingMonthRows but fills awardedMonthLayouts; call it right after
	 * fillMonthLabels on the awarded list.
	 */
	private void addAwardedMonthRows() {
		String currentMonth = getCurrentMonth();
		for (int i = 0; i < monthLabels.size(); i++) {
			LinearLayout monthListItem = (LinearLayout) inflater.inflate(
					R.layout.zebra_coin_detail_list, null);
			TextView monthText = (TextView) monthListItem
					.findViewById(R.id.tv_month);
			ViewUtils.applyTypeface(new TextView[] { monthText });
			String month = monthLabels.get(i);
			if (month.equals(currentMonth)) {
				monthText
						.setText(getResources().getString(R.string.this_month));
			} else {
				monthText.setText(month);
			}
			monthListItem.setTag(month);
			awardedMonthLayouts.add(monthListItem);
		}
	}

	/**
	 * Collects the distinct "yyyy-MM" months of the list's no-drive times in order of first
	 * appearance. For example, three rewards in two months, the first two sharing a month, yield
	 * two labels, and the first header later receives two rows. An empty list leaves monthLabels
	 * empty.
	 */
	private void fillMonthLabels(List<NoDriverReward> list) {
		int count = list.size();
		monthLabels.clear();
		SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyy-MM");
		for (int i = 0; i < count; i++) {
			long no_drive_time = list.get(i).getNo_drive_time();
			String month = mSimpleDateFormat.format(new Date(Long
					.valueOf(no_drive_time)));
			// The contains check keeps duplicates out, so each month gets exactly one header.
			if (!monthLabels.contains(month)) {
				monthLabels.add(month);
			}
		}
	}

	/**
	 * Same as addWaitingMonthRows but fills allMonthLayouts; used only by the all-records callback
	 * right after fillMonthLabels(allRewards).
	 */
	private void addAllMonthRows() {
		String currentMonth = getCurrentMonth();
		for (int i = 0; i < monthLabels.size(); i++) {
			LinearLayout monthListItem = (LinearLayout) inflater.inflate(
					R.layout.zebra_coin_detail_list, null);
			TextView monthText = (TextView) monthListItem
					.findViewById(R.id.tv_month);
			ViewUtils.applyTypeface(new TextView[] { monthText });
			String month = monthLabels.get(i);
			if (month.equals(currentMonth)) {
				monthText
						.setText(getResources().getString(R.string.this_month));
			} else {
				monthText.setText(month);
			}
			monthListItem.setTag(month);
			allMonthLayouts.add(monthListItem);
		}
	}

	/**
	 * Uses the same "yyyy-MM" pattern and default time zone as the labels, so a plain equals check
	 * finds the current month's header.
	 */
	private String getCurrentMonth() {
		SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyy-MM");
		return mSimpleDateFormat.format(new Date());
	}

	/**
	 * True only when the all-records container is visible and holds at least one record; the
	 * waiting and awarded callbacks consult it before showing the no-data layout.
	 */
	private boolean allTabShowsRecords() {
		return allListContainer.getVisibility() == View.VISIBLE
				&& allRewards != null && allRewards.size() > 0;
	}

	/**
	 * 显示对话框
	 */
	public void showLoading() {
		// Creates the dialog once and reuses it; the isShowing check stops repeated refreshes from
		// calling show on a dialog that is already visible.
		if (loadingDialog == null) {
			loadingDialog = LoadingDialog.create(this, false);
		}
		if (!loadingDialog.isShowing()) {
			loadingDialog.show();
		}
	}

	public void hideLoading() {
		// Several callbacks may call this during one refresh; the checks turn later calls into
		// no-ops once the dialog is gone or if it was never created.
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}

	@Override
	public void onBackPressed() {
		// Reports RESULT_OK only after a pickup succeeded from this screen; otherwise no result is
		// set before finishing.
		if (pickedUpFlag) {
			setResult(RESULT_OK);
		}
		finish();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		// The back image routes through onBackPressed so the RESULT_OK rule applies to both ways
		// out.
		case R.id.imv_back:
			onBackPressed();
			break;
		case R.id.lnlyt_parking_number_container:
			showAllTab();
			break;
		case R.id.rllyt_waiting_reward_container:
			// Applies the selected-tab styling to the waiting header before its rows are built or
			// revealed.
			parkingNumberContainer.setBackgroundResource(0);
			waitingRewardContainer
					.setBackgroundResource(R.drawable.car_wallet_bg_count);
			awardedContainer.setBackgroundResource(0);
			divider2View.setBackgroundColor(Color.argb(128, 255, 255, 255));
			waitingAwardText.setTextColor(Color.WHITE);
			day2Text.setTextColor(Color.argb(128, 255, 255, 255));
			rewardType2Text.setTextColor(Color.WHITE);
			divider1View.setBackgroundColor(Color.rgb(211, 211, 211));
			allRecordsText.setTextColor(Color.argb(255, 19, 207, 201));
			rewardType1Text.setTextColor(Color.argb(255, 51, 51, 51));
			day1Text.setTextColor(Color.argb(255, 153, 153, 153));
			divider3View.setBackgroundColor(Color.rgb(211, 211, 211));
			awardedNumberText.setTextColor(Color.argb(255, 19, 207, 201));
			day3Text.setTextColor(Color.argb(255, 153, 153, 153));
			rewardType3Text.setTextColor(Color.argb(255, 153, 153, 153));
			showWaitingList(true);
			break;
		case R.id.rllyt_awarded_container:
			parkingNumberContainer.setBackgroundResource(0);
			waitingRewardContainer.setBackgroundResource(0);
			awardedContainer
					.setBackgroundResource(R.drawable.car_wallet_bg_count);
			divider3View.setBackgroundColor(Color.argb(128, 255, 255, 255));
			awardedNumberText.setTextColor(Color.WHITE);
			day3Text.setTextColor(Color.argb(128, 255, 255, 255));
			rewardType3Text.setTextColor(Color.WHITE);
			divider1View.setBackgroundColor(Color.rgb(211, 211, 211));
			allRecordsText.setTextColor(Color.argb(255, 19, 207, 201));
			rewardType1Text.setTextColor(Color.argb(255, 51, 51, 51));
			day1Text.setTextColor(Color.argb(255, 153, 153, 153));
			divider2View.setBackgroundColor(Color.rgb(211, 211, 211));
			waitingAwardText.setTextColor(Color.argb(255, 19, 207, 201));
			day2Text.setTextColor(Color.argb(255, 153, 153, 153));
			rewardType2Text.setTextColor(Color.argb(255, 51, 51, 51));
			showAwardedList(true);
			break;
		// Opens the pickup screen; its RESULT_OK answer arrives in onActivityResult under
		// pickupRequestCode.
		case R.id.btn_onekey_pickup:
			Intent intent = new Intent(ParkingHistoryReturnActivity.this,
					PickupRewardActivity.class);
			startActivityForResult(intent, pickupRequestCode);
			break;
		case R.id.imv_reward_rules:
			showRulesDialog(this);
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Acts only on a successful pickup: it records the pickup for onBackPressed, starts a full
		// reload and returns the view to the all tab. The show calls below run on the UI thread
		// right after refreshData has cleared the cached lists and containers.
		if (requestCode == pickupRequestCode && resultCode == RESULT_OK) {
			pickedUpFlag = true;
			refreshData();
			waitingLoaded = false;
			awardedLoaded = false;
			showWaitingList(false);
			showAwardedList(false);
			showAllTab();
		}
	}

	/**
	 * 获取停车奖励数据
	 * 
	 */
	class SummaryTask extends AsyncTask<String, Integer, String> {

		/**
		 * Summary request state; the URL is assembled in onPreExecute on the UI thread, before
		 * doInBackground reads it.
		 */
		private String url, token, timestamp, vin;

		SummaryTask(String token, String timestamp, String vin) {
			this.token = token;
			this.timestamp = timestamp;
			this.vin = vin;
			url = null;
		}

		@Override
		protected String doInBackground(String... params) {
			// Blocking HTTP call on the background thread; a null result is treated as a server
			// error in onPostExecute.
			HttpRequest request = new HttpRequest(url);
			return request.getResponse();
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The request parameters travel as a JSON object in the data query parameter, built by
			// string concatenation.
			url = "https://api.telematics.example/app-mp/ubi/1.0/nodriveRewardSummary"
					+ "?data={\"token\":\""
					+ token
					+ "\",\"timestamp\":\""
					+ timestamp
					+ "\",\"vin\":\""
					+ vin
					+ "\"}";
		}

		@Override
		protected void onPostExecute(String response) {
			super.onPostExecute(response);
			// A null response shows error "500"; this task never hides the loading dialog, which
			// is left to the list tasks.
			if (response == null) {
				ErrorHandler.showError("500");
			} else {
				try {
					ResponseParser parser = new ResponseParser(response);
					NoDriverRewardSummaryBean rewardSummary = parser.parseRewardSummary();
					ErrorResponse error = rewardSummary.getErr_resp();
					if (error != null) {
						String code = error.getCode();
						// Error code "14101" goes to the token-expired handler; any other code
						// goes to the generic error display.
						if ("14101".equals(code)) {
							ViewUtils.handleTokenExpired();
						} else {
							ErrorHandler.showError(code);
						}
					} else {
						// The parse runs before the amount is formatted, so a non-numeric count
						// throws into the catch below and the amount keeps its previous text. The
						// stored count is not written to waitingAwardText here; only the
						// all-records callback sets that text.
						waitingAwardNumber = Integer.parseInt(rewardSummary
								.getData().getWaiting_award_number());
						// A null amount leaves the current text; otherwise it is parsed and shown
						// with two decimals, so "7.5" becomes "7.50".
						if (rewardSummary.getData().getPoint_by_no_dirve() != null) {
							parkingRewardText.setText(decimalFormat
									.format(Double.parseDouble(rewardSummary
											.getData().getPoint_by_no_dirve())));
						}
					}
				} catch (Exception e) {
					// Any parse or number-format failure is only logged; the screen keeps whatever
					// the other tasks have set.
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * 获取停车奖励列表
	 * 
	 */
	class RewardListTask extends AsyncTask<String, Integer, String> {

		/**
		 * status is the award_status filter ("" for all, "201" or "202"); page and pageSize are
		 * sent as strings.
		 */
		private String url, token, timestamp, vin, status, pageSize, page;

		RewardListTask(String token, String timestamp, String vin,
				String status, String page, String pageSize) {
			this.token = token;
			this.timestamp = timestamp;
			this.vin = vin;
			this.status = status;
			this.page = page;
			this.pageSize = pageSize;
			url = null;
		}

		@Override
		protected String doInBackground(String... params) {
			HttpRequest request = new HttpRequest(url);
			return request.getResponse();
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			url = "https://api.telematics.example/app-mp/ubi/1.0/nodriveRewardList" + "?data={\"token\":\""
					+ token + "\",\"timestamp\":\"" + timestamp
					+ "\",\"vin\":\"" + vin + "\",\"award_status\":\"" + status
					+ "\",\"num_per_page\":\"" + pageSize
					+ "\",\"page_number\":\"" + page + "\"}";
		}

		@Override
		protected void onPostExecute(String response) {
			super.onPostExecute(response);
			// Each response starts by showing the reward layout; every failure path below switches
			// back to the no-data layout.
			rewardLayout.setVisibility(View.VISIBLE);
			noDataLayout.setVisibility(View.GONE);
			// A null response ends the loading and pull states and shows error "500", whichever
			// status this task requested.
			if (response == null) {
				hideLoading();
				rewardLayout.setVisibility(View.GONE);
				noDataLayout.setVisibility(View.VISIBLE);
				detailScrollView.onRefreshComplete();
				parentScrollView.onRefreshComplete();
				ErrorHandler.showError("500");
			} else {
				try {
					ResponseParser parser = new ResponseParser(response);
					NoDriverRewardListBean rewardListBean = parser.parseRewardList();
					ErrorResponse error = rewardListBean.getErr_resp();
					// A server error also ends the loading and pull states; "14101" goes to the
					// token-expired handler, other codes to the generic error display.
					if (error != null) {
						hideLoading();
						rewardLayout.setVisibility(View.GONE);
						noDataLayout.setVisibility(View.VISIBLE);
						String code = error.getCode();
						if ("14101".equals(code)) {
							ViewUtils.handleTokenExpired();
						} else {
							ErrorHandler.showError(code);
						}
						detailScrollView.onRefreshComplete();
						parentScrollView.onRefreshComplete();
					} else {
						// On success the pull indicators stop first, then the branch matching this
						// task's status handles the data; at most one of the three status checks
						// can match.
						detailScrollView.onRefreshComplete();
						parentScrollView.onRefreshComplete();
						NoDriverRewardList rewardList = rewardListBean
								.getData();
						// Fills the header counts, enables the pickup button only when the waiting
						// count is above zero, and builds the all tab's month-grouped rows in
						// place.
						if (TextUtils.isEmpty(status)) { // 获取全部
							allRecordNumber = rewardList.getAll_record_number();
							allRecordsText.setText(allRecordNumber + "");
							waitingAwardNumber = rewardList
									.getWaiting_award_number();
							waitingAwardText.setText(waitingAwardNumber + "");
							if (waitingAwardNumber > 0) {
								pickupButton.setEnabled(true);
							} else {
								pickupButton.setEnabled(false);
							}
							awardedNumber = rewardList.getAwarded_number();
							awardedNumberText.setText(awardedNumber + "");

							// Replaces allRewards with the server list; a null list would throw at
							// size() and be handled by the catch below.
							allRewards = rewardList.getList();
							int count = allRewards.size();
							if (count > 0) {
								fillMonthLabels(allRewards);
								addAllMonthRows();
								for (int i = 0; i < count; i++) {
									NoDriverReward reward = allRewards.get(i);
									long no_drive_time = reward
											.getNo_drive_time();
									SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat(
											"yyyy-MM");
									SimpleDateFormat sub = new SimpleDateFormat(
											"MM-dd");
									SimpleDateFormat hours = new SimpleDateFormat(
											"HH:mm");
									String month = mSimpleDateFormat
											.format(new Date(Long
													.valueOf(no_drive_time)));
									String day = sub
											.format(new Date(Long
													.valueOf(no_drive_time)));
									// Same month matching as the other tabs: the first header
									// whose tag equals the reward's month receives the row.
									for (int j = 0; j < allMonthLayouts.size(); j++) {
										if (month.equals((allMonthLayouts
												.get(j)).getTag())) {
											LinearLayout itemLayout = (LinearLayout) inflater
													.inflate(
															R.layout.item_parking_reward,
															null);
											TextView typeText = (TextView) itemLayout
													.findViewById(R.id.tv_type);
											TextView statusText = (TextView) itemLayout
													.findViewById(R.id.tv_reward_status);
											TextView timeText = (TextView) itemLayout
													.findViewById(R.id.tv_time);
											TextView awardTimeText = (TextView) itemLayout
													.findViewById(R.id.tv_award_time);
											awardTimeText
													.setTypeface(typeface);
											timeText.setTypeface(typeface);
											typeText.setTypeface(typeface);
											String award_status = reward
													.getAward_status();
											// Status codes map to row text: "200" shows no_reward
											// in both fields; "202" shows the earned points with
											// two decimals, the awarded status in hint color and
											// the draw time as "MM-dd HH:mm"; "201" shows waiting
											// with the picking-up status; "203" shows waiting with
											// the overdue status in hint color. Any other code
											// keeps the layout's default text. For example, an
											// earn point of "12" under "202" shows the
											// zebra_coin_value string followed by "12.00".
											if ("200".equals(award_status)) {
												typeText.setText(R.string.no_reward);
												statusText
														.setText(R.string.no_reward);
											} else if ("202"
													.equals(award_status)) {
												awardTimeText
														.setVisibility(View.VISIBLE);

												typeText
														.setText(getResources()
																.getString(
																		R.string.zebra_coin_value)
																+ decimalFormat
																		.format(Double
																				.parseDouble(reward
																						.getEarn_point())));
												statusText
														.setText(R.string.awarded);
												statusText
														.setTextColor(getResources()
																.getColor(
																		R.color.hint_color));
												awardTimeText
														.setText(sub.format(new Date(
																reward.getDraw_time()))
																+ " "
																+ hours.format(new Date(
																		reward.getDraw_time())));
											} else if ("201"
													.equals(award_status)) {
												typeText.setText(R.string.waiting_reward);
												statusText
														.setText(R.string.picking_up);
											} else if ("203"
													.equals(award_status)) {
												typeText.setText(R.string.waiting_reward);
												statusText
														.setText(R.string.overdue);
												statusText
														.setTextColor(getResources()
																.getColor(
																		R.color.hint_color));
											}

											// Every row, whatever its status, shows its no-drive
											// day as "MM-dd" followed by the parking string.
											timeText.setText(day
													+ getResources()
															.getString(
																	R.string.parking));
											allMonthLayouts.get(j).addView(
													itemLayout);
											break;
										}
									}
								}
								for (int i = 0; i < allMonthLayouts.size(); i++) {
									allListContainer
											.addView(allMonthLayouts.get(i));
								}
								// The bottom item goes after all month headers; refreshData's
								// removeAllViews detached it earlier, so adding it again is
								// allowed.
								allListContainer.addView(allBottomItem);
							} else {
								// An empty all-records list shows the no-data layout instead of
								// rows.
								rewardLayout.setVisibility(View.GONE);
								noDataLayout.setVisibility(View.VISIBLE);
							}
							// 请求数据返回成功后，取消显示加载提示框
							hideLoading();
						}
						// Waiting and awarded results are only stored here; their rows are built
						// later by showWaitingList or showAwardedList.
						if ("201".equals(status)) { // 获取待领取
							waitingRewards = rewardList.getList();
							if (waitingRewards.size() > 0) {
								rewardLayout.setVisibility(View.VISIBLE);
								noDataLayout.setVisibility(View.GONE);
							} else if (!allTabShowsRecords()) {
								// An empty subset shows the no-data layout only when the all tab
								// is not already displaying records, so it does not blank a
								// populated all tab.
								rewardLayout.setVisibility(View.GONE);
								noDataLayout.setVisibility(View.VISIBLE);
							}
						}
						// Same rule as the waiting branch, applied to awarded records.
						if ("202".equals(status)) { // 获取已领取
							awardedRewards = rewardList.getList();
							if (awardedRewards.size() > 0) {
								rewardLayout.setVisibility(View.VISIBLE);
								noDataLayout.setVisibility(View.GONE);
							} else if (!allTabShowsRecords()) {
								rewardLayout.setVisibility(View.GONE);
								noDataLayout.setVisibility(View.VISIBLE);
							}
						}
					}
				} catch (Exception e) {
					// Any exception while parsing or rendering shows the no-data layout and ends
					// the loading dialog.
					rewardLayout.setVisibility(View.GONE);
					noDataLayout.setVisibility(View.VISIBLE);
					hideLoading();
					e.printStackTrace();
				}
			}
		}
	}
}
