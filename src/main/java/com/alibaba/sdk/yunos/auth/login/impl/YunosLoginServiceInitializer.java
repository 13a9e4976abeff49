/*
 * Wires YunOS login into the SDK when the plugin loads. loadYunosLoginService turns on YunOS
 * auto-login in LoginConfigs and registers a YunosLoginServiceProviderImpl under the provider name
 * yunos. It also registers YunosAuthLoginActivityResultHandler under the configured YunOS auth
 * request code, so results for that code reach the handler. getTrustPassToken requests a trust
 * pass token over RPC.
 */
package com.alibaba.sdk.yunos.auth.login.impl;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.sdk.android.app.AppContext;
import com.alibaba.sdk.android.login.LoginConfigs;
import com.alibaba.sdk.android.login.LoginServiceProvider;
import com.alibaba.sdk.android.plugin.PluginContext;
import com.alibaba.sdk.android.rpc.RpcService;
import com.alibaba.sdk.android.rpc.model.RpcRequest;
import com.alibaba.sdk.android.ui.support.ActivityResultHandler;
import com.alibaba.sdk.yunos.auth.YunosAuthConfigs;

import java.util.Collections;
import java.util.HashMap;

import org.json.JSONObject;

public class YunosLoginServiceInitializer {
    public final static String TAG = "yunos-auth";

    public static void syncLoadYunosLoginService(AppContext appContext, PluginContext pluginContext) {
    }

    public static void loadYunosLoginService(AppContext appContext, PluginContext pluginContext) {
        appContext.getAndroidContext();

        initializeTrustPassToken(appContext);
        Log.d(TAG, "appkey:" + appContext.getAppKey());

        LoginConfigs.enableYunOSAutoLogin = true;

        LoginServiceProvider yunosLoginServiceProvider = new YunosLoginServiceProviderImpl(appContext.getAppKey());
        appContext.registerService(new Class[]{LoginServiceProvider.class},
                yunosLoginServiceProvider, Collections.singletonMap("loginServiceProviderName", YunosAuthLoginConstants.YUN_OS_AUTH_LOGIN_SERVICE_PROVIDER));

        // The request code is registered as a string; the provider starts authorization with the
        // same YunosAuthConfigs.openYunOSAuthRequestCode, which is how this handler gets chosen
        // for the result.
        appContext.registerService(new Class[]{ActivityResultHandler.class}, new YunosAuthLoginActivityResultHandler(),
                Collections.singletonMap("requestCodeKey", String.valueOf(YunosAuthConfigs.openYunOSAuthRequestCode)));
    }

    private static void initializeTrustPassToken(AppContext appContext) {
    }

    /**
     * Yields the token only when the reply code is 2 and data is non-empty. It returns null when
     * RpcService is not registered, when the reply fails that check, or when the call or the JSON
     * parsing throws.
     */
    private static String getTrustPassToken(AppContext appContext) {
        RpcService rpcService = appContext.getService(RpcService.class);
        if (rpcService == null) {
            Log.w(TAG, "rpc service is not available");
            return null;
        }

        RpcRequest request = new RpcRequest();
        request.params = new HashMap<String, Object>();
        // Asks for the token on behalf of the caller yunos, the same value as
        // YUN_OS_TRUST_TOKEN_CALLER_NAME.
        request.params.put("applyInfo", Collections.singletonMap("caller", "yunos"));

        request.target = "taobao-thirdpart-gettrustpasstoken";

        try {
            String response = rpcService.invoke(request);
            JSONObject content = new JSONObject(response);
            // optInt and optString give 0 and an empty string for missing fields, so a reply
            // without them ends up in the failure branch.
            int code = content.optInt("code");
            String message = content.optString("message");
            String token = content.optString("data");
            if (2 == code && !TextUtils.isEmpty(token)) {
                return token;
            } else {
                Log.e(TAG, "apply token failed, the message is " + message);
                return null;
            }
        } catch (Exception e) {
            Log.e(TAG, "fail to apply the token, the error message is " + e.getMessage());
            return null;
        }
    }
}
