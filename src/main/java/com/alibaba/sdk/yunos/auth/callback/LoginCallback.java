/*
 * Reports a login outcome: plain success, or failure with code and message.
 */
package com.alibaba.sdk.yunos.auth.callback;

/**
 * loginCallback
 *
 */
public interface LoginCallback {

    void onSuccess();

    void onFailure(int code, String message);
}
