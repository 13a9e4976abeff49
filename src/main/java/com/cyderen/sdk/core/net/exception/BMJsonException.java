/*
 * ServerException for a parse failure, with fixed code 1001 and a "parse error" message.
 */
package com.cyderen.sdk.core.net.exception;

import com.cyderen.sdk.core.annotation.NotProguard;

@NotProguard
public class BMJsonException extends ServerException {
    public BMJsonException() {
        super(1001, "解析错误");
    }
}
