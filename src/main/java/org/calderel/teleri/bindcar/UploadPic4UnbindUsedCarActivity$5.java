package org.calderel.teleri.bindcar;

import android.view.View;

import com.j2c.enhance.SoLoad295726598;

/**
 * Click listener bound to one upload view. A new instance is needed for each view.
 */
public class UploadPic4UnbindUsedCarActivity$5 implements View.OnClickListener {
    public final UploadPic4UnbindUsedCarActivity this$0;
    public final MyUploadPictureView val$uploadView;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", UploadPic4UnbindUsedCarActivity$5.class);
    }

    /**
     * The view is captured once and used by every later click.
     */
    public UploadPic4UnbindUsedCarActivity$5(UploadPic4UnbindUsedCarActivity uploadPic4UnbindUsedCarActivity, MyUploadPictureView myUploadPictureView) {
        this.this$0 = uploadPic4UnbindUsedCarActivity;
        this.val$uploadView = myUploadPictureView;
    }

    @Override
    public native void onClick(View view);
}
