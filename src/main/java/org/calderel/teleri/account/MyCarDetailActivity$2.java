/*
 * RxJava consumer of String values, tied to its MyCarDetailActivity through this$0. accept is
 * declared native, so it needs the library the static block loads.
 */
package org.calderel.teleri.account;

import com.j2c.enhance.SoLoadHelper;

import io.reactivex.functions.Consumer;

public class MyCarDetailActivity$2 implements Consumer<String> {
    public final MyCarDetailActivity this$0;

    static {
        SoLoadHelper.loadJ2CSo("org.calderel.teleri_alijtca_plus", MyCarDetailActivity$2.class);
    }

    public MyCarDetailActivity$2(MyCarDetailActivity myCarDetailActivity) {
        this.this$0 = myCarDetailActivity;
    }

    @Override
    public native void accept(String str) throws Exception;
}
