/*
 * Forwards toasts to ui.utils.ToastUtil. The isHandledCode family logs the user out for
 * invalid-token codes and returns true, which tells the caller to skip its own message.
 */
package org.calderel.teleri.util;

import android.content.Context;

import org.calderel.teleri.ui.utils.AppUtils;

/**
 * 旧版界面的提示：显示 Toast；登录失效的错误码在这里处理（登出），调用方不再提示
 */
public class ToastUtil {

    public static void show(Context context, String msg) {
        org.calderel.teleri.ui.utils.ToastUtil.show(context, msg);
    }

    public static void show(Context context, int resId) {
        org.calderel.teleri.ui.utils.ToastUtil.show(context, resId);
    }

    public static void showText(Context context, String msg) {
        show(context, msg);
    }

    /** 登录失效的错误码：登出并返回 true；其余返回 false，由调用方提示 */
    public static boolean isHandledCode(String code) {
        // Any other code returns false with no side effect, so the caller must show its own
        // message.
        if (!AppUtils.isTokenInvalidCode(code)) return false;
        ViewUtils.handleNotLoggedIn();
        return true;
    }

    public static boolean isHandledErrorCode(String code) {
        // isHandledErrorCode and handleCommonError are aliases with identical behaviour.
        return isHandledCode(code);
    }

    public static boolean handleCommonError(String code) {
        return isHandledCode(code);
    }
}
