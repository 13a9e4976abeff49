/*
 * Back button of the first-login SMS page; a tap finishes the activity.
 */
package org.calderel.teleri.activity;

import android.view.View;

/**
 * 首次登录短信验证页的返回：关闭本页
 */
class FirstLoginSMSBackClickListener implements View.OnClickListener {
    private final FirstLoginSMSActivity activity;

    FirstLoginSMSBackClickListener(FirstLoginSMSActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
