/*
 * ServerException for a failed network connection, with code 1002 and a retry-later message.
 */
package com.cyderen.sdk.core.net.exception;

import com.cyderen.sdk.core.annotation.NotProguard;

/**
 * description：网络连接异常
 */
@NotProguard
public class BMConnectException extends ServerException {

    public BMConnectException() {
        super(1002, "网络异常，请稍后再试");
    }
}
