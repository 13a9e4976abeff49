// Stand-in for Sina Weibo SDK 4.x (not served by any registry): shared text.
package com.sina.weibo.sdk.api;

public class TextObject {
    public String text;
}
