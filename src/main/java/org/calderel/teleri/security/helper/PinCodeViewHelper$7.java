/*
 * Success consumer for the vehicle-info request in isPinCodeHasSet, run on the main thread. It
 * parses the info as JSON and opens the PIN input dialog when vehiclePinCodeFlag is true, or the
 * set-PIN prompt otherwise; optBoolean gives false for a missing flag, so such info leads to the
 * set-PIN prompt. An exception thrown here, such as JSONException for bad JSON, is passed by
 * RxJava to the error consumer, PinCodeViewHelper$8.
 */
package org.calderel.teleri.security.helper;

import com.j2c.enhance.SoLoad295726598;

import io.reactivex.functions.Consumer;

import org.json.JSONObject;

import org.calderel.teleri.core.base.PinViewInter;

public class PinCodeViewHelper$7 implements Consumer<String> {
    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", PinCodeViewHelper$7.class);
    }

    public final PinCodeViewHelper this$0;
    public final PinViewInter val$callBack;

    public PinCodeViewHelper$7(PinCodeViewHelper helper, PinViewInter pinCallBack) {
        this.this$0 = helper;
        this.val$callBack = pinCallBack;
    }

    @Override
    public void accept(String carInfo) throws Exception {
        // 车辆信息：vehiclePinCodeFlag 为真时输入PIN码，否则先去设置
        JSONObject info = new JSONObject(carInfo);
        if (info.optBoolean("vehiclePinCodeFlag")) {
            this$0.showPinCodeDialog(val$callBack);
        } else {
            this$0.showSetPinDialog();
        }
    }
}
