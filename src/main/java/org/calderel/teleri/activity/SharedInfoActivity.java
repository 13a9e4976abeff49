/*
 * Lists the current user's track records that have at least one media record, newest start first,
 * with a day heading and that day's distance total above the first row of each day. onCreate wires
 * the views, listeners and sync broadcast receiver, creates dataHelper through
 * updateCacheSizeText, and may start a sync when the car kit reports a connection. onStart then
 * calls loadTrackRecords, which rebuilds allRecords, dailyDistances and the first page of
 * displayRecords. TrackRecordAdapter renders displayRecords, and loadNextPage grows that same list
 * in place when the user reaches its end. Pull, scroll, click and sync events are handed to
 * listener, task and handler classes that each receive this activity.
 */
package org.calderel.teleri.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.io.File;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.calderel.teleri.R;
import org.calderel.teleri.UserSession;
import org.calderel.teleri.bean.MediaRecord;
import org.calderel.teleri.bean.TrackRecord;
import org.calderel.teleri.config.StorageConfig;
import org.calderel.teleri.db.MediaRecordManager;
import org.calderel.teleri.fragment.HomeFragment;
import org.calderel.teleri.util.ActivityCollector;
import org.calderel.teleri.util.DataHelper;
import org.calderel.teleri.util.PreferenceUtil;
import org.calderel.teleri.util.TimeUtils;
import org.calderel.teleri.util.ToastUtil;
import org.calderel.teleri.util.ViewUtils;

public class SharedInfoActivity extends Activity implements View.OnClickListener{
	
	    
		/**
		 * Holds the page-view event that trackPageView sends; it is rebuilt on each call.
		 */
		Map<String, Object> pageParams;

		PullToRefreshListView contentListView;		//分页

		/**
		 * Source of track and media records; set in onCreate and queried again for every row that
		 * is drawn.
		 */
		MediaRecordManager recordDb;

		/**
		 * Read from UserSession in onCreate and used to build video thumbnail paths under
		 * StorageConfig.rootPath.
		 */
		long userId;

		TrackRecordAdapter adapter;
		
		PullToRefreshListView emptyListView;

		private EmptyStateAdapter emptyAdapter;

		int selectedIndex = -1;

		LinearLayout titleDateLayout;
		
		private Button backButton,closeButton;
		
		private TextView imgsNumText;

		private LinearLayout cacheTipLayout;
		
		private TextView cacheLimitText;
		
		private Context context;
		
		/**
		 * loadedCount starts at 10 and doubles on each loadNextPage; totalCount is the size of the
		 * filtered allRecords.
		 */
		private int loadedCount,totalCount;                //当前条目上限和总条目

		/**
		 * Keyed by the yyyy-MM-dd text from formatDate. Totals are summed before records without
		 * media are dropped, so a day's total also counts trips that are not listed.
		 */
		Map<String, Double> dailyDistances = new HashMap<String, Double>();			//存放每天的总行程

	    /**
	     * The same list object the adapter holds, so loadNextPage changes what the list shows by
	     * adding to this list.
	     */
	    List<TrackRecord> displayRecords;		//存放当前展示的TrackRecordList
	    
		/**
		 * Keeps one decimal place, so 12.34 is shown as 12.3.
		 */
		DecimalFormat decimalFormat = new DecimalFormat("0.0");
		
		/**
		 * Created in onCreate when it does not exist yet.
		 */
		private String storagePath = Environment.getExternalStorageDirectory().getAbsolutePath()+ "/zxq/happyShare";

		/**
		 * Static, so every instance of this activity shares it; it is set from the launching
		 * intent in onCreate.
		 */
		private static int newPosition;
		
		ListView listView;						//内容列表

		TextView dateText,totalDistanceText;

		ImageView topButton;					//返回顶部


		/**
		 * Every media-bearing track of the user, sorted newest first; replaced on each
		 * loadTrackRecords.
		 */
		List<TrackRecord>  allRecords;

		private LinearLayout timelineLayout;

		/**
		 * Stays true until the full list has been shown once, and decides which toast loadNextPage
		 * shows at the end.
		 */
		boolean firstLoad = true;

