/*
 * Opens the advice feedback page from the help page through AppContext.startActivity; this
 * listener does not finish the help page.
 */
package org.calderel.teleri.activity;

import android.view.View;

import org.calderel.teleri.util.AppContext;

/**
 * 帮助页的“意见反馈”：打开意见反馈页
 */
class HelpCentreFeedbackListener implements View.OnClickListener {
    private final SystemSettingHelpCentre activity;

    HelpCentreFeedbackListener(SystemSettingHelpCentre activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppContext.startActivity(activity, SystemSettingAdiceFeedback.class);
    }
}
