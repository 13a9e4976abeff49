/*
 * Static fields only, shared across the process; any caller may set or read them, and nothing here
 * resets them.
 */
package org.calderel.teleri.fragment;

/**
 * 旧版首页留下的行程同步状态（旧版推送接收器和分享页读它）：同步是否完成、同步到的行程数、
 * 单个行程的天数和里程、同步计数。当前首页是 homepage.cardetail.viewinter.HomeFragment，
 * 这里只留旧版调用方用到的这几个成员。
 */
public class HomeFragment {
    public static boolean sendFileFinish;
    public static int trackRecordCount;
    public static String tripDays;
    public static String tripMileage;
    public static int syncCount;
}
