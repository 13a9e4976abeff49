/*
 * Delete button of the photo viewer popup. It closes the popup and then empties the slot, using
 * the view and position captured when showPhotoPopup built the popup.
 */
package org.calderel.teleri.bindcar;

import android.view.View;

import com.j2c.enhance.SoLoad295726598;

public class BindCarVerifyIdentityFragment$38 implements View.OnClickListener {
    public final BindCarVerifyIdentityFragment this$0;
    public final View val$view;
    public final int val$position;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", BindCarVerifyIdentityFragment$38.class);
    }

    public BindCarVerifyIdentityFragment$38(BindCarVerifyIdentityFragment fragment, View view, int position) {
        this.this$0 = fragment;
        this.val$view = view;
        this.val$position = position;
    }

    /** 照片弹窗的删除：关弹窗，空出这一格 */
    @Override
    public void onClick(View v) {
        BindCarVerifyIdentityFragment.access$1600(this$0).dismiss();
        // The view comes from one of the three slot listeners and is always a MyUploadPictureView,
        // so the cast holds. The position picks which mPicList entry is replaced with an empty
        // one.
        BindCarVerifyIdentityFragment.access$2300(this$0, (MyUploadPictureView) val$view, val$position);
    }
}
