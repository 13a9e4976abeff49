/*
 * An RxJava Function from a UserInfoA to an ObservableSource of Boolean, the same shape as
 * LoginUtils$1 but with no captured values; apply is implemented natively.
 */
package org.calderel.teleri.utils;

import com.j2c.enhance.SoLoad295726598;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import org.calderel.teleri.repo.account.model.UserInfoA;

public final class LoginUtils$7 implements Function<UserInfoA, ObservableSource<Boolean>> {

	static {
		SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", LoginUtils$7.class);
	}
	
	@Override
	public native ObservableSource<Boolean> apply(final UserInfoA data) throws Exception;
}
