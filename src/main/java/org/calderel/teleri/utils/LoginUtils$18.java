/*
 * An RxJava Function from Boolean to an ObservableSource of String with no fields of its own;
 * apply is implemented natively.
 */
package org.calderel.teleri.utils;

import com.j2c.enhance.SoLoad295726598;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

public final class LoginUtils$18 implements Function<Boolean, ObservableSource<String>> {

	static {
		SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", LoginUtils$18.class);
	}
	
	@Override
	public native ObservableSource<String> apply(Boolean b) throws Exception;
}
