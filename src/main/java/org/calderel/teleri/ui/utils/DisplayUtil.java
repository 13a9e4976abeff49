/*
 * Converts between dp and pixels using the system display density, and reads screen size,
 * status-bar height and a view's on-screen bounds. Resources.getSystem() gives the whole display's
 * metrics, not an app-specific configuration.
 */
package org.calderel.teleri.ui.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;

import java.lang.reflect.Field;

import org.calderel.teleri.core.utils.ContextPool;

public class DisplayUtil {

    public static int dip2px(double dip) {
        // Adding 0.5 before the int cast rounds positive values to nearest: 10 dp at density 2.75
        // is 27.5 and becomes 28.
        return (int)(dip * getDisplayDensity() + 0.5);
    }

    public static int dip2px(int dip){
        return  (int)(dip * getDisplayDensity() + 0.5f);
    }

    public static int px2dip(double pxValue) {
        return (int) (pxValue / getDisplayDensity() + 0.5);
    }

    public static int getDisplayHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    public static int getDisplayWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    /** 获取屏幕密度 */
    public static float getDisplayDensity(){
        return Resources.getSystem().getDisplayMetrics().density;
    }


    /** 获取状态栏高度 */
    public static int getStatusBarHeight(Context context) {
        if (context == null) {
            return 0;
        }
        Rect frame = new Rect();
        ((Activity) context).getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        int statusBarHeight = frame.top;
        if (statusBarHeight == 0) {
            statusBarHeight = getStatusBarHeight();
        }
        return statusBarHeight;
    }

    /** 获取状态栏高度 */
    public static int getStatusBarHeight() {
        Class<?> c;
        Object obj;
        Field field;
        int x;
        int sbar = 0;
        try {
            // Reads the internal status_bar_height dimen id by reflection. Any failure, such as a
            // missing class or field, falls back to 20 dp.
            c = Class.forName("com.android.internal.R$dimen");
            obj = c.newInstance();
            field = c.getField("status_bar_height");
            x = Integer.parseInt(field.get(obj).toString());
            sbar = ContextPool.peek().getResources().getDimensionPixelSize(x);
        } catch (Exception e1) {
            sbar = DisplayUtil.dip2px(20);
            e1.printStackTrace();
        }
        return sbar;
    }

    public static Rect getRectOnScreen(View v) {
        if (v == null) {
            return new Rect();
        }
        int loc[] = new int[2];
        // Coordinates are absolute screen pixels; a null view gives an empty Rect.
        v.getLocationOnScreen(loc);
        Rect rect = new Rect(loc[0], loc[1], loc[0] + v.getWidth(), loc[1] + v.getHeight());
        return rect;
    }



}
