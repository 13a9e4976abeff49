// Stand-in for AlibabaSDK plugin framework (not served by any registry): logout result.
package com.alibaba.sdk.android.login.callback;

import com.alibaba.sdk.android.callback.FailureCallback;

public interface LogoutCallback extends FailureCallback {
    void onSuccess();
}
