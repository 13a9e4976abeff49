/*
 * Back button on the activation warning page: launches MainActivity through AppContext.launch,
 * then finishes this page so the user lands on the main screen.
 */
package org.calderel.teleri.activity;

import android.view.View;

import org.calderel.teleri.MainActivity;
import org.calderel.teleri.util.AppContext;

/**
 * 激活提示页的返回：回到主界面，关闭本页
 */
class BackListener implements View.OnClickListener {
    private final ActiviteWarnActivity activity;

    BackListener(ActiviteWarnActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppContext.launch(activity, MainActivity.class);
        activity.finish();
    }
}
