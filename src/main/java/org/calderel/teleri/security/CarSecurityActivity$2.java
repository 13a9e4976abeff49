/*
 * Dial listener for ContactPhonePopupWindow that holds its CarSecurityActivity. dial is native,
 * and the static block runs SoLoad295726598.loadJ2CSo for this class on first use.
 */
package org.calderel.teleri.security;

import com.j2c.enhance.SoLoad295726598;

import org.calderel.teleri.dialog.ContactPhonePopupWindow;

public class CarSecurityActivity$2 implements ContactPhonePopupWindow.OnClickDialListener {
    public final CarSecurityActivity this$0;

    @Override
    public native void dial();

    public CarSecurityActivity$2(CarSecurityActivity activity) {
        this$0 = activity;
    }

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", CarSecurityActivity$2.class);
    }
}
