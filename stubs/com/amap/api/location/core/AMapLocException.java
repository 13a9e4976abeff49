// Stand-in for the AMap SDK (not served by any registry): the 1.x location API's error (code 0 = none).
package com.amap.api.location.core;

public class AMapLocException extends Exception {
    private final int errorCode;

    public AMapLocException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() { return errorCode; }

    public String getErrorMessage() { return getMessage(); }
}
