/*
 * RxJava Action tied to a MyCarDetailActivity through this$0. Its native run may throw any
 * Exception, as Action allows, and needs the library loaded in the static block.
 */
package org.calderel.teleri.account;

import com.j2c.enhance.SoLoadHelper;

import io.reactivex.functions.Action;

public class MyCarDetailActivity$6 implements Action {
    public final MyCarDetailActivity this$0;

    static {
        SoLoadHelper.loadJ2CSo("org.calderel.teleri_alijtca_plus", MyCarDetailActivity$6.class);
    }

    public MyCarDetailActivity$6(MyCarDetailActivity myCarDetailActivity) {
        this.this$0 = myCarDetailActivity;
    }

    @Override
    public native void run() throws Exception;
}
