/*
 * An RxJava Function from a String named tbSid to an ObservableSource of Boolean, holding no
 * state; apply is implemented natively.
 */
package org.calderel.teleri.utils;

import com.j2c.enhance.SoLoad295726598;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

public final class LoginUtils$17 implements Function<String, ObservableSource<Boolean>> {

	static {
		SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", LoginUtils$17.class);
	}
	
	@Override
	public native ObservableSource<Boolean> apply(String tbSid) throws Exception;
}
