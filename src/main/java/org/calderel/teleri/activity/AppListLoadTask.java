/*
 * Checks which of three map app packages are installed and builds an AppInfoBean with label and
 * icon for each one found. It then posts to the UI thread to store the list in the activity, hide
 * loading and show the chooser.
 */
package org.calderel.teleri.activity;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;

import org.calderel.teleri.bean.AppInfoBean;

/**
 * 后台查手机上装了哪些能导航的地图应用（百度、高德、腾讯），存进 mapApps，收起加载提示后弹出选择框
 */
class AppListLoadTask implements Runnable {
    /**
     * The order here is the order of entries passed to the chooser.
     */
    private static final String[] MAP_PACKAGES = {"com.baidu.BaiduMap", "com.autonavi.minimap", "com.tencent.map"};
    private final NavigateToStoreActivity activity;

    AppListLoadTask(NavigateToStoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        final ArrayList<AppInfoBean> apps = new ArrayList<>();
        PackageManager pm = activity.getPackageManager();
        for (String pkg : MAP_PACKAGES) {
            try {
                // getApplicationInfo throws NameNotFoundException for a package that is not
                // installed, and that is the only way the loop skips one.
                ApplicationInfo info = pm.getApplicationInfo(pkg, 0);
                AppInfoBean app = new AppInfoBean();
                app.packName = pkg;
                app.label = String.valueOf(pm.getApplicationLabel(info));
                app.icon = pm.getApplicationIcon(info);
                apps.add(app);
            } catch (PackageManager.NameNotFoundException e) {
                // not installed
            }
        }
        // mapApps and the views are touched only on the UI thread, and an empty list is still
        // passed to showMapChooser when none is installed.
        activity.runOnUiThread(() -> {
            activity.mapApps = apps;
            activity.hideLoading();
            activity.showMapChooser(apps);
        });
    }
}
