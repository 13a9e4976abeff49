/*
 * Resets the activity's add-photo popup field when that popup closes.
 */
package org.calderel.teleri.bindcar;

import android.widget.PopupWindow;

import com.j2c.enhance.SoLoad295726598;

public class UploadPic4UnbindUsedCarActivity$11 implements PopupWindow.OnDismissListener {
    public final UploadPic4UnbindUsedCarActivity this$0;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", UploadPic4UnbindUsedCarActivity$11.class);
    }

    public UploadPic4UnbindUsedCarActivity$11(UploadPic4UnbindUsedCarActivity uploadPic4UnbindUsedCarActivity) {
        this.this$0 = uploadPic4UnbindUsedCarActivity;
    }

    @Override
    public void onDismiss() {
        // Once the field is null, dismissPopupWindow skips the closed popup, and the next
        // showAddPhotoPopup builds a new one for the slot that was tapped.
        this$0.mFeedbackAddPhotoPopup = null;
    }
}
