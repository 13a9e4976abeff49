/*
 * Shows a vehicle owner's violation statistics as a pull-to-refresh expandable list with one group
 * per plate, filtered by a handled or unhandled choice. Loading starts in initListeners with the
 * bound-vehicle request. The callback, refresh, group-expand and type-select listener classes are
 * each given this activity and drive the later statistics and record requests and calls to
 * refreshList. showLoading and hideLoading keep pendingRequests as a count of open requests, so
 * the indicators stop only when it falls back to zero. refreshList copies the unfiltered
 * sourceBean into displayBean, the object the adapter shows.
 */
package org.calderel.teleri.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;

import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;
import org.calderel.teleri.R;
import org.calderel.teleri.UserSession;
import org.calderel.teleri.adapter.ViolationExpandableAdapter;
import org.calderel.teleri.bean.KeyValueBean;
import org.calderel.teleri.bean.RecordStatistcsDetailsBean.RecordStatistcsDetailsData.ViolationRecordDetails;
import org.calderel.teleri.bean.ViolationBean;
import org.calderel.teleri.bean.ViolationBean.RecordstatisticsBean;
import org.calderel.teleri.bean.ViolationBean.ViolationStatisticData;
import org.calderel.teleri.dialog.ChoiceDialog;
import org.calderel.teleri.net.HttpPostTask;
import org.calderel.teleri.util.AppContext;
import org.calderel.teleri.util.Logger;
import org.calderel.teleri.util.TimeUtils;

public class ViolationQueryActivity extends BaseActivity {

	private ImageView leftImage;
	private ImageView rightImage;
	PullToRefreshExpandableListView listView;
	/**
	 * A ListView used as the expandable list's header; it is created and attached once, however
	 * often initListeners runs.
	 */
	ListView headerView;
	TextView hintView;
	private ChoiceDialog typeDialog;
	private ViolationExpandableAdapter listAdapter;
	ViolationBean sourceBean, displayBean;
	/** the plate whose records were asked for last (read by RecordCallback) */
	String requestedPlate;
	/*
	 * queryType默认为0，页面销毁时重置为0
	 */
	static String queryType = "0";;
	/**
	 * The three running requests are kept so onDestroy can cancel any that have not finished.
	 */
	private AsyncTask<String, Integer, String> boundVinTask;
	private AsyncTask<String, Integer, String> statisticsTask;
	private AsyncTask<String, Integer, String> recordTask;
	
	int retryCount;
	boolean refreshing;
	/**
	 * Number of requests still loading; the loading indicator and pull-to-refresh are stopped only
	 * when this reaches zero.
	 */
	int pendingRequests;


	@Override
	protected void initViews() {
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		setContentView(R.layout.activity_violation_query);
		leftImage = (ImageView) findViewById(R.id.imv_left);
		rightImage = (ImageView) findViewById(R.id.imv_right);
		listView = (PullToRefreshExpandableListView) findViewById(R.id.ptr_epdlv_violation);
		hintView = (TextView) findViewById(R.id.tv_hint);
	}	

	@Override
	protected void initListeners() {
		listView.getLoadingLayoutProxy().setTextTypeface(
				Typeface.createFromAsset(AppContext.getContext().getAssets(),
						"fonts/Cyrillic.ttf"));
		// These resets matter because onActivityResult runs initListeners again to reload the page
		// from scratch.
		refreshing = true;
		pendingRequests = 0;
		listAdapter = null;
		hintView.setVisibility(View.INVISIBLE);
		// A ListView accepts a header only before data is shown, and a second run must not add
		// another one.
		if (headerView == null) {		
			headerView = new ListView(this);
			headerView.setDividerHeight(0);
			headerView.setLayoutParams(new ListView.LayoutParams(ListView.LayoutParams.MATCH_PARENT, ListView.LayoutParams.WRAP_CONTENT));
			listView.getRefreshableView().addHeaderView(headerView);
		}
		// An empty bean gives the list a blank adapter until data arrives, while listAdapter stays
		// null so the next refreshList builds a real adapter.
		ViolationBean bean = new ViolationBean();
		listView.getRefreshableView().setAdapter(new ViolationExpandableAdapter(listView.getRefreshableView(), bean));
		
		requestBoundVin();
	}
	
