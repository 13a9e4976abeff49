/*
 * ServerException for a bad domain, with code 1002, the same code BMConnectException uses.
 */
package com.cyderen.sdk.core.net.exception;

import com.cyderen.sdk.core.annotation.NotProguard;

@NotProguard
public class BMDomainException extends ServerException {
    public BMDomainException() {
        super(1002, "域名错误");
    }
}
