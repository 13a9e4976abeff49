package org.calderel.teleri.core.utils;

import android.app.Activity;
import android.content.Context;

import com.j2c.enhance.SoLoad295726598;

/**
 * 网络相关工具类
 *
 */
public class NetUtil {

    static {
        // Runs on class initialization, before any network check here can be called.
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", NetUtil.class);
    }

    /**
     * 是否连接网络 优先使用checkWifi(Context)、getCurrentNetworkType(Context)
     *
     * @return the boolean
     */
    public static boolean isNetWorkConnected() {
        return isNetWorkConnected(ContextPool.getApplication());
    }

    /**
     * 是否连接网络 优先使用checkWifi(Context)、getCurrentNetworkType(Context)
     *
     * @return the boolean
     */
    @Deprecated
    public static boolean isNetWorkConnected(Context ctx) {
        if (ctx == null) return false;
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * 判断是否为Wifi连接 优先使用checkWifi(Context)、getCurrentNetworkType(Context)
     *
     * @return the boolean
     */
    public static boolean isWifi() {
        return getNetworkClass(ContextPool.getApplication()) == 1;
    }

    /**
     * 判断是否可以下载 true表示可以下载
     *
     * @param context the context
     * @return the boolean
     */
    public static boolean isDownloadNetwork(Context context) {
        int c = getNetworkClass(context);
        return c == 1 || c == 4;
    }

    /**
     * 获取网络类型，仅为大类型，如：2G，3G，4G，WIFI，不能判断2G具体类型（EDGE,GmRS等）。
     * for In China（移动、联通、电信）
     *
     * @param context the context
     * @return the network class
     */
    public static int getNetworkClass(Context context) {
        // 0 无网络，1 WIFI，2 2G，3 3G，4 4G
        if (context == null) return 0;
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) return 0;
        if (info.getType() == android.net.ConnectivityManager.TYPE_WIFI) return 1;
        return getNetworkClassByType(info.getSubtype());
    }

    /**
     * Get network class by type.
     *
     * @param networkType the network type
     * @return the network class
     */
    public static int getNetworkClassByType(int networkType) {
        switch (networkType) {
            case android.telephony.TelephonyManager.NETWORK_TYPE_GPRS:
            case android.telephony.TelephonyManager.NETWORK_TYPE_EDGE:
            case android.telephony.TelephonyManager.NETWORK_TYPE_CDMA:
            case android.telephony.TelephonyManager.NETWORK_TYPE_1xRTT:
            case android.telephony.TelephonyManager.NETWORK_TYPE_IDEN:
                return 2;
            case android.telephony.TelephonyManager.NETWORK_TYPE_LTE:
            case android.telephony.TelephonyManager.NETWORK_TYPE_NR:
                return 4;
            default:
                return 3;
        }
    }

    /**
     * 获取当前网络类型
     *
     * @param context the context
     * @return the current network type
     */
    public static String getCurrentNetworkType(Context context) {
        switch (getNetworkClass(context)) {
            case 1: return "WIFI";
            case 2: return "2G";
            case 3: return "3G";
            case 4: return "4G";
            default: return "无网络";
        }
    }

    public static String getWifiSSID(Context ctx) {
        android.net.wifi.WifiManager wm = (android.net.wifi.WifiManager) ctx.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return wm == null || wm.getConnectionInfo() == null ? "" : wm.getConnectionInfo().getSSID();
    }

    /**
     * 检测 Wifi 状态
     *
     * @param ctx the ctx
     * @return the boolean
     */
    // Wifi 是否连接
    public static boolean checkWifi(Context ctx) {
        android.net.wifi.WifiManager wm = (android.net.wifi.WifiManager) ctx.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wm == null) return false;
        android.net.wifi.WifiInfo wi = wm.getConnectionInfo();
        return wm.isWifiEnabled() && wi != null && wi.getIpAddress() != 0;
    }

    /**
     * 打开系统设置节目
     * @param activity the activity
     * @param requestCode the request code
     */
    public static void startActivityToSetNetworkForResult(Activity activity, int requestCode) {
        activity.startActivityForResult(new android.content.Intent(android.provider.Settings.ACTION_WIRELESS_SETTINGS), requestCode);
    }

    /**
     * Checked exception, so methods declaring it force callers to catch or rethrow; both
     * constructors only pass through to Exception.
     */
    public static class NetErrorException extends Exception{
        public NetErrorException() {
            super();
        }

        public NetErrorException(String message) {
            super(message);
        }
    }

}
