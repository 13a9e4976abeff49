/*
 * Carries the auth code and trust token read from a result Bundle. A null bundle leaves both
 * fields null, and toString shows only the auth code.
 */
package com.yunos.sdk.account;

import android.os.Bundle;

import java.io.Serializable;

public class AccessToken implements Serializable {

	public static final long serialVersionUID = -5222490904556080200L;
	public String authCode;
	public String trushToken;
	
	public AccessToken(Bundle paramBundle)
	{
		if (paramBundle == null)
			return;
		this.authCode = paramBundle.getString("authcode");
		// Read from the trustPasstoken key; getTrustToken returns it and nothing else sets it.
		this.trushToken = paramBundle.getString("trustPasstoken");
	}

	//获取authCode
	public String getAuthCode()
	{
		return this.authCode;
	}
	
	//获取授权Token
	public String getTrustToken() {
		return this.trushToken;
	}
	
	public void setAuthCode(String authCode)
	{
		this.authCode = authCode;
	}

	public String toString()
	{
		String result = "AuthCode:" + this.authCode;
		return result;
	}
}
