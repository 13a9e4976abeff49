package org.calderel.teleri.bindcar;

import com.j2c.enhance.SoLoad295726598;

import io.reactivex.functions.Consumer;

/**
 * RxJava success callback that takes a string named json and acts on the activity through this$0.
 */
public class IDReady4UnBindUsedCarActivity$1 implements Consumer<String> {
    public final IDReady4UnBindUsedCarActivity this$0;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", IDReady4UnBindUsedCarActivity$1.class);
    }

    public IDReady4UnBindUsedCarActivity$1(IDReady4UnBindUsedCarActivity activity) {
        this.this$0 = activity;
    }

    @Override
    public native void accept(String json) throws Exception;
}
