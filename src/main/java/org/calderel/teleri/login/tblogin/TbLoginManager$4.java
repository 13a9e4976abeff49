/*
 * RxJava consumer of a user id string, bound to a SimpleTbLoginListener. Its accept method is
 * native, so the id is handled in the loaded library.
 */
package org.calderel.teleri.login.tblogin;

import com.j2c.enhance.SoLoad295726598;

import io.reactivex.functions.Consumer;

public final class TbLoginManager$4 implements Consumer<String> {
    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", TbLoginManager$4.class);
    }

    @Override
    public native void accept(String userId) throws Exception;

    public TbLoginManager$4(SimpleTbLoginListener listener) {
        val$listener = listener;
    }

    public final SimpleTbLoginListener val$listener;
}
