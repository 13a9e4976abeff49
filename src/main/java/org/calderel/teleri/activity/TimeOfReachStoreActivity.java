/*
 * Lets the user pick a date and a time slot for reaching a store, then hands that choice back to
 * the calling screen. On start it asks the server for available periods from two days ahead. The
 * query is a JSON body with the session token, store id and date. The loaded list fills fourteen
 * date buttons. For the chosen date, it fills forenoon and afternoon slot views, split by hour.
 * Date and slot clicks move the highlight and update selectedDateIndex and selectedTimeIndex,
 * which the confirm button turns into one text string in the result intent. A popup of twelve
 * month pages lets the user pick another date, which sends a fresh query.
 */
package org.calderel.teleri.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;
import org.calderel.teleri.R;
import org.calderel.teleri.UserSession;
import org.calderel.teleri.adapter.CalendarPagerAdapter;
import org.calderel.teleri.bean.CalendarSelectBean.AvailablePeriod;
import org.calderel.teleri.bean.CalendarSelectBean.PeriodList;
import org.calderel.teleri.dialog.LoadingDialog;
import org.calderel.teleri.net.HttpPostTask;
import org.calderel.teleri.util.AppContext;
import org.calderel.teleri.util.DensityUtils;
import org.calderel.teleri.util.PreferenceUtil;
import org.calderel.teleri.util.ViewUtils;
import org.calderel.teleri.widget.CalendarDate;
import org.calderel.teleri.widget.CalendarMonthView;
import org.calderel.teleri.widget.CertainAmountView;

/**
 * Acts as the date listener for every month page in the popup, receiving both month changes and
 * date picks.
 */
public class TimeOfReachStoreActivity extends BaseActivity implements CalendarMonthView.OnDateSelectListener{

	
	
	/**
	 * Picks the pager height from the screen width in pixels: a width above 480 gets the xxxdpi
	 * height, and any other width, 320 and below included, gets the xxdpi height; for example 720
	 * gives the xxxdpi value and 480 the xxdpi one.
	 */
	private int calendarHeightFor(int width) {
		int xxdpiCalendarHeight = getResources().getDimensionPixelSize(R.dimen.xxdpi_calendar_height);
		int xxxdpiCalendarHeight = getResources().getDimensionPixelSize(R.dimen.xxxdpi_calendar_height);
		if (width <= 320 || width > 480 && width <= 480) {
			return xxdpiCalendarHeight;
		} else if (width > 480) {
			return xxxdpiCalendarHeight;
		} else {
			return xxdpiCalendarHeight;
		}
	}
	
	/**
	 * 全日历选择
	 */
	CalendarMonthView[] monthViews;
	ImageView backButton;
	TextView currentDateText;
	ViewPager calendarPager;
	PopupWindow calendarPopup;
	LinearLayout calendarLayout;
	private ImageView calendarIcon;
	private Button confirmButton;
	private View belowHsvDivider;
	private TextView afternoonLabel;
	private TextView forenoonLabel;
	private HorizontalScrollView dateScrollView;
	/**
	 * Fourteen inflated date buttons; button i shows entry i of the loaded period list.
	 */
	private View[] dateViews;
	private CertainAmountView forenoonPeriodView;
	private CertainAmountView afternoonPeriodView;
	/**
	 * Slot views for the shown date, forenoon slots first and then afternoon slots; slot listener
	 * indexes and selectedTimeIndex both point into this list.
	 */
	private ArrayList<TextView> timeViews = new ArrayList<TextView>();
	/**
	 * Position of the highlighted date button; starts on the first button.
	 */
	private int selectedDateIndex = 0;
	/**
	 * Position of the highlighted slot in timeViews, or -1 when none is highlighted, which makes
	 * confirm return no time.
	 */
	private int selectedTimeIndex = -1;
	private ArrayList<PeriodList> forenoonPeriods = new ArrayList<PeriodList>();
	private ArrayList<PeriodList> afternoonPeriods = new ArrayList<PeriodList>();
	/**
	 * Scratch formatter, replaced by each date-parsing helper below.
	 */
	private SimpleDateFormat sdf;
	private String poi_id;
	/**
	 * Request body created once and reused; each query overwrites the same keys.
	 */
	private JSONObject json;
	private String date;
	/**
	 * Scratch calendar, replaced by each date-parsing helper below.
	 */
	private Calendar calendar;
	private CalendarPagerAdapter adapter;
	LoadingDialog loadingDialog;
	/**
	 * Period list read by confirm and by date clicks; entry i matches date button i.
	 */
	ArrayList<AvailablePeriod> availablePeriods;
	
