/*
 * A Consumer<Throwable> holding its ResetForgetPinFirstFragment in this$0. The accept method is
 * declared native, and the static initializer calls SoLoad295726598.loadJ2CSo for this class.
 */
package org.calderel.teleri.account;

import com.j2c.enhance.SoLoad295726598;

import io.reactivex.functions.Consumer;

public class ResetForgetPinFirstFragment$5 implements Consumer<Throwable> {
    public final ResetForgetPinFirstFragment this$0;

    public ResetForgetPinFirstFragment$5(ResetForgetPinFirstFragment resetForgetPinFirstFragment) {
        this.this$0 = resetForgetPinFirstFragment;
    }

    @Override
    public native void accept(Throwable th) throws Exception;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", ResetForgetPinFirstFragment$5.class);
    }
}
