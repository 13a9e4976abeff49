/*
 * Passes the title-bar back click to BackKeyHandler.handle with the activity.
 */
package org.calderel.teleri.activity;

import android.view.View;

import org.calderel.teleri.dialog.BackKeyHandler;

/**
 * 标题栏的返回，与返回键相同
 */
class ConfirmCarBackClickListener implements View.OnClickListener {
    private final ConfirmCarInfoActivity activity;

    ConfirmCarBackClickListener(ConfirmCarInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        BackKeyHandler.handle(activity);
    }
}