	@Override
	protected void initViews() {
		
		setContentView(R.layout.activity_time_of_reach_store);
		// Each time the screen is built, false is stored under this key in the config preferences.
		PreferenceUtil.putBoolean("config", "is_need_to_add_item", false);
		LayoutInflater inflater = LayoutInflater.from(this);
		backButton = (ImageView) findViewById(R.id.imv_back);
		calendarIcon = (ImageView) findViewById(R.id.iv_time_of_reach_calendar);
		
		dateScrollView = (HorizontalScrollView) findViewById(R.id.hsv);
		
		belowHsvDivider = findViewById(R.id.v_below_hsv);
		forenoonLabel = (TextView) findViewById(R.id.tv_forenoon);
		forenoonPeriodView = (CertainAmountView) findViewById(R.id.cav_forenoon);
		afternoonLabel = (TextView) findViewById(R.id.tv_afternoon);
		afternoonPeriodView = (CertainAmountView) findViewById(R.id.cav_afternoon);
		confirmButton = (Button) findViewById(R.id.btn_confirm);
		
		// 准备datelayout
		LinearLayout scrollViewChild = (LinearLayout) findViewById(R.id.ll_horizontal_date);
		// Fixed at fourteen buttons; onDatesLoaded reads that many entries from the server list.
		dateViews = new View[14];
		for (int i = 0; i < dateViews.length; i++) {
			// With no parent, the item root's layout attributes are dropped, so addView gives it
			// the LinearLayout's default params.
			View dateView = inflater.inflate(R.layout.item_horizontal_date, null);
			scrollViewChild.addView(dateView);
			dateViews[i] = dateView;
			// dateViews[i] is set before the listener is built because DateClickListener looks up
			// its button's child views in its constructor.
			dateView.setOnClickListener(new DateClickListener(i));
		}
		// initListeners and onDateSelected show this dialog, so it is created together with the
		// views.
		loadingDialog = LoadingDialog.create(this, false);
		
		
		
	}

	@Override
	protected void initData() {
		// The activity is the click listener for all three; onViewClicked dispatches by view id.
		backButton.setOnClickListener(this);
		calendarIcon.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
		
	}
	
	@Override
	protected void onViewClicked(View v) {
		
		switch (v.getId()) {
		case R.id.imv_back:
			finish();
			break;
		case R.id.iv_time_of_reach_calendar:
			showCalendarPopup(); 
			break;
		case R.id.btn_confirm:
			
			// Result intent for the caller; its selectedTime extra stays null unless a date and a
			// slot are both chosen and the text can be built.
			Intent toCarMainteInstance = new Intent(TimeOfReachStoreActivity.this, StoreDetailActivity.class);
			String time = null;
			// selectedTimeIndex is -1 when no slot is highlighted, for example when every slot of
			// the date has no seats left.
			if (selectedDateIndex != -1 && selectedTimeIndex!=-1 && availablePeriods != null && availablePeriods.size()>0) {
				String year = getString(R.string.year);
				String month = getString(R.string.month);
				String day = availablePeriods.get(selectedDateIndex).reservation_date;
				// Rebuilds a yyyy-MM-dd date as year digits, year label, month digits, month label
				// and day digits, keeping characters 0-3, 5-6 and 8 onward and dropping the
				// dashes; the day gets no label here.
				day = day.substring(0,4) + year + day.substring(5,7) + month + day.substring(8,day.length());;
				try {
					// Appends the weekday shown on the chosen date button, then the chosen slot's
					// text; getLayout() is null for a view not yet laid out, which lands in the
					// catch and leaves time null.
					time = day + ((TextView) dateViews[selectedDateIndex].findViewById(R.id.tv_week)).getLayout().getText().toString() + timeViews.get(selectedTimeIndex).getLayout().getText().toString();
				} catch (NullPointerException e) {
					e.printStackTrace();
				}
			}
			toCarMainteInstance.putExtra("selectedTime", time);
			// Result code 1 is sent whether or not a time string was built.
			setResult(1, toCarMainteInstance);
			finish();
			break;
		default:
			break;
		}
		
	}
	
