package com.cyderen.sdk.core.net.request;

import com.cyderen.sdk.core.net.exception.ApiException;

import io.reactivex.functions.Consumer;

/**
 * Every Throwable is normalised by ApiException.handleException before the caller's consumer sees
 * it.
 */
public final class BaseRequestA$1 implements Consumer {

	public final BaseRequestA request;

	public final BMConsumer consumer;

	public BaseRequestA$1(BaseRequestA request, BMConsumer consumer) {
		this.request = request;
		this.consumer = consumer;
	}


	@Override
	public final void accept(Object _argument) throws Exception {
		Throwable throwable = (Throwable)_argument;
		consumer.accept(ApiException.handleException(throwable));

	}
}
