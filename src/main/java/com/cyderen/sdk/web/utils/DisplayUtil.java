/*
 * Static helpers that convert between dp, sp and pixels and read the screen size, using the system
 * display metrics from Resources.getSystem rather than a context. Each conversion adds 0.5 before
 * truncating, which rounds positive results to the nearest whole number. getStatusBarHeight reads
 * the platform's internal status bar dimension by reflection and falls back to 20 dp. BMJsCallBack
 * and SystemStatusBar both use that height.
 */
package com.cyderen.sdk.web.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;

import java.lang.reflect.Field;

public class DisplayUtil {

    /**
     * 单位转化，dp->像素
     *
     * @param dipValue
     * @return 像素
     */
    public static int dip2px(int dipValue) {
        final float scale = getDisplayDensity();
        // For example, 10 dp at density 2.75 gives 27.5 + 0.5 = 28.0, which truncates to 28.
        return (int) (dipValue * scale + 0.5f);

    }

    /**
     * 单位转化，dp->像素
     *
     * @param dipValue
     * @return 像素
     */
    public static int dip2px(double dipValue) {
        final float scale = getDisplayDensity();
        return (int) (dipValue * scale + 0.5d);

    }

    /**
     * 单位转化，px->dp
     *
     * @param pxValue
     * @return dip
     */
    public static int px2dip(double pxValue) {
        final float scale = getDisplayDensity();
        // This is the inverse of dip2px: 30 px at density 2.0 gives 15 + 0.5 = 15.5, which
        // truncates to 15.
        return (int) (pxValue / scale + 0.5d);
    }

    /**
     * @return
     * @function 获取设备(android)密度
     */
    public static float getDisplayDensity() {
        // Values come from the system resources, not from any particular context's resources.
        return Resources.getSystem().getDisplayMetrics().density;
    }

    /**
     * @return
     * @function 获取设备高度
     */
    public static int getDisplayHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    /**
     * @return
     * @function 获取设备宽度
     */
    public static int getDisplayWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    /**
     * 单位转化，sp->像素
     *
     * @return
     */
    public static int sp2px(float spValue) {
        final float fontScale = getScaledDensity();
        // sp values use scaledDensity, which also reflects the user's font size setting.
        return (int) (spValue * fontScale + 0.5f);
    }

    /**
     * 相对于屏幕的位置（包括statusbar）
     *
     * @param onScreenView
     * @return
     */
    public static Rect getRectOnScreen(View onScreenView) {
        Rect rect = new Rect();
        // A null view yields an empty rect at 0,0 rather than an exception.
        if (onScreenView == null)
            return rect;
        int[] location = new int[2];
        onScreenView.getLocationOnScreen(location);
        // Screen coordinates include the status bar area, so a view placed just below the status
        // bar has a top greater than 0.
        rect = new Rect(location[0], location[1], (location[0] + onScreenView.getWidth()), (location[1] + onScreenView.getHeight()));
        return rect;
    }

    /**
     * 单位转化，像素->sp
     *
     * @param pxValue
     * @return
     */
    public static int px2sp(float pxValue) {
        final float fontScale = getScaledDensity();
        return (int) (pxValue / fontScale + 0.5f);
    }

    /**
     * @return
     * @function 获取状态栏高度
     */
    public static int getStatusBarHeight(Context context) {
        int statusBarHeight = 0;
        try {
            // The internal dimension's resource id is read by reflection and then resolved against
            // the context's resources to get a pixel size.
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();
            Field field = c.getField("status_bar_height");
            int x = Integer.parseInt(field.get(obj).toString());
            statusBarHeight = context.getResources().getDimensionPixelSize(x);
        } catch (Exception e2) {
            // Any failure, such as a missing class or field, falls back to 20 dp converted to
            // pixels, e.g. 40 at density 2.0.
            statusBarHeight = DisplayUtil.dip2px(20);
            e2.printStackTrace();
        }
        return statusBarHeight;

    }

    // 获取字体缩放密度
    static public float getScaledDensity() {
        //这里直接访问DisplayMetrics中的成员变量
        return Resources.getSystem().getDisplayMetrics().scaledDensity;
    }
}
