package org.calderel.teleri.util;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * 旧版界面取网络图片：按给定地址取回位图，取不到时为 null
 */
public class ImageLoader {
    private final String url;

    public ImageLoader(Context context, String url) {
        this.url = url;
    }

    /** method 为旧版请求方式的名字（"httpsGet"）；图片都用 GET 取 */
    public Bitmap loadBitmap(String method) {
        return new HttpRequest(url).getBitmap();
    }
}
