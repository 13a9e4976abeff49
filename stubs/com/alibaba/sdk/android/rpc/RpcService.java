// Stand-in for AlibabaSDK plugin framework (not served by any registry): RPC service type (implemented by plugins).
package com.alibaba.sdk.android.rpc;

import com.alibaba.sdk.android.rpc.model.RpcRequest;

public interface RpcService {
    String invoke(RpcRequest request);
}
