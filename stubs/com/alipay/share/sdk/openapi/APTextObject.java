// Stand-in for Alipay share SDK (not served by any registry): shared content.
package com.alipay.share.sdk.openapi;

public class APTextObject implements APMediaMessage.IMediaObject {
    public String text;
}
