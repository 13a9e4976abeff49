/*
 * Two-button dialog handler for one photo. The NormalDialog is passed to HorizontalTwoButtonClick,
 * and the fragment, the MyUploadPictureView, the photo path and its slot position are kept for the
 * clicks. onRightClick and onLeftClick are native and are registered by the static block when the
 * class initializes.
 */
package org.calderel.teleri.bindcar;

import com.j2c.enhance.SoLoad295726598;

import org.calderel.teleri.dialog.HorizontalTwoButtonClick;
import org.calderel.teleri.dialog.NormalDialog;

public class BindCarVerifyIdentityFragment$9 extends HorizontalTwoButtonClick {
    public final BindCarVerifyIdentityFragment this$0;
    public final MyUploadPictureView val$view;
    public final String val$photoPath;
    public final int val$position;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", BindCarVerifyIdentityFragment$9.class);
    }

    public BindCarVerifyIdentityFragment$9(BindCarVerifyIdentityFragment fragment, NormalDialog normalDialog, MyUploadPictureView view, String photoPath, int position) {
        super(normalDialog);
        this.this$0 = fragment;
        this.val$view = view;
        this.val$photoPath = photoPath;
        this.val$position = position;
    }

    @Override
    public native void onRightClick();

    @Override
    public native void onLeftClick();
}
