/*
 * Holds process-wide SDK state in static fields: the application context, session identifiers and
 * tokens, injected collaborators (PKI, JSON converter, HTTP executors keyed by platform) and
 * in-flight HTTP subscriptions keyed by an int id. Setup code calls init and the inject/set
 * methods, and other classes then read the values through the getters. logout clears the session
 * identity fields and then notifies the token-invalid listener. Static initialization also
 * installs a global RxJava error handler.
 */
package com.cyderen.sdk.core;

import android.content.Context;
import android.util.ArrayMap;
import android.util.SparseArray;

import com.cyderen.sdk.core.bmservice.IPki;
import com.cyderen.sdk.core.converter.JsonConverter;
import com.cyderen.sdk.core.listener.OnIPPortListener;
import com.cyderen.sdk.core.listener.OnTokenInvalidListener;
import com.cyderen.sdk.core.net.HttpExecutor;
import com.cyderen.sdk.core.utils.LogUtils;
import com.j2c.enhance.SoLoad295726598;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.Map;

public class BMFramework {
    public static Context appContext;
    public static OnTokenInvalidListener tokenInvalidListener;
    public static JsonConverter jsonConverter;
    public static OnIPPortListener onIPPortListener;
    /**
     * Keyed by each executor's getPlatform() value, so injecting a second executor for the same
     * platform replaces the first.
     */
    public static Map<String, HttpExecutor> httpExecutors = new ArrayMap<>();
    public static SparseArray<Disposable> httpDisposables = new SparseArray<>();
    public static IPki sIPki;
    /**
     * Session fields start as empty strings rather than null, so readers can call string methods
     * on them before any value is set.
     */
    public static String openid = "";
    public static String tokenA = "";
    public static String banmaId = "";
    public static String tokenB = "";
    public static String oemCode = "";
    public static String mobile = "";
    public static String vin = "";
    public static String deviceId = "";
    public static String bmToken = "";

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", BMFramework.class);
        // With this handler installed, RxJava errors that can no longer reach a subscriber (for
        // example after disposal) are logged and printed instead of going to the thread's
        // uncaught-exception handler.
        RxJavaPlugins.setErrorHandler(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) throws Exception {
                LogUtils.w("BMFramework", e.getMessage());
                e.printStackTrace();
            }
        });
    }

    public static void init(Context context) {
        // Prefers the application context so that a passed-in Activity is not held for the process
        // lifetime; falls back to the given context when getApplicationContext() returns null.
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * 获取全局Application Context
     */
    public static Context getAppContext() {
        return appContext;
    }

    /**
     * 获取登出的监听
     */
    public static OnTokenInvalidListener getTokenInvalidListener() {
        // Returns null until a listener has been set; logout checks for that before calling it.
        return tokenInvalidListener;
    }

    public static void injectPki(IPki pki) {
        sIPki = pki;
    }

    /**
     * 获取PKI实例
     */
    public static IPki getPki() {
        return sIPki;
    }

    /**
     * 设置登出的监听
     */
    public static void setTokenInvalidListener(OnTokenInvalidListener tokenInvalidListener) {
        BMFramework.tokenInvalidListener = tokenInvalidListener;
    }

    public static void logout() {
        // 清除登录身份并通知登出监听
        tokenA = "";
        tokenB = "";
        bmToken = "";
        openid = "";
        banmaId = "";
        // oemCode, mobile, vin and deviceId survive logout; only the five identity fields above
        // are cleared, and they are cleared before the listener runs.
        if (tokenInvalidListener != null) {
            tokenInvalidListener.onTokenInvalid();
        }
    }

    public static void injectJsonConverter(JsonConverter converter) {
        jsonConverter = converter;
    }

    public static JsonConverter getJsonConverter() {
        return jsonConverter;
    }

    public static void setOnIPPortListener(OnIPPortListener onIPPortListener) {
        BMFramework.onIPPortListener = onIPPortListener;
    }

    public static OnIPPortListener getOnIPPortListener() {
        return onIPPortListener;
    }

    public static void injectHttpExecutor(HttpExecutor executor) {
        httpExecutors.put(executor.getPlatform(), executor);
    }

    /**
     * Returns null when no executor was injected for that platform key.
     */
    public static HttpExecutor getHttpExecutor(String key) {
        return httpExecutors.get(key);
    }

    public static String getOpenid() {
        return openid;
    }

    public static void setOpenid(String openid) {
        BMFramework.openid = openid;
    }

    public static String getTokenA() {
        return tokenA;
    }

    public static void setTokenA(String tokenA) {
        BMFramework.tokenA = tokenA;
    }

    public static String getBanmaId() {
        return banmaId;
    }

    public static void setBanmaId(String banmaId) {
        BMFramework.banmaId = banmaId;
    }

    public static String getTokenB() {
        return tokenB;
    }

    public static void setTokenB(String tokenB) {
        BMFramework.tokenB = tokenB;
    }

    public static String getOemCode() {
        return oemCode;
    }

    public static void setOemCode(String oemCode) {
        BMFramework.oemCode = oemCode;
    }

    public static String getMobile() {
        return mobile;
    }

    public static void setMobile(String mobile) {
        BMFramework.mobile = mobile;
    }

    public static String getVin() {
        return vin;
    }

    public static void setVin(String vin) {
        BMFramework.vin = vin;
    }

    public static String getDeviceId() {
        return deviceId;
    }

    public static void setDeviceId(String deviceId) {
        BMFramework.deviceId = deviceId;
    }

    public static String getBmToken() {
        return bmToken;
    }

    public static void setBmToken(String bmToken) {
        BMFramework.bmToken = bmToken;
    }

    public static synchronized int addHttpDisposable(Disposable disposable) {
        // The id is the disposable's hashCode, and callers keep it to fetch or cancel the
        // subscription later. All three disposable methods synchronize on the class, so they do
        // not interleave.
        int id = disposable.hashCode();
        httpDisposables.put(id, disposable);
        return id;
    }

    public static synchronized Disposable getHttpDisposable(int id) {
        return httpDisposables.get(id);
    }

    public static synchronized void cancelHttpDisposable(int id) {
        Disposable disposable = httpDisposables.get(id);
        // An unknown id yields null and is skipped, and an already disposed entry is not disposed
        // again. The entry is removed in every case, so the map does not keep finished
        // subscriptions.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        httpDisposables.remove(id);
    }
}
