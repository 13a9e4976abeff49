/*
 * An RxJava Function that maps a Boolean to an ObservableSource of String; each instance keeps the
 * isLoginOrBindTb flag given to its constructor, and apply is implemented natively.
 */
package org.calderel.teleri.utils;

import com.j2c.enhance.SoLoad295726598;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

public final class LoginUtils$10 implements Function<Boolean, ObservableSource<String>> {

    public final boolean val$isLoginOrBindTb;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", LoginUtils$10.class);
    }
    
	public LoginUtils$10(boolean isLoginOrBindTb) {
		val$isLoginOrBindTb = isLoginOrBindTb;
	}
	
	@Override
	public native ObservableSource<String> apply(Boolean b) throws Exception;
}
