/*
 * Maps the token response string to a Boolean and stores the token in BMFramework when one is
 * found.
 */
package com.cyderen.sdk.core.net.request;

import com.cyderen.sdk.core.BMFramework;
import android.text.TextUtils;
import com.j2c.enhance.SoLoad295726598;

import io.reactivex.functions.Function;

public final class BMZXQRequest$1 implements Function {

	static {
		SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", BMZXQRequest$1.class);
	}

	public final BMZXQRequest request;

	public final GetBifrostTokenRequest tokenRequest;

	public BMZXQRequest$1(BMZXQRequest request, GetBifrostTokenRequest tokenRequest) {
		this.request = request;
		this.tokenRequest = tokenRequest;
	}

	private Boolean storeToken(String token) throws Exception {
		// 响应可能是网关 JSON（结果字段里的 token）或 token 本身
		if (TextUtils.isEmpty(token)) {
			return Boolean.FALSE;
		}
		// A body starting with '{' is parsed as JSON. The token is read from the object named by
		// the token request's findDataField(), or from the top level when that object is absent.
		// For example {"token":"abc"} stores abc.
		if (token.trim().startsWith("{")) {
			org.json.JSONObject json = new org.json.JSONObject(token);
			org.json.JSONObject result = json.optJSONObject(tokenRequest.findDataField());
			token = (result != null ? result : json).optString("token");
		}
		// This covers JSON with no token field, where optString returns an empty string.
		if (TextUtils.isEmpty(token)) {
			return Boolean.FALSE;
		}
		BMFramework.setBmToken(token);
		return Boolean.TRUE;
	}

	@Override
	public final Object apply(Object _argument) throws Exception {
		return storeToken((String)_argument);

	}

}
