/*
 * Closes the full-screen photo viewer when its back icon is tapped.
 */
package org.calderel.teleri.bindcar;

import android.view.View;

import com.j2c.enhance.SoLoad295726598;

public class UploadPic4UnbindUsedCarActivity$4 implements View.OnClickListener {
    public final UploadPic4UnbindUsedCarActivity this$0;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", UploadPic4UnbindUsedCarActivity$4.class);
    }

    public UploadPic4UnbindUsedCarActivity$4(UploadPic4UnbindUsedCarActivity uploadPic4UnbindUsedCarActivity) {
        this.this$0 = uploadPic4UnbindUsedCarActivity;
    }

    /** 照片弹窗的返回 */
    @Override
    public void onClick(View view) {
        // dismissPopupWindow closes whichever popups are open; the viewer's own dismiss listener
        // ($6) then sets showPhotoPopWindow to null.
        this$0.dismissPopupWindow();
    }
}
