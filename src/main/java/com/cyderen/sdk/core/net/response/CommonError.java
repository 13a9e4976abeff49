/*
 * Contract for error objects that expose a numeric code and a message.
 */
package com.cyderen.sdk.core.net.response;

public interface CommonError {
    //参数错误码
    int INVALIDCODE = -9876;

    int errorCode();

    String errorMsg();
}
