// Stand-in for AlibabaSDK plugin framework (not served by any registry): failure callback.
package com.alibaba.sdk.android.callback;

public interface FailureCallback {
    void onFailure(int code, String message);
}
