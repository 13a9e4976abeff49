/*
 * Animation listener for an InputPinCodeActivity. It extends SimpleAnimationListener and overrides
 * only onAnimationEnd, which is native, so the other animation callbacks keep the base class
 * behaviour.
 */
package org.calderel.teleri.account;

import android.view.animation.Animation;

import com.j2c.enhance.SoLoad295726598;

import org.calderel.teleri.ui.customlistener.SimpleAnimationListener;

public class InputPinCodeActivity$4 extends SimpleAnimationListener {
    public final InputPinCodeActivity this$0;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", InputPinCodeActivity$4.class);
    }

    public InputPinCodeActivity$4(InputPinCodeActivity activity) {
        this.this$0 = activity;
    }

    @Override
    public native void onAnimationEnd(Animation animation);
}
