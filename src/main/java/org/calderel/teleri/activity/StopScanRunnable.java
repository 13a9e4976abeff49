/*
 * Runs on the activity's schedule and clears scanning before calling stopLeScan. It passes the
 * same leScanCallback the scan was started with.
 */
package org.calderel.teleri.activity;

/**
 * 扫描开始 10 秒后停止扫描（已停止的不再停）
 */
class StopScanRunnable implements Runnable {
    private final SmartConnectActivity activity;

    StopScanRunnable(SmartConnectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.scanning) {
            activity.scanning = false;
            activity.bluetoothAdapter.stopLeScan(activity.leScanCallback);
        }
    }
}
