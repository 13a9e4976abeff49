/*
 * A Consumer<Throwable> that stores its ResetForgetPinSecondFragment in this$0. accept is declared
 * native, and the class's static initializer calls SoLoad295726598.loadJ2CSo with this class.
 */
package org.calderel.teleri.account;

import com.j2c.enhance.SoLoad295726598;

import io.reactivex.functions.Consumer;

public class ResetForgetPinSecondFragment$5 implements Consumer<Throwable> {
    public final ResetForgetPinSecondFragment this$0;

    public ResetForgetPinSecondFragment$5(ResetForgetPinSecondFragment resetForgetPinSecondFragment) {
        this.this$0 = resetForgetPinSecondFragment;
    }

    @Override
    public native void accept(Throwable th) throws Exception;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", ResetForgetPinSecondFragment$5.class);
    }
}
