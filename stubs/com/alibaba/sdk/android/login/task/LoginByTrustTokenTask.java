// Stand-in for AlibabaSDK plugin framework (not served by any registry): exchanging a trust token needs the Taobao login server, which is not available, so the callback gets a failure.
package com.alibaba.sdk.android.login.task;

import android.app.Activity;
import android.os.AsyncTask;

import com.alibaba.sdk.android.login.callback.LoginCallback;

public class LoginByTrustTokenTask extends AsyncTask<String, Void, Void> {
    public static final int CODE_LOGIN_UNAVAILABLE = 10010;
    private final LoginCallback callback;

    public LoginByTrustTokenTask(Activity activity, LoginCallback callback) {
        this.callback = callback;
    }

    @Override
    protected Void doInBackground(String... params) {
        return null;
    }

    @Override
    protected void onPostExecute(Void unused) {
        if (callback != null) {
            callback.onFailure(CODE_LOGIN_UNAVAILABLE, "淘宝登录服务不可用");
        }
    }
}
