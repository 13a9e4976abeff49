/*
 * Start of each request chain. Requests with no sdkId, or whose sdkId already has a stored flag,
 * skip activation and emit true. Others share checkDeviceActive.
 */
package com.cyderen.sdk.core.net.request;

import android.text.TextUtils;

import com.cyderen.sdk.core.FlagStore;

import io.reactivex.Observable;

import java.util.concurrent.Callable;

public final class BaseRequest$4 implements Callable {
	public final BaseRequest request;

	public BaseRequest$4(BaseRequest request) {
		this.request = request;
	}

	@Override
	public final Object call() throws Exception {
		if (TextUtils.isEmpty(request.getSdkId()) || FlagStore.hasFlag(request.getSdkId())) {
			return Observable.just(true);
		}

		return request.checkDeviceActive();
	}

}
