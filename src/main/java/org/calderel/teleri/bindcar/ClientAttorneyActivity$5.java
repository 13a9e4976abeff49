/*
 * A second PermissionBackListener for ClientAttorneyActivity with the same shape as the first: it
 * keeps the activity in this$0, and actionAllSus and actionAllHasFailOnce are native.
 */
package org.calderel.teleri.bindcar;

import android.app.Activity;

import com.j2c.enhance.SoLoad295726598;

import org.calderel.teleri.ui.permission.PermissionBackListener;

public class ClientAttorneyActivity$5 implements PermissionBackListener {
    public final ClientAttorneyActivity this$0;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", ClientAttorneyActivity$5.class);
    }

    public ClientAttorneyActivity$5(ClientAttorneyActivity activity) {
        this.this$0 = activity;
    }

    @Override
    public native void actionAllSus();

    @Override
    public native void actionAllHasFailOnce(final Activity ac, final BackListener listener);
}