	@Override
	@SuppressLint("SimpleDateFormat")
	protected void initListeners() {
		loadingDialog.show();
		Intent intent = getIntent();
		// Store id from the launching intent; buildSearchUrl puts it into every query.
		poi_id = intent.getStringExtra("poi_id"); 
		// 默认查询两天后的可预约时间
		try {
			Date now = new Date();
			SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
			// Formatting to yyyy-MM-dd and parsing back drops the time of day before two days are
			// added.
			String dateStr = sdf1.format(now);
			Calendar c = Calendar.getInstance();
			c.setTime(sdf1.parse(dateStr));
			// Adds two days; Calendar rolls across month and year ends, so the 31st of a 31-day
			// month becomes the 2nd of the next month.
			c.add(Calendar.DAY_OF_YEAR,0+1+1);
			date = sdf1.format(c.getTime());
		} catch (ParseException e) {
			// On a parse failure, date keeps its previous value, which is null on first start, and
			// that value is what the query sends.
			e.printStackTrace();
		}
		postRequest(buildSearchUrl(date));
		
	}
	
	private void postRequest(String url) {
		
		// the query carries the user's token, so only the endpoint is logged
		int queryStart = url.indexOf('?');
		Log.d("TAG", "url: " + (queryStart < 0 ? url : url.substring(0, queryStart)));
		// The response is handed to a PostResultListener bound to this activity.
		new HttpPostTask("httpsPost", new PostResultListener(TimeOfReachStoreActivity.this)).execute(url);
	}

