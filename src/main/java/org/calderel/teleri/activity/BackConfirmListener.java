/*
 * Callback for the confirmation shown when leaving the evaluation page without rating; confirming
 * finishes the activity.
 */
package org.calderel.teleri.activity;

import org.calderel.teleri.dialog.DialogUtil;

/**
 * 救援评价页未评价就返回时的确认：确定后关闭本页
 */
class BackConfirmListener implements DialogUtil.Callback {
    private final BCallEvaluateActivity activity;

    BackConfirmListener(BCallEvaluateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.finish();
    }
}
