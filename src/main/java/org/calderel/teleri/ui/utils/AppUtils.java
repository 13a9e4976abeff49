/*
 * Static helpers for toasts, the main looper, empty-collection checks, window dimming, click
 * debouncing and token-error codes. The resource and looper helpers read from the context held by
 * ContextPool.
 */
package org.calderel.teleri.ui.utils;

import android.app.Activity;
import android.os.Looper;
import android.view.WindowManager;

import java.util.Collection;

import org.calderel.teleri.core.utils.ContextPool;

/**
 * App统一业务逻辑处理
 */

public class AppUtils {

    public static void showToast(String message) {
        ToastUtil.show(message);
    }

    public static void showToast(int resId) {
        showToast(ContextPool.peek().getResources().getString(resId));
    }

    public static void showToastLong(String message){
        ToastUtil.showLong(message);
    }

    public static void showToastLong(int resId){
        showToastLong(ContextPool.peek().getResources().getString(resId));
    }

    public static Looper getMainLooper(){
        return ContextPool.peek().getMainLooper();
    }


    public static boolean isEmpty(Collection c){
        if(c == null || c.size() == 0){
            return true;
        }
        return false;
    }

    /**
     * Alpha applies to the whole window. A null activity or window is ignored.
     */
    public static void setBgAlpha(Activity activity,float alpha){
        if(activity == null||activity.getWindow() == null){return;}
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha=alpha;
        activity.getWindow().setAttributes(params);
    }
    /** 上次点击时间，用防快速双击*/
    public static long lastClickTime;
    /**
     * 判断是否快速双击，默认时间为1000毫秒。
     */
    public static boolean isFastDoubleClick() {
        // Shares lastClickTime with the other overload. A rejected click does not move it, so
        // clicks at 0, 600 and 1200 ms give false, true, false. A zero or negative gap, such as
        // the same millisecond or a clock set back, counts as a new click.
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if (0 < timeD && timeD < 1000) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /**
     * 判断是否快速双击。
     * @param duration 间隔时间（单位：毫秒）
     */
    public static boolean isFastDoubleClick(long duration) {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if (0 < timeD && timeD < duration) {
            return true;
        }
        lastClickTime = time;
        return false;
    }
    /**
     * 判断是否是token失效错误码请求
     */
    public static boolean isTokenInvalidCode(String errorCode){

        // Null gives false, as does any code other than these four.
        return "14101".equals(errorCode)
                || "14102".equals(errorCode)
                || "14108".equals(errorCode)
                || "10052".equals(errorCode);
    }


}
