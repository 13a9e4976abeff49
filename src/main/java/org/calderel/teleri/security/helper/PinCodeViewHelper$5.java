/*
 * Bridges the PIN input dialog to the helper: a manual cancel reports onError to the stored
 * pinCallBack if there is one, and an entered PIN starts getPinCode with that same callback, read
 * from the helper at call time.
 */
package org.calderel.teleri.security.helper;

import com.j2c.enhance.SoLoad295726598;

import org.calderel.teleri.dialog.InputPinCodeDialog;

public class PinCodeViewHelper$5 implements InputPinCodeDialog.OnDialogBackListener {
    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", PinCodeViewHelper$5.class);
    }

    public final PinCodeViewHelper this$0;

    public PinCodeViewHelper$5(PinCodeViewHelper helper) {
        this.this$0 = helper;
    }

    @Override
    public void manualCancel() {
        // 用户取消输入：操作不继续
        if (this$0.pinCallBack != null) {
            this$0.pinCallBack.onError();
        }
    }


    @Override
    public void checkPinCode(String pinCode) {
        this$0.getPinCode(pinCode, this$0.pinCallBack);
    }
}
