/*
 * Formats epoch milliseconds as "yyyy-MM-dd HH:mm" in the device time zone. The four current-time
 * methods all return the present moment in that format.
 */
package org.calderel.teleri.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间显示格式 yyyy-MM-dd HH:mm
 */
public class TimeUtils {

    public static String formatTime(long millis) {
        // A new formatter is built on each call because SimpleDateFormat is not thread-safe. For
        // example, 0 millis in a UTC+8 zone prints 1970-01-01 08:00.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(millis));
    }

    // 订单、奖励、保养等旧版界面用到的：下拉刷新的“最近更新”时间
    public static String getCurrentTime() {
        return formatTime(System.currentTimeMillis());
    }

    public static String getLastUpdatedLabel() {
        return getCurrentTime();
    }

    public static String getCurrentTimeString() {
        return getCurrentTime();
    }

    public static String now() {
        return getCurrentTime();
    }
}
