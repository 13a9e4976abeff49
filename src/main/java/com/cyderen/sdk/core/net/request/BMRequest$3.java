/*
 * Flat-maps the activation request into its network call by subscribing to the Observable that its
 * prepare() returns.
 */
package com.cyderen.sdk.core.net.request;

import io.reactivex.functions.Function;

public final class BMRequest$3 implements Function {

	public final BMRequest request;

	public BMRequest$3(BMRequest request) {
		this.request = request;
	}


	@Override
	public final Object apply(Object _argument) throws Exception {
		return ((DeviceActiveRequest) _argument).prepare();
	}
}
