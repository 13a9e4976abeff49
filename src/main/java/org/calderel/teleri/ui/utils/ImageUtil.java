/*
 * Static image helpers: reading a picked image's Uri and EXIF rotation, scaling, PNG encoding,
 * drawing a Drawable into a Bitmap, and building rounded color backgrounds.
 */
package org.calderel.teleri.ui.utils;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.media.ExifInterface;
import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * 图片工具：缩放、转字节、拍照方向、圆角底色
 */
public class ImageUtil {

    /** 相册/拍照返回的图片地址 */
    public static Uri geturi(Intent data) {
        return data == null ? null : data.getData();
    }

    /**
     * Encodes losslessly as PNG, so the quality value 100 is ignored. Recycling happens only after
     * compress has read the pixels, and the caller must not use bmp afterwards when needRecycle is
     * true.
     */
    public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) bmp.recycle();
        return output.toByteArray();
    }

    /** 照片需要旋转的角度（0、90、180、270） */
    public static int getBitmapDegree(String path) {
        try {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            // Mirrored and transposed EXIF orientations fall through to 0, as does an unreadable
            // file.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90: return 90;
                case ExifInterface.ORIENTATION_ROTATE_180: return 180;
                case ExifInterface.ORIENTATION_ROTATE_270: return 270;
                default: return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }

    public static GradientDrawable createRoundCornerShapeDrawable(float radiusDp, String color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(UIUtils.dip2px(radiusDp));
        // Color.parseColor throws IllegalArgumentException for strings it cannot parse; the radius
        // was converted from dp first.
        drawable.setColor(Color.parseColor(color));
        return drawable;
    }

    /** 缩放到 width x height，keepRatio 时按较小比例等比缩放 */
    public static Bitmap zoomBitmap(Bitmap src, int width, int height, boolean keepRatio) {
        if (src == null || width <= 0 || height <= 0) return src;
        if (keepRatio) {
            // The smaller ratio keeps the result inside the box: 400x200 into 100x100 gives scale
            // 0.25 and a 100x50 bitmap.
            float scale = Math.min((float) width / src.getWidth(), (float) height / src.getHeight());
            width = Math.round(src.getWidth() * scale);
            height = Math.round(src.getHeight() * scale);
        }
        return Bitmap.createScaledBitmap(src, width, height, true);
    }

    public static Bitmap drawable2Bitmap(Drawable drawable, int width, int height) {
        // Sizes are raised to at least 1 because createBitmap rejects zero or negative dimensions;
        // the drawable is then stretched over the whole bitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(width, 1), Math.max(height, 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }
}
