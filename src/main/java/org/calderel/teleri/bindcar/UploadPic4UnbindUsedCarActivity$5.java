/*
 * Removes the photo of one slot from the full-screen viewer and clears everything the activity has
 * stored for that slot.
 */
package org.calderel.teleri.bindcar;

import android.view.View;

import com.j2c.enhance.SoLoad295726598;

public class UploadPic4UnbindUsedCarActivity$5 implements View.OnClickListener {
    public final UploadPic4UnbindUsedCarActivity this$0;
    public final MyUploadPictureView val$uploadView;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", UploadPic4UnbindUsedCarActivity$5.class);
    }

    public UploadPic4UnbindUsedCarActivity$5(UploadPic4UnbindUsedCarActivity uploadPic4UnbindUsedCarActivity, MyUploadPictureView myUploadPictureView) {
        this.this$0 = uploadPic4UnbindUsedCarActivity;
        this.val$uploadView = myUploadPictureView;
    }

    /** 照片弹窗的删除：空出这一格，它的文件号不再提交 */
    @Override
    public void onClick(View view) {
        this$0.dismissPopupWindow();
        // The view is reset first, then the path is cleared, so that prepareToUploadPhoto returns
        // early and a later retry cannot upload the old file again.
        val$uploadView.resetView();
        this$0.setPhotoPath(null, val$uploadView);
        // setFileID also runs setSubmitBtnStatus, so deleting any one photo disables submit until
        // a new photo is uploaded.
        this$0.setFileID(null, val$uploadView);
    }
}
