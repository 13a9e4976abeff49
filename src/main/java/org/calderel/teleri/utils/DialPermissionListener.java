/*
 * Permission-dialog callback that keeps the phone number and Activity it was built with.
 * onPermissionChecked is native, so these two final fields are its only Java state.
 */
package org.calderel.teleri.utils;

import android.app.Activity;

import com.j2c.enhance.SoLoad295726598;

import org.calderel.teleri.ui.permission.CommonDialogPermissionUtil;

public final class DialPermissionListener implements CommonDialogPermissionUtil.OnCheckedOkListener {
    public final Activity activity;
    public final String phone;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", DialPermissionListener.class);
    }

    /**
     * The arguments come phone first, then activity, which is the reverse of the field order.
     */
    public DialPermissionListener(String phone, Activity activity) {
        this.phone = phone;
        this.activity = activity;
    }

    @Override
    public native void onPermissionChecked();
}
