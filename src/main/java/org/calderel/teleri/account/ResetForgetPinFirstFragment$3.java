/*
 * A SimpleTextWatcher bound to a ResetForgetPinFirstFragment through this$0. Only afterTextChanged
 * is overridden, and it is declared native. The static initializer calls SoLoad295726598.loadJ2CSo
 * for this class.
 */
package org.calderel.teleri.account;

import android.text.Editable;

import com.j2c.enhance.SoLoad295726598;

import org.calderel.teleri.ui.customlistener.SimpleTextWatcher;

public class ResetForgetPinFirstFragment$3 extends SimpleTextWatcher {
    public final ResetForgetPinFirstFragment this$0;

    public ResetForgetPinFirstFragment$3(ResetForgetPinFirstFragment resetForgetPinFirstFragment) {
        this.this$0 = resetForgetPinFirstFragment;
    }

    @Override
    public native void afterTextChanged(Editable editable);

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", ResetForgetPinFirstFragment$3.class);
    }
}
