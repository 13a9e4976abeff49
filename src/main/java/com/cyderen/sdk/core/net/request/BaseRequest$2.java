/*
 * Last gate before the real call. On true it subscribes to the request's prepare(). On false it
 * fails with BMTokenInvalidException when the network is connected, and with BMConnectException
 * otherwise.
 */
package com.cyderen.sdk.core.net.request;

import com.cyderen.sdk.core.net.exception.BMConnectException;
import com.cyderen.sdk.core.net.exception.BMTokenInvalidException;
import com.cyderen.sdk.core.utils.NetUtil;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

public final class BaseRequest$2 implements Function {

	public final BaseRequest request;

	public BaseRequest$2(BaseRequest request) {
		this.request = request;
	}

	@Override
	public final Object apply(Object _argument) throws Exception{
		if ((Boolean) _argument) {
			// 获取token成功返回数据，或无需token，继续请求
			return request.prepare();
		}

		// False here means the token step ended without a stored token, which BMZXQRequest$2 also
		// reports for network errors.
		if (NetUtil.isNetWorkConnected()) {
			return Observable.error(new BMTokenInvalidException());
		}

		return Observable.error(new BMConnectException());
	}


}