		/**
		 * Created in updateCacheSizeText; dateLabel needs it, so that call has to come before any
		 * row heading is drawn.
		 */
		private DataHelper dataHelper;

		private TextView syncNumText;

		TextView syncUpdateNumText, syncTotalNumText;

		RelativeLayout syncProgressLayout;

		com.yunos.carkitsdk.CarKitManager carKitManager;
		
		SharedPreferences prefs;

		View decorView;						//用于隐藏状态栏

		/**
		 * Set to a DelayHandler built with this activity in onCreate.
		 */
		Handler handler;
		
		/**
		 * Each formatter below is built on every call, using the default locale and time zone at
		 * that moment.
		 */
		final String formatMonthDay(long timeMillis) {
			SimpleDateFormat spf = new SimpleDateFormat("MM月dd日");
			Date date = new Date(timeMillis);
			String formatDateTime = spf.format(date);
			return formatDateTime;
		}
		
		private String formatTime(long timeMillis) {
			SimpleDateFormat spf = new SimpleDateFormat("HH:mm");
			Date date = new Date(timeMillis);
			String formatDateTime = spf.format(date);
			return formatDateTime;
		}
		
		/**
		 * This yyyy-MM-dd text is the day key for both needsDateHeader and dailyDistances, so they
		 * group by the same calendar day.
		 */
		private String formatDate(long timeMillis) {
			SimpleDateFormat spf = new SimpleDateFormat("yyyy-MM-dd");
			Date date = new Date(timeMillis);
			String formatDateTime = spf.format(date);
			return formatDateTime;
		}

		final String dateLabel(long startTime) {
			// Days are counted back from the start of today (DataHelper.currentTime), so a trip of
			// today gives days <= 0, one of yesterday falls in (0, 1], one of the day before in
			// (1, 2] and dateOffset(-2). Anything more than 6 days back shows the month and day.
			double days = (Long.valueOf(dataHelper.currentTime()) - startTime) / 1000.0 / 3600.0 / 24.0;
			String title = "";
			if (days > 6) {
				title = formatMonthDay(startTime);
			} else if (days <= 0) {
				title = getString(R.string.share_today);
			} else if (days <= 1) {
				title = getString(R.string.yesterday);
			} else if (days <= 2) {
				title = dataHelper.dateOffset(-2);
			} else if (days <= 3) {
				title = dataHelper.dateOffset(-3);
			} else if (days <= 4) {
				title = dataHelper.dateOffset(-4);
			} else if (days <= 5) {
				title = dataHelper.dateOffset(-5);
			} else if (days <= 6) {
				title = dataHelper.dateOffset(-6);
			}
			return title;
		}
		
		
		
		/**
		 * Adapter over displayRecords. Rows reuse ViewHolder instances through convertView tags,
		 * so each view property that a branch changes has to be set again for every row.
		 */
		class TrackRecordAdapter extends BaseAdapter{
			private List<TrackRecord> records;
			/**
			 * Overwritten with the current row's distance on every getView call.
			 */
			private double lastDistance;
			private Context context;
			
			public TrackRecordAdapter(Context act, List<TrackRecord> items) {
				records = items;
				context = act;
			}
			
			/**
			 * A header is needed on the first row and wherever a row's start day differs from the
			 * row above. Because the list is sorted newest first, each day's trips sit together
			 * and get one header. For example, rows starting at 18:00 and 09:00 on one day, then
			 * one on the day before, get headers at positions 0 and 2.
			 */
			private boolean needsDateHeader(int position) {
				if (position == 0) {
					return true;				//记录不能为空，肯定有每日总计
				} else if (position < 0) {
					return false;
				} else {
					TrackRecord mine = getTrackRecord(position);
					TrackRecord previous = getTrackRecord(position - 1);
					if (mine == null || previous == null) {
						return false;
					}
					String myStartDate = formatDate(mine.getStartTime());
					// Despite the variable name, this is the previous row's start day, not its end
					// day.
					String prevousEndDate = formatDate(previous.getStartTime());
					return !myStartDate.equals(prevousEndDate);
				}
			}
			
			/**
			 * Indexes the list directly, so a position out of range throws.
			 */
			public TrackRecord getTrackRecord(int position) {
				TrackRecord item = records.get(position);
				return item;
			}
			
