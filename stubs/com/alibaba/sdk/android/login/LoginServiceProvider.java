// Stand-in for AlibabaSDK plugin framework (not served by any registry): one way of logging in; false when it cannot be offered.
package com.alibaba.sdk.android.login;

import android.app.Activity;

import com.alibaba.sdk.android.login.callback.LoginCallback;

public interface LoginServiceProvider {
    boolean showLogin(Activity activity, LoginCallback callback);
}
