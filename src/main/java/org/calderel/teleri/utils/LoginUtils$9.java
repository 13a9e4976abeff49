/*
 * An RxJava Function from a String named tbSid to an ObservableSource of String, bound at
 * construction to one token String; apply, implemented natively, has both values at hand.
 */
package org.calderel.teleri.utils;

import com.j2c.enhance.SoLoad295726598;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

public final class LoginUtils$9 implements Function<String, ObservableSource<String>> {

    public final String val$token;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", LoginUtils$9.class);
    }

    public LoginUtils$9(String token) {
        val$token = token;
    }

    @Override
    public native ObservableSource<String> apply(String tbSid) throws Exception;
}