			@Override
			public int getCount() {
				return records.size();
			}

			@Override
			public Object getItem(int position) {
				return getTrackRecord(position);
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				ViewHolder viewHolder;
				final TrackRecord trackRecord = getTrackRecord(position);
				String startLocation = trackRecord.getStartLocation();
				String endLocation = trackRecord.getEndLocation();
				// Inflates and binds only when there is no view to recycle; otherwise the holder
				// is taken from the tag set here.
				if (convertView == null) {
					viewHolder = new ViewHolder();
					convertView = LayoutInflater.from(context).inflate(R.layout.item_shared_info, null);
					bindViewHolder(viewHolder, convertView);
					convertView.setTag(viewHolder);
				} else {
					viewHolder = (ViewHolder) convertView.getTag();
				}
				// The refresh line shows only when the list holds exactly one record.
				if(records.size()==1){
					viewHolder.refreshLineView.setVisibility(View.VISIBLE);
				}else{
					viewHolder.refreshLineView.setVisibility(View.GONE);
				}
				// Media is fetched from the database again each time a row is drawn.
				List<MediaRecord> mediaRecords = recordDb.getMediaRecords(trackRecord.getId());
				int mediaLists = mediaRecords.size();
				if (mediaLists == 1) {				//展示单图
					viewHolder.groupsLayout.setVisibility(View.VISIBLE);
					viewHolder.groupsText.setText(String.valueOf(mediaLists));
					viewHolder.userTimeText.setVisibility(View.VISIBLE);
					viewHolder.hideHourText.setVisibility(View.VISIBLE);
					viewHolder.hideMinuteText.setVisibility(View.VISIBLE);
					String filepath = mediaRecords.get(0).getLocalPath();
					// A photo is used as its own cover; a missing file falls back to the default
					// drawable.
					if (filepath.endsWith(".jpg")) {
						if (!new File(filepath).isFile()) {
							viewHolder.coverImage.setImageResource(R.drawable.share_img_defualt);
						} else {
							com.d.a.ab.a(SharedInfoActivity.this).a(new File(filepath)).a(viewHolder.coverImage);
						}
					} else if (filepath.endsWith(".mp4")) {
						// For a video, the cover is the jpg at
						// rootPath/<userId>/temp/<baseName>.jpg, with the default drawable used
						// when that file is absent.
						String filename = ViewUtils.baseName(filepath);
						String thumbpath = StorageConfig.rootPath + "/" + userId + "/temp/" + filename + ".jpg";
						if (!new File(thumbpath).isFile()) {
							viewHolder.coverImage.setImageResource(R.drawable.share_img_defualt);
						} else {
							com.d.a.ab.a(SharedInfoActivity.this).a(new File(thumbpath)).a(viewHolder.coverImage);
						}
					}
				} else if (mediaLists > 1) {		//展示最后一张
					viewHolder.groupsLayout.setVisibility(View.VISIBLE);
					viewHolder.groupsText.setText(String.valueOf(mediaLists));
					viewHolder.userTimeText.setVisibility(View.VISIBLE);
					viewHolder.hideHourText.setVisibility(View.VISIBLE);
					viewHolder.hideMinuteText.setVisibility(View.VISIBLE);
					// With several media records, the last one in the returned list supplies the
					// cover.
					String filepath = mediaRecords.get(mediaRecords.size() - 1).getLocalPath(); 
					if (filepath.endsWith(".mp4")) {
						String filename = ViewUtils.baseName(filepath);
						String thumbpath = StorageConfig.rootPath + "/" + userId + "/temp/" + filename + ".jpg";
						if (!new File(thumbpath).isFile()) {
							viewHolder.coverImage.setImageResource(R.drawable.share_img_defualt);
						} else {
							com.d.a.ab.a(context).a(new File(thumbpath)).a(viewHolder.coverImage);
						}
					} else if (filepath.endsWith("jpg")) {
						if (!new File(filepath).isFile()) {
							viewHolder.coverImage.setImageResource(R.drawable.share_img_defualt);
						} else {
							com.d.a.ab.a(context).a(new File(filepath)).a(viewHolder.coverImage);
						}
					}
				}
				
				final long startTime = trackRecord.getStartTime();
				final long endTime = trackRecord.getEndTime();
				lastDistance = trackRecord.getDistance();
				// The heading text comes from dateLabel and the figure from dailyDistances for the
				// row's day.
				if (this.needsDateHeader(position)) {
						String date = dateLabel(startTime);
						// Totals are keyed by the "yyyy-MM-dd" text, which must match what addDistance
						// was given in loadTrackRecords.
						String distanceMarkKey = formatDate(startTime);
						// Unboxing needs the key to exist. loadTrackRecords adds every record's
						// day before the adapter is built, so every listed row has an entry. The
						// key holds year, month and day.
						double distance = dailyDistances.get(distanceMarkKey);
						viewHolder.totalDistanceText.setText(String.valueOf(decimalFormat.format(distance)));
						viewHolder.titleDateLayout.setVisibility(View.VISIBLE);
						viewHolder.dateText.setText(date);
						Log.d("SharedInfoActivity", "行程标题：" + distanceMarkKey+ " " + startTime +"总行程："+distance);
					// The gap above a heading is shown for every heading except the one on the
					// first row.
					if (position != 0) {
						viewHolder.spaceLayout.setVisibility(View.VISIBLE);
					} else {
						viewHolder.spaceLayout.setVisibility(View.GONE);
					}
				} else {
					viewHolder.titleDateLayout.setVisibility(View.GONE);
					viewHolder.spaceLayout.setVisibility(View.GONE);
				}
				viewHolder.startTimeText.setText(formatTime(startTime));
				// Duration in whole minutes, split into hours and the remainder. A start at 08:10
				// and an end at 09:45 give 95 minutes, shown as 1 and 35.
				long totalTime = (endTime - startTime) / (1000 * 60);
				long hour = totalTime / 60;
				long minute = totalTime - hour * 60;
				// A zero end time marks an unfinished track, so the duration fields are hidden.
				// The distance is still shown and the end-time text is cleared.
				if (endTime != 0 && startTime != 0) {
					viewHolder.hourText.setVisibility(View.VISIBLE);
					viewHolder.minuteText.setVisibility(View.VISIBLE);
					viewHolder.hourText.setText(String.valueOf(hour));
					viewHolder.minuteText.setText(String.valueOf(minute));
					viewHolder.distanceText.setText(String.valueOf(lastDistance));
					viewHolder.endTimeText.setText(formatTime(endTime));
				} else if(endTime == 0) {
					viewHolder.distanceText.setText(String.valueOf(lastDistance));
					viewHolder.endTimeText.setText("");
					viewHolder.hourText.setVisibility(View.INVISIBLE);
					viewHolder.minuteText.setVisibility(View.INVISIBLE);
					viewHolder.userTimeText.setVisibility(View.INVISIBLE);
					viewHolder.hideHourText.setVisibility(View.INVISIBLE);
					viewHolder.hideMinuteText.setVisibility(View.INVISIBLE);
				}
				// The trailing space view appears only under the last row.
				if (position == records.size()-1) {
					viewHolder.spaceView.setVisibility(View.VISIBLE);
				} else {
					viewHolder.spaceView.setVisibility(View.GONE);
				}
				// The location row is hidden only when both ends are empty. An empty end clears the
				// end-location text.
				if (TextUtils.isEmpty(startLocation) && TextUtils.isEmpty(endLocation)) {
					viewHolder.locationLayout.setVisibility(View.GONE);
				} else {
					viewHolder.locationLayout.setVisibility(View.VISIBLE);
					if (!TextUtils.isEmpty(startLocation)) {
						viewHolder.startLocationText.setText(startLocation);
					}
					if (!TextUtils.isEmpty(endLocation)) {
						viewHolder.endLocationText.setText(endLocation);
					} else {
						viewHolder.endLocationText.setText("");
					}
				}
				return convertView;
			}
			
		}
		
