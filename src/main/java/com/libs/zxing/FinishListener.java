package com.libs.zxing;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Simple listener used to exit the app in a few cases.
 *
 */
public final class FinishListener implements DialogInterface.OnClickListener, DialogInterface.OnCancelListener {

    public final Activity activityToFinish;

    /**
     * @param activityToFinish
     *            Activity we will finish when this dialog finishes
     */
    public FinishListener(Activity activityToFinish) {
        this.activityToFinish = activityToFinish;
    }

    /**
     * Cancelling the dialog and pressing any of its buttons both finish the activity; the button
     * index is ignored.
     */
    @Override
    public void onCancel (DialogInterface dialogInterface) {
        run();
    }

    @Override
    public void onClick (DialogInterface dialogInterface, int i) {
        run();
    }

    private void run () {
        activityToFinish.finish();
    }

}
