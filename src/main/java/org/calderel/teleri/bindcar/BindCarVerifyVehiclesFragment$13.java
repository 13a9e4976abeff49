/*
 * Delete button of the photo popup. It closes the popup and returns the upload view to its empty
 * slot. It then clears mPhotoPath and verifyVehiclesFileId through the access$802 and access$1102
 * setters, so requestBindVehicleApply sends an empty file id.
 */
package org.calderel.teleri.bindcar;

import android.view.View;

import com.j2c.enhance.SoLoad295726598;

public class BindCarVerifyVehiclesFragment$13 implements View.OnClickListener {
    public final BindCarVerifyVehiclesFragment this$0;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", BindCarVerifyVehiclesFragment$13.class);
    }

    public BindCarVerifyVehiclesFragment$13(final BindCarVerifyVehiclesFragment this$0) {
        this.this$0 = this$0;
    }

    /** 照片弹窗的删除：关弹窗，空出这一格，行驶证照片不再提交 */
    @Override
    public void onClick(final View view) {
        this$0.dismissPopupWindow();
        BindCarVerifyVehiclesFragment.access$700(this$0).resetView();
        BindCarVerifyVehiclesFragment.access$802(this$0, null);
        BindCarVerifyVehiclesFragment.access$1102(this$0, null);
    }
}
