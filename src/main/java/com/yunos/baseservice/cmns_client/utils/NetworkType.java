package com.yunos.baseservice.cmns_client.utils;

import android.content.Context;
import android.net.NetworkInfo;

/**
 * The active network's kind as the heartbeat tables name it: wifi, mobile or none.
 */
public class NetworkType {

    public static String getActiveNetworkType(Context context) {
        NetworkInfo info = SystemTools.getActiveNetworkInfo(context);
        if (info == null || !info.isConnected()) {
            return "none";
        }
        return info.getType() == android.net.ConnectivityManager.TYPE_WIFI ? "wifi" : "mobile";
    }
}
