/*
 * An RxJava Function turning a user id String straight into a UserInfoA, a plain value fit for
 * map; apply is implemented natively.
 */
package org.calderel.teleri.utils;

import com.j2c.enhance.SoLoad295726598;

import io.reactivex.functions.Function;

import org.calderel.teleri.repo.account.model.UserInfoA;

public final class LoginUtils$2 implements Function<String, UserInfoA> {

	static {
		SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", LoginUtils$2.class);
	}
	
	@Override
	public native UserInfoA apply(String userId) throws Exception;
}
