/*
 * ErrorCallBack owned by the refresh listener MyCarListActivity$3. Both of its callbacks, onError
 * and directResponse, have native bodies that are linked by the static SoLoad295726598 call when
 * the class loads.
 */
package org.calderel.teleri.account;

import com.j2c.enhance.SoLoad295726598;

import org.calderel.teleri.executor.inter.ErrorCallBack;

public class MyCarListActivity$3$1 implements ErrorCallBack {
    public final MyCarListActivity$3 this$1;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", MyCarListActivity$3$1.class);
    }

    public MyCarListActivity$3$1(MyCarListActivity$3 listener) {
        this.this$1 = listener;
    }

    public native void onError();

    public native void directResponse(String str);
}
