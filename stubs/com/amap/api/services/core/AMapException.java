// Stand-in for the AMap SDK (not served by any registry): search result codes.
package com.amap.api.services.core;

public class AMapException extends Exception {
    public static final int CODE_AMAP_SUCCESS = 1000;
    public static final int CODE_AMAP_CLIENT_INVALID_PARAMETER = 1901;
    /** No data: the SDK's code for an answer that holds none. */
    public static final int CODE_AMAP_ENGINE_RESPONSE_DATA_ERROR = 1101;

    private final int errorCode;

    public AMapException(String message, int errorCode) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() { return errorCode; }
}