	@Override
	protected void initData() {
		leftImage.setOnClickListener(this);
		rightImage.setOnClickListener(this);
		listView.setOnRefreshListener(new ViolationQueryRefreshListener(this));
	}
	
	@Override
	protected void onViewClicked(View v) {
		switch (v.getId()) {
		case R.id.imv_left:
			finish();
			break;
		case R.id.imv_right:
			showTypeDialog();
			break;
		}
	}

	/**
	 * Builds a GET url whose data parameter is the request JSON: session token, current time,
	 * handled filter, page size, page number and plate. If any put fails, the stack trace is
	 * printed and the url carries the fields added so far.
	 */
	final  String buildQueryUrl(String recordType, String paging, String pageNum, String plateNumber) {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("token", UserSession.getInstance().getToken());
			jsonObject.put("timestamp", System.currentTimeMillis());
			jsonObject.put("query_type", recordType);
			jsonObject.put("limit", paging);
			jsonObject.put("page", pageNum);
			// The plate is URL-encoded inside the JSON value itself.
			jsonObject.put("license_plate", URLEncoder.encode(plateNumber, "UTF-8"));
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		return "https://mp.service.example/app-mp/vs/1.0/findViolationRecord?data=" + jsonObject.toString();
	}
	
	final void queryViolationRecord(String url) {
		showLoading();
		Logger.log("getViolationRecord_url:" + withoutQuery(url));
		recordTask = new HttpPostTask("httpsGet", new RecordCallback(this)).execute(url);
	}

