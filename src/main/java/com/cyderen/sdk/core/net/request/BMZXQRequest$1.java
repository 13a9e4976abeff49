package com.cyderen.sdk.core.net.request;

import com.j2c.enhance.SoLoad295726598;

import io.reactivex.functions.Function;

/**
 * Maps the fetched token string to the Boolean that the request chain continues on.
 */
public final class BMZXQRequest$1 implements Function {

	static {
		SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", BMZXQRequest$1.class);
	}

	public final BMZXQRequest request;

	public final GetBifrostTokenRequest tokenRequest;

	public BMZXQRequest$1(BMZXQRequest request, GetBifrostTokenRequest tokenRequest) {
		this.request = request;
		this.tokenRequest = tokenRequest;
	}

	private native Boolean a(String token) throws Exception;

	@Override
	public final Object apply(Object _argument) throws Exception {
		// An empty token arrives here when BMZXQRequest$2 has swallowed a fetch error.
		return a((String)_argument);

	}

}
