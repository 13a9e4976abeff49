/*
 * Enables the submit layout only while the rating is above zero, whether the change came from the
 * user or from code. A rating of 0 disables it.
 */
package org.calderel.teleri.activity;

import android.widget.RatingBar;

/**
 * 救援评价的星级：选了星级才能提交
 */
class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {
    private final BCallEvaluateActivity activity;

    RatingChangeListener(BCallEvaluateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        activity.submitLayout.setEnabled(rating > 0);
    }
}
