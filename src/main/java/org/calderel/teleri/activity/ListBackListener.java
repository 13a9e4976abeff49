/*
 * Back button of the help question list; a tap finishes the activity.
 */
package org.calderel.teleri.activity;

import android.view.View;

/**
 * 帮助问题列表的返回：关闭本页
 */
class ListBackListener implements View.OnClickListener {
    private final SystemSettingHelpCentreList activity;

    ListBackListener(SystemSettingHelpCentreList activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
