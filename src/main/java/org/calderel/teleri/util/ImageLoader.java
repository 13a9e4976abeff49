/*
 * Fetches network images for the older screens. loadBitmap fetches synchronously through
 * HttpRequest.getBitmap. loadImage shows a placeholder, then runs a one-off AsyncTask: its
 * background step fetches the bitmap and its result step swaps it in on the UI thread.
 */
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
        // Returns null when the request fails or the bytes do not decode.
        return new HttpRequest(url).getBitmap();
    }

    // 门店详情用到的：一个加载器取多张图
    public ImageLoader(Context context) {
        this(context, null);
    }

    /** 先显示默认图，在后台按 method 取 imageUrl 的图，取到后换上；url 为空时只显示默认图 */
    public void loadImage(final String imageUrl, final android.widget.ImageView view, final String method, int defaultRes) {
        view.setImageResource(defaultRes);
        if (imageUrl == null || imageUrl.isEmpty()) return;
        new android.os.AsyncTask<Void, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(Void... voids) {
                // A fresh loader is built per image because url is final, so the shared instance
                // can serve any number of addresses.
                return new ImageLoader(view.getContext(), imageUrl).loadBitmap(method);
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                // If the fetch fails, the placeholder set at the start stays visible.
                if (bitmap != null) view.setImageBitmap(bitmap);
            }
        }.execute();
    }
}
