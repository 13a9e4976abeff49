/*
 * Defines the YunOS auth log tag and the names of the login success and login failure events.
 */
package com.alibaba.sdk.yunos.auth;

public class YunosAuthConstants {

	public static final String LOG_TAG = "yunos-auth";
	
	public static final String E_YUNOS_LOGIN_SUCCESS = "yunos_login_success";
	public static final String E_YUNOS_LOGIN_FAILURE = "yunos_login_failure";
}
