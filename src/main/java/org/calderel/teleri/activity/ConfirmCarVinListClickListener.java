/*
 * Opens the VIN list popup by passing the clicked view to showVinPopup.
 */
package org.calderel.teleri.activity;

import android.view.View;

/**
 * 展开车架号列表
 */
class ConfirmCarVinListClickListener implements View.OnClickListener {
    private final ConfirmCarInfoActivity activity;

    ConfirmCarVinListClickListener(ConfirmCarInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showVinPopup(v);
    }
}
