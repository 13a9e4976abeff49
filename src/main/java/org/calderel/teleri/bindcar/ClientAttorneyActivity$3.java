package org.calderel.teleri.bindcar;

import android.app.Activity;

import com.j2c.enhance.SoLoad295726598;

import org.calderel.teleri.ui.permission.PermissionBackListener;

/**
 * PermissionBackListener for ClientAttorneyActivity, which keeps the activity in this$0. Both
 * callbacks are native: actionAllSus takes no arguments, and actionAllHasFailOnce receives an
 * Activity and a BackListener.
 */
public class ClientAttorneyActivity$3 implements PermissionBackListener {
    public final ClientAttorneyActivity this$0;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", ClientAttorneyActivity$3.class);
    }

    public ClientAttorneyActivity$3(ClientAttorneyActivity activity) {
        this.this$0 = activity;
    }

    @Override
    public native void actionAllSus();

    @Override
    public native void actionAllHasFailOnce(final Activity ac, final BackListener listener);
}
