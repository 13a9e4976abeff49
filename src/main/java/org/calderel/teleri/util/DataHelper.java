/*
 * Builds the date labels for the trip list from the device clock and default time zone.
 * currentTime returns today's midnight as an epoch-millisecond string, and dateOffset returns the
 * weekday name of a day counted from today.
 */
package org.calderel.teleri.util;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/** 行程列表的日期标题：今天零点，几天前是星期几 */
public class DataHelper {
    private final Context context;

    public DataHelper(Context context) {
        this.context = context;
    }

    /** 今天零点（毫秒）：行程页从它往回数，今天的行程不到 0 天，昨天的在 0 到 1 天之间 */
    public String currentTime() {
        Calendar today = Calendar.getInstance();
        // Zeroing hour, minute, second and millisecond keeps the date, so any call during the day
        // returns the same midnight.
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        return String.valueOf(today.getTimeInMillis());
    }

    /** 今天加 offset 天（负数为之前）是星期几，如“星期一” */
    public String dateOffset(int offset) {
        Calendar calendar = Calendar.getInstance();
        // Adding to DAY_OF_YEAR rolls across month and year ends: offset -1 on 1 January gives 31
        // December of the year before.
        calendar.add(Calendar.DAY_OF_YEAR, offset);
        // Locale.CHINA always prints the Chinese weekday name, whatever the device language is.
        return new SimpleDateFormat("EEEE", Locale.CHINA).format(calendar.getTime());
    }
}
