/*
 * An animation listener that, when an animation ends, clears the PIN input dialog read through
 * access$400. The isShowing check skips a dialog that is null or was dismissed in the meantime.
 */
package org.calderel.teleri.security.helper;

import android.view.animation.Animation;

import com.j2c.enhance.SoLoad295726598;

import org.calderel.teleri.ui.customlistener.SimpleAnimationListener;

public class PinCodeViewHelper$2 extends SimpleAnimationListener {
    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", PinCodeViewHelper$2.class);
    }

    public final PinCodeViewHelper this$0;

    public PinCodeViewHelper$2(PinCodeViewHelper helper) {
        this.this$0 = helper;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // 输错的抖动结束后清空输入框，重新输入
        if (PinCodeViewHelper.access$400(this$0) != null && PinCodeViewHelper.access$400(this$0).isShowing()) {
            PinCodeViewHelper.access$400(this$0).cleanData();
        }
    }
}
