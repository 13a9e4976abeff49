/*
 * Back button of the photo viewer popup. It dismisses the fragment's showPhotoPopWindow, and that
 * dismissal runs the popup's dismiss listener, which sets the field back to null.
 */
package org.calderel.teleri.bindcar;

import android.view.View;

import com.j2c.enhance.SoLoad295726598;

public class BindCarVerifyIdentityFragment$37 implements View.OnClickListener {
    public final BindCarVerifyIdentityFragment this$0;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", BindCarVerifyIdentityFragment$37.class);
    }

    public BindCarVerifyIdentityFragment$37(BindCarVerifyIdentityFragment fragment) {
        this.this$0 = fragment;
    }

    /** 照片弹窗的返回 */
    @Override
    public void onClick(View v) {
        BindCarVerifyIdentityFragment.access$1600(this$0).dismiss();
    }
}
