/*
 * Deferred source for the activation chain: at subscription time it records the caller's sdkId as
 * the one being activated, then emits the activation request.
 */
package com.cyderen.sdk.core.net.request;

import io.reactivex.Observable;

import java.util.concurrent.Callable;

public final class BMRequest$4 implements Callable
{

	public final BMRequest request;

	public final DeviceActiveRequest deviceActiveRequest;

	public BMRequest$4(BMRequest request, DeviceActiveRequest deviceActiveRequest) {
		this.request = request;
		this.deviceActiveRequest = deviceActiveRequest;
	}


	@Override
	public final Object call() throws Exception {
		BMRequest.requestingSdkId.set(request.getSdkId());
		return Observable.just(deviceActiveRequest);
	}
}
