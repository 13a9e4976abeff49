// Stand-in for DingTalk share SDK (not served by any registry): shared content.
package com.android.dingtalk.share.ddsharemodule.message;

import android.graphics.Bitmap;

public class DDMediaMessage {
    public interface IMediaObject {
    }

    public String mTitle;
    public String mContent;
    public String mThumbUrl;
    public Bitmap mThumbImage;
    public IMediaObject mMediaObject;

    public void setThumbImage(Bitmap bitmap) {
        mThumbImage = bitmap;
    }
}
