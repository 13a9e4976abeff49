/*
 * Listener for CommonDialogPermissionUtil's checked-ok event. It keeps the fragment in this$0, and
 * onPermissionChecked, its only method, is native and bound through the static block's load call.
 */
package org.calderel.teleri.bindcar;

import com.j2c.enhance.SoLoad295726598;

import org.calderel.teleri.ui.permission.CommonDialogPermissionUtil;

public class BindCarVerifyVehiclesFragment$2 implements CommonDialogPermissionUtil.OnCheckedOkListener {
    public final BindCarVerifyVehiclesFragment this$0;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", BindCarVerifyVehiclesFragment$2.class);
    }

    public BindCarVerifyVehiclesFragment$2(final BindCarVerifyVehiclesFragment this$0) {
        this.this$0 = this$0;
    }

    @Override
    public native void onPermissionChecked();
}
