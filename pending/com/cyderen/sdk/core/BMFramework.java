package com.cyderen.sdk.core;

import android.content.Context;
import android.util.ArrayMap;
import android.util.SparseArray;

import com.cyderen.sdk.core.bmservice.IPki;
import com.cyderen.sdk.core.converter.JsonConverter2;
import com.cyderen.sdk.core.listener.OnIPPortListener;
import com.cyderen.sdk.core.listener.OnTokenInvalidListener;
import com.cyderen.sdk.core.net.HttpExecutor;
import com.cyderen.sdk.core.utils.LogUtils;
import com.j2c.enhance.SoLoad295726598;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.Map;

/**
 * Process-wide SDK state: every field is static, so one set of credentials, listeners and
 * executors is shared by all callers in the process.
 */
public class BMFramework {
    public static Context appContext;
    public static OnTokenInvalidListener tokenInvalidListener;
    public static JsonConverter2 jsonConverter;
    public static OnIPPortListener onIPPortListener;
    /**
     * ArrayMap is not thread-safe, so concurrent injects and lookups of executors need outside
     * synchronization.
     */
    public static Map<String, HttpExecutor> httpExecutors = new ArrayMap<>();
    /**
     * SparseArray keys on plain int without boxing and, like ArrayMap, is not thread-safe.
     */
    public static SparseArray<Disposable> httpDisposables = new SparseArray<>();
    public static IPki sIPki;
    /**
     * The identity strings start empty rather than null, so a getter called before its setter
     * never returns null from the field's initial value.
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
        // The native library must be loaded before any native method of this class runs; the
        // static initializer does this on the class's first use.
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", BMFramework.class);
        // RxJava 2 rethrows undeliverable errors, such as from a disposed request, to the thread's
        // uncaught handler and can crash the app; here they are only logged. This replaces any
        // handler set elsewhere in the process.
        RxJavaPlugins.setErrorHandler(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) throws Exception {
                LogUtils.w("BMFramework", e.getMessage());
                e.printStackTrace();
            }
        });
    }

    public native static void init(Context context);

    /**
     * 获取全局Application Context
     */
    public native static Context getAppContext();

    /**
     * 获取登出的监听
     */
    public native static OnTokenInvalidListener getTokenInvalidListener();

    public native static void injectPki(IPki pki);

    /**
     * 获取PKI实例
     */
    public native static IPki getPki();

    /**
     * 设置登出的监听
     */
    public native static void setTokenInvalidListener(OnTokenInvalidListener tokenInvalidListener);

    public native static void logout();

    public native static void injectJsonConverter(JsonConverter2 converter);

    public native static JsonConverter2 getJsonConverter();

    public native static void setOnIPPortListener(OnIPPortListener onIPPortListener);

    public native static OnIPPortListener getOnIPPortListener();

    public native static void injectHttpExecutor(HttpExecutor executor);

    public native static HttpExecutor getHttpExecutor(String key);

    public native static String getOpenid();

    public native static void setOpenid(String openid);

    public native static String getTokenA();

    public native static void setTokenA(String tokenA);

    public native static String getBanmaId();

    public native static void setBanmaId(String banmaId);

    public native static String getTokenB();

    public native static void setTokenB(String tokenB);

    public native static String getOemCode();

    public native static void setOemCode(String oemCode);

    public native static String getMobile();

    public native static void setMobile(String mobile);

    public native static String getVin();

    public native static void setVin(String vin);

    public native static String getDeviceId();

    public native static void setDeviceId(String deviceId);

    public native static String getBmToken();

    public native static void setBmToken(String bmToken);

    public native static int addHttpDisposable(Disposable disposable);

    public native static Disposable getHttpDisposable(int id);

    public native static void cancelHttpDisposable(int id);
}
