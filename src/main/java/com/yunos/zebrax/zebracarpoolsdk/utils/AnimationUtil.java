/*
 * Builds a 500 ms shake that moves a view up to 10 px diagonally and back, counts times.
 */
package com.yunos.zebrax.zebracarpoolsdk.utils;

import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;

public class AnimationUtil {

    /**
     * 按钮动画，抖动
     */
    public static Animation shakeAnimation(int counts) {
        Animation translateAnimation = new TranslateAnimation(0, 10, 0, 10);
        translateAnimation.setInterpolator(new CycleInterpolator(counts));
        translateAnimation.setDuration(500);
        return translateAnimation;
    }

}
