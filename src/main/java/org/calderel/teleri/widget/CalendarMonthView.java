/*
 * Draws one month as a seven-by-six grid and handles taps on it. The constructor fixes the month's
 * first weekday column and day count from showDate. onDraw places day n in cell firstColumn + n −
 * 1, and onTouchEvent maps a tap back through the same formula. Days before today, compared as
 * packed numbers, are drawn grey and ignore taps; a chosen day stays circled and is reported to
 * the listener.
 */
package org.calderel.teleri.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.util.Calendar;

/**
 * 一个月的日历：七列（周日起）、六行，点某天时告诉监听者；今天之前的日子灰显，不能点
 */
public class CalendarMonthView extends View {

    public interface OnDateSelectListener {
        void onMonthChanged(CalendarDate currentDate);

        void onDateSelected(CalendarDate currentDate);
    }

    private static final int COLUMNS = 7, ROWS = 6;
    private final OnDateSelectListener listener;
    private final CalendarDate showDate;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int firstColumn, daysInMonth;
    /**
     * Captured at construction, so the past-day cutoff does not move while the view stays alive.
     */
    private final CalendarDate today = new CalendarDate();
    /**
     * -1 means nothing selected; otherwise it is a day of showDate's month.
     */
    private int selectedDay = -1;

    public CalendarMonthView(Context context, OnDateSelectListener listener, CalendarDate showDate) {
        super(context);
        this.listener = listener;
        this.showDate = showDate;
        Calendar c = Calendar.getInstance();
        // clear() drops the current time-of-day fields so only the given year, month and day 1
        // count.
        c.clear();
        c.set(showDate.year, showDate.month - 1, 1);
        // DAY_OF_WEEK runs from 1 (Sunday) to 7, so Sunday maps to column 0, and a month starting
        // on Saturday gets firstColumn 6.
        firstColumn = c.get(Calendar.DAY_OF_WEEK) - 1;
        daysInMonth = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(16 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public CalendarDate getShowDate() {
        return showDate;
    }

    private boolean isPast(int day) {
        // Packs each date as year*10000 + month*100 + day, so numeric order is date order: day 5
        // of month 3 gives …0305, below …0310 for day 10.
        long shown = showDate.year * 10000L + showDate.month * 100L + day;
        return shown < today.year * 10000L + today.month * 100L + today.day;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cellW = getWidth() / (float) COLUMNS, cellH = getHeight() / (float) ROWS;
        for (int day = 1; day <= daysInMonth; day++) {
            int cell = firstColumn + day - 1;
            // Cell index to centre: with firstColumn 3, day 5 is cell 7, which is column 0 of row
            // 1.
            float cx = (cell % COLUMNS + 0.5f) * cellW, cy = (cell / COLUMNS + 0.5f) * cellH;
            if (day == selectedDay) {
                paint.setColor(Color.parseColor("#00d4be"));
                // The circle's radius is 40% of the smaller cell side, and it is drawn before the
                // white number on top.
                canvas.drawCircle(cx, cy, Math.min(cellW, cellH) * 0.4f, paint);
                paint.setColor(Color.WHITE);
            } else {
                paint.setColor(isPast(day) ? Color.parseColor("#cccccc") : Color.parseColor("#333333"));
            }
            // Shifting by half of ascent plus descent centres the digits vertically on cy.
            canvas.drawText(String.valueOf(day), cx, cy - (paint.ascent() + paint.descent()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // ACTION_DOWN must be consumed for the matching ACTION_UP to arrive.
        if (event.getAction() == MotionEvent.ACTION_DOWN) return true;
        if (event.getAction() != MotionEvent.ACTION_UP || getWidth() == 0 || getHeight() == 0) return false;
        // Inverts the draw layout: day = row*7 + column − firstColumn + 1. Empty leading or
        // trailing cells fall outside 1..daysInMonth and are consumed without effect.
        int column = (int) (event.getX() * COLUMNS / getWidth()), row = (int) (event.getY() * ROWS / getHeight());
        int day = row * COLUMNS + column - firstColumn + 1;
        if (day < 1 || day > daysInMonth || isPast(day)) return true;
        selectedDay = day;
        invalidate();
        if (listener != null) listener.onDateSelected(new CalendarDate(showDate.year, showDate.month, day));
        return true;
    }
}
