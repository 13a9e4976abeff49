/*
 * ApiException for failed SDK activation, with fixed code 1000.
 */
package com.cyderen.sdk.core.net.exception;

/**
 * description：sdk激活失败
 */
public class BMSdkActiveException extends ApiException {
    public BMSdkActiveException() {
        super(1000, "SDK激活失败");
    }
}
