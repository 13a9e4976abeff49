/*
 * Route listener handed to SettingPinActivity by goSetPin. When the setting screen reports
 * "success" and a callback is still held, it reruns isPinCodeHasSet through access$1000, which
 * fetches the vehicle info again to choose between the input and set-PIN dialogs; any other result
 * does nothing.
 */
package org.calderel.teleri.security.helper;

import com.j2c.enhance.SoLoad295726598;

import org.calderel.teleri.core.route.RouteListener;

public class PinCodeViewHelper$4$1 implements RouteListener {
    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", PinCodeViewHelper$4$1.class);
    }

    public final PinCodeViewHelper$4 this$1;

    public PinCodeViewHelper$4$1(PinCodeViewHelper$4 outer) {
        this.this$1 = outer;
    }

    @Override
    public void onResult(String data) {
        // PIN码设置成功后再检查一次：已设置则输入PIN码，操作继续
        PinCodeViewHelper helper = this$1.this$0;
        if ("success".equals(data) && PinCodeViewHelper.access$800(helper) != null) {
            PinCodeViewHelper.access$1000(helper, PinCodeViewHelper.access$800(helper));
        }
    }
}
