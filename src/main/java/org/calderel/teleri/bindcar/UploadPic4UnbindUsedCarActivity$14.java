/*
 * Receives the result of the storage permission check for one slot, and asks the activity for a
 * gallery pick once all permissions are granted.
 */
package org.calderel.teleri.bindcar;

import android.app.Activity;

import com.j2c.enhance.SoLoad295726598;

import org.calderel.teleri.ui.permission.PermissionBackListener;

public class UploadPic4UnbindUsedCarActivity$14 implements PermissionBackListener {
    public final UploadPic4UnbindUsedCarActivity this$0;
    public final MyUploadPictureView val$uploadView;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", UploadPic4UnbindUsedCarActivity$14.class);
    }

    public UploadPic4UnbindUsedCarActivity$14(UploadPic4UnbindUsedCarActivity uploadPic4UnbindUsedCarActivity, MyUploadPictureView myUploadPictureView) {
        this.this$0 = uploadPic4UnbindUsedCarActivity;
        this.val$uploadView = myUploadPictureView;
    }

    /**
     * If any permission is refused, nothing happens here: no picker opens and the slot keeps its
     * state.
     */
    @Override
    public void actionAllHasFailOnce(Activity activity, PermissionBackListener.BackListener backListener) {
    }

    @Override
    public void actionAllSus() {
        // For example, mLicenseView gives 200 + 1 = 201, so getPhoto opens the image picker, and
        // onActivityResult sends 201 to the gallery branch with slot 1.
        this$0.getPhoto(this$0.getGalleryRequestCode(val$uploadView));
    }
}
