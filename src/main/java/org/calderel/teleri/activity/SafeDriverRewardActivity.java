/*
 * Shows a driver's safe-driving rewards: a header with yesterday's and the total reward, then a
 * list of trips grouped into month sections. onCreate starts a SummaryTask for the header and a
 * RewardListTask for page one. Listeners on two nested pull-to-refresh scroll views start later
 * pages. Each list response is merged into the shared rewards list. The whole list view is then
 * rebuilt: months are collected by addMonths, one section per month is made by buildMonthViews,
 * and each trip row is placed into the section whose tag matches its month. The shared pageNumber
 * counter advances only when a page comes back non-empty.
 */
package org.calderel.teleri.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import org.calderel.teleri.bean.SafeDriverReward;
import org.calderel.teleri.bean.SafeDriverRewardBean;
import org.calderel.teleri.bean.SafeDriverYestodayRewardSummary;
import org.calderel.teleri.bean.SafeDriverYestodayRewardSummaryBean;
import org.calderel.teleri.util.ErrorHandler;
import org.calderel.teleri.util.HttpRequest;
import org.calderel.teleri.util.ResponseParser;
import org.calderel.teleri.util.TimeUtils;
import org.calderel.teleri.util.ViewUtils;
import org.calderel.teleri.widget.InnerScrollView;

public class SafeDriverRewardActivity extends Activity {

	private TextView yesterdayRewardView;
	private TextView totalRewardView;
	private LinearLayout rewardListContainer;
	private ImageView rulesButton;
	private ImageView backButton;

	private LayoutInflater layoutInflater;
	private AssetManager assetManager;
	private Typeface typeface;

	/**
	 * Formats reward amounts with exactly two decimals and at least one integer digit, e.g. 0
	 * becomes "0.00" and 3.456 becomes "3.46".
	 */
	private DecimalFormat amountFormat;

	/**
	 * rewards holds every trip loaded so far and fetchedRewards holds the last page. monthNames
	 * and monthLayouts are rebuilt from rewards after each page, and their entries correspond by
	 * index.
	 */
	private List<SafeDriverReward> rewards;
	private List<SafeDriverReward> fetchedRewards;
	private List<String> monthNames;
	private List<LinearLayout> monthLayouts;
	/**
	 * Number of the next page to request; it starts at 1 and is incremented in RewardListTask only
	 * when a page returns at least one trip.
	 */
	int pageNumber;

	private InnerScrollView driverScrollView;
	private InnerScrollView parentScrollView;
	private RelativeLayout noDataLayout;

