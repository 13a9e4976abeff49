/*
 * Turns any error from the activation call into a normal result with code 0 and data false, so the
 * stream goes on into BMRequest$1 and counts as a failed activation.
 */
package com.cyderen.sdk.core.net.request;

import com.cyderen.sdk.core.net.response.ApiResult;
import com.cyderen.sdk.core.utils.LogUtils;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

public final class BMRequest$2 implements Function
{
	public final BMRequest request;

	public BMRequest$2(BMRequest request) {
		this.request = request;
	}



	@Override
	public final Object apply(Object _argument) throws Exception {
		Throwable throwable = (Throwable)_argument;
		ApiResult<Boolean> result = new ApiResult<>();
		result.setCode(0);
		result.setData(false);
		LogUtils.d("BMRequest","激活异常："+throwable.getMessage());
		return Observable.just(result);
	}
}
