/*
 * RxJava consumer of a Throwable, bound to a SimpleTbLoginListener. Its accept method is native,
 * so the error is handled in the loaded library.
 */
package org.calderel.teleri.login.tblogin;

import com.j2c.enhance.SoLoad295726598;

import io.reactivex.functions.Consumer;

public final class TbLoginManager$5 implements Consumer<Throwable> {
    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", TbLoginManager$5.class);
    }

    @Override
    public native void accept(Throwable throwable) throws Exception;

    public TbLoginManager$5(SimpleTbLoginListener listener) {
        val$listener = listener;
    }

    public final SimpleTbLoginListener val$listener;
}
