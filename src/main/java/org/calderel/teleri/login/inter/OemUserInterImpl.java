/*
 * OemUserInter whose callbacks do nothing, so a caller subclasses it and overrides only the events
 * it handles.
 */
package org.calderel.teleri.login.inter;

import com.j2c.enhance.SoLoad295726598;

import org.calderel.teleri.repo.account.model.UserInfoB;

public class OemUserInterImpl implements OemUserInter {
    static {
        // Loads the class's native library when the class initializes.
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", OemUserInterImpl.class);
    }

    @Override
    public void onError(Throwable e) {
        // 默认不处理：调用方按需覆盖
    }

    @Override
    public void onSuccess(UserInfoB userInfoB) {
    }
}
