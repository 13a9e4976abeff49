/*
 * File error raised as an ApiException with the fixed code 1000.
 */
package com.cyderen.sdk.core.net.exception;

public class BMFileException extends ApiException {

    public BMFileException() {
        super(1000, "文件错误");
    }
}
