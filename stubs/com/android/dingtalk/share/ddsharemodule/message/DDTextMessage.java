// Stand-in for DingTalk share SDK (not served by any registry): shared content.
package com.android.dingtalk.share.ddsharemodule.message;

public class DDTextMessage implements DDMediaMessage.IMediaObject {
    public String mText;
}
