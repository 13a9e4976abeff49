// Stand-in for Alipay share SDK (not served by any registry): the Alipay app API.
package com.alipay.share.sdk.openapi;

public interface IAPApi {
    boolean isZFBAppInstalled();

    boolean isZFBSupportAPI();

    boolean openZFBApp();

    boolean sendReq(BaseReq req);
}
