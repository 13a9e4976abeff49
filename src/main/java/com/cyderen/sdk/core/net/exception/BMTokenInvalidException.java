/*
 * ApiException for an invalid token, sharing code 1000 with BMSdkActiveException.
 */
package com.cyderen.sdk.core.net.exception;

/**
 * description：无效的token
 */
public class BMTokenInvalidException extends ApiException {
    public BMTokenInvalidException() {
        super(1000, "无效的token");
    }
}
