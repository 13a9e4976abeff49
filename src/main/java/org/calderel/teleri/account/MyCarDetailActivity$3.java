/*
 * RxJava consumer of Throwable values, tied to its MyCarDetailActivity through this$0. accept is
 * declared native and needs the library the static block loads.
 */
package org.calderel.teleri.account;

import com.j2c.enhance.SoLoadHelper;

import io.reactivex.functions.Consumer;

public class MyCarDetailActivity$3 implements Consumer<Throwable> {
    public final MyCarDetailActivity this$0;

    static {
        SoLoadHelper.loadJ2CSo("org.calderel.teleri_alijtca_plus", MyCarDetailActivity$3.class);
    }

    public MyCarDetailActivity$3(MyCarDetailActivity myCarDetailActivity) {
        this.this$0 = myCarDetailActivity;
    }

    @Override
    public native void accept(Throwable th) throws Exception;
}
