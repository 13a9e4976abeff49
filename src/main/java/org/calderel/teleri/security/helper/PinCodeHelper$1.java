/*
 * Adapts a PinViewInter to an ICallBack: a verified code from directResponse is forwarded to the
 * wrapped callback, while onLoading and onError do nothing, so on failure the ICallBack is never
 * called.
 */
package org.calderel.teleri.security.helper;

import com.j2c.enhance.SoLoad295726598;

import org.calderel.teleri.core.base.ICallBack;
import org.calderel.teleri.core.base.PinViewInter;

public class PinCodeHelper$1 implements PinViewInter {
    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", PinCodeHelper$1.class);
    }

    public final PinCodeHelper this$0;

    public final ICallBack val$callBack;

    public PinCodeHelper$1(PinCodeHelper helper, ICallBack callBack) {
        this.this$0 = helper;
        this.val$callBack = callBack;
    }

    public void onLoading() {
    }

    public void directResponse(String data) {
        // PIN码正确：把校验码交给调用方，操作继续
        val$callBack.directResponse(data);
    }

    public void onError() {
        // PIN码错误或取消：调用方的操作不继续
    }
}
