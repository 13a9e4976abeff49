/*
 * Back button of the help page; a tap finishes the activity.
 */
package org.calderel.teleri.activity;

import android.view.View;

/**
 * 帮助页的返回：关闭本页
 */
class HelpCentreBackListener implements View.OnClickListener {
    private final SystemSettingHelpCentre activity;

    HelpCentreBackListener(SystemSettingHelpCentre activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