		private void bindViewHolder(ViewHolder holder, View convertView){
			holder.titleDateLayout = (LinearLayout) convertView.findViewById(R.id.ll_share_title_date);
			holder.dateText = (TextView) convertView.findViewById(R.id.tv_share_date);
			holder.totalDistanceText = (TextView) convertView.findViewById(R.id.tv_share_total_distance);
			holder.startTimeText = (TextView) convertView.findViewById(R.id.tv_share_start_time);
			holder.endTimeText = (TextView) convertView.findViewById(R.id.tv_share_end_time);
			holder.hourText = (TextView) convertView.findViewById(R.id.tv_share_hour);
			holder.minuteText = (TextView) convertView.findViewById(R.id.tv_share_minute);
			holder.locationLayout = (LinearLayout) convertView.findViewById(R.id.ll_share_location);
			holder.startLocationText = (TextView) convertView.findViewById(R.id.tv_share_start_location);
			holder.endLocationText = (TextView) convertView.findViewById(R.id.tv_share_end_location);
			holder.distanceText = (TextView) convertView.findViewById(R.id.tv_share_distance);
			holder.groupsLayout = (RelativeLayout) convertView.findViewById(R.id.rl_share_groups);
			holder.groupsText = (TextView) convertView.findViewById(R.id.tv_share_groups);
			holder.coverImage = (ImageView) convertView.findViewById(R.id.iv_share_cover);
			holder.travelAddressImage = (ImageView) convertView.findViewById(R.id.iv_share_travel_address);
			holder.spaceLayout = (LinearLayout) convertView.findViewById(R.id.ll_space);
			holder.spaceView = convertView.findViewById(R.id.view_space);
			holder.refreshLineView = convertView.findViewById(R.id.view_refresh_line_space);
			holder.userTimeText = (TextView) convertView.findViewById(R.id.tv_user_time);
			holder.hideHourText = (TextView) convertView.findViewById(R.id.tv_hide_hour);
			holder.hideMinuteText = (TextView) convertView.findViewById(R.id.tv_hide_minute);
			ViewUtils.fitTexts(holder.totalDistanceText, holder.dateText, holder.minuteText, holder.hourText, holder.startTimeText, holder.endTimeText,
					holder.groupsText, holder.distanceText);
		}
		
