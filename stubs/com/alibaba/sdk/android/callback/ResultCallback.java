// Stand-in for AlibabaSDK plugin framework (not served by any registry): result callback.
package com.alibaba.sdk.android.callback;

public interface ResultCallback<T> extends FailureCallback {
    void onSuccess(T result);
}
