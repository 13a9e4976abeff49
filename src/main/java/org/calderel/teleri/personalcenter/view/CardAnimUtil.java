/*
 * Builds the vertical slide animations for switching cards: getSwitchUpAnimation moves a view up
 * by height pixels and reports to a listener, getSwitchDownAnimation moves it down by height, both
 * over sSwitchAnimationTime milliseconds.
 */
package org.calderel.teleri.personalcenter.view;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import org.calderel.teleri.ui.customlistener.SimpleAnimationListener;

public class CardAnimUtil {

    /**
     * Public and mutable; a new value applies only to animations built afterwards.
     */
    public static int sSwitchAnimationTime = 300;
    public static Animation getSwitchUpAnimation(SimpleAnimationListener listener, int height) {
        TranslateAnimation ta = new TranslateAnimation(0.0f, 0.0f, 0.0f, -height);
        ta.setDuration(sSwitchAnimationTime);
        ta.setAnimationListener(listener);
        return ta;
    }

    public static Animation getSwitchDownAnimation(int height) {
        TranslateAnimation ta = new TranslateAnimation(0.0f, 0.0f, 0.0f, height);
        ta.setDuration(sSwitchAnimationTime);
        return ta;
    }
}
