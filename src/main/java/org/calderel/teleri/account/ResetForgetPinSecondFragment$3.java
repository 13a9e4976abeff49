/*
 * A Consumer<Throwable> holding its ResetForgetPinSecondFragment in this$0. The accept method is
 * declared native, and the static initializer calls SoLoad295726598.loadJ2CSo for this class.
 */
package org.calderel.teleri.account;

import com.j2c.enhance.SoLoad295726598;

import io.reactivex.functions.Consumer;

public class ResetForgetPinSecondFragment$3 implements Consumer<Throwable> {
    public final ResetForgetPinSecondFragment this$0;

    public ResetForgetPinSecondFragment$3(ResetForgetPinSecondFragment resetForgetPinSecondFragment) {
        this.this$0 = resetForgetPinSecondFragment;
    }

    @Override
    public native void accept(Throwable th) throws Exception;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", ResetForgetPinSecondFragment$3.class);
    }
}
