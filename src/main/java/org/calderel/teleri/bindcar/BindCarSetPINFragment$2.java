package org.calderel.teleri.bindcar;

import com.j2c.enhance.SoLoad295726598;

import io.reactivex.functions.Consumer;

/**
 * RxJava Consumer that receives String results for its BindCarSetPINFragment. accept is native.
 */
public class BindCarSetPINFragment$2 implements Consumer<String> {
    public final BindCarSetPINFragment this$0;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", BindCarSetPINFragment$2.class);
    }

    public BindCarSetPINFragment$2(BindCarSetPINFragment this$0) {
        this.this$0 = this$0;
    }


    @Override
    public native void accept(String input) throws Exception;
}
