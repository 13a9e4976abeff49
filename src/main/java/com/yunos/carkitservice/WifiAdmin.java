/*
 * Tracks the Wi-Fi connection and reports it to a Handler. The constructor fetches the WifiManager
 * and the current connection info, registers a receiver for later changes, and, when an SSID is
 * present, posts message 4102 with the SSID passed through pureSsid. Address lookups, stop and the
 * receiver's body are native.
 */
package com.yunos.carkitservice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.util.Log;

import com.j2c.enhance.SoLoad295726598;

public class WifiAdmin {

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", WifiAdmin.class);
    }

    public WifiAdmin(Context context, Handler handler) {
        mContext = context;
        mHandler = handler;
        // The lookup goes through the application context; "wifi" is the value of
        // Context.WIFI_SERVICE.
        mWifiManager = (WifiManager) context.getApplicationContext().getSystemService("wifi");
        mWifiInfo = mWifiManager.getConnectionInfo();
        // The receiver is registered before the initial report is posted, so later changes reach
        // it.
        registerWifiReceiver();
        // Nothing is posted when the connection info or the SSID is null.
        if (mWifiInfo != null && mWifiInfo.getSSID() != null) {
            Log.v(TAG, "wifi connected " + mWifiInfo.getSSID());
            mHandler.obtainMessage(4102, pureSsid(mWifiInfo.getSSID())).sendToTarget();
        }
    }

    public native void stop();

    public native String getIPAddress();

    public native String getMacAddress();

    private native void registerWifiReceiver();

    private native void unRegisterWifiReceiver();

    private native String convertAddrIntToString(int ipAddress);

    private native String pureSsid(String ssid);

    public static final String TAG = "WifiAdmin";
    public WifiManager mWifiManager;
    public WifiInfo mWifiInfo;
    public Context mContext;
    public Handler mHandler;
    /**
     * Field initialisers run before the constructor body, so this receiver already exists when
     * registerWifiReceiver is called.
     */
    public BroadcastReceiver mWifiStateReceiver = new BroadcastReceiver() {
        // loads the native implementation of onReceive for this anonymous class
        {
            SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", getClass());
        }

        @Override
        public native void onReceive(Context context, Intent intent);
    };
}
