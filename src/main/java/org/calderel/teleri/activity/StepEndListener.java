/*
 * Chains the guide's flip steps: when an animation ends, it sends message 100 to the activity's
 * handler with a 1000 ms delay. The start and repeat callbacks do nothing.
 */
package org.calderel.teleri.activity;

import android.view.animation.Animation;

/**
 * 一次翻转完成：过一秒再翻下一次
 */
class StepEndListener implements Animation.AnimationListener {
    private final NewbieGuideActivity activity;

    StepEndListener(NewbieGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.handler.sendEmptyMessageDelayed(100, 1000);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
