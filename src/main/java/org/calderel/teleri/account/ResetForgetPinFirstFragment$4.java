/*
 * A Consumer<String> holding its ResetForgetPinFirstFragment in this$0. Its accept method is
 * native with no Java body. The class's static initializer calls SoLoad295726598.loadJ2CSo with
 * this class.
 */
package org.calderel.teleri.account;

import com.j2c.enhance.SoLoad295726598;

import io.reactivex.functions.Consumer;

public class ResetForgetPinFirstFragment$4 implements Consumer<String> {
    public final ResetForgetPinFirstFragment this$0;

    public ResetForgetPinFirstFragment$4(ResetForgetPinFirstFragment resetForgetPinFirstFragment) {
        this.this$0 = resetForgetPinFirstFragment;
    }

    @Override
    public native void accept(String str) throws Exception;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", ResetForgetPinFirstFragment$4.class);
    }
}
