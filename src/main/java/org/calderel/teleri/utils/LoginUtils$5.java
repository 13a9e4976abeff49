/*
 * An RxJava Function taking a String named bmSid and giving an ObservableSource of Boolean; it
 * keeps no state, and apply is implemented natively.
 */
package org.calderel.teleri.utils;

import com.j2c.enhance.SoLoad295726598;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

public final class LoginUtils$5 implements Function<String, ObservableSource<Boolean>> {

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", LoginUtils$5.class);
    }
    
    @Override
    public native ObservableSource<Boolean> apply(String bmSid) throws Exception;
}
