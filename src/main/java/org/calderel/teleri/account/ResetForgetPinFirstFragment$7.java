/*
 * A Consumer<Throwable> that stores its ResetForgetPinFirstFragment in this$0. accept is declared
 * native, and the class's static initializer calls SoLoad295726598.loadJ2CSo with this class.
 */
package org.calderel.teleri.account;

import com.j2c.enhance.SoLoad295726598;

import io.reactivex.functions.Consumer;

public class ResetForgetPinFirstFragment$7 implements Consumer<Throwable> {
    public final ResetForgetPinFirstFragment this$0;

    public ResetForgetPinFirstFragment$7(ResetForgetPinFirstFragment resetForgetPinFirstFragment) {
        this.this$0 = resetForgetPinFirstFragment;
    }

    @Override
    public native void accept(Throwable th) throws Exception;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", ResetForgetPinFirstFragment$7.class);
    }
}
