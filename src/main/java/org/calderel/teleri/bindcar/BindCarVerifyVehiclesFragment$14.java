/*
 * Dismiss listener of the photo popup. Whenever the popup closes, it sets showPhotoPopWindow to
 * null through access$1002. Until showPhotoPopup runs again, a later dismissPopupWindow then finds
 * null and does nothing.
 */
package org.calderel.teleri.bindcar;

import android.widget.PopupWindow;

import com.j2c.enhance.SoLoad295726598;

public class BindCarVerifyVehiclesFragment$14 implements PopupWindow.OnDismissListener {
    public final BindCarVerifyVehiclesFragment this$0;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", BindCarVerifyVehiclesFragment$14.class);
    }

    public BindCarVerifyVehiclesFragment$14(final BindCarVerifyVehiclesFragment this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onDismiss() {
        BindCarVerifyVehiclesFragment.access$1002(this$0, null);
    }
}
