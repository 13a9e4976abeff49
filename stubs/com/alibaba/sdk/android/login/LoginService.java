// Stand-in for AlibabaSDK plugin framework (not served by any registry): login service type (implemented by plugins).
package com.alibaba.sdk.android.login;

import android.app.Activity;

import com.alibaba.sdk.android.login.callback.LoginCallback;
import com.alibaba.sdk.android.login.callback.LogoutCallback;
import com.alibaba.sdk.android.session.model.Session;

public interface LoginService {
    void login(Activity activity, LoginCallback callback);

    void logout(Activity activity, LogoutCallback callback);

    Session getSession();
}
