/*
 * Receives one String per slot through accept, with the activity in this$0 and the slot in
 * val$uploadView; accept is declared native, so how the value reaches the slot has no Java body
 * here.
 */
package org.calderel.teleri.bindcar;

import com.j2c.enhance.SoLoad295726598;

import io.reactivex.functions.Consumer;

public class UploadPic4UnbindUsedCarActivity$8 implements Consumer<String> {
    public final UploadPic4UnbindUsedCarActivity this$0;
    public final MyUploadPictureView val$uploadView;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", UploadPic4UnbindUsedCarActivity$8.class);
    }

    public UploadPic4UnbindUsedCarActivity$8(UploadPic4UnbindUsedCarActivity uploadPic4UnbindUsedCarActivity, MyUploadPictureView myUploadPictureView) {
        this.this$0 = uploadPic4UnbindUsedCarActivity;
        this.val$uploadView = myUploadPictureView;
    }

    @Override
    public native void accept(String str) throws Exception;
}
