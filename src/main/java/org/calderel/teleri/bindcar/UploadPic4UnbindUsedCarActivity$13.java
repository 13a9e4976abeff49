/*
 * Receives the result of the camera permission check for one slot, and asks the activity for a
 * camera photo once all permissions are granted.
 */
package org.calderel.teleri.bindcar;

import android.app.Activity;

import com.j2c.enhance.SoLoad295726598;

import org.calderel.teleri.ui.permission.PermissionBackListener;

public class UploadPic4UnbindUsedCarActivity$13 implements PermissionBackListener {
    public final UploadPic4UnbindUsedCarActivity this$0;
    public final MyUploadPictureView val$uploadView;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", UploadPic4UnbindUsedCarActivity$13.class);
    }

    public UploadPic4UnbindUsedCarActivity$13(UploadPic4UnbindUsedCarActivity uploadPic4UnbindUsedCarActivity, MyUploadPictureView myUploadPictureView) {
        this.this$0 = uploadPic4UnbindUsedCarActivity;
        this.val$uploadView = myUploadPictureView;
    }

    /**
     * If any permission is refused, nothing happens here: no photo is requested and the slot keeps
     * its state.
     */
    @Override
    public void actionAllHasFailOnce(Activity activity, PermissionBackListener.BackListener backListener) {
    }

    @Override
    public void actionAllSus() {
        // For example, mIdFrontView gives 100 + 2 = 102, so getPhoto opens CameraActivity, and
        // onActivityResult maps 102 % 100 % 4 = 2 back to this slot.
        this$0.getPhoto(this$0.getCameraRequestCode(val$uploadView));
    }
}