	/**
	 * 根据获取的时间信息显示上午和下午的时间段选择
	 * @param availablePeriodList 服务器返回的时间信息
	 */
	protected void onDatesLoaded(ArrayList<AvailablePeriod> availablePeriodList) {
		// A null or empty list changes nothing, so the old buttons, slots and selection stay as
		// they were.
		if (availablePeriodList == null 
				|| availablePeriodList.size() <= 0) return;
		
		//设置日期按钮上的文字
		for (int i = 0; i < dateViews.length; i++) {
			TextView weekTV = (TextView) dateViews[i].findViewById(R.id.tv_week);
			TextView dateTV = (TextView) dateViews[i].findViewById(R.id.tv_day);
			TextView monthTV = (TextView) dateViews[i].findViewById(R.id.tv_month);
			monthTV.setText(formatMonth(availablePeriodList.get(i).reservation_date));
			weekTV.setText(weekdayName(availablePeriodList.get(i).reservation_date));
			dateTV.setText(dayOfMonth(availablePeriodList.get(i).reservation_date));
			// The date row and its divider become visible only once data has arrived.
			dateScrollView.setVisibility(View.VISIBLE);
			belowHsvDivider.setVisibility(View.VISIBLE);
			ViewUtils.applyTextStyle(dateTV,monthTV);
		}
		
		//重置默认选择的日期
		if (selectedDateIndex >= 0 && selectedDateIndex < dateViews.length) {												
			LinearLayout dateLayout = (LinearLayout) dateViews[selectedDateIndex].findViewById(R.id.ll_date);
			TextView monthTV = (TextView) dateViews[selectedDateIndex].findViewById(R.id.tv_month);
			TextView weekTV = (TextView) dateViews[selectedDateIndex].findViewById(R.id.tv_week);
			TextView dayTV = (TextView) dateViews[selectedDateIndex].findViewById(R.id.tv_day);
			dateLayout.setBackgroundResource(R.drawable.shape_reservation_time_unselected);
			monthTV.setTextColor(Color.parseColor("#999999"));
			weekTV.setTextColor(Color.parseColor("#999999"));
			dayTV.setTextColor(Color.parseColor("#666666"));
			selectedDateIndex = 0;												
			TextView weekdayTV1 = (TextView) dateViews[0].findViewById(R.id.tv_week);
			TextView dayTV1 = (TextView) dateViews[0].findViewById(R.id.tv_day);
			TextView monthTV1 = (TextView) dateViews[0].findViewById(R.id.tv_month);
			LinearLayout dateLayout1 = (LinearLayout) dateViews[0].findViewById(R.id.ll_date);
			dateLayout1.setBackgroundResource(R.drawable.shape_reservation_time_selected);
			weekdayTV1.setTextColor(Color.parseColor("#ffffff"));
			monthTV1.setTextColor(Color.parseColor("#ffffff"));
			dayTV1.setTextColor(Color.parseColor("#ffffff"));
		}
		//horizontalScrollView自动滚动到初始位置
		dateScrollView.smoothScrollTo(0, 0);
		
		//显示第一天的时间段信息
		showPeriods(availablePeriodList.get(0));
		
	}
	/**
	 * 根据获取的时间信息显示上午和下午的时间段选择
	 * @param availablePeriod
	 */
	private void showPeriods(AvailablePeriod availablePeriod) {
		
		
		// Clears the highlight on the previous slot, since its view may be removed below.
		if (selectedTimeIndex >= 0 && selectedTimeIndex < timeViews.size()) {
			timeViews.get(selectedTimeIndex).setBackgroundResource(R.drawable.maintain_bg_history_write);
			timeViews.get(selectedTimeIndex).setTextColor(Color.parseColor("#333333"));
		}
		selectedTimeIndex = -1;
		//准备数据
		ArrayList<PeriodList> periodList = availablePeriod.period_list;
		// An empty or missing period list only empties the two containers. timeViews and the period
		// lists keep their old contents, while selectedTimeIndex has already been cleared.
		if (periodList == null || periodList.size() <= 0) {
			forenoonPeriodView.removeAllViews();
			afternoonPeriodView.removeAllViews();
			return;
		}
		
		// The three lists are rebuilt together so that positions in timeViews follow the
		// forenoon-then-afternoon split.
		timeViews.clear();
		forenoonPeriods.clear();
		afternoonPeriods.clear();
		
		forenoonPeriodView.removeAllViews();
		afternoonPeriodView.removeAllViews();
		// 把时间段分为forenoonPeriods和afternoonPeriods
		for (PeriodList p : periodList) {
			if (isForenoon(p)) {
				forenoonPeriods.add(p);
			} else {
				afternoonPeriods.add(p);
			}
		}
		// 显示forenoonPeriods
		if (forenoonPeriods.size() > 0) {
			forenoonLabel.setVisibility(View.VISIBLE);
			for (int i = 0; i < forenoonPeriods.size(); i++) {
				TextView tv2 = new TextView(TimeOfReachStoreActivity.this);
				// Forenoon slot i gets position i in timeViews.
				tv2.setOnClickListener(new TimeSlotClickListener(i));
				// remain must be an integer string, since a non-numeric value throws
				// NumberFormatException here; a slot with zero or fewer left is greyed out.
				if (Integer.parseInt(forenoonPeriods.get(i).remain) <= 0) {
					tv2.setTextColor(Color.parseColor("#cccccc"));
					// setOnClickListener above makes the view clickable, so this call must come
					// after it to keep full slots from reacting to taps.
					tv2.setClickable(false);
				}else {
					tv2.setTextColor(Color.parseColor("#333333"));
				}
				ViewUtils.applyTextStyle(tv2);
				tv2.setTextSize(2, 16);
				tv2.setText(forenoonPeriods.get(i).period);
				tv2.setGravity(Gravity.CENTER);
				tv2.setBackgroundResource(R.drawable.maintain_bg_history_write);
				forenoonPeriodView.addView(tv2);
				timeViews.add(tv2);
			}
		
		}else {
			forenoonLabel.setVisibility(View.GONE);
		}
		// 显示afternoonPeriods
		if (afternoonPeriods.size() > 0) {
			afternoonLabel.setVisibility(View.VISIBLE);
			for (int i = 0; i < afternoonPeriods.size(); i++) {
				TextView tv3 = new TextView(TimeOfReachStoreActivity.this);
				// Afternoon slots follow the forenoon ones in timeViews, so with three forenoon
				// slots the first afternoon slot gets position 3.
				tv3.setOnClickListener(new TimeSlotClickListener(forenoonPeriods.size() + i));
				if (Integer.parseInt(afternoonPeriods.get(i).remain) <= 0) {
					tv3.setTextColor(Color.parseColor("#cccccc"));
					tv3.setClickable(false);
				}else {
					tv3.setTextColor(Color.parseColor("#333333"));
				}
				ViewUtils.applyTextStyle(tv3);
				tv3.setTextSize(2, 16);
				tv3.setText(afternoonPeriods.get(i).period);
				tv3.setGravity(Gravity.CENTER);
				tv3.setBackgroundResource(R.drawable.maintain_bg_history_write);
				afternoonPeriodView.addView(tv3);
				timeViews.add(tv3);
			}
		
		}else {
			afternoonLabel.setVisibility(View.GONE);
		}
		
		// 选中第一个可预约的时间
		select_First_Avaliable_Period(availablePeriod);
	}

