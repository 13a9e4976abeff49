/*
 * Static network checks built on the active network from ConnectivityManager and on the current
 * Wi-Fi connection from WifiManager. isNetWorkConnected requires an active network that reports
 * connected, while isWifi only checks the type of the active network.
 * isNetworkConnectedAndShowToast wraps the connectivity check and shows a message through
 * ToastUtil when offline.
 */
package com.cyderen.sdk.web.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.cyderen.sdk.web.R;

public class NetUtil {

    public static boolean isNetWorkConnected(Context context) {
        // A null context is treated as offline.
        if (context == null)
            return false;
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isConnected()) {
                return true;
            }
        }
        return false;
    }

    public static boolean isWifi(Context ctx) {
        ConnectivityManager connectivityManager = (ConnectivityManager) ctx
            .getSystemService(Context.CONNECTIVITY_SERVICE);
      if (connectivityManager != null) {
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // Only the type of the active network is tested here, not whether it is connected.
        if (networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
          return true;
        }
      }
      return false;
    }

    public static String getWifiSSID(Context context) {
        // The Wi-Fi service is taken from the application context.
        WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return wm.getConnectionInfo().getSSID();
    }

    public static int getWifiRssi(Context context) {
        WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return wm.getConnectionInfo().getRssi();
    }

    public static boolean checkWifi(Context context) {
        WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wi = wm.getConnectionInfo();
        // Missing connection info counts as address 0, so the result is true only when Wi-Fi is
        // enabled and an address has been assigned.
        int ipAddress = wi == null ? 0 : wi.getIpAddress();
        return wm.isWifiEnabled() && ipAddress != 0;
    }

    public static boolean isNetworkConnectedAndShowToast(Context c, boolean showToast) {
        boolean isConnected = isNetWorkConnected(c);
        // The toast appears only when offline and requested; the connection state is returned
        // either way.
        if (!isConnected&&showToast) {
            ToastUtil.show(c, R.string.network_disconnected);
        }
        return isConnected;
    }
}
