/*
 * Shows a bottom dialog with year, month, day, hour and minute wheels, seeded from two optional
 * TextViews, and writes a checked end time back into one of them. The constructor stores the start
 * time and mode, onCreate inflates the layout and calls init, and init fills every wheel with
 * zero-padded labels ending in a one-character unit suffix. Its listeners strip that suffix into
 * the selected* fields, and the year and month listeners also rebuild the day wheel for the new
 * month length. The OK handler joins the five fields into mEndTime, checks it against mStartTime
 * and the clock, and on success sets the text and dismisses.
 */
package org.calderel.teleri.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.calderel.teleri.R;
import org.calderel.teleri.core.utils.LogUtils;
import org.calderel.teleri.ui.styleable.BanmaPickerView;
import org.calderel.teleri.ui.utils.AppUtils;
import org.calderel.teleri.ui.utils.DateUtils;

public class ZXQTimePickerDialog extends ZXQBottomDialog {
    /**
     * Lower bound in epoch milliseconds; OK accepts a pick only when it is more than 86,399,940 ms
     * past this value.
     */
    public long mStartTime;
    /**
     * True shows the year frame, hides the hour frame and writes the result to year_detail as
     * yyyy.MM.dd; false does the reverse and writes HH:mm to hour_time.
     */
    public boolean mShowYear;
    /**
     * Both views must be set before the dialog is created for init to seed the wheels from their
     * joined text; OK writes into just one of them.
     */
    public TextView year_detail;
    public TextView hour_time;
    public void setHour_time(TextView hour_time) {
        this.hour_time = hour_time;
    }

    public void setYear_detail(TextView year_detail) {
        this.year_detail = year_detail;
    }

    /**
     * No views are built here, so the setters still affect seeding when called after construction
     * but before onCreate runs.
     */
    public ZXQTimePickerDialog(Context context,boolean mShowYear,long mStartTime) {
        super(context);
        this.mStartTime=mStartTime;
        this.mShowYear=mShowYear;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = View.inflate(getContext(), R.layout.popup_legal_date, null);
        setContentView(view);
        init(view,mShowYear);
    }

