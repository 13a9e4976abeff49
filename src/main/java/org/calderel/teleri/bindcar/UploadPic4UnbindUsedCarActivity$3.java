/*
 * Implements the three tap callbacks of MyUploadPictureView.MyOnClickListener for one slot, with
 * the slot in val$view and the activity in this$0; all three callbacks are declared native, so
 * none of them has a Java body here.
 */
package org.calderel.teleri.bindcar;

import android.view.View;

import com.j2c.enhance.SoLoad295726598;

public class UploadPic4UnbindUsedCarActivity$3 implements MyUploadPictureView.MyOnClickListener {
    public final UploadPic4UnbindUsedCarActivity this$0;
    public final MyUploadPictureView val$view;

    static {
        // Runs once when the class is initialized, before any instance is built.
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", UploadPic4UnbindUsedCarActivity$3.class);
    }

    public UploadPic4UnbindUsedCarActivity$3(UploadPic4UnbindUsedCarActivity uploadPic4UnbindUsedCarActivity, MyUploadPictureView myUploadPictureView) {
        this.this$0 = uploadPic4UnbindUsedCarActivity;
        this.val$view = myUploadPictureView;
    }

    @Override
    public native void onShowImvClick(View view);

    @Override
    public native void onDefaultImvClick(View view);

    @Override
    public native void onFailImvClick(View view);
}
