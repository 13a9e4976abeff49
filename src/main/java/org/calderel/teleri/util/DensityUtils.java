/*
 * Converts dp to pixels and reads screen metrics from the resources' DisplayMetrics of the given
 * Context. dpToPx forwards to dip2px, so both give the same rounding.
 */
package org.calderel.teleri.util;

import android.content.Context;

/**
 * dp 与像素换算、屏幕宽度和密度
 */
public class DensityUtils {

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel for positive values: 10dp at
        // density 2.75 is 27.5, which gives 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getDensityDpi(Context context) {
        return context.getResources().getDisplayMetrics().densityDpi;
    }

    // 订单、奖励、保养等旧版界面用到的
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int dpToPx(Context context, float dp) {
        return dip2px(context, dp);
    }

    /** 状态栏高度（像素），系统没有给出时为 0 */
    public static int getStatusBarHeight(Context context) {
        // getIdentifier returns 0 when the system has no such dimension, and that case returns 0
        // instead of failing to look up a resource.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
