/*
 * Click listener holding the CarSecurityActivity it belongs to. onClick is native, and the static
 * block runs SoLoad295726598.loadJ2CSo for this class on first use.
 */
package org.calderel.teleri.security;

import android.view.View;

import com.j2c.enhance.SoLoad295726598;

public class CarSecurityActivity$1 implements View.OnClickListener {
    public final CarSecurityActivity this$0;

    @Override
    public native void onClick(View v);

    public CarSecurityActivity$1(CarSecurityActivity activity) {
        this$0 = activity;
    }

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", CarSecurityActivity$1.class);
    }
}
