/*
 * Receives String values through accept and keeps the activity in this$0; accept has no Java body
 * because it is declared native.
 */
package org.calderel.teleri.bindcar;

import com.j2c.enhance.SoLoad295726598;

import io.reactivex.functions.Consumer;

public class UploadPic4UnbindUsedCarActivity$1 implements Consumer<String> {
    public final UploadPic4UnbindUsedCarActivity this$0;

    static {
        // Runs once when the class is initialized, before any constructor or accept call.
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", UploadPic4UnbindUsedCarActivity$1.class);
    }

    public UploadPic4UnbindUsedCarActivity$1(UploadPic4UnbindUsedCarActivity uploadPic4UnbindUsedCarActivity) {
        this.this$0 = uploadPic4UnbindUsedCarActivity;
    }

    @Override
    public native void accept(String s) throws Exception;
}
