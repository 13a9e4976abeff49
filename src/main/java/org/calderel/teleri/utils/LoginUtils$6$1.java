/*
 * An RxJava Function from Boolean to an ObservableSource of String that holds the LoginUtils$6
 * given to its constructor; its apply, implemented natively, has the same signature as that outer
 * function's.
 */
package org.calderel.teleri.utils;

import com.j2c.enhance.SoLoad295726598;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

public class LoginUtils$6$1 implements Function<Boolean, ObservableSource<String>> {

    public final LoginUtils$6 this$0;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", LoginUtils$6$1.class);
    }

    public LoginUtils$6$1(LoginUtils$6 outer) {
        this$0 = outer;
    }

    @Override
    public native ObservableSource<String> apply(Boolean aBoolean) throws Exception;
}
