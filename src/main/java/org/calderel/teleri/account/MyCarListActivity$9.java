/*
 * RxJava Consumer of Throwable that holds its activity. The accept body is native, may throw, and
 * is linked by the static SoLoad295726598 call when the class loads.
 */
package org.calderel.teleri.account;

import com.j2c.enhance.SoLoad295726598;

import io.reactivex.functions.Consumer;

public class MyCarListActivity$9 implements Consumer<Throwable> {
    public final MyCarListActivity this$0;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", MyCarListActivity$9.class);
    }

    public MyCarListActivity$9(MyCarListActivity activity) {
        this.this$0 = activity;
    }

    public native void accept(Throwable throwable) throws Exception;
}
