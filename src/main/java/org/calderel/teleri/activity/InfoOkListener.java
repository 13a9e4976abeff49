/*
 * Got-it button of the trip page's first-use notice: it stores first_enter_share as false so the
 * notice counts as seen, then dismisses the dialog.
 */
package org.calderel.teleri.activity;

import android.app.Dialog;
import android.view.View;

/** 行程页的新手说明“知道了”：记下已看过，关掉说明 */
class InfoOkListener implements View.OnClickListener {
    private final SharedInfoActivity activity;
    private final Dialog dialog;

    InfoOkListener(SharedInfoActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // apply writes the preference in the background, so the click does not block on disk.
        activity.prefs.edit().putBoolean("first_enter_share", false).apply();
        dialog.dismiss();
    }
}
