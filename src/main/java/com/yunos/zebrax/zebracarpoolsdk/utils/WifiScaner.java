/*
 * Polls Wi-Fi scan results on a schedule. startScan registers a task with ScheduleManager that on
 * each run reads results through getWifiList and builds WifiInfo entries for SSIDs not in
 * wifiInfoList. getWifiList skips results with an empty SSID and keeps one result for each pair of
 * SSID and capabilities.
 */
package com.yunos.zebrax.zebracarpoolsdk.utils;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;

import com.yunos.zebrax.zebracarpoolsdk.presenter.manager.ScheduleManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WifiScaner {

    public static final String TAG = "WifiScaner";
    /**
     * Keyed by SSID; each scan run treats an SSID found here as already known.
     */
    public Map<String, WifiInfo> wifiInfoList = new HashMap<>();

    public void addObserver() {

    }

    public void removeObserver() {

    }

    public void startScan(int intevalInMs) {
        Runnable task = () -> {
            List<ScanResult> wifiList = getWifiList();
            List<WifiInfo> newList = new ArrayList<>();
            for (int i = 0; i < wifiList.size(); i++) {
                ScanResult wifi = wifiList.get(i);
                if (!wifiInfoList.containsKey(wifi.SSID)) {
                    newList.add(new WifiInfo(wifi.SSID, wifi.level));
                }
            }
        };
        // Registers under the name WifiScaner and passes intevalInMs as both timing arguments.
        ScheduleManager.scheduleAtFixedRate("WifiScaner", task, intevalInMs, intevalInMs);
    }

    public void stopScan() {
    }


    private List<ScanResult> getWifiList() {
        List<ScanResult> mList = new ArrayList<ScanResult>();
        // Reads the results of the system's most recent scan through the application context;
        // getScanResults does not itself start a scan.
        WifiManager mWifiManager = (WifiManager) GlobalUtil.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        List<ScanResult> mWifiScanResult = mWifiManager.getScanResults();
        if (mWifiScanResult != null && mWifiScanResult.size() > 0) {
            HashMap<String, Integer> signalStrength = new HashMap<String, Integer>();
            for (int i = 0; i < mWifiScanResult.size(); i++) {
                ScanResult mScanResult = mWifiScanResult.get(i);
                LogUtil.e(TAG, "搜索的wifi-ssid:" + mScanResult.SSID);
                // The SSID is logged before this check, so results with an empty SSID still appear
                // in the log.
                if (!mScanResult.SSID.isEmpty()) {
                    // Deduplicates by SSID plus capabilities, and the first result in scan order
                    // wins, so one SSID seen with two security setups yields two entries.
                    String key = mScanResult.SSID + " "
                            + mScanResult.capabilities;
                    if (!signalStrength.containsKey(key)) {
                        signalStrength.put(key, i);
                        mList.add(mScanResult);
                    }
                }
            }
        } else {
            LogUtil.e(TAG, "没有搜索到wifi");
        }
        return mList;
    }


    interface IWifiChangeObserver {
        void onFindWifi(ArrayList<WifiInfo> newWifi);

        void onLostWifi(String newWifi);
    }

    /**
     * An inner, not static, class, so each WifiInfo keeps a reference to the WifiScaner that
     * created it; rssi holds ScanResult.level as a double.
     */
    public class WifiInfo {
        public String ssid;
        public double rssi;

        public WifiInfo(String ssid, double rssi) {
            this.ssid = ssid;
            this.rssi = rssi;
        }

        public double getRssi() {
            return rssi;
        }

        public void setRssi(double rssi) {
            this.rssi = rssi;
        }

        public String getSsid() {
            return ssid;
        }

        public void setSsid(String ssid) {
            this.ssid = ssid;
        }
    }
}
