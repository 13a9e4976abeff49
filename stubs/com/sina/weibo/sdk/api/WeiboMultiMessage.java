// Stand-in for Sina Weibo SDK 4.x (not served by any registry): a message to share.
package com.sina.weibo.sdk.api;

public class WeiboMultiMessage {
    public TextObject textObject;
    public ImageObject imageObject;
    public BaseMediaObject mediaObject;
}
