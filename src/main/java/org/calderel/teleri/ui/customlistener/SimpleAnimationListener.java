/*
 * No-op AnimationListener: a subclass or anonymous class overrides only the callbacks it needs,
 * and the rest do nothing.
 */
package org.calderel.teleri.ui.customlistener;

import android.view.animation.Animation;

/**
 * AnimationListener 的空实现，按需覆写
 */
public class SimpleAnimationListener implements Animation.AnimationListener {
    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
