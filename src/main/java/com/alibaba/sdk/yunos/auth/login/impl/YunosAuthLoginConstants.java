/*
 * Shared string constants: the provider name and the trust-token caller name, both "yunos", plus a
 * flag key.
 */
package com.alibaba.sdk.yunos.auth.login.impl;

public class YunosAuthLoginConstants {

    public final static String YUN_OS_AUTH_LOGIN_SERVICE_PROVIDER = "yunos";

    public final static String YUN_OS_TRUST_TOKEN_CALLER_NAME = "yunos";

    public final static String DISABLE_YUN_OS_AUTH_LOGIN = "disableYunosAuthLogin";
}
