// Stand-in for AlibabaSDK plugin framework (not served by any registry): login result.
package com.alibaba.sdk.android.login.callback;

import com.alibaba.sdk.android.callback.FailureCallback;
import com.alibaba.sdk.android.session.model.Session;

public interface LoginCallback extends FailureCallback {
    void onSuccess(Session session);
}
