/*
 * Waits for a given Wi-Fi network to show up in scan results and then calls a callback.
 * startWifiScan checks that Wi-Fi is enabled. If it is off, it shows a toast and schedules another
 * attempt through ScheduleManager. Otherwise it registers the scan-results receiver and starts a
 * scan. The receiver looks for the target SSID in each result set and starts another scan when the
 * SSID is absent, so scanning repeats until the network appears or stopWifiScan unregisters the
 * receiver and cancels the pending retry.
 */
package com.yunos.zebrax.zebracarpoolsdk.presenter.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import com.yunos.zebrax.zebracarpoolsdk.presenter.interfaces.OnFinishCallback;
import com.yunos.zebrax.zebracarpoolsdk.utils.GlobalUtil;
import com.yunos.zebrax.zebracarpoolsdk.utils.LogUtil;
import com.yunos.zebrax.zebracarpoolsdk.utils.ToastUtil;

import java.util.List;

public class WifiScanManager {

    public WifiManager manager;
    /**
     * Set to true once the receiver is registered, and checked by stopWifiScan before
     * unregistering.
     */
    public boolean start = false;

    public static final String TAG = "WifiScanManager";
    public static final int BT_SCAN_RETRY_DEFAULT_TIMES = 2;

    public OnFinishCallback callback;
    public String targetSSDI;
    public int mScanRetryTimes;

    public boolean mScanSuccess = false;

    public BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (WifiManager.SCAN_RESULTS_AVAILABLE_ACTION.equals(action)) {

                if (manager != null) {
                    List<ScanResult> scanResults = manager.getScanResults();
                    boolean flag = false;
                    for (ScanResult scanResult : scanResults) {
                        LogUtil.d(TAG, "Scan Wi-Fi : " + scanResult.SSID);
                        // Uses an exact, case-sensitive match against the SSID string the platform
                        // reports.
                        if (targetSSDI.equals(scanResult.SSID)) {
                            flag = true;
                        }
                    }
                    // Once the SSID is found, no new scan is started. The receiver stays
                    // registered, though, so later scan-result broadcasts can call the callback
                    // again until stopWifiScan runs.
                    if (flag) {
                        if (callback != null) {
                            callback.onFinish();
                        }
                    } else {
                        // Starts the next scan right away, which keeps the loop running while the
                        // target is missing.
                        manager.startScan();
                    }
                }

            }
        }
    };

    private void destroy() {

    }

    public void init() {
    }

    private static class SingletonHolder {
        public static final WifiScanManager INSTANCE = new WifiScanManager();
    }

    private WifiScanManager() {
    }

    public static WifiScanManager getInstance() {
        return WifiScanManager.SingletonHolder.INSTANCE;
    }


    public boolean isWifiOpened(Context context) {
        // A missing WifiManager service is reported as Wi-Fi being off.
        final WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        if (wifiManager != null) {
            return wifiManager.isWifiEnabled();
        }
        return false;
    }

    //开始扫描Wi-Fi
    public void startWifiScan(final String targetSSID, final OnFinishCallback callback) {
        LogUtil.d(TAG, "startWifiScan: " + targetSSID);
        // Target and callback are only overwritten once the target is known to be non-empty.
        if (TextUtils.isEmpty(targetSSID)) {
            LogUtil.e(TAG, "Target Wifi SSDI is null !");
            return;
        }
        this.targetSSDI = targetSSID;
        this.callback = callback;
        this.mScanSuccess = false;
        Context applicationContext = GlobalUtil.getApplicationContext();
        boolean wifiOpened = isWifiOpened(applicationContext);
        if (!wifiOpened) {
            LogUtil.e(TAG, "Wifi is closed !");
            ToastUtil.showToast("手机Wi-Fi被关闭，请前往设置页面打开Wi-Fi.");
            // Retries with no limit until Wi-Fi is enabled or stopWifiScan is called, showing the toast on every attempt.
            ScheduleManager.schedule("startWfifiScan", new Runnable() {
                @Override
                public void run() {
                    startWifiScan(targetSSID, callback);
                }
            }, 5000);
            return;
        }
        // Only reached when Wi-Fi is on. The manager kept here is the one the receiver reads
        // results from.
        manager = (WifiManager) applicationContext.getSystemService(Context.WIFI_SERVICE);
        if (manager != null) {
            start = true;
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
            applicationContext.registerReceiver(broadcastReceiver, intentFilter);
            manager.startScan();
        }
    }

    //停止扫描Wi-Fi
    public void stopWifiScan() {
        if (start) {
            // The receiver is unregistered only when it was registered. The scheduled retry is
            // cancelled in every case, which ends the loop that runs while Wi-Fi is off.
            GlobalUtil.getApplicationContext().unregisterReceiver(broadcastReceiver);
        }
        start = false;
        ScheduleManager.cancel("startWfifiScan");
    }

}
