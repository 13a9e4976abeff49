// Stand-in for Alipay share SDK (not served by any registry): shared content.
package com.alipay.share.sdk.openapi;

import android.graphics.Bitmap;

public class APMediaMessage {
    public interface IMediaObject {
    }

    public String title;
    public String description;
    public String thumbUrl;
    public Bitmap thumbImage;
    public IMediaObject mediaObject;

    public void setThumbImage(Bitmap bitmap) {
        thumbImage = bitmap;
    }
}
