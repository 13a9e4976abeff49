/*
 * A mutable year/month/day holder; the two- and three-argument constructors carry month overflow
 * into the year.
 */
package org.calderel.teleri.widget;

import java.util.Calendar;

/**
 * 日历上的一天（月从 1 起）；只给年月时为该月 1 日，月份超过 12 时进到下一年
 */
public class CalendarDate {
    public int year;
    public int month;
    public int day;

    /** 今天 */
    public CalendarDate() {
        Calendar c = Calendar.getInstance();
        year = c.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, hence the +1.
        month = c.get(Calendar.MONTH) + 1;
        day = c.get(Calendar.DAY_OF_MONTH);
    }

    public CalendarDate(int year, int month) {
        this(year, month, 1);
    }

    public CalendarDate(int year, int month, int day) {
        // For months from 1 upward: (y, 14) gives year y+1 and month 2, while 12 stays 12 because
        // (12−1)/12 is 0. Day is stored unchecked.
        this.year = year + (month - 1) / 12;
        this.month = (month - 1) % 12 + 1;
        this.day = day;
    }
}
