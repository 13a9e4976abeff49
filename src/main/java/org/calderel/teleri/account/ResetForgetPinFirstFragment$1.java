/*
 * A Consumer<String> tied to a ResetForgetPinFirstFragment through this$0. accept is declared
 * native and has no Java body. The static initializer calls SoLoad295726598.loadJ2CSo for this
 * class.
 */
package org.calderel.teleri.account;

import com.j2c.enhance.SoLoad295726598;

import io.reactivex.functions.Consumer;

public class ResetForgetPinFirstFragment$1 implements Consumer<String> {
    public final ResetForgetPinFirstFragment this$0;

    public ResetForgetPinFirstFragment$1(ResetForgetPinFirstFragment resetForgetPinFirstFragment) {
        this.this$0 = resetForgetPinFirstFragment;
    }

    @Override
    public native void accept(String str) throws Exception;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", ResetForgetPinFirstFragment$1.class);
    }
}
