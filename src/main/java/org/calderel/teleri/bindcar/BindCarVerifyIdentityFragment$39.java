/*
 * Dismiss listener of the photo viewer popup that sets showPhotoPopWindow to null. As a result,
 * the field is non-null only while a viewer is open, however it was closed.
 */
package org.calderel.teleri.bindcar;

import android.widget.PopupWindow;

import com.j2c.enhance.SoLoad295726598;

public class BindCarVerifyIdentityFragment$39 implements PopupWindow.OnDismissListener {
    public final BindCarVerifyIdentityFragment this$0;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", BindCarVerifyIdentityFragment$39.class);
    }

    public BindCarVerifyIdentityFragment$39(BindCarVerifyIdentityFragment fragment) {
        this.this$0 = fragment;
    }

    @Override
    public void onDismiss() {
        BindCarVerifyIdentityFragment.access$1602(this$0, null);
    }
}
