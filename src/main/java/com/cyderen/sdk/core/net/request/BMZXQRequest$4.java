/*
 * Deferred source for the token chain: it emits the same token request instance that
 * BMZXQRequest$1 later reads the response field name from.
 */
package com.cyderen.sdk.core.net.request;

import io.reactivex.Observable;

import java.util.concurrent.Callable;

public final class BMZXQRequest$4 implements Callable {

	public final BMZXQRequest request;

	public final GetBifrostTokenRequest tokenRequest;

	public BMZXQRequest$4(BMZXQRequest request, GetBifrostTokenRequest tokenRequest) {
		this.request = request;
		this.tokenRequest = tokenRequest;
	}


	@Override
	public final Object call() throws Exception {
		return Observable.just(tokenRequest);
	}

}
