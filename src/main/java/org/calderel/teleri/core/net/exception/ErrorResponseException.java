/*
 * Unchecked exception that carries a CommonError, and its message is taken from that error.
 */
package org.calderel.teleri.core.net.exception;

import com.j2c.enhance.SoLoad295726598;

import org.calderel.teleri.core.net.response.CommonError;

public class ErrorResponseException extends RuntimeException {

    public CommonError error = null;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", ErrorResponseException.class);
    }

    public ErrorResponseException(CommonError error) {
        // A null error gives a null message instead of failing, and getError then returns null.
        super(error == null ? null : error.errorMsg());
        this.error = error;
    }

    public CommonError getError() {
        return error;
    }
}
