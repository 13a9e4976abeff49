/*
 * Reports whether the device currently has a connected active network, using the application
 * context from AppContext.
 */
package org.calderel.teleri.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态
 */
public class NetworkUtils {

    public static boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) AppContext.getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager or no active network both count as offline.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    // 订单、奖励、保养等旧版界面用到的
    public static boolean isNetworkAvailable(Context context) {
        // This overload reads the application context from AppContext, not the Context passed in.
        return isNetworkAvailable();
    }
}
