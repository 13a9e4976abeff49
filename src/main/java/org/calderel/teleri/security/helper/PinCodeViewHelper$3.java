/*
 * Negative-button handler of the set-PIN dialog: it closes that dialog and, if a PIN callback is
 * held, reports onError so the waiting operation stops. PinCodeViewHelper$6 attaches it when the
 * dialog is shown.
 */
package org.calderel.teleri.security.helper;

import android.view.View;

import com.j2c.enhance.SoLoad295726598;

public class PinCodeViewHelper$3 implements View.OnClickListener {
    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", PinCodeViewHelper$3.class);
    }

    public final PinCodeViewHelper this$0;

    public PinCodeViewHelper$3(PinCodeViewHelper helper) {
        this.this$0 = helper;
    }

    @Override
    public void onClick(View view) {
        // 暂不设置PIN码：操作不继续
        PinCodeViewHelper.access$500(this$0).dismiss();
        if (PinCodeViewHelper.access$800(this$0) != null) {
            PinCodeViewHelper.access$800(this$0).onError();
        }
    }
}
