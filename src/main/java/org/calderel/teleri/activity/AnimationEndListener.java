/*
 * Restarts the same AnimationSet one second after each run ends, which gives a pulsing loop that
 * stops once the activity is finishing.
 */
package org.calderel.teleri.activity;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;

/**
 * 扩散圆圈的动画播完一秒后重新播放，界面关闭前一直循环
 */
class AnimationEndListener implements Animation.AnimationListener {
    private final LinkActivity activity;
    private final View view;
    private final AnimationSet set;

    AnimationEndListener(LinkActivity activity, View view, AnimationSet set) {
        this.activity = activity;
        this.view = view;
        this.set = set;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // postDelayed on the view puts the restart on the UI thread, and the 1000 ms gap is the
        // pause between pulses.
        view.postDelayed(() -> {
            // Checked when the delay fires rather than when the animation ends, so finishing
            // during the one-second wait still stops the loop.
            if (!activity.isFinishing()) view.startAnimation(set);
        }, 1000);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
