package org.calderel.teleri.security.helper;

import com.j2c.enhance.SoLoad295726598;

import io.reactivex.functions.Consumer;

import org.calderel.teleri.core.base.PinViewInter;

/**
 * Takes a PIN code string for one helper and callback. accept may throw Exception, as RxJava's
 * Consumer allows.
 */
public class PinCodeViewHelper$7 implements Consumer<String> {
    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", PinCodeViewHelper$7.class);
    }

    public final PinCodeViewHelper this$0;
    public final PinViewInter val$callBack;

    public PinCodeViewHelper$7(PinCodeViewHelper helper, PinViewInter pinCallBack) {
        this.this$0 = helper;
        this.val$callBack = pinCallBack;
    }

    @Override
    public native void accept(String pinCode) throws Exception;
}