	/**
	 * Shows the full-screen dialog with the reward rules.
	 */
	@SuppressWarnings("deprecation")
	Dialog showRulesDialog(Context context) {

		LayoutInflater layoutInflater = LayoutInflater.from(context);
		View rulesDialogView = layoutInflater.inflate(
				R.layout.dialog_safe_driver_reward_rules, null);

		Dialog rulesDialog = new Dialog(context, R.style.dialog_insurance_sample);
		rulesDialog.setContentView(rulesDialogView, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
		// The dialog is shown before its button is wired; the dismiss listener is given this
		// dialog so it can close it.
		rulesDialog.show();

		TextView iKnowView = (TextView) rulesDialogView.findViewById(R.id.tv_i_know);
		iKnowView.setOnClickListener(new RewardRulesDismissListener(this, rulesDialog));

		return rulesDialog;
	}

	/**
	 * Formats the current time in the device's default time zone with the same "yyyy-MM" pattern
	 * used for trips, so the result can be compared with their month keys.
	 */
	private String currentMonth() {

		String current = new SimpleDateFormat("yyyy-MM").format(new Date());
		return current;
	}

	/**
	 * Collects the distinct months (yyyy-MM) of the journeys' start times.
	 */
	private void addMonths(final List<SafeDriverReward> journeys) {

		// Appends months in the order they first appear in the list, so month sections follow the
		// order of the trips. The contains check keeps each month only once.
		int listSize = journeys.size();
		SimpleDateFormat monthFormat = new SimpleDateFormat("yyyy-MM");
		String month;
		for (int i = 0; i < listSize; i++) {
			long timeStamp = journeys.get(i).getStart_time();
			month = monthFormat.format(new Date(Long.valueOf(timeStamp)));

			if(!monthNames.contains(month))
				monthNames.add(month);
		}
	}

	/**
	 * Creates one section per month, tagged with its month.
	 */
	private void buildMonthViews() {

		// Inflates one section per entry in monthNames and appends it to monthLayouts; callers
		// clear both lists first so sections are not duplicated.
		String currentMonth = currentMonth();
		for (int i = 0; i < monthNames.size(); i++) {

			LinearLayout monthLayout = (LinearLayout) layoutInflater.inflate(R.layout.zebra_coin_detail_list, null);
			TextView monthLabel = (TextView) monthLayout.findViewById(R.id.tv_month);

			ViewUtils.applyTextStyle(new TextView[]{monthLabel});

			String month = monthNames.get(i);
			// The current month is labelled with the "this month" string, and every other month
			// shows its raw "yyyy-MM" key.
			if(month.equals(currentMonth)) {
				monthLabel.setText(getResources().getString(R.string.this_month));
			} else {
				monthLabel.setText(month);
			}


			// The tag keeps the raw month key even when the label was replaced; RewardListTask
			// matches trips to sections by this tag.
			monthLayout.setTag(month);
			monthLayouts.add(monthLayout);
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_safe_driver_reward);


		layoutInflater = getLayoutInflater();
		assetManager = getAssets();
		amountFormat = new DecimalFormat("##0.00");
    	// The first request asks for page 1; later pages use the counter as RewardListTask
    	// advances it.
    	pageNumber = 1;

		rewards = new ArrayList<SafeDriverReward>();
		fetchedRewards = new ArrayList<SafeDriverReward>();
		monthNames = new ArrayList<String>();
		monthLayouts = new ArrayList<LinearLayout>();

		try {

			// If the font asset cannot be loaded, typeface stays null and is passed as is to every
			// setTypeface call.
			typeface = Typeface.createFromAsset(assetManager, "fonts/Cyrillic.ttf");
		} catch (Exception e) {

			e.printStackTrace();
		}

		yesterdayRewardView = (TextView)findViewById(R.id.tv_yestoday_reward);
		yesterdayRewardView.setTypeface(typeface);

		totalRewardView = (TextView)findViewById(R.id.tv_all_safe_driver_reward);
		totalRewardView.setTypeface(typeface);

		rewardListContainer = (LinearLayout)findViewById(R.id.lnlyt_safe_driver_reward_list_container);

		driverScrollView = (InnerScrollView)findViewById(R.id.driver_sv);
		parentScrollView = (InnerScrollView)findViewById(R.id.parent_sv);
		noDataLayout = (RelativeLayout)findViewById(R.id.no_data_layout);

		rulesButton = (ImageView)findViewById(R.id.imv_safe_driver_reward_rules);

		// The token, VIN and timestamp are read once here and reused by both refresh listeners for
		// every later request.
		final String accessToken = UserSession.getInstance().getToken();
		final String timestamp = String.valueOf(System.currentTimeMillis());
		final String vin = UserSession.getInstance().getVin();

		// The inner list only pulls from its end to load more, and the outer view only pulls from
		// its start to refresh.
		driverScrollView.setParentScrollView(parentScrollView);
    	driverScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
    	parentScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
    	parentScrollView.getLoadingLayoutProxy().setLastUpdatedLabel(TimeUtils.getLastUpdatedLabel());
    	parentScrollView.setOnRefreshListener(new RewardPullDownListener(this, accessToken, timestamp, vin));
    	// The pull-up listener takes VIN before timestamp, which is the reverse of the pull-down
    	// listener's argument order.
    	driverScrollView.setOnRefreshListener(new RewardPullUpListener(this, accessToken, vin, timestamp));

		rulesButton.setOnClickListener(new RewardRulesClickListener(this));

		backButton = (ImageView) findViewById(R.id.imv_back);
		backButton.setOnClickListener(new RewardBackClickListener(this));

		// The summary and the first list page are requested independently, and either may complete
		// first.
		SummaryTask summaryTask = new SummaryTask(accessToken, timestamp, vin);
		summaryTask.execute();

		// The initial load counts as a push-up load, so rewards is appended to rather than
		// cleared; it asks for 10 trips per page.
		RewardListTask rewardListTask = new RewardListTask(accessToken, vin,
				timestamp, RefreshType.PushUpType, pageNumber+"", "10");
		rewardListTask.execute();
	}

	/**
	 * Fetches yesterday's reward and the total reward for the header.
	 */
	class SummaryTask extends AsyncTask<Object, Integer, String> {

		private String token;
		private String timestamp;
		private String vin;
		private String requestUrl;

		SummaryTask(final String accessToken, final String timestamp, final String vin) {

			token = accessToken;
			this.timestamp = timestamp;
			this.vin = vin;
			requestUrl = null;
		}

		@Override
		protected String doInBackground(Object... params) {

			HttpRequest httpRequest = new HttpRequest(requestUrl);
			String response = httpRequest.getResponse();
			return response;
		}

		@Override
		protected void onPostExecute(String response) {

			super.onPostExecute(response);

			// With no response the empty-state layout replaces the list, even though the list task
			// may still fill it afterwards.
			if(response == null) {

				noDataLayout.setVisibility(View.VISIBLE);
            	driverScrollView.setVisibility(View.GONE);
				return;
			}


			try {

				ResponseParser parser = new ResponseParser(response);
				SafeDriverYestodayRewardSummaryBean bean = parser.parseSafeDriverYestodayRewardSummary();


				ErrorResponse errorResponse = bean.getErr_resp();
				if(errorResponse != null) {

					noDataLayout.setVisibility(View.VISIBLE);
	            	driverScrollView.setVisibility(View.GONE);

					// Error code "14101" goes to the session-expired handler, and every other code
					// goes to the generic error handler.
					if("14101".equals(errorResponse.getCode())) {
						ViewUtils.handleSessionExpired();
					}else {
						ErrorHandler.handleErrorCode(errorResponse.getCode());
					}
					return;
				}

				SafeDriverYestodayRewardSummary rewardSummary = bean.getData();

				String yestodayReward = rewardSummary.getYesterday_earn_point();
				// Both amounts arrive as strings and are parsed as doubles; a value that does not
				// parse throws, is caught below, and leaves the header text as it was.
				yesterdayRewardView.setText(amountFormat.format(Double.parseDouble(yestodayReward)));

				String totalReward = rewardSummary.getAll_safe_drive_point();

				totalRewardView.setText(amountFormat.format(Double.parseDouble(totalReward)));
			} catch (Exception e) {
				// Any failure, including missing data, is only printed and leaves the header
				// unchanged.
				e.printStackTrace();
			}

		}

		@Override
		protected void onPreExecute() {

			super.onPreExecute();

			// Built on the UI thread just before doInBackground reads requestUrl.
			requestUrl = "https://api.example/app-mp/ubi/1.0/safedriveYesterdayRewardSum?data={\"token\":\"" + token +
					"\",\"timestamp\":\"" + timestamp + "\"" +
					",\"vin\":\"" + vin + "\"}";
		}
	}

	/**
	 * The constant's name, such as "PushUpType", is sent unchanged as the refreshType value of the
	 * list request.
	 */
	enum RefreshType {
		PulldownType,    // 下拉刷新
		PushUpType,        // 上拉加载更多
	}

	/**
	 * Loads one page of trips. Its pageNumber and pageSize are the strings sent in the request,
	 * separate from the activity's int counter.
	 */
	class RewardListTask extends AsyncTask<Object, Integer, String> {

		private String token;
		private String vin;
		private String timestamp;
		private RefreshType refreshType;
		private String pageNumber;
		private String pageSize;
		private String requestUrl;

		RewardListTask(final String accessToken, final String v, final String timestamp, final RefreshType refreshType, final String pageNumber, final String pageSize) {

			token = accessToken;
			vin = v;
			this.timestamp = timestamp;
			this.refreshType = refreshType;
			this.pageNumber = pageNumber;
			this.pageSize = pageSize;
			requestUrl = null;
		}

		@Override
		protected String doInBackground(Object... params) {

			HttpRequest httpRequest = new HttpRequest(requestUrl);
			String response = httpRequest.getResponse();
			return response;
		}

		@Override
		protected void onPostExecute(String response) {

			super.onPostExecute(response);

			if(response == null) {
				// The empty-state layout is shown only if nothing was loaded before, so a failed
				// load-more keeps the existing list visible.
				if(rewards != null && rewards.size() <= 0) {
					noDataLayout.setVisibility(View.VISIBLE);
					driverScrollView.setVisibility(View.GONE);
				}
                // Both refresh indicators are completed on every exit path shown here, whichever
                // view started the load.
                driverScrollView.onRefreshComplete();
                parentScrollView.onRefreshComplete();
				return;
			}


			try {

				ResponseParser responseParser = new ResponseParser(response);
				SafeDriverRewardBean bean = responseParser.parseSafeDriverReward();


				ErrorResponse errorResponse  = bean.getErr_resp();
				if(errorResponse != null) {

					if("14101".equals(errorResponse.getCode())) {
						ViewUtils.handleSessionExpired();
					}else {
						ErrorHandler.handleErrorCode(errorResponse.getCode());
					}
					if(rewards != null && rewards.size() <= 0) {
						noDataLayout.setVisibility(View.VISIBLE);
						driverScrollView.setVisibility(View.GONE);
					}
	                driverScrollView.onRefreshComplete();
	                parentScrollView.onRefreshComplete();
					return;
				}
				driverScrollView.onRefreshComplete();
                parentScrollView.onRefreshComplete();
                // The page's trips are read through getData().getResult(); a missing data object
                // throws and is caught below.
                fetchedRewards = bean.getData().getResult();
                // Until a non-empty page arrives, the empty-state layout is shown; the non-empty
                // branch below hides it again.
                if(rewards != null && rewards.size() <= 0) {
					noDataLayout.setVisibility(View.VISIBLE);
					driverScrollView.setVisibility(View.GONE);
				}
				// An empty page changes nothing further, leaving the counter and the existing list
				// as they were.
				if(fetchedRewards.size() > 0) {
					SafeDriverRewardActivity.this.pageNumber ++;

					noDataLayout.setVisibility(View.GONE);
					driverScrollView.setVisibility(View.VISIBLE);
					// The list is rebuilt from scratch on every non-empty page instead of
					// appending only the new rows.
					rewardListContainer.removeAllViews();
					monthLayouts.clear();
		    		monthNames.clear();
					// A pull-down refresh replaces the loaded trips with this page, while a
					// push-up load appends to them.
					if(refreshType == RefreshType.PulldownType) {
						rewards.clear();
					}
					RefreshType refresh = RefreshType.PushUpType;
					for (int i = 0; i < fetchedRewards.size(); i++) {
						SafeDriverReward reward = fetchedRewards.get(i);
						rewards.add(reward);
					}

		    		// Months are re-derived from all loaded trips, so each trip's month below
		    		// always has a matching section.
		    		addMonths(rewards);
		    		buildMonthViews();

					int listSize = rewards.size();


					if(listSize > 0) {
						for (int i = 0; i < listSize; i++) {


							SafeDriverReward reward = rewards.get(i);

							long startTime = reward.getStart_time();
							long endTime = reward.getEnd_time();

							String dateFormatString = getString(R.string.date_format);

							SimpleDateFormat monthFormat = new SimpleDateFormat("yyyy-MM");
							SimpleDateFormat dateFormat = new SimpleDateFormat(dateFormatString);
							SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");

				        	// The month key uses the same pattern as addMonths, so it equals
				        	// exactly one section tag.
				        	String month = monthFormat.format(new Date(Long.valueOf(startTime)));
				        	String date = dateFormat.format(new Date(Long.valueOf(startTime)));
				        	String start = timeFormat.format(new Date(Long.valueOf(startTime)));
				        	String end = timeFormat.format(new Date(Long.valueOf(endTime)));

							int monthsCount = monthLayouts.size();
							for (int j = 0; j < monthsCount; j++) {

								if(month.equals(monthLayouts.get(j).getTag())) {

									RelativeLayout rewardLayout = (RelativeLayout)layoutInflater.
												inflate(R.layout.item_safe_driver_reward, null);

									TextView dateView = (TextView)rewardLayout.findViewById(R.id.tv_date);
									TextView timeView = (TextView)rewardLayout.findViewById(R.id.tv_time);

						        	TextView hourView = (TextView)rewardLayout.findViewById(R.id.tv_hours);
						        	TextView hourLabel = (TextView)rewardLayout.findViewById(R.id.tv_hours_label);
						        	TextView minuteView = (TextView)rewardLayout.findViewById(R.id.tv_minutes);
						        	TextView minuteLabel = (TextView)rewardLayout.findViewById(R.id.tv_minutes_Label);

						        	TextView kmView = (TextView)rewardLayout.findViewById(R.id.tv_km);
						        	TextView zebraCoinView = (TextView)rewardLayout.findViewById(R.id.tv_zebra_coin);
						        	TextView scoreView = (TextView)rewardLayout.findViewById(R.id.tv_score);

						        	scoreView.setTypeface(typeface);
						        	zebraCoinView.setTypeface(typeface);
						        	kmView.setTypeface(typeface);

						        	minuteView.setTypeface(typeface);
						        	hourView.setTypeface(typeface);

						        	dateView.setTypeface(typeface);
						        	timeView.setTypeface(typeface);

						        	dateView.setText(date);
						        	timeView.setText(start + "-" + end);

						        	// trip duration in whole minutes
						        	long tripMilliseconds = (endTime - startTime);
									// Integer division by 60000 gives whole minutes, so for
									// example 5,700,000 ms becomes 95 minutes.
									long tripSeconds = tripMilliseconds/60000;
									String totalTime = tripSeconds + "";

									// Under an hour shows only minutes. Otherwise, for example, 95
									// becomes 1 hour and 35 minutes, and 120 becomes 2 hours with
									// the minute field and its label left unset.
									if(tripSeconds < 60) {
										minuteView.setText(totalTime);
										minuteLabel.setVisibility(View.VISIBLE);
									} else {
										long minuteValue = tripSeconds % 60;
										long hoursValue = tripSeconds / 60;

										hourView.setText(hoursValue + "");
										hourLabel.setVisibility(View.VISIBLE);
										if(minuteValue != 0){

											minuteView.setText(minuteValue + "");
											minuteLabel.setVisibility(View.VISIBLE);
										}
									}

						        	kmView.setText(reward.getDrive_mile()+"");
						        	scoreView.setText(reward.getDrive_score()+"");
						        	// The earned points are formatted with two decimals and a
						        	// leading plus, so 2.5 is shown as "+2.50".
						        	zebraCoinView.setText("+" + amountFormat.format(Double.parseDouble(reward.getEarn_point() + "")));


									LinearLayout monthLayout = monthLayouts.get(j);
									monthLayout.addView(rewardLayout);
									// Month tags are distinct, so stopping at the first match
									// places each trip in exactly one section.
									break;
								}
							}

			        	}

			        	// Sections are added in monthNames order, which is the order in which
			        	// months first appear among the loaded trips.
			        	for (int i = 0; i < monthLayouts.size(); i++) {
							rewardListContainer.addView(monthLayouts.get(i));
						}
			        	// Asks the scroll view to redraw with the rebuilt sections; postInvalidate
			        	// may also be called from a non-UI thread.
			        	driverScrollView.postInvalidate();
					}

				}
			} catch (Exception e) {
				// A parse failure switches to the empty-state layout and hides the list.
				noDataLayout.setVisibility(View.VISIBLE);
				driverScrollView.setVisibility(View.GONE);
				e.printStackTrace();
			}

		}

		@Override
		protected void onPreExecute() {

			super.onPreExecute();

			// The page number and page size are sent as strings, and the refresh type as its
			// constant name.
			requestUrl = "https://api.example/app-mp/ubi/1.0/safedriveRewardList?data={\"token\":\"" + token + "\",\"vin\":\"" +
					vin + "\",\"timestamp\":\"" + timestamp + "\",\"refreshType\":\"" + refreshType +
					"\",\"num_per_page\":\"" + pageSize + "\",\"page_number\":\"" + pageNumber + "\"}";
		}
	}

}
