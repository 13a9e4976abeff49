/*
 * Routes a server error code: codes that AppUtils marks as an invalid token log the user out
 * through ViewUtils, and every other code shows a toast.
 */
package org.calderel.teleri.util;

import org.calderel.teleri.R;
import org.calderel.teleri.ui.utils.AppUtils;
import org.calderel.teleri.ui.utils.ToastUtil;

/**
 * 旧版界面的错误码处理：登录失效时登出，其余错误提示给用户
 */
public class ErrorHandler {

    public static void handle(String code) {
        if (AppUtils.isTokenInvalidCode(code)) {
            ViewUtils.handleNotLoggedIn();
        } else {
            showError(code);
        }
    }

    public static void showError(String code) {
        // The code is appended in parentheses after the request-error string, for example "(500)"
        // for code 500.
        ToastUtil.show(AppContext.getContext().getString(R.string.request_server_error) + "(" + code + ")");
    }

    public static void handleError(String code) {
        // handleError and handleErrorCode forward unchanged to handle.
        handle(code);
    }

    // 订单、奖励、保养等旧版界面用到的
    public static void handleErrorCode(String code) {
        handle(code);
    }
}
