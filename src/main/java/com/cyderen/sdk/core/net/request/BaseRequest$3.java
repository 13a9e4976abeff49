/*
 * Handles the activation result. An active SDK goes on to fetch a token when needPrepareToken says
 * so, and otherwise emits true. A false result fails with BMSdkActiveException when online and
 * BMConnectException when offline.
 */
package com.cyderen.sdk.core.net.request;

import com.cyderen.sdk.core.net.exception.BMConnectException;
import com.cyderen.sdk.core.net.exception.BMSdkActiveException;
import com.cyderen.sdk.core.utils.NetUtil;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

public final class BaseRequest$3 implements Function {

	public final BaseRequest request;

	public BaseRequest$3(BaseRequest request) {
		this.request = request;
	}


	@Override
	public final Object apply(Object _argument) throws Exception {
		if ((Boolean) _argument) {
			if (request.needPrepareToken()) {
				// 鉴权成功判断是否需要获取token
				return request.prepareToken();
			}
			return Observable.just(Boolean.TRUE);
		}

		if (NetUtil.isNetWorkConnected()) {
			return Observable.error(new BMSdkActiveException());
		}
		return Observable.error(new BMConnectException());
	}

}
