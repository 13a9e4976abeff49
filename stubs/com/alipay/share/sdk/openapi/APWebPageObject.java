// Stand-in for Alipay share SDK (not served by any registry): shared content.
package com.alipay.share.sdk.openapi;

public class APWebPageObject implements APMediaMessage.IMediaObject {
    public String webpageUrl;
}
