/*
 * Keeps at most one toast on screen through these methods. Every show call moves to the UI thread,
 * cancels the previous toast and shows a new one built on the application context. sOwner
 * remembers the requesting context, so a page being destroyed cancels only a toast it started.
 */
package org.calderel.teleri.ui.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import org.calderel.teleri.core.utils.ContextPool;

/**
 * 全局唯一的 Toast：新消息替换旧消息
 */
public class ToastUtil {

    public static Toast sToast;
    /** 显示当前 Toast 的页面 */
    public static Context sOwner;

    public static void show(String msg) {
        show(ContextPool.peek(), msg, Toast.LENGTH_SHORT);
    }

    public static void show(int resId) {
        show(ContextPool.peek(), resId);
    }

    public static void showLong(String msg) {
        show(ContextPool.peek(), msg, Toast.LENGTH_LONG);
    }

    public static void show(Context context, String msg) {
        show(context, msg, Toast.LENGTH_SHORT);
    }

    public static void show(Context context, int resId) {
        // Checked before getString, which would throw on a null context.
        if (context == null) return;
        show(context, context.getString(resId), Toast.LENGTH_SHORT);
    }

    public static void show(Context context, String msg, int duration) {
        if (context == null || TextUtils.isEmpty(msg)) return;
        UIUtils.runOnUiThread(() -> {
            cancelAll();
            sOwner = context;
            sToast = Toast.makeText(context.getApplicationContext(), msg, duration);
            sToast.show();
        });
    }

    public static void cancelAll() {
        if (sToast != null) sToast.cancel();
        sToast = null;
        sOwner = null;
    }

    /** 页面销毁时撤下它弹出的 Toast */
    public static void cancelActivityToast(Context activity) {
        // Compares by identity, so a toast started by another page keeps showing.
        if (activity != null && activity == sOwner) cancelAll();
    }
}
