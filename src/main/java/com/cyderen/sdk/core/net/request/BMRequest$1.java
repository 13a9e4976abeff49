/*
 * Maps the activation response to a Boolean, records the outcome for the sdkId and clears the
 * shared in-flight state.
 */
package com.cyderen.sdk.core.net.request;

import android.text.TextUtils;

import com.cyderen.sdk.core.FlagStore;
import com.cyderen.sdk.core.eventtrack.BMEvent;
import com.cyderen.sdk.core.net.response.ApiResult;

import io.reactivex.functions.Function;

public final class BMRequest$1 implements Function {

	public final BMRequest request;

	public BMRequest$1(BMRequest request) {
		this.request = request;
	}


	@Override
	public final Object apply(Object _argument) throws Exception {
		ApiResult result = (ApiResult)_argument;
		// This runs first on each response, including the fallback result built by BMRequest$2, so
		// mRequesting and requestingSdkId are reset even when activation failed.
		request.onRequestFinish();
		// Success needs both an ok result and data true; an ok result carrying false takes the
		// failure branch.
		if (result.isOk() && (Boolean)result.getData()) {
			if (!TextUtils.isEmpty(request.getSdkId())) {
				BMEvent.getTracker().event("", request.getSdkId(), BMEvent.getContentMap("1", null));
			}

			FlagStore.setFlag(request.getSdkId());
			return Boolean.TRUE;
		} else {
			if (!TextUtils.isEmpty(request.getSdkId())) {
				BMEvent.getTracker().event("", request.getSdkId(), BMEvent.getContentMap("0", null));
			}
			// Clearing the flag makes BaseRequest$4 run the activation check again on the next
			// request.
			FlagStore.clearFlag(request.getSdkId());
			return Boolean.FALSE;
		}

	}

}
