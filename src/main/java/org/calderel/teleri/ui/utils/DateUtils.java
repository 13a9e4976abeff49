/*
 * Formats epoch milliseconds into several fixed patterns, parses such strings back, and answers
 * calendar questions: days in a month, today's parts, and whether a time falls today, tomorrow or
 * the day after. Each method builds its own SimpleDateFormat or Calendar, so no formatter is
 * shared between calls. Most patterns use Locale.CHINA, and all use the default time zone.
 */
package org.calderel.teleri.ui.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    /**
     * 格式化时间 yyyy.MM.dd HH:mm
     */
    public static String getYYMMddHHmmFormat(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.CHINA);
        // SimpleDateFormat.format(Object) accepts the long as a Number of milliseconds, so no Date
        // is needed.
        return sdf.format(time);
    }

    /**
     * 格式化时间 yyyy.MM.dd
     */
    public static String getYYMMddPointFormat(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd", Locale.CHINA);
        return sdf.format(new Date(time));
    }

    /**
     * 2019-01-02
     */
    public static String getYearMonthDayFormat(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        return sdf.format(time);
    }

    /**
     * 13:45
     */
    public static String getHourMinFormat(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.CHINA);
        return sdf.format(time);
    }

    /**
     * getUpdatedTimeBCall
     * 2018.12.05 10:50:10
     */
    public static String getUpdatedTimeBCall(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss", Locale.CHINA);
        return sdf.format(new Date(time));
    }

    /**
     * 将String类时间（年月日时分）转换为时间戳
     */
    public static long dateToTimestamp(String df) {
        SimpleDateFormat timesdf = new SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.CHINA);
        // -1 is returned when the text does not match yyyy.MM.dd HH:mm. The formatter is lenient
        // by default, so an out-of-range field such as minute 75 rolls over instead of failing.
        long timeTamp = -1;
        try {
            timeTamp = timesdf.parse(df).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return timeTamp;
    }

    /**
     * 返回 yyMMddHHmmss 格式的时间字符串
     */
    public static String toYYMMDDhhmmss(long mss) {
        return toString(mss, "yyMMddHHmmss");
    }

    /**
     * 返回 yyyy-MM-dd HH:mm:ss 格式的时间字符串
     */
    public static String toYyyy_MM_dd_HH_mm_ss(long mss) {
        return toString(mss, "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * 返回 时间字符串
     *
     * @param format 时间格式
     */
    public static String toString(long mss, String format) {
        // Unlike the others, this formatter uses the default locale. An invalid pattern throws
        // IllegalArgumentException.
        SimpleDateFormat formatter = new SimpleDateFormat(format);
        return formatter.format(new Date(mss));
    }

    /**
     * String 转 Long
     *
     * @throws ParseException
     */
    public static long stringToLong(String strTime) throws ParseException {
        // Throws ParseException for text that is not in yyyy-MM-dd HH:mm:ss form.
        Date d = stringToDate(strTime, "yyyy-MM-dd HH:mm:ss"); // String类型转成date类型
        if(d == null){ return 0; }
        long currentTime = dateToLong(d); // date类型转成long类型
        return currentTime;
    }

    /**
     * String 转 date
     */
    public static Date stringToDate(String sdate, String format) throws ParseException {
        SimpleDateFormat df = new SimpleDateFormat(format, Locale.CHINA);
        // Any pattern may be passed; text that does not match it throws ParseException.
        return df.parse(sdate);
    }

    public static long dateToLong(Date time) {
        return time.getTime();
    }

    /**
     * 根据时间戳获取 年
     */
    public static int getTimeYear(long time) {
        // The parts come from splitting the yyyy-MM-dd text on '-'. Integer.valueOf drops leading
        // zeros, so "01" gives 1.
        return Integer.valueOf(getYearMonthDayFormat(time).split("-")[0]);
    }

    /**
     * 根据时间戳获取 月
     */
    public static int getTimeMouth(long time) {
        return Integer.valueOf(getYearMonthDayFormat(time).split("-")[1]);
    }

    /**
     * 根据时间戳获取 日
     */
    public static int getTimeDay(long time) {
        return Integer.valueOf(getYearMonthDayFormat(time).split("-")[2]);
    }

    /**
     * getPullToRefreshTime
     * 刷新时间
     */
    public static String getPullToRefreshTime() {
        SimpleDateFormat sdf = new SimpleDateFormat("　yyyy.MM.dd　HH:mm", Locale.CHINA);
        return sdf.format(new Date(System.currentTimeMillis()));
    }

    /**
     * 得到指定年月的天数
     *
     * @param year  年
     * @param month 月
     */
    public static int getDaysByYearMonth(int year, int month) {
        Calendar a = Calendar.getInstance();
        a.set(Calendar.YEAR, year);
        // The month argument is 1-based and is shifted to Calendar's 0-based field. Rolling day 1
        // back by one wraps to the month's last day without changing month or year, so February of
        // a leap year gives 29.
        a.set(Calendar.MONTH, month - 1);
        a.set(Calendar.DATE, 1);
        a.roll(Calendar.DATE, -1);
        int maxDate = a.get(Calendar.DATE);
        return maxDate;
    }

    /**
     * 取本年年份
     */
    public static int getYear() {
        Calendar now = Calendar.getInstance();
        return now.get(Calendar.YEAR);
    }

    /**
     * 取本月月份
     */
    public static int getMonth() {
        Calendar now = Calendar.getInstance();
        // Calendar months are 0-based, hence the +1 (January gives 1).
        return now.get(Calendar.MONTH) + 1;
    }

    /**
     * 取今天是本月的第几天
     */
    public static int getCurrentMonthDay() {
        Calendar a = Calendar.getInstance();
        // Day of month is already 1-based, unlike the month.
        return a.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * @param startTime 毫秒时间戳
     * @return  是否是今天
     */
    public static boolean isToday(long startTime) {

        // 目标时间
        CustomDate targetCD;

        {
            Calendar instance = Calendar.getInstance();
            instance.setTimeInMillis(startTime);
            // The target's parts use the same +1 month convention as getMonth, so both sides
            // compare like for like in the default time zone.
            targetCD = new CustomDate(instance.get(Calendar.YEAR), instance.get(Calendar.MONTH) + 1, instance.get(Calendar.DAY_OF_MONTH));
        }

        {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(targetCD.year).append(targetCD.month).append(targetCD.day).toString();

            CustomDate currentCD = new CustomDate(DateUtils.getYear(), DateUtils.getMonth(), DateUtils.getCurrentMonthDay());

            return (targetCD.year == currentCD.year) && (targetCD.month == currentCD.month) && (targetCD.day == currentCD.day);
        }
    }

    /**
     *
     * @param startTime 毫秒时间戳
     * @return 是否是明天
     */
    public static boolean isTomorrow(long startTime) {

        // 请求时间
        Calendar targetCal = Calendar.getInstance();
        // Both sides are set to local midnight, so any time tomorrow gives a day difference of
        // 1 once rounded (a daylight-saving change makes a day 23 or 25 hours).
        targetCal.setTimeInMillis(startTime);
        targetCal.set(Calendar.HOUR_OF_DAY,0);
        targetCal.set(Calendar.MINUTE,0);
        targetCal.set(Calendar.SECOND,0);
        targetCal.set(Calendar.MILLISECOND,0);

        Calendar currentCal = Calendar.getInstance();
        currentCal.set(Calendar.HOUR_OF_DAY,0);
        currentCal.set(Calendar.MINUTE,0);
        currentCal.set(Calendar.SECOND,0);
        currentCal.set(Calendar.MILLISECOND,0);

        long time1 = targetCal.getTimeInMillis() - currentCal.getTimeInMillis();
        // Any time earlier today or in the past gives 0 or less, so only tomorrow's calendar day
        // returns true.
        long between_days  =  Math.round(time1 / (1000.0 * 3600 * 24)) ;

        return between_days == 1 ;
    }

    /**
     *
     * @param startTime 毫秒时间戳
     * @return 是否是后天
     */
    public static boolean isTheDayAfterTomorrow(long startTime) {
        // 请求时间
        Calendar targetCal = Calendar.getInstance();
        targetCal.setTimeInMillis(startTime);
        targetCal.set(Calendar.HOUR_OF_DAY,0);
        targetCal.set(Calendar.MINUTE,0);
        targetCal.set(Calendar.SECOND,0);
        targetCal.set(Calendar.MILLISECOND,0);

        Calendar currentCal = Calendar.getInstance();
        currentCal.set(Calendar.HOUR_OF_DAY,0);
        currentCal.set(Calendar.MINUTE,0);
        currentCal.set(Calendar.SECOND,0);
        currentCal.set(Calendar.MILLISECOND,0);

        long time1 = targetCal.getTimeInMillis() - currentCal.getTimeInMillis();
        // Uses the same midnight-to-midnight day count as isTomorrow, matching a difference of 2.
        long between_days  =  Math.round(time1 / (1000.0 * 3600 * 24)) ;

        return between_days == 2;
    }

    /**
     * 判断时间戳是否在 明天或后天
     */
    public static boolean isInNext2Days(long startTime){
        // True for tomorrow and the day after. False for today, the past and any later day.
        return isTomorrow(startTime)||isTheDayAfterTomorrow(startTime);
    }
}
