/*
 * RxJava consumer of String values, holding its MyCarDetailActivity in this$0. accept is native,
 * so the static block's library load must succeed first.
 */
package org.calderel.teleri.account;

import com.j2c.enhance.SoLoadHelper;

import io.reactivex.functions.Consumer;

public class MyCarDetailActivity$4 implements Consumer<String> {
    public final MyCarDetailActivity this$0;

    static {
        SoLoadHelper.loadJ2CSo("org.calderel.teleri_alijtca_plus", MyCarDetailActivity$4.class);
    }

    public MyCarDetailActivity$4(MyCarDetailActivity myCarDetailActivity) {
        this.this$0 = myCarDetailActivity;
    }

    @Override
    public native void accept(String str) throws Exception;
}
