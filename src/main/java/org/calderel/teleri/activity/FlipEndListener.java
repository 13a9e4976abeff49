/*
 * Animation listener for the first half of a guide card flip. When that half ends, it posts a new
 * FlipRunnable to the activity's handler, so the other side is shown as a separate step.
 */
package org.calderel.teleri.activity;

import android.view.animation.Animation;

/**
 * 翻转的前半程结束：转到卡片的另一面继续后半程
 */
class FlipEndListener implements Animation.AnimationListener {
    private final NewbieGuideActivity activity;

    FlipEndListener(NewbieGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.handler.post(activity.new FlipRunnable());
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
