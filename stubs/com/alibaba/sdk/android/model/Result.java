// Stand-in for AlibabaSDK plugin framework (not served by any registry): a call result.
package com.alibaba.sdk.android.model;

public class Result<T> {
    public int code;
    public String message;
    public T data;
}
