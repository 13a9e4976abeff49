/*
 * RxJava consumer of Throwable values, holding its MyCarDetailActivity in this$0. accept is
 * native, so the static block's library load must succeed first.
 */
package org.calderel.teleri.account;

import com.j2c.enhance.SoLoadHelper;

import io.reactivex.functions.Consumer;

public class MyCarDetailActivity$5 implements Consumer<Throwable> {
    public final MyCarDetailActivity this$0;

    static {
        SoLoadHelper.loadJ2CSo("org.calderel.teleri_alijtca_plus", MyCarDetailActivity$5.class);
    }

    public MyCarDetailActivity$5(MyCarDetailActivity myCarDetailActivity) {
        this.this$0 = myCarDetailActivity;
    }

    @Override
    public native void accept(Throwable th) throws Exception;
}
