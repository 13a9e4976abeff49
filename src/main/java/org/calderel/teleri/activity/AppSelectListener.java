/*
 * Passes the chosen map app's package name from the chooser dialog to
 * FindVehicleActivity.launchNavigation; only the package name is used.
 */
package org.calderel.teleri.activity;

import org.calderel.teleri.bean.AppInfoBean;
import org.calderel.teleri.dialog.AppChooserDialog;

/**
 * 选中一个地图应用：用它导航到车
 */
class AppSelectListener implements AppChooserDialog.OnAppSelectedListener {
    private final FindVehicleActivity activity;

    AppSelectListener(FindVehicleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAppSelected(AppInfoBean app) {
        activity.launchNavigation(app.packName);
    }
}
