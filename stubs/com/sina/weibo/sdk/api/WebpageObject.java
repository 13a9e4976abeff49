// Stand-in for Sina Weibo SDK 4.x (not served by any registry): shared web page.
package com.sina.weibo.sdk.api;

public class WebpageObject extends BaseMediaObject {
    public String defaultText;
}
