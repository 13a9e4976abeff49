/*
 * An ObservableOnSubscribe of String that keeps no state of its own; subscribe, which receives an
 * ObservableEmitter of String, is implemented natively.
 */
package org.calderel.teleri.utils;

import com.j2c.enhance.SoLoad295726598;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class LoginUtils$16 implements ObservableOnSubscribe<String> {

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", LoginUtils$16.class);
    }

    @Override
    public native void subscribe(ObservableEmitter<String> emitter) throws Exception;
}
