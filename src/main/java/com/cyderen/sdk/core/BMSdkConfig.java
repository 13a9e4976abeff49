package com.cyderen.sdk.core;

import android.content.Context;

import androidx.annotation.StringDef;

import com.cyderen.sdk.core.listener.OnIPPortListener;
import com.cyderen.sdk.core.listener.OnTokenInvalidListener;
import com.j2c.enhance.SoLoad295726598;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * SDK configuration: a Builder collects keys and listeners for create, and static fields hold the
 * active values.
 */
public class BMSdkConfig {
    public static class Builder {
        public Context context;
        public boolean debugMode;
        /**
         * Key fields default to empty strings rather than null.
         */
        public String topAppKey = "";  //开放平台AppKey
        public String topAuthCode = ""; //开放平台AuthCode
        public String zxqKey = "";
        public String appKey = "";
        public String authCode = "";
        public String appSecret = "";
        public String oemCode = "";
        public String bmToken = "";
        public OnTokenInvalidListener tokenInvalidListener = null;
        public OnIPPortListener ipPortListener = null;

        static {
            SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", Builder.class);
        }

        /**
         * Only context and debugMode are required; every other field keeps its default until its
         * setter is called, and setters return the Builder for chaining.
         */
        public Builder(Context context, boolean debugMode) {
            this.context = context;
            this.debugMode = debugMode;
        }

        public native Builder setTopAppKey(String appKey);

        public native Builder setTopAuthCode(String authCode);

        public native Builder setZxqKey(String zxqKey);

        //开发者appkey
        public native Builder setAppKey(String appKey);

        //开发者AuthCode
        public native Builder setAuthCode(String authCode);

        public native Builder setAppSecret(String appSecret);

        public native Builder setOemCode(String oemCode);

        public native Builder setBmToken(String bmToken);

        public native Builder setTokenInvalidListener(OnTokenInvalidListener listener);

        public native Builder setOnIpAddressListener(OnIPPortListener listener);
    }


    /**
     * SOURCE retention means only lint checks the allowed values; at runtime switchApiEnv receives
     * any string.
     */
    @Retention(RetentionPolicy.SOURCE)
    @StringDef({API_ENV_QA, API_ENV_PP, API_ENV_P, API_ENV_DEV})
    public @interface EnvMode {

    }

    public static final String API_ENV_QA = "QA";
    public static final String API_ENV_PP = "PP";
    public static final String API_ENV_P = "P";
    public static final String API_ENV_DEV = "DEV";

    /**
     * Mutable statics, so values written at runtime are seen by every caller in the process.
     */
    public static String APP_KEY = "";
    public static String AUTH_CODE = "";
    public static String APP_SECRET = "";

    public static String TOP_APP_KEY = "";  // 开放平台（TOP） Key
    public static String TOP_AUTH_CODE = ""; // 开放平台（TOP） AuthCode
    public static String ZXQ_KEY = "";

    /**
     * Non-final, so these endpoints can be reassigned at runtime.
     */
    public static String URL_BASE_A = "https://gw.api-gateway.example/router/rest";
    public static String URL_OPEN_FILE = "https://fgw.api-gateway.example/router/rest";

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", BMSdkConfig.class);
    }

    /*
     * 初始化SDK配置
     */
    public native static void init(Context context, boolean debugMode);

    /*
     * 外部接口配置
     */
    public native static void create(Builder builder);

    public native static void switchApiEnv(@EnvMode String env);

    public static native void QA();

    public static native void PP();

    public static native void P();

    public static native void DEV();

    public static native String apiEnv();

    public static native boolean isQA();

    public static native boolean isPP();

    public static native boolean isP();

    public static native boolean isDev();

    public static native boolean isZXQ();
}
