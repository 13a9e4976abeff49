/*
 * The change button on the warranty preview returns RESULT_OK to the caller and closes, leaving
 * the caller to act on that result.
 */
package org.calderel.teleri.activity;

import android.app.Activity;
import android.view.View;

/**
 * 保修卡预览的“更换”：告诉打开本页的界面重新选图，并关闭本页
 */
class ChangeClickListener implements View.OnClickListener {
    private final WarrantyReviewActivity activity;

    ChangeClickListener(WarrantyReviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
