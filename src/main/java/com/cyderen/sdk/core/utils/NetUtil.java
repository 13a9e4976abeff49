/*
 * Reads the connection state and the SIM carrier through the system ConnectivityManager and
 * TelephonyManager. Every method accepts a null Context, but the answers differ: the connection
 * check gives true, the Wi-Fi check false and the carrier check UNKNOWN.
 */
package com.cyderen.sdk.core.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.cyderen.sdk.core.BMFramework;

/**
 * 网络状态工具
 */
public class NetUtil {

    public static boolean isNetWorkConnected() {
        return isNetWorkConnected(BMFramework.getAppContext());
    }

    /** 没有 Context（SDK 未初始化）时无法判断，按已连接处理 */
    public static boolean isNetWorkConnected(Context context) {
        if (context == null) {
            // Returning true here means a missing context is never reported as offline.
            return true;
        }
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    /**
     * 是否为 Wifi 连接
     */
    public static boolean checkWifi(Context context) {
        NetworkInfo info = activeNetwork(context);
        // Counts only when the active network is connected and is of type Wi-Fi; a null context
        // yields false.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * 运营商：CMCC（移动）、CUCC（联通）、CTCC（电信），无卡或未知为 UNKNOWN
     */
    public static String getISPEnum(Context context) {
        if (context == null) {
            return "UNKNOWN";
        }
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // The SIM operator is the MCC plus MNC; for example "46001" maps to CUCC, and a missing
        // service or SIM gives UNKNOWN.
        String operator = tm == null ? null : tm.getSimOperator();
        if (TextUtils.isEmpty(operator)) {
            return "UNKNOWN";
        }
        switch (operator) {
            case "46000": case "46002": case "46004": case "46007": case "46008":
                return "CMCC";
            case "46001": case "46006": case "46009":
                return "CUCC";
            case "46003": case "46005": case "46011":
                return "CTCC";
            default:
                return "UNKNOWN";
        }
    }

    private static NetworkInfo activeNetwork(Context context) {
        if (context == null) {
            return null;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Returns null when the service or the active network is unavailable, which the callers
        // read as not connected.
        return cm == null ? null : cm.getActiveNetworkInfo();
    }
}
