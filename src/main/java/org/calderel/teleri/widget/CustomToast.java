/*
 * Static shortcuts that show or hide the ui.widget CustomToast, using the application context.
 */
package org.calderel.teleri.widget;

import org.calderel.teleri.core.utils.ContextPool;

/**
 * 居中的自定义 Toast；showTime 为 1 时长显示，其余短显示
 */
public class CustomToast {

    public static void show(String message, int showTime) {
        // Any showTime other than 1 is passed on as 0.
        org.calderel.teleri.ui.widget.CustomToast.show(ContextPool.getApplication(), message, showTime == 1 ? 1 : 0);
    }

    public static void show(int resId, int showTime) {
        // Resolves the text with the application context, then uses the String overload.
        show(ContextPool.getApplication().getString(resId), showTime);
    }

    public static void cancel() {
        org.calderel.teleri.ui.widget.CustomToast.M_HIDE.run();
    }
}
