/*
 * Handles the activity result from a YunOS login, with one variant for plain web-view activities
 * and one for SDK web-view activities. RESULT_OK with a status of 200 and a non-empty trust token
 * starts RefreshPageAfterTrustTokenLogin and records a success hit. Cancellation is reported and
 * handling stops. Every other outcome records a failure hit and asks LoginServiceProviderManager
 * to show the login provider that comes after yunos. onCallbackContext instead passes the raw
 * result to the client stored in YunosAuthContext.loginSsoClient, and all three paths clear that
 * shared field.
 */
package com.alibaba.sdk.yunos.auth.login.impl;

import static com.alibaba.sdk.yunos.auth.login.impl.YunosAuthLoginConstants.YUN_OS_AUTH_LOGIN_SERVICE_PROVIDER;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

import com.alibaba.sdk.android.ResultCode;
import com.alibaba.sdk.android.callback.CallbackContext;
import com.alibaba.sdk.android.login.LoginServiceProviderManager;
import com.alibaba.sdk.android.login.task.RefreshPageAfterTrustTokenLogin;
import com.alibaba.sdk.android.trace.AliSDKLogger;
import com.alibaba.sdk.android.ui.support.BaseActivityResultHandler;
import com.alibaba.sdk.android.ui.support.OnActivityResultCallback;
import com.alibaba.sdk.android.webview.BaseWebViewActivity;
import com.alibaba.sdk.android.webview.proxy.WebViewProxy;
import com.alibaba.sdk.yunos.auth.impl.YunosAuthContext;
import com.yunos.a.a.a.d;
import com.yunos.a.a.a_2;
import com.yunos.a.a.e;

import java.lang.ref.WeakReference;
import java.util.Map;

public class YunosAuthLoginActivityResultHandler extends BaseActivityResultHandler {

    protected void onWebViewProxyActivitySupport(int i, int i1, Intent intent, Activity activity, Map map, OnActivityResultCallback onActivityResultCallback, WebViewProxy webViewProxy) {
        throw new AbstractMethodError();
    }

    /**
     * A result counts as success only when resultCode is RESULT_OK and d.a(data) returns 200; an
     * OK result with an empty token falls through to the failure path below.
     */
    protected void onWebViewActivitySupport(int requestCode, int resultCode, Intent data, Activity activity,
                                            OnActivityResultCallback onActivityResultCallback, WebView webView) {

        try {
            if (resultCode == Activity.RESULT_OK && d.a(data) == 200) {
                a_2 loginResult = new a_2(data.getExtras());
                String trustToken = loginResult.a();
                if (!TextUtils.isEmpty(trustToken)) {

                    // Returning here skips the failure tracking and fallback below, and the
                    // finally block still clears the stored client.
                    new RefreshPageAfterTrustTokenLogin(activity, webView).execute(YUN_OS_AUTH_LOGIN_SERVICE_PROVIDER, trustToken);
                    sendUserTrackerMessages(true);
                    return;
                } else {
                    Log.e("yunos-auth", "empty trust token is returned");
                }
            } else if (resultCode == Activity.RESULT_CANCELED) {
                if(onActivityResultCallback!=null){
                    onActivityResultCallback.onAuthCancel();
                }

                return;
            }

            sendUserTrackerMessages(false);

            AliSDKLogger.e("yunos-auth", "YunOS return " + resultCode);


            // Falls back to the provider the manager places after yunos; a false result means none
            // is left, and that case is only logged.
            boolean result = LoginServiceProviderManager.INSTANCE.showNextLogin(YUN_OS_AUTH_LOGIN_SERVICE_PROVIDER, activity, null);

            if (!result) {
                AliSDKLogger.e("yunos-auth", "Skip retry, no available login service provider after yunos");
            }
        } finally {
            // Cleared on every exit, including the early returns, so a later result cannot reach
            // the client of a finished login.
            YunosAuthContext.loginSsoClient = null;
        }
    }

    protected void onWebViewActivitySupport(int i, int i1, Intent intent, Activity activity, Map map, OnActivityResultCallback onActivityResultCallback, WebView webView) {
        throw new AbstractMethodError();
    }

    @Override
    protected void onCallbackContext(int requestCode, int resultCode, Intent data, Activity activity, Map<Class<?>, Object> map, WebView webView) {
        // Reads the client stored by YunosLoginServiceProviderImpl.showLogin; when none is stored,
        // the result is ignored.
        e loginSsoClient = YunosAuthContext.loginSsoClient;
        if (loginSsoClient != null) {
            try {
                // Exceptions thrown while the client handles the result are logged and swallowed,
                // and the finally block still clears the reference.
                loginSsoClient.a(requestCode, resultCode, data);
            } catch (Exception e) {
                AliSDKLogger.e("", "fail to execute the sso client callback", e);
            } finally {
                YunosAuthContext.loginSsoClient = null;
            }
        }
    }

        /**
         * Follows the same decision flow as the web-view variant, except that cancellation sets
         * the activity result to ResultCode 10003 instead of calling a callback.
         */
        @Override
        protected void onTaeSDKActivity(int requestCode, int resultCode, Intent data,
                                        BaseWebViewActivity activity, Map<Class<?>, Object> callbackContext, WebView webView) {
            try {
                if (resultCode == Activity.RESULT_OK && d.a(data) == 200) {
                    a_2 loginResult = new a_2(data.getExtras());
                    String trustToken = loginResult.a();
                    if (!TextUtils.isEmpty(trustToken)) {

                        new RefreshPageAfterTrustTokenLogin(activity, webView).execute(YUN_OS_AUTH_LOGIN_SERVICE_PROVIDER, trustToken);
                        sendUserTrackerMessages(true);
                        return;
                    } else {
                        Log.e("yunos-auth", "empty trust token is returned");
                    }
                } else if (resultCode == Activity.RESULT_CANCELED) {
                    activity.setResult(ResultCode.create(10003));
                    return;
                }

                sendUserTrackerMessages(false);

                AliSDKLogger.e("yunos-auth", "YunOS return " + resultCode);
                boolean result = LoginServiceProviderManager.INSTANCE.showNextLogin(YUN_OS_AUTH_LOGIN_SERVICE_PROVIDER, activity, null);
                if (!result) {
                    AliSDKLogger.e("yunos-auth", "Skip retry, no available login service provider after yunos");
                }
            } finally {
                YunosAuthContext.loginSsoClient = null;
            }
        }

    /**
     * Sends a yunos_login_success or yunos_login_failure custom hit. It passes the activity from
     * CallbackContext when that weak reference is set and still alive, and null otherwise.
     */
    private void sendUserTrackerMessages(boolean success) {
        WeakReference<Activity> weakAct =CallbackContext.activity;
        if (success) {
            YunosAuthContext.userTrackerService.sendCustomHit("yunos_login_success", weakAct==null?null:weakAct.get());
        } else {
            YunosAuthContext.userTrackerService.sendCustomHit("yunos_login_failure", weakAct==null?null:weakAct.get());
        }

    }
}
