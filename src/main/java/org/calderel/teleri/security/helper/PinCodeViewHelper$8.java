/*
 * Error consumer for the vehicle-info request: it hands the throwable to the shared error handler,
 * tells the caller's callback onError, then clears the input dialog if it is showing. Exceptions
 * thrown by PinCodeViewHelper$7's accept also arrive here.
 */
package org.calderel.teleri.security.helper;

import com.j2c.enhance.SoLoad295726598;

import io.reactivex.functions.Consumer;

import org.calderel.teleri.core.ex.OnErrorResponse;

import org.calderel.teleri.core.base.PinViewInter;

public class PinCodeViewHelper$8 implements Consumer<Throwable> {
    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", PinCodeViewHelper$8.class);
    }

    public final PinCodeViewHelper this$0;
    public final PinViewInter val$callBack;

    public PinCodeViewHelper$8(PinCodeViewHelper helper, PinViewInter pinCallBack) {
        this.this$0 = helper;
        this.val$callBack = pinCallBack;
    }

    @Override
    public void accept(Throwable e) throws Exception {
        // 取不到车辆信息：提示错误，操作不继续
        OnErrorResponse.getInstance().accept(e);
        val$callBack.onError();
        this$0.onError();
    }
}
