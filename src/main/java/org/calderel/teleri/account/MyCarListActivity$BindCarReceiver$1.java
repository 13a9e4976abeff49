package org.calderel.teleri.account;

import com.j2c.enhance.SoLoad295726598;

import org.calderel.teleri.executor.inter.ErrorCallBack;

/**
 * ErrorCallBack that holds the BindCarReceiver it serves. Both of its callbacks, onError and
 * directResponse, have native bodies that are linked by the static SoLoad295726598 call when the
 * class loads.
 */
public class MyCarListActivity$BindCarReceiver$1 implements ErrorCallBack {
    public final MyCarListActivity.BindCarReceiver this$1;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", MyCarListActivity$BindCarReceiver$1.class);
    }

    public MyCarListActivity$BindCarReceiver$1(MyCarListActivity.BindCarReceiver receiver) {
        this.this$1 = receiver;
    }

    public native void onError();

    public native void directResponse(String str);
}
