/*
 * Handles the Alibaba SDK logout result for the account-change page: success starts the activity's
 * background task, failure only shows a server-error toast and leaves the page as it is.
 */
package org.calderel.teleri.activity;

import org.calderel.teleri.R;
import org.calderel.teleri.util.ToastUtil;

/**
 * 退出原淘宝账号的结果：成功后在后台取新会话并绑定，失败时提示
 */
class LogoutCallback implements com.alibaba.sdk.android.login.callback.LogoutCallback {
    private final ModifyTaobaoCheckZXQActivity activity;

    LogoutCallback(ModifyTaobaoCheckZXQActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        activity.startBackgroundTask();
    }

    @Override
    public void onFailure(int code, String message) {
        // The failure code and message are ignored, so every failure shows the same toast.
        ToastUtil.show(activity, R.string.request_server_error);
    }
}
