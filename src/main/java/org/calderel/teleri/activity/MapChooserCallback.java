/*
 * Called when the user picks an app in the app-chooser dialog; it starts navigation to the store
 * with that app's package name.
 */
package org.calderel.teleri.activity;

import org.calderel.teleri.bean.AppInfoBean;
import org.calderel.teleri.dialog.AppChooserDialog;

/**
 * 选中一个地图应用：用它导航到门店
 */
class MapChooserCallback implements AppChooserDialog.OnAppSelectedListener {
    private final NavigateToStoreActivity activity;

    MapChooserCallback(NavigateToStoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAppSelected(AppInfoBean app) {
        // Only packName is used from the chosen AppInfoBean.
        activity.startNavigationApp(app.packName);
    }
}
