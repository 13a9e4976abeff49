/*
 * Second PermissionBackListener for the fragment, shaped like the one in
 * BindCarVerifyIdentityFragment$3. It has a no-argument actionAllSus and an actionAllHasFailOnce
 * taking an Activity and a BackListener, both native and bound by the static block.
 */
package org.calderel.teleri.bindcar;

import android.app.Activity;

import com.j2c.enhance.SoLoad295726598;

import org.calderel.teleri.ui.permission.PermissionBackListener;

public class BindCarVerifyIdentityFragment$4 implements PermissionBackListener {
    public final BindCarVerifyIdentityFragment this$0;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", BindCarVerifyIdentityFragment$4.class);
    }

    public BindCarVerifyIdentityFragment$4(BindCarVerifyIdentityFragment fragment) {
        this.this$0 = fragment;
    }

    @Override
    public native void actionAllSus();

    @Override
    public native void actionAllHasFailOnce(Activity activity, PermissionBackListener.BackListener listener);
}
