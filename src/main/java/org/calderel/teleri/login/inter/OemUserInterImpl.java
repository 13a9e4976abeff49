package org.calderel.teleri.login.inter;

import com.j2c.enhance.SoLoad295726598;

import org.calderel.teleri.repo.account.model.UserInfoB;

public class OemUserInterImpl implements OemUserInter {
    static {
        // Runs once when the class is initialized, so it always happens before any call to the
        // native methods below.
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", OemUserInterImpl.class);
    }

    @Override
    public native void onError(Throwable e);

    @Override
    public native void onSuccess(UserInfoB userInfoB);
}
