/*
 * Collects SDK configuration through a Builder and publishes it when create() runs, as static
 * fields here and in BMFramework. create() ends with init(), which sets debug logging and stores
 * the application context. The class also resolves gateway URLs, using a local backend when the
 * teleri.backend.url system property is set. It also tracks the selected API environment in a
 * static string that the isX checks compare against.
 */
package com.cyderen.sdk.core;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.StringDef;

import com.cyderen.sdk.core.listener.OnIPPortListener;
import com.cyderen.sdk.core.listener.OnTokenInvalidListener;
import com.cyderen.sdk.core.utils.LogUtils;
import com.j2c.enhance.SoLoad295726598;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class BMSdkConfig {
    public static class Builder {
        /**
         * Every string option defaults to an empty string, so create() copies empty strings, not
         * null, for options the caller never set.
         */
        public Context context;
        public boolean debugMode;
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

        public Builder(Context context, boolean debugMode) {
            this.context = context;
            this.debugMode = debugMode;
        }

        public Builder setTopAppKey(String appKey) {
            this.topAppKey = appKey;
            return this;
        }

        public Builder setTopAuthCode(String authCode) {
            this.topAuthCode = authCode;
            return this;
        }

        public Builder setZxqKey(String zxqKey) {
            this.zxqKey = zxqKey;
            return this;
        }

        //开发者appkey
        public Builder setAppKey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        //开发者AuthCode
        public Builder setAuthCode(String authCode) {
            this.authCode = authCode;
            return this;
        }

        public Builder setAppSecret(String appSecret) {
            this.appSecret = appSecret;
            return this;
        }

        public Builder setOemCode(String oemCode) {
            this.oemCode = oemCode;
            return this;
        }

        public Builder setBmToken(String bmToken) {
            this.bmToken = bmToken;
            return this;
        }

        public Builder setTokenInvalidListener(OnTokenInvalidListener listener) {
            this.tokenInvalidListener = listener;
            return this;
        }

        public Builder setOnIpAddressListener(OnIPPortListener listener) {
            this.ipPortListener = listener;
            return this;
        }
    }


    /**
     * SOURCE retention means the allowed-value check happens only in lint and the IDE; at runtime
     * switchApiEnv accepts any string.
     */
    @Retention(RetentionPolicy.SOURCE)
    @StringDef({API_ENV_QA, API_ENV_PP, API_ENV_P, API_ENV_DEV})
    public @interface EnvMode {

    }

    public static final String API_ENV_QA = "QA";
    public static final String API_ENV_PP = "PP";
    public static final String API_ENV_P = "P";
    public static final String API_ENV_DEV = "DEV";

    public static String APP_KEY = "";
    public static String AUTH_CODE = "";
    public static String APP_SECRET = "";

    public static String TOP_APP_KEY = "";  // 开放平台（TOP） Key
    public static String TOP_AUTH_CODE = ""; // 开放平台（TOP） AuthCode
    public static String ZXQ_KEY = "";

    public static String URL_BASE_A = "https://gw.api-gateway.example/router/rest";
    public static String URL_OPEN_FILE = "https://fgw.api-gateway.example/router/rest";

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", BMSdkConfig.class);
    }

    /*
     * 初始化SDK配置
     */
    public static void init(Context context, boolean debugMode) {
        LogUtils.setDebug(debugMode);
        BMFramework.init(context);
    }

    /**
     * 本地后端地址的设置名（系统属性）：值为 http://127.0.0.1:<port>/ 这样的基地址时，网关、
     * Retrofit 服务和所有业务域名（DomainUtil）都指向它；不设置时用代码自己的域名。
     */
    public static final String BACKEND_URL_PROPERTY = "teleri.backend.url";

    /** 本地后端基地址，未设置时为空串 */
    public static String backendUrl() {
        // The property is read on every call, so changing it affects later URL lookups without
        // reinitializing.
        return System.getProperty(BACKEND_URL_PROPERTY, "");
    }

    /** 网关地址：设置了本地后端时为 <基地址>router/rest */
    public static String gatewayUrl() {
        String backend = backendUrl();
        // Example: a property value of "base" becomes "base/router/rest", and "base/" gives the
        // same result because withSlash adds a slash only when it is missing.
        return TextUtils.isEmpty(backend) ? URL_BASE_A : withSlash(backend) + "router/rest";
    }

    /** 文件网关地址：设置了本地后端时为 <基地址>router/rest */
    public static String openFileUrl() {
        String backend = backendUrl();
        // Uses the same backend path as gatewayUrl, so with a local backend both URLs are
        // identical; only their defaults differ.
        return TextUtils.isEmpty(backend) ? URL_OPEN_FILE : withSlash(backend) + "router/rest";
    }

    static String withSlash(String url) {
        // Only reached with a non-empty value, because both callers test for empty first.
        return url.endsWith("/") ? url : url + "/";
    }

    /**
     * Starts at P. Nothing validates later values, so an unknown string makes every isX check
     * return false.
     */
    private static String sApiEnv = API_ENV_P;

    /*
     * 外部接口配置
     */
    public static void create(Builder builder) {
        APP_KEY = builder.appKey;
        AUTH_CODE = builder.authCode;
        APP_SECRET = builder.appSecret;
        TOP_APP_KEY = builder.topAppKey;
        TOP_AUTH_CODE = builder.topAuthCode;
        ZXQ_KEY = builder.zxqKey;
        // The token and OEM code go to BMFramework unconditionally, overwriting earlier values.
        // Listeners are replaced only when the builder supplies one, so a listener set earlier is
        // kept.
        BMFramework.setOemCode(builder.oemCode);
        BMFramework.setBmToken(builder.bmToken);
        if (builder.tokenInvalidListener != null) {
            BMFramework.setTokenInvalidListener(builder.tokenInvalidListener);
        }
        if (builder.ipPortListener != null) {
            BMFramework.setOnIPPortListener(builder.ipPortListener);
        }
        // Runs last. builder.context must be non-null, because BMFramework.init calls
        // getApplicationContext on it.
        init(builder.context, builder.debugMode);
    }

    public static void switchApiEnv(@EnvMode String env) {
        sApiEnv = env;
    }

    public static void QA() {
        switchApiEnv(API_ENV_QA);
    }

    public static void PP() {
        switchApiEnv(API_ENV_PP);
    }

    public static void P() {
        switchApiEnv(API_ENV_P);
    }

    public static void DEV() {
        switchApiEnv(API_ENV_DEV);
    }

    public static String apiEnv() {
        return sApiEnv;
    }

    public static boolean isQA() {
        return API_ENV_QA.equals(sApiEnv);
    }

    public static boolean isPP() {
        return API_ENV_PP.equals(sApiEnv);
    }

    public static boolean isP() {
        return API_ENV_P.equals(sApiEnv);
    }

    public static boolean isDev() {
        return API_ENV_DEV.equals(sApiEnv);
    }

    public static boolean isZXQ() {
        // TextUtils.isEmpty treats null and "" alike, so a null key also counts as not configured.
        return !TextUtils.isEmpty(ZXQ_KEY);
    }
}
