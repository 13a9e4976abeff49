/*
 * Popup with year, month and day pickers; the chosen values are kept as strings and returned to a
 * listener on confirm. initData fills the lists and preselects today's date. The year and month
 * listeners rebuild the day list through DateUtils.getDaysByYearMonth so its length matches the
 * month. The year list ends with a "长期" entry, which collapses the month and day lists to that
 * single entry and makes confirm return "长期" instead of a date. Showing and dismissing dim and
 * restore the host activity's window.
 */
package org.calderel.teleri.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.calderel.teleri.R;
import org.calderel.teleri.ui.base.BasePopWindow;
import org.calderel.teleri.ui.styleable.BanmaPickerView;
import org.calderel.teleri.ui.utils.DateUtils;

public class BMDatePickerPopupWindow extends BasePopWindow {

    public final Activity context;
    public final BanmaPickerView yearPV;
    public final BanmaPickerView monthPV;
    public final BanmaPickerView dayPV;
    /**
     * Entries carry a unit suffix (年, 月, 日), which the listeners strip with substring to get the
     * selected value.
     */
    public final List<String> years = new ArrayList<>();
    public final List<String> months = new ArrayList<>();
    public final List<String> days = new ArrayList<>();
    /**
     * Selected values without their suffix: the year digits or "长期", and the month and day as
     * two-digit strings.
     */
    public String selectedYear;
    public String selectedMonth;
    public String selectedDay;
    public OkOnClickListener okOnClickListener;

    public BMDatePickerPopupWindow(Activity context) {
        super(context);

        this.context = context;

        View view = View.inflate(context, R.layout.popup_window_date_picker_view, null);

        yearPV = view.findViewById(R.id.pv_year);
        monthPV = view.findViewById(R.id.pv_month);
        dayPV = view.findViewById(R.id.pv_day);
        view.findViewById(R.id.tv_confirm).setOnClickListener(view1 -> {
            // Returns "长期" alone when that year is chosen. Otherwise it returns year, month and
            // day joined by hyphens, with month and day two digits wide.
            String date = "长期".equals(selectedYear) ? "长期" : selectedYear + "-" + selectedMonth + "-" + selectedDay;
            if (okOnClickListener != null) {
                okOnClickListener.isOk(view1, date);
            }

            dismiss();
        });
        view.findViewById(R.id.tv_cancel).setOnClickListener(view1 -> dismiss());

        setContentView(view);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setAnimationStyle(R.style.AnimBottom);

        initData();
    }

    public final void initData() {
        Calendar calendar = Calendar.getInstance();

        //年
        int year = calendar.get(Calendar.YEAR);
        for (int i = 2000; i <= 2050; i++) {
            years.add(i + "年");
        }
        years.add("长期");
        // Stores the year without its suffix but looks up its index with the suffix, because the
        // list entries end in 年.
        selectedYear = year + "";
        yearPV.setData(years);
        yearPV.setSelected(years.indexOf(selectedYear + "年"));


        //月
        for (int i = 1; i <= 12; i++) {
            if (i < 10) {
                months.add("0" + i + "月");
            } else {
                months.add(i + "月");
            }
        }
        // Calendar months count from 0, so 1 is added. Single digits get a leading zero, so 3
        // becomes "03".
        int month = calendar.get(Calendar.MONTH) + 1;
        if (month < 10) {
            selectedMonth = "0" + month;
        } else {
            selectedMonth = month + "";
        }
        monthPV.setData(months);
        monthPV.setSelected(months.indexOf(selectedMonth + "月"));


        //日
        int days_num = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int i = 1; i <= days_num; i++) {
            if (i < 10) {
                days.add("0" + i + "日");
            } else {
                days.add(i + "日");
            }
        }
        dayPV.setData(days);
        int day = calendar.get(Calendar.DATE);
        if (day < 10) {
            selectedDay = "0" + day;
        } else {
            selectedDay = day + "";
        }
        dayPV.setSelected(days.indexOf(selectedDay + "日"));

        yearPV.setOnSelectListener(text -> {
            if (!text.equals("长期")) {
                // Strips the trailing 年 so only the number remains.
                selectedYear = text.substring(0, text.length() - 1);
                // If "长期" had replaced the month list, this restores the twelve months and
                // reselects the previous month.
                if (months.contains("长期")) {
                    months.clear();
                    for (int i = 1; i <= 12; i++) {
                        if (i < 10) {
                            months.add("0" + i + "月");
                        } else {
                            months.add(i + "月");
                        }
                    }
                    monthPV.setData(months);
                    monthPV.setSelected(months.indexOf(selectedMonth + "月"));
                }
                // The day count depends on the year only for February, so other months keep their
                // list unless "长期" replaced it.
                if (selectedMonth.equals("02") || days.contains("长期")) {
                    days.clear();
                    // Inside this lambda the int days shadows the list field, so the list is
                    // reached as this.days.
                    int days = DateUtils.getDaysByYearMonth(Integer.parseInt(selectedYear), Integer.parseInt(selectedMonth));
                    for (int i = 1; i <= days; i++) {
                        if (i < 10) {
                            this.days.add("0" + i + "日");
                        } else {
                            this.days.add(i + "日");
                        }
                    }
                    dayPV.setData(this.days);
                    // Clamps a day past the new month's end, so day 31 moved to a 30-day month
                    // becomes "30". The count is at least 28, so no leading zero is needed.
                    if (Integer.parseInt(selectedDay) > days) {
                        selectedDay = String.valueOf(days);
                    }
                    dayPV.setSelected(this.days.indexOf(selectedDay + "日"));
                }
            } else {
                // Both lists shrink to the single "长期" entry at index 0, while the stored month
                // and day keep their last values.
                selectedYear = "长期";
                months.clear();
                days.clear();
                months.add("长期");
                monthPV.setSelected(0);
                days.add("长期");
                dayPV.setSelected(0);
            }
        });

        monthPV.setOnSelectListener(text -> {
            if (!text.equals("长期")) {
                selectedMonth = text.substring(0, text.length() - 1);
                // Every month change rebuilds the day list for the stored year. February gives 29
                // entries in a leap year and 28 otherwise.
                int m = Integer.parseInt(selectedMonth);
                days.clear();
                int days = DateUtils.getDaysByYearMonth(Integer.parseInt(selectedYear), m);
                for (int i = 1; i <= days; i++) {
                    if (i < 10) {
                        this.days.add("0" + i + "日");
                    } else {
                        this.days.add(i + "日");
                    }
                }
                dayPV.setData(this.days);
                if (Integer.parseInt(selectedDay) > days) {
                    selectedDay = String.valueOf(days);
                }
                dayPV.setSelected(this.days.indexOf(selectedDay + "日"));
            }
        });

        dayPV.setOnSelectListener(text -> {
            // A "长期" entry never overwrites the stored day.
            if (!text.equals("长期")) {
                selectedDay = text.substring(0, text.length() - 1);
            }
        });
    }

    public void show(View v) {
        showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        backgroundAlpha(0.5F);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        backgroundAlpha(1.0F);
    }

    public void setOkOnClickListener(OkOnClickListener okOnClickListener) {
        this.okOnClickListener = okOnClickListener;
    }

    /**
     * Alpha 0.5 dims the host activity's window while the popup shows, and dismiss restores 1.0.
     */
    public final void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        context.getWindow().setAttributes(lp);
    }

    public interface OkOnClickListener {
        void isOk(View view, String time);
    }
}
