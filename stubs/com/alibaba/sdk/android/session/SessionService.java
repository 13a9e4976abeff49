// Stand-in for AlibabaSDK plugin framework (not served by any registry): session service type (implemented by plugins).
package com.alibaba.sdk.android.session;

import com.alibaba.sdk.android.model.Result;

public interface SessionService {
    Result<String> getSId();
}
