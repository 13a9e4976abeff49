// Stand-in for Alipay share SDK (not served by any registry): share request.
package com.alipay.share.sdk.openapi;

public class SendMessageToZFB {
    public static class Req extends BaseReq {
        public APMediaMessage message;
    }
}
