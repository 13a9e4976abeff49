package org.calderel.teleri.bindcar;

import android.app.Activity;

import com.j2c.enhance.SoLoad295726598;

import org.calderel.teleri.ui.permission.PermissionBackListener;

/**
 * Permission result listener that holds the fragment in this$0. PermissionBackListener gives it
 * two callbacks: actionAllSus with no arguments, and actionAllHasFailOnce, which receives an
 * Activity and a PermissionBackListener.BackListener. Both are native.
 */
public class BindCarVerifyVehiclesFragment$8 implements PermissionBackListener {
    public final BindCarVerifyVehiclesFragment this$0;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", BindCarVerifyVehiclesFragment$8.class);
    }

    public BindCarVerifyVehiclesFragment$8(final BindCarVerifyVehiclesFragment this$0) {
        this.this$0 = this$0;
    }

    @Override
    public native void actionAllHasFailOnce(final Activity activity, final PermissionBackListener.BackListener backListener);

    @Override
    public native void actionAllSus();
}
