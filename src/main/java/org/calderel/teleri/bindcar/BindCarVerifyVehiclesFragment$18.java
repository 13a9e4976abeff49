/*
 * Callback extending OemUserInterImpl. Its constructor captures three values: the fragment, the
 * isScanBind flag and the oemCode. It overrides two native methods: onSuccess receives a UserInfoB
 * and onError receives a Throwable, and each can reach all three captured values.
 */
package org.calderel.teleri.bindcar;

import com.j2c.enhance.SoLoad295726598;

import org.calderel.teleri.login.inter.OemUserInterImpl;
import org.calderel.teleri.repo.account.model.UserInfoB;

public class BindCarVerifyVehiclesFragment$18 extends OemUserInterImpl {
    public final BindCarVerifyVehiclesFragment this$0;

    public final boolean val$isScanBind;

    public final String val$oemCode;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", BindCarVerifyVehiclesFragment$18.class);
    }

    public BindCarVerifyVehiclesFragment$18(final BindCarVerifyVehiclesFragment this$0, final boolean val$isScanBind, final String val$oemCode) {
        this.this$0 = this$0;

        this.val$isScanBind = val$isScanBind;

        this.val$oemCode = val$oemCode;
    }

    @Override
    public native void onError(final Throwable t);

    @Override
    public native void onSuccess(final UserInfoB userInfoB);
}
