/*
 * Holds process-wide mutable configuration: the environment code and a set of H5 page URLs that
 * are all built from one host. switchApiEnv maps an env string to DEV, QA, PP or P. Each of those
 * sets env, rebuilds every URL through setH5Host and sets miniprogramType. Until one of them runs,
 * every URL except URL_H5WEB is an empty string and env is "P", so the floating area and logging
 * report disabled.
 */
package org.calderel.teleri.core;

import com.j2c.enhance.SoLoad295726598;

public class AppConfig {
    public static String ENCKEY = "";
    public static String URL_H5_BASE = "";

    /**
     * The floating area and logging are on for any env value other than exactly "P", including
     * null, because "P".equals(null) is false.
     */
    public static boolean isFloatAreaEnable() {
        return !"P".equals(env);
    }

    public static boolean isLogEnable() {
        return !"P".equals(env);
    }

    public static String URL_H5WEB = "http://static.example/mb/guide/2.1/%s/index.html";
    public static String URL_H5_MALL = "";
    public static String URL_H5_ROADHELP = "";
    public static String URL_H5_SELF_DRIVING = "";
    public static String URL_RECOMMEND = "";
    public static String URL_H5_DISCOVERY_OPTIMIZE_NEWS = "";
    public static String URL_H5_DRIVINGBEHAVIOR = "";
    public static String URL_H5_DOWN_ZXQ = "";
    public static String URL_SHARCH_SHARE_LOCATON = "";
    public static String URL_AUTHORIZATION_PAY = "";
    public static String URL_BANMAHUI = "";
    public static String PICK_UP_SHARE_URL = "";
    public static String USER_NAME = "";
    public static int miniprogramType = 0;
    /** 当前环境：DEV、QA、PP、P */
    public static String env = "P";

    /** 各 H5 页面都在同一个 H5 域名下；设置了本地后端（teleri.backend.url）时 H5 域名也指向它 */
    public static void setH5Host(String host) {
        // A non-empty backend URL replaces the given host, and one trailing "/" is stripped so
        // that URL_H5_BASE gets "/mb" rather than "//mb". With an empty backend the host passed in
        // is used unchanged.
        String backend = com.cyderen.sdk.core.BMSdkConfig.backendUrl();
        if (!backend.isEmpty()) {
            host = backend.endsWith("/") ? backend.substring(0, backend.length() - 1) : backend;
        }
        URL_H5_BASE = host + "/mb";
        URL_H5_MALL = URL_H5_BASE + "/mall";
        URL_H5_ROADHELP = URL_H5_BASE + "/roadhelp";
        URL_H5_SELF_DRIVING = URL_H5_BASE + "/selfdriving";
        // These URLs end in "=", "?" or "/" so that a value can be appended directly to form the
        // final address.
        URL_RECOMMEND = URL_H5_BASE + "/recommend?vin=";
        URL_H5_DISCOVERY_OPTIMIZE_NEWS = URL_H5_BASE + "/news?";
        URL_H5_DRIVINGBEHAVIOR = URL_H5_BASE + "/drivingbehavior/";
        URL_H5_DOWN_ZXQ = URL_H5_BASE + "/download";
        URL_SHARCH_SHARE_LOCATON = URL_H5_BASE + "/sharelocation";
        URL_AUTHORIZATION_PAY = URL_H5_BASE + "/authpay";
        URL_BANMAHUI = URL_H5_BASE + "/bbs";
        PICK_UP_SHARE_URL = URL_H5_BASE + "/pickup";
    }

    /**
     * DEV, QA and PP set miniprogramType to 2, and only P sets it to 0.
     */
    public static void DEV() {
        env = "DEV";
        setH5Host("https://h5-dev.example");
        miniprogramType = 2;
    }

    public static void QA() {
        env = "QA";
        setH5Host("https://h5-qa.example");
        miniprogramType = 2;
    }

    public static void PP() {
        env = "PP";
        setH5Host("https://h5-pre.example");
        miniprogramType = 2;
    }

    public static void P() {
        env = "P";
        setH5Host("https://h5.example");
        miniprogramType = 0;
    }

    public static void switchApiEnv(String env) {
        // 未知的环境按正式环境
        switch (env == null ? "" : env) {
            // Matching is exact and case-sensitive, so "dev" also lands in P. Null is turned into
            // "" first so the string switch cannot throw.
            case "DEV": DEV(); break;
            case "QA": QA(); break;
            case "PP": PP(); break;
            default: P();
        }
    }

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", AppConfig.class);
    }
}
