/*
 * Static helpers and constants for date labels and parsing, phone masking and validation,
 * query-string parsing, first-letter case changes, click debouncing, and choosing a marker display
 * mode from a map zoom level. getFriendlyDate and getCalendar roughly invert each other: the first
 * turns a timestamp into one of five relative-day labels or a yyyy-MM-dd string, and the second
 * turns those same texts back into a Calendar. isFastClick keeps mutable static state, last view
 * and last time, shared by every caller. Date helpers use the device's default time zone and
 * locale.
 */
package com.yunos.zebrax.zebracarpoolsdk.utils;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.amap.api.maps.model.LatLng;
import com.yunos.zebrax.zebracarpoolsdk.model.amap.City;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Util {
    public static final String MSG_SEND_MARKER_TO_DRAW = "markerToDraw";
    public static final String MSG_SEND_MARKER_TO_REMOVE = "markerToRemove";

    // Log tags
    public static final String AMAP_TAG = "AMAP";
    public static final String CLOUD_TAG = "CloudAPI";
    public static final String ANIMATION_CAMERA_TAG = "AnimationCamera";

    /**
     * -1 sentinels for missing values; unlike most constants here they are not final.
     */
    public static int INVALID_DATA = -1;
    public static long INVALID_STATION_ID = -1;

    public static final LatLng DEFAULT_LOCATION = new LatLng(31.228833, 121.47519);
    public static final City DEFAULT_CITY = new City("北京", "100000");

    /**
     * isFastClick state: lastClickTime holds the time of the last accepted click and lastView the
     * view of the most recent click, fast or not; every view in the app shares both.
     */
    public static long lastClickTime = 0;
    public static View lastView = null; // 防止多个button快速点击，相互拦截
    /**
     * Window in milliseconds in which a repeat click on the same view is rejected.
     */
    public static final int MIN_CLICK_DELAY_TIME = 1000;

    public static final String SHAREPREF_KEY_PAY_TYPE = "DefaultPayType";
    public static final String SHAREPREF_KEY_STATION_LOADED = "AllStationsLoaded";
    public static final String SHAREPREF_KEY_INVITE_CODE = "InviteCode";
    public static final String SHAREPREF_KEY_CHARGING_SHOWED = "ChargingTipsShowed";
    public static String LOCAL_STORE_KEY_COMMUTE_INFO = "commute_info";
    public static final String SCENERY_KEY = "key";
    public static final String SCENERY_TITLE = "title";


    public static final boolean SHOW_DEBUG_LOG = false;

    /**
     * 以下是遍历所有站点的状态
     */
    public static final int STATION_LOAD_STATUS_NOT_START = 0;//还未开始加载
    public static final int STATION_LOAD_STATUS_LOADING = 1;//加载中
    public static final int STATION_LOAD_STATUS_LOADED_FINISH = 2;//已完成
    public static final int STATION_LOAD_STATUS_LOADED_CANCEL = -1;//取消加载
    public static final int CLUSTER_DISTANCE = 100;

    /**
     * 上车站和起点的显示状态
     */
    public static final int AMAP_MARKER_STATUS_DRIVER_START = 0;
    /**
     * Marker status values run 0 to 3 by chaining +1: driver start, driver end, passenger start,
     * passenger end.
     */
    public static final int AMAP_MARKER_STATUS_DRIVER_END = AMAP_MARKER_STATUS_DRIVER_START + 1;
    public static final int AMAP_MARKER_STATUS_PASSENGER_START = AMAP_MARKER_STATUS_DRIVER_END + 1;
    public static final int AMAP_MARKER_STATUS_PASSENGER_END = AMAP_MARKER_STATUS_PASSENGER_START + 1;

    public static final int AMAP_MARKER_SHOW_TYPE_UNKOWN = -1;
    public static final int AMAP_MARKER_SHOW_TYPE_AROUD = 0;
    /**
     * Show types are -1 for unknown, then 0, 1 and 2 for around, district and region;
     * getMarkersShowType returns only the last three.
     */
    public static final int AMAP_MARKER_SHOW_TYPE_DISTRICT = AMAP_MARKER_SHOW_TYPE_AROUD + 1;
    public static final int AMAP_MARKER_SHOW_TYPE_REGION = AMAP_MARKER_SHOW_TYPE_DISTRICT + 1;

    public static final float AMAP_ZOOM_8 = 8f;
    public static final float AMAP_ZOOM_10 = 10f;
    public static final float AMAP_ZOOM_11 = 11f;
    public static final float AMAP_ZOOM_12 = 12f;
    /**
     * The default zoom and the update-forbid zoom are both 12, so at the default level
     * getMarkersShowType picks the around mode.
     */
    public static final float AMAP_ZOOM_DEFAULT_LEVEL = AMAP_ZOOM_12;
    public static final float AMAP_ZOOM_FORBID_UPDATE = AMAP_ZOOM_12;
    public static final float AMAP_ZOOM_19 = 19f;
    public static final float AMAP_ZOOM_MAX = 20f;

    /**
     * The timestamp and now are both cut to local midnight, so time of day never moves the label:
     * late tonight gives 0 and early tomorrow gives 1, even if only hours apart. A timestamp three
     * or more days away falls through to a date string.
     */
    public static String getFriendlyDate(long timestamp) {
        Date date = new Date(timestamp);
        Calendar cal = Calendar.getInstance();
        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(date);
        cal2.set(Calendar.HOUR_OF_DAY, 0);
        cal2.set(Calendar.MINUTE, 0);
        cal2.set(Calendar.SECOND, 0);
        cal2.set(Calendar.MILLISECOND, 0);
        cal.setTime(new Date());
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        // Both calendars are cut to local midnight, so the difference rounds to whole days (a
        // daylight-saving change makes a day 23 or 25 hours). Two days ahead gives 2.
        int days = (int) Math.round((cal2.getTimeInMillis() - cal.getTimeInMillis()) / (24 * 60 * 60 * 1000.0));
        switch (days) {
            case -2:
                return "前天";
            case -1:
                return "昨天";
            case 0:
                return "今天";
            case 1:
                return "明天";
            case 2:
                return "后天";
            default:
                break;
        }
        // Formats the midnight-truncated calendar, so only the date survives; a timestamp five
        // days ahead prints that day as yyyy-MM-dd.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(cal2.getTime());
    }

    /**
     * Appends an HH:mm clock time to an optional relative-day prefix from getFriendlyDate; a
     * timestamp tomorrow at 08:05 gives 明天 08:05 with isNeedYMD true and just 08:05 with it false.
     */
    public static String getFriendlyDateTime(long timestamp, boolean isNeedYMD) {
        Date curDate = new Date();
        Calendar curCal = Calendar.getInstance();
        curCal.setTime(curDate);

        Date date = new Date(timestamp);
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        String prefix = isNeedYMD ? getFriendlyDate(timestamp) + " " : "";
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        return prefix + sdf.format(cal.getTime());
    }

    /**
     * Compares calendar year and day of year in the default time zone, so 23:59 and 00:01 of the
     * next day differ although two minutes apart, while 00:00 and 23:59 of one day match.
     */
    public static boolean isSameDay(long timestamp1, long timestamp2) {
        Date date = new Date(timestamp1);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        Date date2 = new Date(timestamp2);
        Calendar calendar2 = Calendar.getInstance();
        calendar2.setTime(date2);

        return (calendar.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR)
                && calendar.get(Calendar.DAY_OF_YEAR) == calendar2.get(Calendar.DAY_OF_YEAR));
    }

    /**
     * Pads hour and minute to two digits when below 10: (7, 5) gives 07:05 and (12, 30) gives
     * 12:30.
     */
    public static String getTimeStr(int hour, int minute) {
        return (hour < 10 ? "0" : "") + hour + (minute < 10 ? ":0" : ":") + minute;
    }

    /**
     * A null or empty string or a parse failure leaves the Calendar at the current moment. On
     * success only hour and minute come from the text; the date part falls to the epoch day that
     * SimpleDateFormat uses for missing fields, not today.
     */
    public static Calendar timeStringToCalendar(String time) {
        Calendar c = Calendar.getInstance();
        if (!TextUtils.isEmpty(time)) {

            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.getDefault());
            try {
                Date date = sdf.parse(time);
                c.setTime(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return c;
    }

    /**
     * The five relative labels shift today's date and keep the current time of day, while any
     * other text is parsed as yyyy-MM-dd and lands at midnight of that date. Text that fails to
     * parse returns the current moment; text must be non-null because equals is called on it.
     */
    public static Calendar getCalendar(String text) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());

        SimpleDateFormat sdf;
        if (text.equals("今天")) {
            return calendar;
        } else if (text.equals("昨天")) {
            calendar.add(Calendar.DAY_OF_YEAR, -1);
            return calendar;
        } else if (text.equals("前天")) {
            calendar.add(Calendar.DAY_OF_YEAR, -2);
            return calendar;
        } else if (text.equals("明天")) {
            calendar.add(Calendar.DAY_OF_YEAR, 1);
            return calendar;
        } else if (text.equals("后天")) {
            calendar.add(Calendar.DAY_OF_YEAR, 2);
            return calendar;
        } else {
            sdf = new SimpleDateFormat("yyyy-MM-dd");
            try {
                Date dateObject = sdf.parse(text);
                calendar.setTime(dateObject);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            return calendar;
        }
    }

    /**
     * Keeps the first three characters and everything from index 8 on, replacing five characters
     * with five asterisks: 12345678901 becomes 123*****901. The phone needs at least 8 characters
     * or substring throws.
     */
    public static String getMaskPhone(String phone) {
        return phone.substring(0, 3) + "*****" + phone.substring(8);
    }

    public static Map<String, String> getUrlParams(String params) {
        Map<String, String> map = new HashMap<String, String>();
        if (TextUtils.isEmpty(params)) {
            return map;
        }

        //以'&'为准则分割成String数组
        String[] array = params.split("&");
        for (int i = 0; i < array.length; i++) {
            //每个数组值在此分割
            String[] paramsArray = array[i].split("=");
            if (paramsArray.length == 2) {
                map.put(paramsArray[0], paramsArray[1]);
            }
        }
        return map;
    }

    /**
     * Matches exactly 11 characters: a leading 1, a second-and-third pair from the allowed
     * prefixes, then 8 digits. 13912345678 passes, while 17912345678 fails because 7 may not be
     * followed by 9. A null str throws.
     */
    public static boolean isMobileNumber(String str) {
        String regexStr = "^[1](([3589]\\d)|([4][56789])|([6][124567])|([7][^9]))\\d{8}$";
        Pattern p = Pattern.compile(regexStr);
        Matcher m = p.matcher(str);
        return m.matches();
    }

    /**
     * Changes only the first character's case; an empty string throws from charAt(0).
     */
    public static String toUpperCaseFirstOne(String s) {
        if (Character.isUpperCase(s.charAt(0)))
            return s;
        else
            return (new StringBuilder())
                    .append(Character.toUpperCase(s.charAt(0)))
                    .append(s.substring(1)).toString();
    }

    /**
     * getPageName uses this; an empty string throws here as well.
     */
    public static String toLowerCaseFirstOne(String s) {
        if (Character.isLowerCase(s.charAt(0)))
            return s;
        else
            return (new StringBuilder())
                    .append(Character.toLowerCase(s.charAt(0)))
                    .append(s.substring(1)).toString();
    }

    /**
     * Replaces every Activity in the class's simple name with Page, then lowercases the first
     * letter: MainActivity becomes mainPage.
     */
    public static String getPageName(Activity activity) {
        String simpleName = activity.getClass().getSimpleName();
        // 首字母大写变小写
        return Util.toLowerCaseFirstOne(simpleName.replace("Activity", "Page"));
    }

    /**
     * Returns a new mutable map holding the single key and value.
     */
    public static Map<String, String> addTrackParams(String key, String value) {
        Map<String, String> params = new HashMap<>();
        params.put(key, value);
        return params;
    }

    /**
     * Switching to a different view never counts as fast and records that click in lastClickTime.
     * Only repeat clicks on the same view are timed.
     */
    public static boolean isFastClick(View view) {
        // Reads the previous view before overwriting it, so the check below compares against the
        // prior click while lastView already holds this one.
        View thisView = lastView;
        lastView = view;
        if (thisView != view) {
            lastClickTime = System.currentTimeMillis();
            return false;
        }

        long currentTime = System.currentTimeMillis();
        // A click is fast only when it is strictly between 0 and 1000 ms after lastClickTime, so a
        // zero or negative gap counts as not fast. A fast click leaves lastClickTime unchanged, so
        // the window runs from the last accepted click: with clicks at 0, 600 and 1200 ms on one
        // view, 600 is rejected and 1200 is accepted.
        if (currentTime - lastClickTime > 0L && currentTime
                - lastClickTime < MIN_CLICK_DELAY_TIME) {
            LogUtil.d("Util", "is fastClick, currentTime: " + currentTime
                    + ", lastClickTime: " + lastClickTime);
            return true;
        }
        lastClickTime = currentTime;
        return false;
    }

    /**
     * Lower bounds are inclusive: zoom 11 exactly gives around, 8 gives district, and 7.9 gives
     * region.
     */
    @MarkerShowType
    public static int getMarkersShowType(float zoom) {
        int mShowType;
        // 根据缩放比例，采用不同的模式去展示
        // zoom >= 11 展示周边站点，8 <= zoom < 11 按区展示，其余按省市展示
        if (zoom >= Util.AMAP_ZOOM_11) {
            mShowType = Util.AMAP_MARKER_SHOW_TYPE_AROUD;
        } else if (zoom >= Util.AMAP_ZOOM_8) {
            mShowType = Util.AMAP_MARKER_SHOW_TYPE_DISTRICT;
        } else {
            mShowType = Util.AMAP_MARKER_SHOW_TYPE_REGION;
        }

        return mShowType;
    }

    /**
     * Both annotations have source retention: they are dropped at compile time and only mark int
     * values for readers and tools.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface MarkerShowType {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface MarkerStatus {
    }

}
