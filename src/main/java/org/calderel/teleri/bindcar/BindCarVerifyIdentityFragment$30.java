/*
 * RxJava Consumer of Throwable built with the fragment, a boolean toTbVerify flag and an
 * OrderInfoBean, so its native accept has that order at hand when an error arrives. The static
 * block binds accept at class initialization.
 */
package org.calderel.teleri.bindcar;

import com.j2c.enhance.SoLoad295726598;

import io.reactivex.functions.Consumer;

import org.calderel.teleri.bindcar.bean.OrderInfoBean;

public class BindCarVerifyIdentityFragment$30 implements Consumer<Throwable> {
    public final BindCarVerifyIdentityFragment this$0;
    public final boolean val$toTbVerify;
    public final OrderInfoBean val$data;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", BindCarVerifyIdentityFragment$30.class);
    }

    public BindCarVerifyIdentityFragment$30(BindCarVerifyIdentityFragment fragment, boolean toTbVerify, OrderInfoBean data) {
        this.this$0 = fragment;
        this.val$toTbVerify = toTbVerify;
        this.val$data = data;
    }

    @Override
    public native void accept(Throwable response) throws Exception;
}
