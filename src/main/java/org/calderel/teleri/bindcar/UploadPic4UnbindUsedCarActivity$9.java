/*
 * Receives one Throwable per slot through accept, with the activity in this$0 and the slot in
 * val$uploadView; accept is declared native, so the handling of the error has no Java body here.
 */
package org.calderel.teleri.bindcar;

import com.j2c.enhance.SoLoad295726598;

import io.reactivex.functions.Consumer;

public class UploadPic4UnbindUsedCarActivity$9 implements Consumer<Throwable> {
    public final UploadPic4UnbindUsedCarActivity this$0;
    public final MyUploadPictureView val$uploadView;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", UploadPic4UnbindUsedCarActivity$9.class);
    }

    public UploadPic4UnbindUsedCarActivity$9(UploadPic4UnbindUsedCarActivity uploadPic4UnbindUsedCarActivity, MyUploadPictureView myUploadPictureView) {
        this.this$0 = uploadPic4UnbindUsedCarActivity;
        this.val$uploadView = myUploadPictureView;
    }

    @Override
    public native void accept(Throwable th) throws Exception;
}