	private boolean isForenoon(PeriodList period) {
		// Takes the text before the first colon as the hour: 09:30 gives 9 and counts as forenoon,
		// while 12:00 gives 12 and counts as afternoon.
		String[] pStrings = period.period.split(":");
		try {
			int hour = Integer.parseInt(pStrings[0]);
			return (hour < 12);
		} catch (NumberFormatException e) {
			// A non-numeric hour is logged and the slot is filed under afternoon.
			e.printStackTrace();
			return false;
		}

	}
	/**
	 * Holds one slot's position in timeViews; the highlight moves only through this listener or
	 * through the automatic first pick.
	 */
	class TimeSlotClickListener implements View.OnClickListener {

		private int index;

		public TimeSlotClickListener(int index) {
			this.index = index;
		}

		@Override
		public void onClick(View v) {
			// Tapping the highlighted slot again does nothing, so a tap never clears the
			// selection.
			if (index != selectedTimeIndex) {
				timeViews.get(index).setBackgroundResource(R.drawable.shape_reservation_time_selected);
				timeViews.get(index).setTextColor(Color.parseColor("#ffffff"));

				if (selectedTimeIndex >= 0 && selectedTimeIndex < timeViews.size()) {
					timeViews.get(selectedTimeIndex).setBackgroundResource(R.drawable.maintain_bg_history_write);
					timeViews.get(selectedTimeIndex).setTextColor(Color.parseColor("#333333"));
				}
				selectedTimeIndex = index;
			}
		}
	}
	/**
	 * Scans period_list in server order for the first period with remain above zero and highlights
	 * the view at the same position in timeViews; if none qualifies, selectedTimeIndex stays at
	 * the -1 set by showPeriods.
	 */
	private void select_First_Avaliable_Period(AvailablePeriod aPeriod) {
		
		if (aPeriod != null) {
			ArrayList<PeriodList> aPeriodList = aPeriod.period_list;
			for (int i = 0; i < aPeriodList.size(); i++) {
				if (Integer.parseInt(aPeriodList.get(i).remain) > 0) {
					timeViews.get(i).setBackgroundResource(R.drawable.shape_reservation_time_selected);
					timeViews.get(i).setTextColor(Color.parseColor("#ffffff"));
					selectedTimeIndex = i;
					break;
				}
			}
		}

	}

	/**
	 * Holds one date button's position and its child views, looked up once when the listener is
	 * built.
	 */
	class DateClickListener implements View.OnClickListener {
		private int index;
		private TextView weekdayTV;
		private TextView monthTV;
		private TextView dayTV;
		private LinearLayout dateLayout;

		public DateClickListener(int index) {
			this.index = index;
			weekdayTV = (TextView) dateViews[index].findViewById(R.id.tv_week);
			monthTV = (TextView) dateViews[index].findViewById(R.id.tv_month);
			dayTV = (TextView) dateViews[index].findViewById(R.id.tv_day);
			dateLayout = (LinearLayout) dateViews[index].findViewById(R.id.ll_date);
		}
		
