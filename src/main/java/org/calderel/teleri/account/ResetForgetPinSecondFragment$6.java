/*
 * An RxJava Action bound to a ResetForgetPinSecondFragment through this$0. Its run method is
 * native with no Java body. The static initializer calls SoLoad295726598.loadJ2CSo for this class.
 */
package org.calderel.teleri.account;

import com.j2c.enhance.SoLoad295726598;

import io.reactivex.functions.Action;

public class ResetForgetPinSecondFragment$6 implements Action {
    public final ResetForgetPinSecondFragment this$0;

    public ResetForgetPinSecondFragment$6(ResetForgetPinSecondFragment resetForgetPinSecondFragment) {
        this.this$0 = resetForgetPinSecondFragment;
    }

    @Override
    public native void run() throws Exception;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", ResetForgetPinSecondFragment$6.class);
    }
}