	final void requestBoundVin() {
		// With showLoading's increment right after, this request leaves pendingRequests unchanged:
		// from 0 it goes to -1, then back to 0.
		pendingRequests--;
		showLoading();
		JSONObject jsonObject = new JSONObject();
		try {
			if (UserSession.getInstance() != null) {
				jsonObject.put("token", UserSession.getInstance().getToken());
			}
			jsonObject.put("timestamp", System.currentTimeMillis());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String boundVinUrl = "https://mp.service.example/app-mp/user/1.0/findBoundVinList?data=" + jsonObject.toString();
		Logger.log("getBoundVin_url:" + withoutQuery(boundVinUrl));
		boundVinTask = new HttpPostTask("httpsPost", new BoundVinCallback(this)).execute(boundVinUrl);		
	}
	
	final void requestStatistics() {
		showLoading();
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("token", UserSession.getInstance().getToken());
			jsonObject.put("timestamp", System.currentTimeMillis());
			jsonObject.put("query_type", queryType);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String statisticsURL = "https://mp.service.example/app-mp/vs/1.0/findViolationStatistic?data=" + jsonObject.toString();
		Logger.log("getViolationStatistics_url:" + withoutQuery(statisticsURL));
		statisticsTask = new HttpPostTask("httpsGet", new StatisticsCallback(this)).execute(statisticsURL);
	}

	/**
	 * Drops the query part of a url so the token is not written to the log.
	 */
	private static String withoutQuery(String url) {
		if (url == null) {
			return null;
		}
		int queryStart = url.indexOf('?');
		return queryStart < 0 ? url : url.substring(0, queryStart);
	}
		
	/**
	 * Copies the given bean into the display bean, which is cloned from it on first use,
	 * and deep-copies its statistics and their violation records.
	 */
	ViolationBean snapshotBean(ViolationBean bean) {
		// Only the first call clones the whole bean; later calls keep the same displayBean object
		// and replace its data.
		if (displayBean == null)
			displayBean = bean.clone();
		ViolationStatisticData data = bean.data.clone();
		ArrayList<RecordstatisticsBean> recordStatistics = bean.data.recordstatistics;

		// New lists are built so that refreshList can clear and refill displayBean's lists without
		// touching sourceBean's lists.
		ArrayList<RecordstatisticsBean> dynamicList = new ArrayList<RecordstatisticsBean>();
		for (RecordstatisticsBean statisticcsBean : recordStatistics) {
			dynamicList.add(statisticcsBean.clone());
		}
		displayBean.data = data;
		displayBean.data.recordstatistics = dynamicList;	
		// Index i matches in both lists because dynamicList was filled in the same order as
		// recordStatistics.
		for (int i = 0; i < recordStatistics.size(); i++) {
			if (recordStatistics.get(i).recordStatistcsDetailsData != null) {
				displayBean.data.recordstatistics.get(i).recordStatistcsDetailsData = recordStatistics.get(i).recordStatistcsDetailsData.clone();
				ArrayList<ViolationRecordDetails> detailsBeans = recordStatistics.get(i).clone().recordStatistcsDetailsData.violationRecordList;
				
				ArrayList<ViolationRecordDetails> detailsList = new ArrayList<ViolationRecordDetails>();
				for (ViolationRecordDetails detailsBean : detailsBeans) {
					detailsList.add(detailsBean.clone());
				}
				displayBean.data.recordstatistics.get(i).recordStatistcsDetailsData.violationRecordList = detailsList;
			}	
		}
		return displayBean;
	}
	
	void refreshList(boolean refreshCurrentPlate) {
		// The first call only installs the adapter over displayBean; filtering happens on later
		// calls.
		if (listAdapter == null) {
			listAdapter = new ViolationExpandableAdapter(
					listView.getRefreshableView(), displayBean);
			listView.getRefreshableView().setAdapter(listAdapter);
			listView.getRefreshableView().setOnGroupExpandListener(
					new ViolationGroupExpandListener(this));
		} else {
			if (null != displayBean) {				
				// Each refresh starts again from the unfiltered source, so a filter change never
				// works on records an earlier filter removed.
				displayBean = snapshotBean(sourceBean);
				int groupCount = displayBean.data.recordstatistics.size();
				/*统计当前已经展开的车牌index,并只对他们进行展开后的刷新*/
				ArrayList<Integer> expandedIndex = new ArrayList<Integer>();
				// Only groups expanded right now are filtered; collapsed groups keep the
				// unfiltered snapshot.
				for (int i = 0; i < groupCount; i++) {
					if (listView.getRefreshableView().isGroupExpanded(i)) {
						expandedIndex.add(i);
					}
				}
				for (Integer plateIndex : expandedIndex) {
					// An empty queryType leaves expanded groups unfiltered; "0" keeps records with
					// is_handled 0 and any other value keeps those with is_handled 1.
					if (!queryType.equals("")) {
						if (queryType.equals("0")) {
							//只保留is_handled为0的记录
							ArrayList<ViolationRecordDetails> oldValues = sourceBean.data.recordstatistics.get(plateIndex).recordStatistcsDetailsData.violationRecordList;
							displayBean.data.recordstatistics.get(plateIndex).recordStatistcsDetailsData.violationRecordList.clear();
							RecordstatisticsBean bean = sourceBean.data.recordstatistics.get(plateIndex);
							// Records are copied only when the source group has details and at
							// least one record; otherwise the list stays empty and gets the
							// placeholder below.
							if (bean.recordStatistcsDetailsData != null && bean.recordStatistcsDetailsData.violationRecordList.size() > 0) {
								for (int i = 0; i < oldValues.size(); i++) {
									ViolationRecordDetails detailsBean = bean.recordStatistcsDetailsData.violationRecordList.get(i);
									// String.valueOf turns is_handled into text, so a number 0 and
									// the text "0" both match.
									if ((new StringBuilder(String.valueOf(detailsBean.is_handled))).toString().equals("0")) {
										displayBean.data.recordstatistics.get(plateIndex).recordStatistcsDetailsData.violationRecordList.add(detailsBean);
									}
								}
							}
						} else {
							//只保留is_handled为1的记录
							ArrayList<ViolationRecordDetails> oldValues = sourceBean.data.recordstatistics.get(plateIndex).recordStatistcsDetailsData.violationRecordList;
							displayBean.data.recordstatistics.get(plateIndex).recordStatistcsDetailsData.violationRecordList.clear();
							for (int i = 0; i < oldValues.size(); i++) {
								ViolationRecordDetails detailsBean = sourceBean.data.recordstatistics.get(plateIndex).recordStatistcsDetailsData.violationRecordList.get(i);
								if ((new StringBuilder(String.valueOf(detailsBean.is_handled))).toString().equals("1")) {
									displayBean.data.recordstatistics.get(plateIndex).recordStatistcsDetailsData.violationRecordList.add(detailsBean);
								}
							}
						}
					}
					/*如果当前展开项中， 违规记录对象的列表长度为0， 表示已无违规记录 
					 * 则此处伪造一个空的违规记录对象并标记为无违规
					 */
					if (displayBean.data.recordstatistics.get(plateIndex).recordStatistcsDetailsData.violationRecordList.size() <= 0) {
						ViolationRecordDetails record = new ViolationRecordDetails();
						record.noViolation = true;
						displayBean.data.recordstatistics.get(plateIndex).recordStatistcsDetailsData.violationRecordList.add(record);
					}
				}
			}
		}
		/*为true时展开当前车牌并定位到该项*/
		if (refreshCurrentPlate) {
			// Finds the group for the session's plate; if none matches, the first group is used.
			// For plates A, B, C with B in the session, group 1 is expanded and scrolled to.
			String plateNumber = UserSession.getInstance().getLicensePlateNumber();
			ArrayList<RecordstatisticsBean> dataList = displayBean.data.recordstatistics;
			int lengh = dataList.size();
			int currentDefaultIndex = 0;
			for (int i = 0; i < lengh; i++) {
				if (dataList.get(i).license_plate.equals(plateNumber)) {
					currentDefaultIndex = i;
					break;
				}
			}
			listView.getRefreshableView().expandGroup(currentDefaultIndex);
			listView.getRefreshableView().setSelection(currentDefaultIndex);
		} else {
			// Only this branch notifies the adapter; the other branch relies on expandGroup and
			// setSelection.
			listAdapter.notifyDataSetChanged();
		}
	}
	
	private void showTypeDialog() {
		// The dialog is built on the first call and only shown again on later calls.
		if (typeDialog == null) {
			ArrayList<KeyValueBean> keyValueBeans = new ArrayList<KeyValueBean>();
			keyValueBeans.add(new KeyValueBean(getResources().getString(R.string.all), false));
			// The "not handled" choice starts selected, matching the default queryType of "0",
			// which refreshList uses to keep unhandled records.
			keyValueBeans.add(new KeyValueBean(getResources().getString(R.string.not_handle), true));
			keyValueBeans.add(new KeyValueBean(	getResources().getString(R.string.already_handle), false));
			int[] backgroundColors = { 0xFFF9F9F9, 0xFFFFFFFF };
			int[] textColors = { 0xFF13D9C9, 0xFF333333 };
			typeDialog = ChoiceDialog.create(this, getResources().getString(
					R.string.choose_violation_type), 16, keyValueBeans,
					textColors, backgroundColors, new TypeSelectListener(this, keyValueBeans));
			WindowManager.LayoutParams wl = typeDialog.getWindow()
					.getAttributes();
			// -1 is MATCH_PARENT, so the dialog spans the full width and sits at the bottom of the
			// screen.
			wl.width = -1;
			wl.gravity = Gravity.BOTTOM;
			typeDialog.getWindow().setAttributes(wl);
		} else {
			typeDialog.show();
		}
	}	

	@Override
	public void showLoading() {
		pendingRequests++;
		super.showLoading();
	}

	@Override
	public void hideLoading() {
		pendingRequests--;
		// Clamping at zero absorbs extra hideLoading calls, so the next showLoading starts
		// counting again from zero.
		if (pendingRequests <= 0) {
			pendingRequests = 0;
			listView.onRefreshComplete();
			listView.getLoadingLayoutProxy().setLastUpdatedLabel(TimeUtils.getCurrentTimeString());
			super.hideLoading();
		}
	}

	@Override
	public void finish() {
		super.finish();

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 11 reloads the whole page by running initListeners again.
		if (requestCode == 11) {
			initListeners();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// queryType is static and outlives this instance, so the next page opens with the
		// unhandled filter again.
		queryType = "0";
		if (statisticsTask != null) {
			// Only tasks still pending or running are cancelled and cleared; finished tasks are
			// left as they are.
			if (statisticsTask.getStatus() != AsyncTask.Status.FINISHED) {
				statisticsTask.cancel(true);
				statisticsTask = null;
			}
		}
		
		if (recordTask != null) {
			if (recordTask.getStatus() != AsyncTask.Status.FINISHED) {
				recordTask.cancel(true);
				recordTask = null;
			}
		}
		
		if(boundVinTask != null){
			if (boundVinTask.getStatus() != AsyncTask.Status.FINISHED) {
				boundVinTask.cancel(true);
				boundVinTask = null;
			}
		}
	}
}
