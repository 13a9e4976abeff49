/*
 * Flat-maps the token request into its network call, whose String body BMZXQRequest$1 then parses.
 */
package com.cyderen.sdk.core.net.request;

import io.reactivex.functions.Function;

public final class BMZXQRequest$3 implements Function
{

	public final BMZXQRequest request;

	public BMZXQRequest$3(BMZXQRequest request) {
		this.request = request;
	}

	@Override
	public final Object apply(Object _argument) throws Exception {
		return ((GetBifrostTokenRequest) _argument).prepare();
	}

}
