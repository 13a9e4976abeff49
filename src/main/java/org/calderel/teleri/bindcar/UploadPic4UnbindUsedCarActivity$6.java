/*
 * Resets the activity's showPhotoPopWindow field when the full-screen photo viewer closes.
 */
package org.calderel.teleri.bindcar;

import android.widget.PopupWindow;

import com.j2c.enhance.SoLoad295726598;

public class UploadPic4UnbindUsedCarActivity$6 implements PopupWindow.OnDismissListener {
    public final UploadPic4UnbindUsedCarActivity this$0;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", UploadPic4UnbindUsedCarActivity$6.class);
    }

    public UploadPic4UnbindUsedCarActivity$6(UploadPic4UnbindUsedCarActivity uploadPic4UnbindUsedCarActivity) {
        this.this$0 = uploadPic4UnbindUsedCarActivity;
    }

    @Override
    public void onDismiss() {
        // Afterwards dismissPopupWindow skips this window, and the next showPhotoPopup builds a
        // new one.
        this$0.showPhotoPopWindow = null;
    }
}
