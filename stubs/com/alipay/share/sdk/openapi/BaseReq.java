// Stand-in for Alipay share SDK (not served by any registry): a request to the Alipay app.
package com.alipay.share.sdk.openapi;

public abstract class BaseReq {
    public String transaction;
}
