/*
 * Back button of the full-screen photo popup built in showPhotoPopup. A click only calls
 * dismissPopupWindow, which closes showPhotoPopWindow if it is set; the photo path and the
 * uploaded file id are left as they are.
 */
package org.calderel.teleri.bindcar;

import android.view.View;

import com.j2c.enhance.SoLoad295726598;

public class BindCarVerifyVehiclesFragment$12 implements View.OnClickListener {
    public final BindCarVerifyVehiclesFragment this$0;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", BindCarVerifyVehiclesFragment$12.class);
    }

    public BindCarVerifyVehiclesFragment$12(final BindCarVerifyVehiclesFragment this$0) {
        this.this$0 = this$0;
    }

    /** 照片弹窗的返回 */
    @Override
    public void onClick(final View view) {
        this$0.dismissPopupWindow();
    }
}
