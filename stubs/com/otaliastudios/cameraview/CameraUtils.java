// Stand-in for otaliastudios CameraView 1.x (only 2.x, with another API, is served): decodes a taken picture.
package com.otaliastudios.cameraview;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

public class CameraUtils {

    public interface BitmapCallback {
        void onBitmapReady(Bitmap bitmap);
    }

    /**
     * Decodes source off the main thread, scaled down by powers of two to fit maxWidth x maxHeight,
     * and hands the bitmap (null if undecodable) to callback on the main thread.
     */
    public static void decodeBitmap(final byte[] source, final int maxWidth, final int maxHeight,
            final BitmapCallback callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeByteArray(source, 0, source.length, options);
                int sample = 1;
                while (maxWidth > 0 && maxHeight > 0
                        && (options.outWidth / sample > maxWidth || options.outHeight / sample > maxHeight)) {
                    sample *= 2;
                }
                options.inJustDecodeBounds = false;
                options.inSampleSize = sample;
                final Bitmap bitmap = BitmapFactory.decodeByteArray(source, 0, source.length, options);
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onBitmapReady(bitmap);
                    }
                });
            }
        }).start();
    }
}
