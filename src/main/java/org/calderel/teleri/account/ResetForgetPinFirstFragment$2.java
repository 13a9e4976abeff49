/*
 * A Consumer<Throwable> that keeps its ResetForgetPinFirstFragment in this$0 and a string captured
 * at construction in val$oemPhone. accept is native, and the static initializer calls
 * SoLoad295726598.loadJ2CSo for this class.
 */
package org.calderel.teleri.account;

import com.j2c.enhance.SoLoad295726598;

import io.reactivex.functions.Consumer;

public class ResetForgetPinFirstFragment$2 implements Consumer<Throwable> {
    public final String val$oemPhone;
    public final ResetForgetPinFirstFragment this$0;

    public ResetForgetPinFirstFragment$2(ResetForgetPinFirstFragment resetForgetPinFirstFragment, String str) {
        this.this$0 = resetForgetPinFirstFragment;
        this.val$oemPhone = str;
    }

    @Override
    public native void accept(Throwable th) throws Exception;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", ResetForgetPinFirstFragment$2.class);
    }
}
