package org.calderel.teleri.security.helper;

import android.content.DialogInterface;

import com.j2c.enhance.SoLoad295726598;

/**
 * Show listener for a dialog, bound to one helper at construction.
 */
public class PinCodeViewHelper$6 implements DialogInterface.OnShowListener {
    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", PinCodeViewHelper$6.class);
    }

    public final PinCodeViewHelper this$0;

    public PinCodeViewHelper$6(PinCodeViewHelper helper) {
        this.this$0 = helper;
    }

    @Override
    public native void onShow(DialogInterface dialog);
}
