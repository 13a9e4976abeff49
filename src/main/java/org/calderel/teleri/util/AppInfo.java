/*
 * Reports phone or tablet from the screen's smallest width, the app's version code, and whether
 * one map app package is installed.
 */
package org.calderel.teleri.util;

import android.content.Context;
import android.content.pm.PackageManager;

import org.calderel.teleri.core.utils.PackageUtil;

/**
 * 旧版界面的应用与设备信息
 */
public class AppInfo {
    public static final int DEVICE_PHONE = 0;
    public static final int DEVICE_TABLET = 1;

    /** 最短边不小于 600dp 的设备按平板处理 */
    public static int getDeviceType() {
        // smallestScreenWidthDp does not change with rotation, so the answer is the same in
        // portrait and landscape.
        return AppContext.getContext().getResources().getConfiguration().smallestScreenWidthDp >= 600
                ? DEVICE_TABLET : DEVICE_PHONE;
    }

    public static int getVersionCode() {
        return PackageUtil.getVersionCode();
    }

    public static boolean isAmapInstalled(Context context) {
        try {
            // Returns true when the package lookup succeeds; a NameNotFoundException means it is
            // not installed.
            context.getPackageManager().getPackageInfo("com.autonavi.minimap", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