		class ViewHolder{
			LinearLayout titleDateLayout;
			LinearLayout locationLayout;
			TextView dateText;
			TextView totalDistanceText;
			TextView startLocationText;
			TextView endLocationText;
			TextView hourText;
			TextView minuteText;
			TextView startTimeText;
			TextView endTimeText;
			TextView distanceText;
			RelativeLayout groupsLayout;
			TextView groupsText;
			ImageView coverImage;
			ImageView travelAddressImage;
			LinearLayout spaceLayout;
			View spaceView;
			View refreshLineView;
			TextView userTimeText;
			TextView hideHourText;
			TextView hideMinuteText;
			
		}
		
		/**
		 * Adds to the running total for a date key and starts a new entry the first time a key is
		 * seen; trips of 3.5 and 4.0 on one day leave 7.5 under that day's key.
		 */
		public void addDistance(String date, Double distance) {
			if (dailyDistances.get(date) != null) {
				dailyDistances.put(date, dailyDistances.get(date) + distance);
			} else {
				dailyDistances.put(date, distance);
			}
		}
		
		/**
		 * Removes this activity from ActivityCollector after the normal finish.
		 */
		@Override
		public void finish() {
			super.finish();
			ActivityCollector.remove(this);
		}
		
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.bt_back:
				finish();
				break;
			case R.id.bt_close:
				// Storing false keeps the tip hidden on later launches too, because onCreate reads
				// the same key with a default of true.
				prefs.edit().putBoolean("msg_cache", false).commit();
				cacheTipLayout.setVisibility(View.GONE);
				break;
			default:
				break;
			}
		}
		
		final void loadTrackRecords() {			//从数据库获取行程
			// Reads the user id from UserSession again, instead of using the field set in
			// onCreate.
			long userId = UserSession.getInstance().getUser_id();
			// Empties the previous list before it is replaced by a fresh query.
			if(allRecords!=null&&allRecords.size()>0){
				allRecords.clear();
			}
			allRecords = recordDb.getTrackRecords(String.valueOf(userId));
			Log.d("SharedInfoActivity", "数据库行程条目：" + allRecords.size());
			Collections.sort(allRecords, new DescendingStartTimeComparator());
			dailyDistances.clear();
			// Each record's distance is added before the media check, and then records without
			// media are removed. Stepping i back makes sure the next record, which has shifted
			// into slot i, is still checked.
			for (int i = 0; i < allRecords.size(); i++) {
				int trackId = allRecords.get(i).getId();
				List<MediaRecord> mediaRecords = recordDb.getMediaRecords(trackId);
				double distance = allRecords.get(i).getDistance();
				addDistance(formatDate(allRecords.get(i).getStartTime()), distance);
				if(mediaRecords == null || mediaRecords.size()==0){
					allRecords.remove(i);
					i-- ;
				}
			}
			Log.d("SharedInfoActivity", "移除无媒体数据库行程条目：" + allRecords.size());
			displayRecords = new ArrayList<TrackRecord>();
			// The first page holds 10 records. With 25 records, displayRecords gets indices 0 to 9
			// and firstLoad stays true; with 8, all of them are shown and firstLoad becomes false.
			loadedCount = 10;
			totalCount = allRecords.size();
			
			if (allRecords != null && totalCount > loadedCount) {
				for (int i = 0; i < loadedCount; i++) {
					displayRecords.add(allRecords.get(i));
				}
			} else {
				displayRecords.clear();
				displayRecords.addAll(allRecords);
				firstLoad = false;
			}
			// A new adapter is built on every load, so the list starts again at the new first
			// page.
			if (displayRecords != null && displayRecords.size() > 0) {
				timelineLayout.setVisibility(View.VISIBLE);
				titleDateLayout.setVisibility(View.VISIBLE);
			  	adapter = new TrackRecordAdapter(this, displayRecords);
			  	emptyListView.setVisibility(View.GONE);
			  	listView.setVisibility(View.VISIBLE);
				listView.setAdapter(adapter);
				
			} else {
				timelineLayout.setVisibility(View.GONE);
				titleDateLayout.setVisibility(View.GONE);
				listView.setVisibility(View.GONE);
				emptyListView.setVisibility(View.VISIBLE);
				emptyListView.setAdapter(emptyAdapter);
			}
		}
		
		/**
		 * Acts only when the last displayed row is the last visible one. loadedCount doubles each
		 * time: with 25 records, the first call raises it to 20 and appends indices 10 to 19. The
		 * next call raises it to 40, which is above the total, so all 25 are copied in and the
		 * sync_date toast shows once; later calls show nomore_date.
		 */
		final void loadNextPage() {
			if (displayRecords.size() - 1 == listView.getLastVisiblePosition()) {		//加载数据
					loadedCount += loadedCount;
					if (totalCount > loadedCount) {
						ToastUtil.show(this, getString(R.string.sync_next_page));
						for (int i = displayRecords.size(); i < loadedCount; i++) {
							displayRecords.add(allRecords.get(i));
						}
					} else {
						displayRecords.clear();
						displayRecords.addAll(allRecords);
						if (firstLoad) {
							ToastUtil.show(this, getString(R.string.sync_date));
							firstLoad = false;
						} else {
							ToastUtil.show(this, getString(R.string.nomore_date));
						}
					}
				}
		}
		
		/**
		 * Created when the activity object is constructed; registered in setListeners and
		 * unregistered in onDestroy.
		 */
		BroadcastReceiver syncReceiver = new SyncBroadcastReceiver(this);
		
		private void findViews() {
			closeButton = (Button) findViewById(R.id.bt_close);
			cacheTipLayout = (LinearLayout) findViewById(R.id.msg_cache);
			backButton = (Button) findViewById(R.id.bt_back);
			
			emptyListView = (PullToRefreshListView) findViewById(R.id.empty_view);
			contentListView = (PullToRefreshListView) findViewById(R.id.prlv_content);
			// Item click and scroll listeners attach to this inner list, while pull and refresh
			// listeners go on the wrapper.
			listView = contentListView.getRefreshableView();		//获取listView
			
			imgsNumText = (TextView) findViewById(R.id.tv_imgs_num);
			
			dateText = (TextView) findViewById(R.id.tv_share_date);
			totalDistanceText = (TextView) findViewById(R.id.tv_share_total_distance);
			titleDateLayout = (LinearLayout) findViewById(R.id.ll_share_title_date);
			syncProgressLayout = (RelativeLayout) findViewById(R.id.ll_sync_progress);
			syncNumText = (TextView) findViewById(R.id.tv_sync_num);
			syncUpdateNumText = (TextView) findViewById(R.id.tv_sync_updata_num);
			syncTotalNumText = (TextView) findViewById(R.id.tv_sync_totalnum);
			topButton = (ImageView) findViewById(R.id.tv_list_top);
			timelineLayout = (LinearLayout) findViewById(R.id.ll_info_timeline);
			cacheLimitText = (TextView) findViewById(R.id.tv_remind_cache);
			ViewUtils.fitTexts(totalDistanceText, dateText);
		}
		
		private void setListeners() {							//设置监听器
			closeButton.setOnClickListener(this);
			backButton.setOnClickListener(this);
			listView.setOnItemClickListener(new ListItemClickListener(this));			//ListView条目点击事件
			listView.setOnScrollListener(new ListScrollListener(this));
			contentListView.setMode(PullToRefreshBase.Mode.BOTH);											//两边刷新
			contentListView.setOnPullEventListener(new PullEventListener(this));		//监听刷新事件
			contentListView.getLoadingLayoutProxy().setLastUpdatedLabel(TimeUtils.now());		//显示上拉刷新时间
			contentListView.setOnRefreshListener(new ContentRefreshListener(this));
			emptyListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);								//从头部刷新数据
			emptyListView.setOnRefreshListener(new EmptyRefreshListener(this));
			topButton.setOnClickListener(new TopClickListener(this));					//返回顶部点击事件

			IntentFilter syncFilter = new IntentFilter("avery.broadcast.action");		//指定接收广播
			// Pairs with the unregisterReceiver call in onDestroy.
			registerReceiver(syncReceiver, syncFilter);									//注册广播者
		}
		
		/**
		 * Gives the empty list a single row using the empty-state layout, inflated anew on each
		 * call without reusing convertView.
		 */
		public class EmptyStateAdapter extends BaseAdapter {

			@Override
			public int getCount() {
				return 1;
			}

			@Override
			public Object getItem(int position) {
				return null;
			}

			@Override
			public long getItemId(int position) {
				return 0;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				View children = View.inflate(SharedInfoActivity.this, R.layout.item_empty_sharedinfo, null);
				return children;
			}

		};
		
		/**
		 * Turns off pulling on both lists while the sync runs, shows HomeFragment.syncCount as the
		 * total on the overlay, and runs StartSyncTask on a new thread. It needs findViews to have
		 * run and decorView to be set, which onCreate does before calling it.
		 */
		final void startSync() {
			contentListView.setMode(PullToRefreshBase.Mode.DISABLED);
			emptyListView.setMode(PullToRefreshBase.Mode.DISABLED);
			syncTotalNumText.setText(new StringBuilder().append(HomeFragment.syncCount).toString());
			syncProgressLayout.setVisibility(View.VISIBLE);
			decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);	//将状态栏隐藏
			new Thread(new StartSyncTask(this)).start();
		}
		
		/**
		 * Compares start times as decimal strings in reverse order. For values with the same
		 * number of digits this matches numeric order, so the later start sorts first.
		 */
		class DescendingStartTimeComparator implements Comparator<TrackRecord> {
			@Override
			public int compare(TrackRecord lhs, TrackRecord rhs) {
				long lhsTime = lhs.getStartTime();
				long rhsTime = rhs.getStartTime();
				String lhsStart = String.valueOf(lhsTime);
				String rhsStart = String.valueOf(rhsTime);
				return rhsStart.compareTo(lhsStart);			//降序排序
			}
		}
		
		/**
		 * Sends a page-view event with fixed app, event and page ids through
		 * ViewUtils.reportEvent.
		 */
		private void trackPageView() {
			pageParams = new HashMap<String, Object>();
			pageParams.put("appid", "moment");
			pageParams.put("event", "pv");
			pageParams.put("pageid", "journey_his_all");
			ViewUtils.reportEvent(pageParams);
		}

		//弹出新手指导文字
		private void showInfoDialog() {
			// Not cancelable, so back presses and outside taps do not close it; the button's
			// InfoOkListener is given the dialog.
			final Dialog infoDialog = new Dialog(this, R.style.dialog);
			infoDialog.setCancelable(false);
			View infoContentView = LayoutInflater.from(this).inflate(R.layout.dialog_info_happy_share, null);
			Button infoOkButton = (Button) infoContentView.findViewById(R.id.bt_i_know);
			infoOkButton.setOnClickListener(new InfoOkListener(this,infoDialog));
			infoDialog.setContentView(infoContentView);
			infoDialog.show();
			infoDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		}
		
		private void updateCacheSizeText() {			//根据缓存上限设置显示提示
			// dateLabel depends on the dataHelper created here, so this method runs in onCreate
			// before onStart loads any rows.
			dataHelper = new DataHelper(context);
			// sizeLevel is in MB, with a default of 1024. At 1024 or more it shows whole gigabytes
			// by integer division, so 2048 gives 2G and 1536 gives 1G. Values from 1 to 1023 show
			// MB, and zero or less shows the level6 string.
			int sizeLevel = PreferenceUtil.getInt("zxqsettings", "cache_size", 1024);
			String cacheSize = "";
			if (sizeLevel >= 1024) {
				cacheSize = sizeLevel/1024+"G";
			} else if (sizeLevel > 0) {
				cacheSize = sizeLevel+"MB";
			} else {
				cacheSize = context.getString(R.string.cachel_limit_level6);
			}
			cacheLimitText.setText(String.format(getString(R.string.msg_cache),cacheSize));
		}
		
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			// requestWindowFeature has to be called before setContentView, or Android throws.
			requestWindowFeature(Window.FEATURE_NO_TITLE);									//去掉顶部标题
			setContentView(R.layout.activity_shared_info);

			prefs = getSharedPreferences("zxqsettings", Context.MODE_PRIVATE);
			context = SharedInfoActivity.this;
			
			trackPageView();																//页面跟踪统计
			
			// Uses the extra key exactly as spelled; the value is -1 when the extra is absent.
			newPosition = getIntent().getIntExtra("newPsoition", -1);
			userId = UserSession.getInstance().getUser_id();
			
			recordDb = MediaRecordManager.getInstance(this);
			
			// Makes sure the share folder and any missing parent folders exist.
			File file = new File(storagePath);
			if(!file.exists()){
				file.mkdirs();
			}
			
			// decorView and the handler are set before findViews and setListeners, so anything
			// started from there, including startSync below, finds them ready.
			decorView = getWindow().getDecorView();
			handler = new DelayHandler(this);
			findViews();
			setListeners();
			
			updateCacheSizeText();
			
			carKitManager = com.yunos.carkitsdk.CarKitManager.getInstance(this);					//判断车机是否连接
			Log.d("SharedInfoActivity", "车机的连接状况------------------" + carKitManager.isCarConnected());
			
		    // A sync starts only when carKitManager.isCarConnected() is true and HomeFragment.syncCount is not
		    // zero.
		    if(carKitManager.isCarConnected() && HomeFragment.syncCount != 0){
		    	startSync();
		    }
		    
		    // The cache tip stays hidden once the close button has stored false.
		    if (!prefs.getBoolean("msg_cache", true)) {
				cacheTipLayout.setVisibility(View.GONE);
			}
			
			emptyListView.setVisibility(View.GONE);									//默认隐藏空白页界面
			if(allRecords!=null && allRecords.size() == 0){
				emptyListView.setVisibility(View.VISIBLE);
				emptyListView.setAdapter(emptyAdapter);
			}
			
			// Created here, before onStart runs loadTrackRecords, which may attach it to the empty
			// list.
			emptyAdapter = new EmptyStateAdapter();							//空白界面数据适配器
		}
		
		@Override
		protected void onDestroy() {
			super.onDestroy();
			if(syncReceiver!=null){
				unregisterReceiver(syncReceiver);
			}
		}
		
		@Override
		protected void onStart() {
			super.onStart();
			// Records are reloaded each time the activity becomes visible, which rebuilds the
			// totals and goes back to the first page.
			loadTrackRecords();
			// The guide dialog needs the first_enter_share flag, which defaults to true, and at
			// least one listed record.
			if (prefs.getBoolean("first_enter_share", true)) {
				if(allRecords!=null && allRecords.size()>0){
					showInfoDialog();
				}
			}
		}

}
