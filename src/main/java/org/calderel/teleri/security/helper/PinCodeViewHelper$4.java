/*
 * Positive-button handler of the set-PIN dialog: it dismisses that dialog, then calls goSetPin to
 * open the PIN setting screen. goSetPin also builds an instance of it just so
 * PinCodeViewHelper$4$1 can reach the helper.
 */
package org.calderel.teleri.security.helper;

import android.view.View;

import com.j2c.enhance.SoLoad295726598;

public class PinCodeViewHelper$4 implements View.OnClickListener {
    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", PinCodeViewHelper$4.class);
    }

    public final PinCodeViewHelper this$0;

    public PinCodeViewHelper$4(PinCodeViewHelper helper) {
        this.this$0 = helper;
    }

    @Override
    public void onClick(View view) {
        // 去设置PIN码
        PinCodeViewHelper.access$500(this$0).dismiss();
        this$0.goSetPin();
    }

}
