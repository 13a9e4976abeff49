/*
 * Animation listener for an InputPinCodeAgainActivity. Only onAnimationEnd is overridden, and it
 * is native; the activity reference is fixed at construction.
 */
package org.calderel.teleri.account;

import android.view.animation.Animation;

import com.j2c.enhance.SoLoad295726598;

import org.calderel.teleri.ui.customlistener.SimpleAnimationListener;

public class InputPinCodeAgainActivity$1 extends SimpleAnimationListener {
    public final InputPinCodeAgainActivity this$0;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", InputPinCodeAgainActivity$1.class);
    }

    public InputPinCodeAgainActivity$1(final InputPinCodeAgainActivity activity) {
        this.this$0 = activity;
    }

    @Override
    public native void onAnimationEnd(Animation animation);
}
