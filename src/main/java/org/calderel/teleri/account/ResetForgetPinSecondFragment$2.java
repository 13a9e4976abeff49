/*
 * A Consumer<String> holding its ResetForgetPinSecondFragment in this$0. Its accept method is
 * native and has no Java body. The static initializer calls SoLoad295726598.loadJ2CSo for this
 * class.
 */
package org.calderel.teleri.account;

import com.j2c.enhance.SoLoad295726598;

import io.reactivex.functions.Consumer;

public class ResetForgetPinSecondFragment$2 implements Consumer<String> {
    public final ResetForgetPinSecondFragment this$0;

    public ResetForgetPinSecondFragment$2(ResetForgetPinSecondFragment resetForgetPinSecondFragment) {
        this.this$0 = resetForgetPinSecondFragment;
    }

    @Override
    public native void accept(String str) throws Exception;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", ResetForgetPinSecondFragment$2.class);
    }
}
