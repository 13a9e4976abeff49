/*
 * RxJava Action that holds its activity. The run body is native, may throw, and is linked by the
 * static SoLoad295726598 call when the class loads.
 */
package org.calderel.teleri.account;

import com.j2c.enhance.SoLoad295726598;

import io.reactivex.functions.Action;

public class MyCarListActivity$7 implements Action {
    public final MyCarListActivity this$0;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", MyCarListActivity$7.class);
    }

    public MyCarListActivity$7(MyCarListActivity activity) {
        this.this$0 = activity;
    }

    public native void run() throws Exception;
}
