/*
 * Extends HorizontalTwoButtonClick for a two-button NormalDialog tied to one upload slot; the
 * dialog goes to the superclass, the slot to val$uploadView, and both button handlers are declared
 * native.
 */
package org.calderel.teleri.bindcar;

import com.j2c.enhance.SoLoad295726598;

import org.calderel.teleri.dialog.HorizontalTwoButtonClick;
import org.calderel.teleri.dialog.NormalDialog;

public class UploadPic4UnbindUsedCarActivity$7 extends HorizontalTwoButtonClick {
    public final UploadPic4UnbindUsedCarActivity this$0;
    public final MyUploadPictureView val$uploadView;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", UploadPic4UnbindUsedCarActivity$7.class);
    }

    public UploadPic4UnbindUsedCarActivity$7(UploadPic4UnbindUsedCarActivity uploadPic4UnbindUsedCarActivity, NormalDialog normalDialog, MyUploadPictureView myUploadPictureView) {
        // Java requires the superclass constructor to run first, so the dialog is handed over
        // before the two fields are set.
        super(normalDialog);
        this.this$0 = uploadPic4UnbindUsedCarActivity;
        this.val$uploadView = myUploadPictureView;
    }

    @Override
    public native void onLeftClick();

    @Override
    public native void onRightClick();
}
