/*
 * Animation listener that initView sets on the PIN input view. Only onAnimationEnd is overridden,
 * and it resets the fragment's whole PIN state, so the other callbacks keep
 * SimpleAnimationListener's behavior.
 */
package org.calderel.teleri.bindcar;

import android.view.animation.Animation;

import com.j2c.enhance.SoLoad295726598;

import org.calderel.teleri.ui.customlistener.SimpleAnimationListener;

public class BindCarSetPINFragment$4 extends SimpleAnimationListener {
    public final BindCarSetPINFragment this$0;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", BindCarSetPINFragment$4.class);
    }

    public BindCarSetPINFragment$4(BindCarSetPINFragment this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // the shake after two different PINs: start over
        this$0.clearData();
    }
}
