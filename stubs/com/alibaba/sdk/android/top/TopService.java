// Stand-in for AlibabaSDK plugin framework (not served by any registry): OpenAPI service type (implemented by plugins).
package com.alibaba.sdk.android.top;

import com.alibaba.sdk.android.model.Result;

import java.util.Map;

public interface TopService {
    Result<String> invoke(Map<String, String> params);
}
