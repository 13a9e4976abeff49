/*
 * PopupWindow dismiss listener holding its CarSecurityActivity. onDismiss is native, and the
 * static block runs SoLoad295726598.loadJ2CSo for this class on first use.
 */
package org.calderel.teleri.security;

import android.widget.PopupWindow;

import com.j2c.enhance.SoLoad295726598;

public class CarSecurityActivity$3 implements PopupWindow.OnDismissListener {
    public final CarSecurityActivity this$0;

    @Override
    public native void onDismiss();

    public CarSecurityActivity$3(CarSecurityActivity activity) {
        this$0 = activity;
    }

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", CarSecurityActivity$3.class);
    }
}
