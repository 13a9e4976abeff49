package com.cyderen.sdk.core.net.request;

import com.cyderen.sdk.core.utils.LogUtils;
import com.j2c.enhance.SoLoad295726598;

import io.reactivex.functions.Action;

/**
 * Action whose run() is native and depends on the static load below.
 */
public final class BaseRequestA$2 implements Action {

	static {
		SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", BaseRequestA$2.class);
	}

	public final BaseRequestA request;

	public BaseRequestA$2(BaseRequestA request) {
		this.request = request;
	}

	@Override
	public final void run() throws Exception {
		LogUtils.d("BMHttp", request.getClass().getSimpleName() + " finished");
	}

}
