package org.calderel.teleri.util;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/** 行程列表的日期标题：当前时刻，几天前是星期几 */
public class DataHelper {
    private final Context context;

    public DataHelper(Context context) {
        this.context = context;
    }

    /** 当前时刻（毫秒） */
    public String currentTime() {
        return String.valueOf(System.currentTimeMillis());
    }

    /** 今天加 offset 天（负数为之前）是星期几，如“星期一” */
    public String dateOffset(int offset) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_YEAR, offset);
        return new SimpleDateFormat("EEEE", Locale.CHINA).format(calendar.getTime());
    }
}
