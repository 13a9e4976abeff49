/*
 * Converts any token-fetch error into an empty string, so the chain goes on and BMZXQRequest$1
 * reports false instead of passing the error to subscribers.
 */
package com.cyderen.sdk.core.net.request;

import com.cyderen.sdk.core.utils.LogUtils;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

public final class BMZXQRequest$2 implements Function {

	public final BMZXQRequest request;

	public BMZXQRequest$2(BMZXQRequest request) {
		this.request = request;
	}


	@Override
	public final Object apply(Object _argument) throws Exception {
		Throwable throwable = (Throwable)_argument;
		LogUtils.d("BMZXQRequest","获取token异常："+throwable.getMessage());
		return Observable.just("");
	}

}
