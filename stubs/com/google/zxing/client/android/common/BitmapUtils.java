// Stand-in for the ZXing Barcode Scanner app's bitmap helper (not served by any registry): loads a picture file scaled down for decoding.
package com.google.zxing.client.android.common;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public final class BitmapUtils {
    private static final int MAX_SIDE = 1024;

    private BitmapUtils() {
    }

    /** The picture at path, halved until neither side exceeds 1024 px; null if unreadable. */
    public static Bitmap getCompressedBitmap(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (options.outWidth / sample > MAX_SIDE || options.outHeight / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }
}
