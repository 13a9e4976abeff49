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
    public static native boolean isNetWorkConnected();

    /**
     * 是否连接网络 优先使用checkWifi(Context)、getCurrentNetworkType(Context)
     *
     * @return the boolean
     */
    @Deprecated
    public static native boolean isNetWorkConnected(Context ctx);

    /**
     * 判断是否为Wifi连接 优先使用checkWifi(Context)、getCurrentNetworkType(Context)
     *
     * @return the boolean
     */
    public static native boolean isWifi();

    /**
     * 判断是否可以下载 true表示可以下载
     *
     * @param context the context
     * @return the boolean
     */
    public static native boolean isDownloadNetwork(Context context);

    /**
     * 获取网络类型，仅为大类型，如：2G，3G，4G，WIFI，不能判断2G具体类型（EDGE,GmRS等）。
     * for In China（移动、联通、电信）
     *
     * @param context the context
     * @return the network class
     */
    public static native int getNetworkClass(Context context);

    /**
     * Get network class by type.
     *
     * @param networkType the network type
     * @return the network class
     */
    public static native int getNetworkClassByType(int networkType);

    /**
     * 获取当前网络类型
     *
     * @param context the context
     * @return the current network type
     */
    public static native String getCurrentNetworkType(Context context);

    public static native String getWifiSSID(Context ctx);

    /**
     * 检测 Wifi 状态
     *
     * @param ctx the ctx
     * @return the boolean
     */
    // Wifi 是否连接
    public static native boolean checkWifi(Context ctx);

    /**
     * 打开系统设置节目
     * @param activity the activity
     * @param requestCode the request code
     */
    public static native void startActivityToSetNetworkForResult(Activity activity, int requestCode);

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
