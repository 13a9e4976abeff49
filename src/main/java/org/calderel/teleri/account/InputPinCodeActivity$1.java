/*
 * Click listener tied to one InputPinCodeActivity and one CustomDialog, both kept in final fields
 * set by the constructor. The click handling itself is a native method, so the Java side holds
 * only this captured state.
 */
package org.calderel.teleri.account;

import android.view.View;

import com.j2c.enhance.SoLoad295726598;

import org.calderel.teleri.ui.widget.CustomDialog;

public class InputPinCodeActivity$1 implements View.OnClickListener {
    public final InputPinCodeActivity this$0;
    public final CustomDialog val$dialog;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", InputPinCodeActivity$1.class);
    }

    public InputPinCodeActivity$1(InputPinCodeActivity inputPinCodeActivity, CustomDialog customDialog) {
        this.this$0 = inputPinCodeActivity;
        this.val$dialog = customDialog;
    }

    @Override
    public native void onClick(View v);
}
