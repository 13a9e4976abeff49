/*
 * Login provider that starts YunOS authorization. showLogin returns false when e.a(target) rejects
 * the activity. Otherwise it creates a client, stores it in YunosAuthContext.loginSsoClient for
 * the activity-result handler, and calls YunosAuthService.authorize with the configured request
 * code. A non-empty trust token starts LoginByTrustTokenTask under the yunos provider name, other
 * outcomes reach the login callback as failures, and both send tracking hits.
 */
package com.alibaba.sdk.yunos.auth.login.impl;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.sdk.android.AlibabaSDK;
import com.alibaba.sdk.android.callback.CallbackContext;
import com.alibaba.sdk.android.callback.ResultCallback;
import com.alibaba.sdk.android.login.LoginServiceProvider;
import com.alibaba.sdk.android.login.callback.LoginCallback;
import com.alibaba.sdk.android.login.task.LoginByTrustTokenTask;
import com.alibaba.sdk.android.model.Result;
import com.alibaba.sdk.yunos.auth.YunosAuthConfigs;
import com.alibaba.sdk.yunos.auth.YunosAuthService;
import com.alibaba.sdk.yunos.auth.impl.YunosAuthContext;
import com.yunos.a.a.a_2;
import com.yunos.a.a.e;

import java.lang.ref.WeakReference;

public class YunosLoginServiceProviderImpl implements LoginServiceProvider {
    public final static String TAG = "yunos_auth";

    private String appKey;

    public YunosLoginServiceProviderImpl(String appKey) {
        this.appKey = appKey;
    }

    @Override
    public boolean showLogin(final Activity target, final LoginCallback callback) {
        if (!e.a(target)) {
            return false;
        }

        e loginSsoClient = new e(target, appKey,
                YunosAuthConfigs.defaultScreenOrientation, true);

        // Stored before authorize so that the handler registered for this request code can pass
        // the activity result to it; the handler clears the field afterwards.
        YunosAuthContext.loginSsoClient = loginSsoClient;

        YunosAuthService authService = AlibabaSDK.getService(YunosAuthService.class);
        authService.authorize(loginSsoClient, YunosAuthConfigs.openYunOSAuthRequestCode, new ResultCallback<Result<a_2>>() {
            @Override
            public void onFailure(int errorCode, String message) {
                // The login callback may be null; the failure hit is sent either way.
                if (callback != null) {
                    callback.onFailure(errorCode, message);
                }
                sendUserTrackerMessages(false);
            }

            @Override
            public void onSuccess(Result<a_2> result) {
                a_2 yunosResult = result.data;
                if (yunosResult != null && !TextUtils.isEmpty(yunosResult.a())) {
                    YunosAuthContext.sessionService.getSId();
                    new LoginByTrustTokenTask(target, callback).execute(YunosAuthLoginConstants.YUN_OS_AUTH_LOGIN_SERVICE_PROVIDER, yunosResult.a());

                    sendUserTrackerMessages(true);
                } else {
                    // A missing result or an empty token is sent through onFailure with code
                    // 71001, which also records the failure hit.
                    onFailure(71001, "empty trust token");
                }
            }
        });

        // True means authorization was started, not that login succeeded; the outcome arrives
        // later through the callback.
        return true;
    }

    /**
     * Sends the same success or failure custom hit as the activity-result handler, with the
     * CallbackContext activity or null.
     */
    final void sendUserTrackerMessages(boolean success) {
        WeakReference<Activity> weakAct =CallbackContext.activity;
        if (success) {
            YunosAuthContext.userTrackerService.sendCustomHit("yunos_login_success", weakAct==null?null:weakAct.get());
        } else {
            YunosAuthContext.userTrackerService.sendCustomHit("yunos_login_failure", weakAct==null?null:weakAct.get());
        }
    }

}
