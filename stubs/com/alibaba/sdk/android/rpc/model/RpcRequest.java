// Stand-in for AlibabaSDK plugin framework (not served by any registry): an RPC request.
package com.alibaba.sdk.android.rpc.model;

import java.util.Map;

public class RpcRequest {
    public String target;
    public Map<String, Object> params;
}
