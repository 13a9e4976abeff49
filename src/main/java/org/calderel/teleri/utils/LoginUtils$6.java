/*
 * An RxJava Function from a Boolean named isSuccess to an ObservableSource of String, holding no
 * state, with apply implemented natively.
 */
package org.calderel.teleri.utils;

import com.j2c.enhance.SoLoad295726598;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

public final class LoginUtils$6 implements Function<Boolean, ObservableSource<String>> {

	static {
		SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", LoginUtils$6.class);
	}
	
	@Override
	public native ObservableSource<String> apply(Boolean isSuccess) throws Exception;
}
