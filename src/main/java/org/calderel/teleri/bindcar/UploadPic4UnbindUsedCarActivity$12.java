/*
 * Handles clicks in the add-photo popup for one upload slot: it closes the popups, then starts a
 * permission check for the camera or for the gallery.
 */
package org.calderel.teleri.bindcar;

import android.view.View;

import com.j2c.enhance.SoLoad295726598;

import org.calderel.teleri.R;

public class UploadPic4UnbindUsedCarActivity$12 implements View.OnClickListener {
    public final UploadPic4UnbindUsedCarActivity this$0;
    public final MyUploadPictureView val$uploadView;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", UploadPic4UnbindUsedCarActivity$12.class);
    }

    public UploadPic4UnbindUsedCarActivity$12(UploadPic4UnbindUsedCarActivity uploadPic4UnbindUsedCarActivity, MyUploadPictureView myUploadPictureView) {
        this.this$0 = uploadPic4UnbindUsedCarActivity;
        this.val$uploadView = myUploadPictureView;
    }

    /** 选图弹窗：拍照、从相册选择，进这一格 */
    @Override
    public void onClick(View view) {
        // Runs for every click, so a view id that matches neither branch only closes the popups.
        this$0.dismissPopupWindow();
        // The camera choice goes through checkPermissions ($13, camera and storage) and the
        // gallery choice through checkPermissions2 ($14, storage only); when the permissions are
        // granted, both call getPhoto for val$uploadView.
        if (view.getId() == R.id.tv_add_photo_for_camera) {
            this$0.checkPermissions(val$uploadView);
        } else if (view.getId() == R.id.tv_add_photo_for_gallery) {
            this$0.checkPermissions2(val$uploadView);
        }
    }
}
