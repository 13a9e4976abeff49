/*
 * Sizes the inspection page's placeholder view to the status-bar height, so content below it
 * starts under a translucent status bar instead of behind it.
 */
package org.calderel.teleri.activity;

import android.view.ViewGroup;

import org.calderel.teleri.util.DensityUtils;

/**
 * 状态栏透明时：顶部占位视图高为状态栏高，内容不被状态栏盖住
 */
class OccupyPostRunnable implements Runnable {
    private final VehicleInspectionActivity activity;

    OccupyPostRunnable(VehicleInspectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ViewGroup.LayoutParams params = activity.occupyView.getLayoutParams();
        params.height = DensityUtils.getStatusBarHeight(activity);
        // The params are changed in place, and setLayoutParams is called again so the new height
        // triggers a layout pass.
        activity.occupyView.setLayoutParams(params);
    }
}
