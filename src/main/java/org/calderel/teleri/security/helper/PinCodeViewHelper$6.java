/*
 * Fills in the set-PIN dialog once it is shown: title, message, cancel and go texts, with
 * PinCodeViewHelper$3 on the negative button and PinCodeViewHelper$4 on the positive one. It
 * fetches the dialog through access$500 at show time, so it configures whichever dialog
 * setPinDialog holds at that moment.
 */
package org.calderel.teleri.security.helper;

import android.content.DialogInterface;

import com.j2c.enhance.SoLoad295726598;

import org.calderel.teleri.R;
import org.calderel.teleri.ui.widget.CustomDialog;

public class PinCodeViewHelper$6 implements DialogInterface.OnShowListener {
    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", PinCodeViewHelper$6.class);
    }

    public final PinCodeViewHelper this$0;

    public PinCodeViewHelper$6(PinCodeViewHelper helper) {
        this.this$0 = helper;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        CustomDialog setPinDialog = PinCodeViewHelper.access$500(this$0);
        setPinDialog.setTitleText(R.string.set_pin_dialog_title);
        setPinDialog.setHintText(R.string.set_pin_dialog_msg);
        setPinDialog.setNegativeButtonText(R.string.cancel);
        setPinDialog.setPositiveButtonText(R.string.set_pin_dialog_go);
        setPinDialog.setNegativeButtonListener(new PinCodeViewHelper$3(this$0));
        setPinDialog.setPositiveButtonListener(new PinCodeViewHelper$4(this$0));
    }
}
