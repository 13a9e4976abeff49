/*
 * TbLoginListener whose six callbacks all do nothing; TbLoginManager's callback classes call into
 * it, so a subclass overrides only the events it needs.
 */
package org.calderel.teleri.login.tblogin;

import com.j2c.enhance.SoLoad295726598;

public class SimpleTbLoginListener implements TbLoginListener {
    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", SimpleTbLoginListener.class);
    }

    public void onTbSuccess() {
    }

    /**
     * The int is the failure code passed through unchanged from the login callback.
     */
    public void onTbFailure(int i, String msg) {
    }

    public void onTbLogoutSuccess() {
    }

    public void onTbLogoutFailure(int i, String msg) {
    }

    public void onTbAndGetUserIdSuccess(String userId) {
    }

    public void onTbAndGetUserIdFailure(int i, String msg) {
    }
}
