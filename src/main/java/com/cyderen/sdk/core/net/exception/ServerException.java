/*
 * Unchecked exception carrying a numeric code and a message. The no-arg constructor keeps the
 * defaults of 500 and a server-connection-error text, while the two-arg constructor sets both.
 */
package com.cyderen.sdk.core.net.exception;

import com.cyderen.sdk.core.annotation.NotProguard;
import com.j2c.enhance.SoLoad295726598;

/**
 * description：服务器响应异常
 */
@NotProguard
public class ServerException extends RuntimeException {

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", ServerException.class);
    }

    public int code = 500;
    public String message = "服务器连接错误";

    public ServerException() {

    }

    public ServerException(int code, String message) {
        super(message);
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * Returns the field, not the text passed to super, so setMessage changes what getMessage
     * callers see.
     */
    @Override
    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
