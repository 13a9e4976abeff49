/*
 * RxJava Consumer of String responses that holds its activity. The accept body is native, may
 * throw, and is linked by the static SoLoad295726598 call when the class loads.
 */
package org.calderel.teleri.account;

import com.j2c.enhance.SoLoad295726598;

import io.reactivex.functions.Consumer;

public class MyCarListActivity$5 implements Consumer<String> {
    public final MyCarListActivity this$0;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", MyCarListActivity$5.class);
    }

    public MyCarListActivity$5(MyCarListActivity activity) {
        this.this$0 = activity;
    }

    public native void accept(String response) throws Exception;
}
