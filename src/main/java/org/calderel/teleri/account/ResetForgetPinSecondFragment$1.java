/*
 * A SimpleTextWatcher tied to a ResetForgetPinSecondFragment through this$0. Only afterTextChanged
 * is overridden, and it is declared native. The static initializer calls SoLoad295726598.loadJ2CSo
 * for this class.
 */
package org.calderel.teleri.account;

import android.text.Editable;

import com.j2c.enhance.SoLoad295726598;

import org.calderel.teleri.ui.customlistener.SimpleTextWatcher;

public class ResetForgetPinSecondFragment$1 extends SimpleTextWatcher {
    public final ResetForgetPinSecondFragment this$0;

    public ResetForgetPinSecondFragment$1(ResetForgetPinSecondFragment resetForgetPinSecondFragment) {
        this.this$0 = resetForgetPinSecondFragment;
    }

    @Override
    public native void afterTextChanged(Editable editable);

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", ResetForgetPinSecondFragment$1.class);
    }
}
