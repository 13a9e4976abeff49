/*
 * Like a login callback, except success carries a typed result value.
 */
package com.alibaba.sdk.yunos.auth.callback;

public interface ResultCallback<T> {

    void onSuccess(T loginInfo);

    void onFailure(int code, String message);
}
