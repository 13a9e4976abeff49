/*
 * Scrolls the activity's list view back to its first row by selecting position 0.
 */
package org.calderel.teleri.activity;

import android.view.View;

/** 行程页：“回到顶部” */
class TopClickListener implements View.OnClickListener {
    private final SharedInfoActivity activity;

    TopClickListener(SharedInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.listView.setSelection(0);
    }
}
