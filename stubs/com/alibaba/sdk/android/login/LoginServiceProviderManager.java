// Stand-in for AlibabaSDK plugin framework (not served by any registry): tries the login providers registered after a given one, in registration order.
package com.alibaba.sdk.android.login;

import android.app.Activity;

import com.alibaba.sdk.android.AlibabaSDK;
import com.alibaba.sdk.android.login.callback.LoginCallback;

import java.util.List;

public enum LoginServiceProviderManager {
    INSTANCE;

    public boolean showNextLogin(String currentName, Activity activity, LoginCallback callback) {
        List<LoginServiceProvider> providers = AlibabaSDK.APP_CONTEXT.getServices(LoginServiceProvider.class, null);
        boolean after = false;
        for (LoginServiceProvider p : providers) {
            if (after && p.showLogin(activity, callback)) {
                return true;
            }
            if (currentName != null && currentName.equals(AlibabaSDK.APP_CONTEXT.getProperty(p, "loginServiceProviderName"))) {
                after = true;
            }
        }
        return false;
    }
}
