// Stand-in for Tencent QQ open SDK (not served by any registry): an error; c is its message (the name the caller reads).
package com.tencent.tauth;

public class UiError {
    public final int errorCode;
    public final String c;

    public UiError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.c = message;
    }
}