		@Override
		public void onClick(View v) {
			// Tapping the already selected date does nothing.
			if (index != selectedDateIndex) {
				// The old button is un-highlighted and the slots are swapped for this date only
				// while the old position is in range; these locals shadow the fields and refer to
				// the old button.
				if (selectedDateIndex >= 0 && selectedDateIndex < dateViews.length) {
					
					LinearLayout dateLayout = (LinearLayout) dateViews[selectedDateIndex].findViewById(R.id.ll_date);
					TextView monthTV = (TextView) dateViews[selectedDateIndex].findViewById(R.id.tv_month);
					TextView weekTV = (TextView) dateViews[selectedDateIndex].findViewById(R.id.tv_week);
					TextView dayTV = (TextView) dateViews[selectedDateIndex].findViewById(R.id.tv_day);
					dateLayout.setBackgroundResource(R.drawable.shape_reservation_time_unselected);
					monthTV.setTextColor(Color.parseColor("#999999"));
					weekTV.setTextColor(Color.parseColor("#999999"));
					dayTV.setTextColor(Color.parseColor("#666666"));

					// Skipped while no period list is held, so the slots on screen stay those of
					// the earlier date.
					if (availablePeriods != null) {
						// 显示对应日期的上下午时间段信息
						showPeriods(availablePeriods.get(index));
					}

				}

				dateLayout.setBackgroundResource(R.drawable.shape_reservation_time_selected);
				monthTV.setTextColor(Color.parseColor("#ffffff"));
				weekdayTV.setTextColor(Color.parseColor("#ffffff"));
				dayTV.setTextColor(Color.parseColor("#ffffff"));

				// Stored last, because the in-range check above reads the previous position.
				selectedDateIndex = index;
			}
		}
	}