    /**
     * Parses text such as "2024.03.15 09:30" in the default time zone; on a parse failure it
     * prints the stack trace and falls back to the current time, so callers always get a
     * timestamp.
     */
    public final long dateToTimestamp(String date) {
        SimpleDateFormat sf = new SimpleDateFormat("yyyy.MM.dd HH:mm");
        Date d = null;
        try {
            d = sf.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (d == null) {
            d = new Date();
        }
        return d.getTime();
    }

    /**
     * Wheel choices as digit strings without suffixes, zero-padded except the year, e.g. "2024",
     * "03", "15", "09", "30"; OK concatenates them in this order.
     */
    public String selectedYear;
    public String selectedMonth;
    public String selectedDay;
    public String selectedHour;
    public String selectedMinute;

    public final void init(View view,boolean mShowYear) {
        FrameLayout year_fl = (FrameLayout) view.findViewById(R.id.year_fl);
        FrameLayout hour_fl = (FrameLayout) view.findViewById(R.id.hour_fl);

        BanmaPickerView year = (BanmaPickerView) view.findViewById(R.id.year);
        BanmaPickerView month = (BanmaPickerView) view.findViewById(R.id.month);
        BanmaPickerView day = (BanmaPickerView) view.findViewById(R.id.day);
        BanmaPickerView hour = (BanmaPickerView) view.findViewById(R.id.hour);
        BanmaPickerView minute = (BanmaPickerView) view.findViewById(R.id.minute);

        // Only one frame is visible, yet all five wheels are filled and all five fields feed the
        // result, so wheels in the hidden frame keep their seeded values.
        if (mShowYear){
            year_fl.setVisibility(View.VISIBLE);
            hour_fl.setVisibility(View.GONE);
        }else{
            year_fl.setVisibility(View.GONE);
            hour_fl.setVisibility(View.VISIBLE);
        }


        List<String> years = new ArrayList<>();
        List<String> months = new ArrayList<>();
        List<String> days = new ArrayList<>();
        List<String> hours = new ArrayList<>();
        List<String> minutes = new ArrayList<>();
        // Starts at the current time and is replaced only when both views are set and their joined
        // text differs from the R.string.always label; unparseable text also ends at the current
        // time through dateToTimestamp.
        Calendar calendar = Calendar.getInstance();
        if(hour_time!=null&&year_detail!=null){
            if (hour_time.getText().toString()!=null&&year_detail.getText().toString()!=null){
                String dateString = year_detail.getText().toString() + " " + hour_time.getText().toString();
                if (!TextUtils.isEmpty(dateString) && !getContext().getResources().getString(R.string.always).equals(dateString)) {
                    calendar.setTimeInMillis(dateToTimestamp(dateString));
                }
            }
        }

        int Year = calendar.get(Calendar.YEAR);
        // Runs from 1990 to nine years past the seeded year, e.g. a 2024 seed gives 1990 through
        // 2033, 44 labels; a seed year outside that range has no label and indexOf returns -1.
        for (int i = 1990; i < Year + 10; i++) {
            years.add(i + "年");
        }
        selectedYear = Year + "";
        year.setData(years);
        year.setSelected(years.indexOf(selectedYear + "年"));
        for (int i = 1; i <= 12; i++) {
            if (i < 10) {
                months.add("0" + i + "月");
            } else {
                months.add(String.valueOf(i) + "月");
            }
        }
        int Month = calendar.get(Calendar.MONTH) + 1;
        if (Month < 10) {
            selectedMonth = "0" + Month;
        } else {
            selectedMonth = Month + "";
        }
        month.setData(months);
        month.setSelected(months.indexOf(selectedMonth + "月"));
        // Length comes from the seeded month, so a seed in February of a leap year gives 29 day
        // labels.
        int currentMonthDays = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int i = 1; i <= currentMonthDays; i++) {
            if (i < 10) {
                days.add("0" + i + "日");
            } else {
                days.add(String.valueOf(i) + "日");
            }
        }
        day.setData(days);
        int Day = calendar.get(Calendar.DATE);
        if (Day < 10) {
            selectedDay = "0" + Day;
        } else {
            selectedDay = Day + "";
        }
        day.setSelected(days.indexOf(selectedDay + "日"));
        for (int i = 0; i < 24; i++) {
            if (i < 10) {
                hours.add("0" + i + "时");
            } else {
                hours.add(String.valueOf(i) + "时");
            }
        }
        int Hour = calendar.get(Calendar.HOUR_OF_DAY);
        if (Hour < 10) {
            selectedHour = "0" + Hour;
        } else {
            selectedHour = Hour + "";
        }
        hour.setData(hours);
        hour.setSelected(hours.indexOf(selectedHour + "时"));
        for (int i = 0; i <= 59; i++) {
            if (i < 10) {
                minutes.add("0" + i + "分");
            } else {
                minutes.add(String.valueOf(i) + "分");
            }
        }
        int Minute = calendar.get(Calendar.MINUTE);
        if (Minute < 10) {
            selectedMinute = "0" + Minute;
        } else {
            selectedMinute = Minute + "";
        }
        minute.setData(minutes);
        minute.setSelected(minutes.indexOf(selectedMinute + "分"));
        year.setOnSelectListener(new BanmaPickerView.onSelectListener() {

            @Override
            public void onSelect(String text) {
                // Local calendar shadowing the outer one; the date is rebuilt with day 15, which
                // exists in every month, and month and day are read back from it, falling back to
                // today if parsing fails.
                Calendar calendar = Calendar.getInstance();
                selectedYear = text.substring(0, text.length() - 1);
                String tempDate = selectedYear + "." + selectedMonth + "." + "15" + " " + selectedHour + ":" + selectedMinute;
                calendar.setTimeInMillis(dateToTimestamp(tempDate));
                int currentMonth = calendar.get(Calendar.MONTH) + 1;
                if (currentMonth < 10) {
                    selectedMonth = "0" + currentMonth;
                } else {
                    selectedMonth = currentMonth + "";
                }
                int currentDay = calendar.get(Calendar.DAY_OF_MONTH);
                if (currentDay < 10) {
                    selectedDay = "0" + currentDay;
                } else {
                    selectedDay = currentDay + "";
                }
                days.clear();
                // The day wheel is rebuilt for the new year because February changes length
                // between leap and common years.
                int currentMonthDays = DateUtils.getDaysByYearMonth(Integer.valueOf(selectedYear), Integer.valueOf(selectedMonth));
                for (int i = 1; i <= currentMonthDays; i++) {
                    if (i < 10) {
                        days.add("0" + i + "日");
                    } else {
                        days.add(String.valueOf(i) + "日");
                    }
                }
                day.setData(days);
                // Resets the day to the middle label at index size/2: 28 or 29 days give "15", 30
                // or 31 give "16", with the 日 suffix cut off.
                selectedDay = days.get(days.size() / 2).substring(0, days.get(days.size() / 2).length() - 1);
                if (!TextUtils.isEmpty(selectedDay)) {
                    // For a non-empty list the middle day is within the month, so the label is
                    // chosen by its text.
                    if (DateUtils.getDaysByYearMonth(Integer.valueOf(selectedYear), Integer.valueOf(selectedMonth)) >= Integer.valueOf(selectedDay)) {
                        day.setSelected(selectedDay + "日");
                    } else {
                        day.setSelected(days.size() - 1);
                    }
                }

            }
        });
        // Uses the stored year and the new month to size the day wheel; unlike the year listener
        // it does not reparse a date.
        month.setOnSelectListener(new BanmaPickerView.onSelectListener() {

            @Override
            public void onSelect(String text) {
                selectedMonth = text.substring(0, text.length() - 1);
                int monthNum = Integer.valueOf(selectedMonth);
                days.clear();
                int currentMonthDays = DateUtils.getDaysByYearMonth(Integer.valueOf(selectedYear), monthNum);
                for (int i = 1; i <= currentMonthDays; i++) {
                    if (i < 10) {
                        days.add("0" + i + "日");
                    } else {
                        days.add(String.valueOf(i) + "日");
                    }
                }
                day.setData(days);
                selectedDay = days.get(days.size() / 2).substring(0, days.get(days.size() / 2).length() - 1);
                if (!TextUtils.isEmpty(selectedDay)) {
                    if (DateUtils.getDaysByYearMonth(Integer.valueOf(selectedYear), Integer.valueOf(selectedMonth)) >= Integer.valueOf(selectedDay)) {
                        day.setSelected(selectedDay + "日");
                    } else {
                        day.setSelected(days.size() - 1);
                        selectedDay = days.get(days.size() - 1);
                    }
                } else {
                    // Reached only when the middle label yields an empty string; uses the day of
                    // the calendar seeded in init, which this listener captures.
                    int Day = calendar.get(Calendar.DATE);
                    if (Day < 10) {
                        selectedDay = "0" + Day;
                    } else {
                        selectedDay = Day + "";
                    }
                }

            }
        });
        // Day, hour and minute wheels only record their value with the last character, the unit
        // suffix, removed.
        day.setOnSelectListener(new BanmaPickerView.onSelectListener() {

            @Override
            public void onSelect(String text) {
                selectedDay = text.substring(0, text.length() - 1);
            }
        });
        hour.setOnSelectListener(new BanmaPickerView.onSelectListener() {

            @Override
            public void onSelect(String text) {
                selectedHour = text.substring(0, text.length() - 1);
            }
        });
        minute.setOnSelectListener(new BanmaPickerView.onSelectListener() {

            @Override
            public void onSelect(String text) {
                selectedMinute = text.substring(0, text.length() - 1);
            }
        });

        TextView ok_button = (TextView) view.findViewById(R.id.ok_button);
        ok_button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    // For example "2024"+"03"+"15"+"09"+"30" gives "202403150930", parsed in the
                    // default zone; a ParseException skips every check and leaves the dialog open.
                    Date date = new SimpleDateFormat("yyyyMMddHHmm").parse(selectedYear + selectedMonth + selectedDay + selectedHour + selectedMinute);
                    mEndTime=date.getTime();

                    // Three checks run in order, each with its own message: after the start, after
                    // the current time, then nearly a full day after the start; only when all pass
                    // is a view updated and the dialog dismissed.
                    if (mEndTime>mStartTime) {
                        if (mEndTime > System.currentTimeMillis()) {
                            // end must lie almost a full day (23:59:59.940) after the start
                            if (mEndTime - 86399940L > mStartTime) {
                                if (mShowYear) {
                                    LogUtils.w("Year = " + mEndTime);
                                    LogUtils.w("formatDate2Year = " + formatDate2Year(mEndTime));
                                    if (year_detail != null) {
                                        // Date mode writes only the date part, so the hour and
                                        // minute chosen are dropped from the text.
                                        year_detail.setText(formatDate2Year(mEndTime));
                                    }
                                } else {
                                    LogUtils.w("Hour = " + mEndTime);
                                    LogUtils.w("formatDate2Hour = " + formatDate2Year(mEndTime));
                                    if (hour_time != null) {
                                        hour_time.setText(formatDate2Hour(mEndTime));
                                    }
                                }
                                // The dialog closes only on this success path; each rejection
                                // shows a toast and keeps it open for another try.
                                ZXQTimePickerDialog.this.dismiss();
                            } else {
                                Toast.makeText(getContext(), R.string.data_feild_notice, Toast.LENGTH_SHORT).show();
                            }
                        }else {
                            // The pick is after the start but not in the future.
                            AppUtils.showToast(R.string.modify_data_notice);
                        }
                    }else{
                        // The pick is at or before the start time.
                        AppUtils.showToast(R.string.data_notice);
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        });

        // Cancel dismisses without touching mEndTime or either text view.
        TextView cancel_button = (TextView) view.findViewById(R.id.cancel_button);
        cancel_button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ZXQTimePickerDialog.this.dismiss();
            }
        });

    }

    /**
     * Set by every OK press whose string parses, even when a later check rejects it, so it can
     * hold a value never written to a view.
     */
    public long mEndTime;

    /**
     * Default-zone output such as "2024.03.15", the date part that init joins with hour_time's
     * text before parsing it with dateToTimestamp.
     */
    public final String formatDate2Year(long timestamp) {
        //创建SimpleDateFormat，指定日期的格式
        SimpleDateFormat sdf=new SimpleDateFormat("yyyy.MM.dd");
        //调用format方法
        String datetime=sdf.format(new Date(timestamp));
        return datetime;
    }
    /**
     * Output such as "09:30", the time part that init appends after a space to year_detail's text
     * to rebuild a full timestamp.
     */
    public final String formatDate2Hour(long timestamp) {
        //创建SimpleDateFormat，指定日期的格式
        SimpleDateFormat sdf=new SimpleDateFormat("HH:mm");
        //调用format方法
        String datetime=sdf.format(new Date(timestamp));
        return datetime;
    }
}
