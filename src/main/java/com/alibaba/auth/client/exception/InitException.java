/*
 * Unchecked exception that carries only a message, so throwing methods need not declare it.
 */
package com.alibaba.auth.client.exception;

public class InitException extends RuntimeException {

    public InitException(String msg) {
        super(msg);
    }

}