	/**
	 * 得到month
	 * @param reservation_date
	 * @return month+月
	 */
	@SuppressLint("SimpleDateFormat")
	public String formatMonth(String reservation_date) {
		// Parses yyyy-MM-dd; on a ParseException the calendar still holds the current time, so the
		// current month is returned.
		sdf = new SimpleDateFormat("yyyy-MM-dd");
		calendar = Calendar.getInstance();
		try {
			calendar.setTime(sdf.parse(reservation_date));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		String currentMonthName = getResources().getString(R.string.month);
		// Calendar.MONTH counts from 0, hence the +1: a March date gives 3 followed by the month
		// label.
		int month = calendar.get(Calendar.MONTH) + 1;
		return month +currentMonthName;
	}
	/**
	 * 得到day
	 * @param date
	 * @return day
	 */
	@SuppressLint("SimpleDateFormat")
	private String dayOfMonth(String date) {
		sdf = new SimpleDateFormat("yyyy-MM-dd");
		calendar = Calendar.getInstance();
		try {
			calendar.setTime(sdf.parse(date));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// DATE is the day of the month without padding, so a day written 07 gives 7.
		return calendar.get(Calendar.DATE) + "";
	}
	/**
	 * 得到week
	 * @param reservation_date
	 * @return
	 */
	@SuppressLint("SimpleDateFormat")
	private String weekdayName(String reservation_date) {
		String[] weekdays = getResources().getStringArray(R.array.week);
		sdf = new SimpleDateFormat("yyyy-MM-dd");
		calendar = Calendar.getInstance();
		try {
			calendar.setTime(sdf.parse(reservation_date));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so the week array is read at 0 to
		// 6 and must start with Sunday.
		int weekdayIndex = calendar.get(Calendar.DAY_OF_WEEK) - 1;
		return weekdays[weekdayIndex < 0 ? 0 : weekdayIndex];
	}
	/**
	 * 构造搜寻可供预约到店的时段请求
	 * @param date 
	 * @return
	 */																			
	@SuppressLint("SimpleDateFormat")
	private String buildSearchUrl( String date) {
		// Created on first use and kept, so later queries reuse the same object.
		if (json == null) {
			json = new JSONObject();
		}
		
		// Without a session, no key is updated, so the body carries whatever the previous call
		// left, or nothing.
		if (UserSession.getInstance() != null) {
			try {
				json.put("token", UserSession.getInstance().getToken());
				// Milliseconds since the epoch, sent as a decimal string.
				json.put("timestamp", System.currentTimeMillis()+"");
				json.put("vin",UserSession.getInstance().getVin());
				json.put("poi_id", poi_id);
				json.put("reservation_date", date);
				json.put("service_type", "1");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} 
		// The JSON text is appended as the data query parameter, and postRequest logs only the
		// part before the question mark.
		return "https://mp.service.example/app-mp/as/1.0/searchAvailablePeriodsList?data=" + json.toString();
	}
	
	
	private void showCalendarPopup() {
		// Screen width in pixels, used only to choose the pager height.
		int width = DensityUtils
				.getScreenWidth(AppContext.getInstance());
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// 准备calendarlayout
		View calendarView = inflater.inflate(R.layout.popup_calendar, null);
		calendarPager = (ViewPager) calendarView.findViewById(R.id.vp_calendar);
		LayoutParams params = calendarPager.getLayoutParams();
		// The pager's existing layout params are changed in place before the popup is shown.
		params.height = calendarHeightFor(width);
		currentDateText = (TextView) calendarView.findViewById(R.id.tvCurrentDate);
		calendarLayout = (LinearLayout) calendarView.findViewById(R.id.ll_calendar);
		ViewUtils.applyTextStyle(currentDateText);
		// Twelve month pages, one per month counted from startDate.
		monthViews = new CalendarMonthView[12];
		// 开始时间
		CalendarDate startDate = new CalendarDate();
		for (int i = 0; i < monthViews.length; i++) {
			// Page i is built from startDate's year and its month plus i; this activity is both
			// context and date listener for every page.
			monthViews[i] = new CalendarMonthView(this, this, new CalendarDate(
					startDate.year, startDate.month + i));

		}
		adapter = new CalendarPagerAdapter(monthViews);
		setupPager();
		// The last argument makes the popup focusable, so it takes touch and key input while
		// shown.
		calendarPopup = new PopupWindow(calendarView, LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT, true);
		// A transparent background is set because, on older platform versions, PopupWindow needs a
		// background drawable to close on outside touches or back presses.
		calendarPopup.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		calendarPopup.setAnimationStyle(R.style.AnimBottom);
		// Anchored through calendarIcon's window and placed at the bottom centre of the screen.
		calendarPopup.showAtLocation(calendarIcon, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		calendarView.setOnTouchListener(new PopupTouchListener(this));
	}
	private void setupPager() {
		// Needs the adapter built in showCalendarPopup, so it must run after that step.
		calendarPager.setAdapter(adapter);
		calendarPager.setCurrentItem(0);
		calendarPager.setOnPageChangeListener(new CalendarPageChangeListener(this));
	}
	
	@Override
	public void onMonthChanged(CalendarDate currentDate) {
		// The header shows the year, the year label, the month number and the month label.
		currentDateText.setText(currentDate.year + getString(R.string.year)
				+ currentDate.month + getString(R.string.month));
	}
	/**
	 * 选择日历执行时间
	 */
	@Override
	public void onDateSelected(CalendarDate currentDate) {
		String year =  currentDate.year +"";
		String month = currentDate.month +"";
		String day = currentDate.day +"";
		// Pads single digits so that month 3 and day 7 become 03 and 07, giving the same
		// yyyy-MM-dd form that initListeners sends.
		if(month.length() == 1){
			month = "0"+month;
		}
		if(day.length() == 1){
			day = "0"+day;
		}
		String selectedDate = year+"-"+month+"-"+day;
		// The dialog goes up before the new query is sent, as on first start.
		loadingDialog.show();
		postRequest(buildSearchUrl( selectedDate));
		// DelayedAction is queued 30 ms after the request is sent, on a Handler tied to this
		// thread's looper, without waiting for the response.
		new Handler().postDelayed(new DelayedAction(this), 30);
							
	}

	
	
}
