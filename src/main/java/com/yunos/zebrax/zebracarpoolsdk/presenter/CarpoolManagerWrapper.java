/*
 * Sets up the carpool SDK once per process, routes incoming push messages and tears the feature
 * down again. Both init entry points go through initSdk, which checks mInitialized so that
 * logging, cloud API, host environment, RPSDK and tracking setup run only on the first call. The
 * account setup that follows runs on every call. notifyPushMessage depends on the same flag:
 * before any init it drops messages, and afterwards it opens the UI when no carpool activity is
 * queued, then acknowledges and dispatches the message. exitCarpool destroys the runtime managers
 * but leaves the flag set.
 */
package com.yunos.zebrax.zebracarpoolsdk.presenter;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.syroria.avsp.iovshare.cloudapi.CloudAPIConfig;
import cn.syroria.avsp.iovshare.track.TrackService;

import com.alibaba.fastjson.JSON;
import com.alibaba.security.rp.RPSDK;
import com.yunos.zebrax.zebracarpoolsdk.CarpoolManager;
import com.yunos.zebrax.zebracarpoolsdk.cloudapi.BaseCloudApi;
import com.yunos.zebrax.zebracarpoolsdk.cloudapi.HostManager;
import com.yunos.zebrax.zebracarpoolsdk.cloudapi.PushApi;
import com.yunos.zebrax.zebracarpoolsdk.model.PushMessage;
import com.yunos.zebrax.zebracarpoolsdk.presenter.manager.AccountManager;
import com.yunos.zebrax.zebracarpoolsdk.presenter.manager.BluetoothManager;
import com.yunos.zebrax.zebracarpoolsdk.presenter.manager.CarpoolActivityQueue;
import com.yunos.zebrax.zebracarpoolsdk.presenter.manager.CarpoolTokenManager;
import com.yunos.zebrax.zebracarpoolsdk.presenter.manager.ChatManager;
import com.yunos.zebrax.zebracarpoolsdk.presenter.manager.PushMessageManager;
import com.yunos.zebrax.zebracarpoolsdk.presenter.manager.TripManager;
import com.yunos.zebrax.zebracarpoolsdk.presenter.manager.WebSocketManager;
import com.yunos.zebrax.zebracarpoolsdk.ui.LoginActivity;
import com.yunos.zebrax.zebracarpoolsdk.utils.GlobalUtil;
import com.yunos.zebrax.zebracarpoolsdk.utils.LocationHelper;
import com.yunos.zebrax.zebracarpoolsdk.utils.LogUtil;
import com.yunos.zebrax.zebracarpoolsdk.utils.handler.HandlerHelper;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class CarpoolManagerWrapper {

    public static final String TAG = "CarpoolManagerWrapper";

    /**
     * Set by the first initSdk call and never cleared in this class, so after exitCarpool a new
     * init still skips initSdk and push messages are still handled.
     */
    public AtomicBoolean mInitialized = new AtomicBoolean(false);

    public static CarpoolManagerWrapper getInstance() {
        return CarpoolManagerWrapper.SingletonHolder.INSTANCE;
    }

    /**
     * The holder class is loaded on the first getInstance call, so the single instance is created
     * lazily and only once, guarded by JVM class initialization.
     */
    private static class SingletonHolder {
        public static final CarpoolManagerWrapper INSTANCE = new CarpoolManagerWrapper();
    }

    private CarpoolManagerWrapper() {
    }

    /**
     * Used when the host supplies a TokenConstructor. initSdk may return early, but AccountManager
     * is initialized with the given constructor on every call.
     */
    public void init(Application application, CarpoolManager.TokenConstructor constructor, Map params) {
        LogUtil.i(TAG, "init");
        initSdk(application, params);
        AccountManager.getInstance().init(2, constructor);
    }

    /**
     * Used when the host has a ready token. The token is stored in CarpoolTokenManager first, then
     * that manager is passed to AccountManager as the token source, with a different mode integer
     * than init uses.
     */
    public void initWithToken(Application application, String token, Map params) {
        LogUtil.i(TAG, "initWithToken");
        initSdk(application, params);
        CarpoolTokenManager.getInstance().init(token);
        AccountManager.getInstance().init(1, CarpoolTokenManager.getInstance());
    }
    
    /**
     * Starts the handler, location and Bluetooth helpers and records the context, then launches
     * LoginActivity from that context. notifyPushMessage also calls this whenever no carpool
     * activity is queued, so each such push repeats these starts.
     */
    public void showMainActivity(Context context) {
        HandlerHelper.getInstance().init();
        LocationHelper.getInstance().start();
        BluetoothManager.getInstance().init();
        GlobalUtil.setmRootContext(context);
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    public void notifyPushMessage(Context context, String msgType, String message) {
        LogUtil.d(TAG, "Received push message, msgType: " + msgType + " message: " + message);
        // Before initSdk has run, messages are ignored with no log beyond the line above.
        if (mInitialized.get()) {
            // A push that arrives with no carpool activity on the queue first brings up the UI,
            // and the message is still processed afterwards.
            if (CarpoolActivityQueue.getInstance().count() <= 0) {
                showMainActivity(context);
            }
            String token = AccountManager.getInstance().getToken();
            // Without a token the message can be neither acknowledged nor dispatched, so it is
            // dropped.
            if (!TextUtils.isEmpty(token)) {
                try {
                    PushMessage pushMessage = JSON.parseObject(message, PushMessage.class);
                    // The acknowledgement is sent before dispatch, and only when the message asks
                    // for it.
                    if (pushMessage.getNeedAck()) {
                        PushApi.ackMessage(token, pushMessage.getMsgId(), false);
                    }
                    PushMessageManager.getInstance().notifyPushMessage(pushMessage.getBizType(), pushMessage.getPayload(), pushMessage.getMsgId());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void exitCarpool() {
        LogUtil.i("CarpoolManagerWrapper", "\u2554\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2557");
        LogUtil.i("CarpoolManagerWrapper", "\u2551                      Exiting Carpool!                     \u2551");
        LogUtil.i("CarpoolManagerWrapper", "\u2551                      Exiting Carpool!                     \u2551");
        LogUtil.i("CarpoolManagerWrapper", "\u2551                      Exiting Carpool!                     \u2551");
        LogUtil.i("CarpoolManagerWrapper", "\u255a\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u255d");
        LocationHelper.getInstance().onDestroy();
        ChatManager.getInstance().destroy();
        BluetoothManager.getInstance().destroy();
        TripManager.getInstance().destroy();
        WebSocketManager.getInstance().destroy();
        PushMessageManager.getInstance().destroy();
    }

    private void initSdk(Application application, Map params) {
        // Makes repeated init or initWithToken calls return early; only the first call configures
        // the SDK.
        if (mInitialized.get()) {
            LogUtil.d(TAG, "Already initialized");
            return;
        }
        LogUtil.i(TAG, "\u2554\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2557");
        LogUtil.i(TAG, "\u2551                  Initialize ZEBRAX CARPOOOL               \u2551");
        LogUtil.i(TAG, "\u2551                      VERSION : 0.0.6                      \u2551");
        LogUtil.i(TAG, "\u2551                    BUILDTIME : 202009151516               \u2551");
        LogUtil.i(TAG, "\u255a\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u255d");
        // params must be non-null, because toString is called on it without a check.
        LogUtil.i(TAG, "Initialize with params: " + params.toString());
        mInitialized.compareAndSet(false, true);
        // Only the exact value debug lowers the log level to 1. Any other value, or a missing key,
        // keeps LogUtil's current level.
        if (params.containsKey("loglevel") && "debug".equals((String) params.get("loglevel"))) {
            LogUtil.setLogLevel(1);
        }

        GlobalUtil.setApplication(application);
        LogUtil.d(TAG, "Begin to initialize CloudAPI");
        // Cloud API calls are switched to HTTPS, and the security info is set from fixed values.
        CloudAPIConfig.setHttpSchema(CloudAPIConfig.SCHEMA_HTTPS);
        CloudAPIConfig.setSecurityInfo("090c", 0);
        // A missing channel or clientType key passes null on. The same clientType value goes to
        // both the cloud API and the WebSocket manager.
        BaseCloudApi.setmChannel((String) params.get("channel"));
        BaseCloudApi.setmClientType((String) params.get("clientType"));
        WebSocketManager.getInstance().setmClientType((String) params.get("clientType"));

        // Falls back to the online environment only when the key is absent. A key that is present
        // with a null value passes null to HostManager.
        if (params.containsKey("env")) {
            HostManager.setEnv((String) params.get("env"));
        } else {
            HostManager.setEnv("online");
        }

        LogUtil.d(TAG, "Begin to initialize RPSDK");
        // RPSDK receives the application context. A failure here is not caught, unlike the
        // tracking setup below.
        RPSDK.initialize(application.getApplicationContext());

        LogUtil.d(TAG, "Begin to initialize TrackService");
        // Tracking setup is wrapped so an exception is printed without stopping initialization. It
        // receives only the channel parameter.
        try {
            Map<String, String> trackParams = new HashMap<>();
            trackParams.put("channel", (String) params.get("channel"));
            TrackService.getInstance().initializer(application, trackParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
