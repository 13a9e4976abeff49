/*
 * Implements an RxJava Action and keeps the activity in this$0; run takes no input, returns
 * nothing and is declared native, so it has no Java body.
 */
package org.calderel.teleri.bindcar;

import com.j2c.enhance.SoLoad295726598;

import io.reactivex.functions.Action;

public class UploadPic4UnbindUsedCarActivity$10 implements Action {
    public final UploadPic4UnbindUsedCarActivity this$0;

    static {
        // Runs once when the class is initialized, before any run call.
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", UploadPic4UnbindUsedCarActivity$10.class);
    }

    public UploadPic4UnbindUsedCarActivity$10(UploadPic4UnbindUsedCarActivity uploadPic4UnbindUsedCarActivity) {
        this.this$0 = uploadPic4UnbindUsedCarActivity;
    }

    @Override
    public native void run() throws Exception;
}
