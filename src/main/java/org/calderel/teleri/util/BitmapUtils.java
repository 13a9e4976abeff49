/*
 * Creates new bitmaps from a source: a centered circular crop for avatars, and a scaled copy.
 */
package org.calderel.teleri.util;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;

/**
 * 头像图片：裁成圆形、按比例缩放
 */
public class BitmapUtils {

    /** 以短边为直径，取中间的圆 */
    public static Bitmap toRoundBitmap(Bitmap src) {
        // A 200 x 300 source gives a size of 200 and a shift of (0, -50), so rows 50 to 249 fill
        // the circle.
        int size = Math.min(src.getWidth(), src.getHeight());
        Bitmap out = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // CLAMP only matters past the source edges, which the circle never reaches after the
        // shift.
        BitmapShader shader = new BitmapShader(src, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        Matrix m = new Matrix();
        m.setTranslate(-(src.getWidth() - size) / 2f, -(src.getHeight() - size) / 2f);
        shader.setLocalMatrix(m);
        paint.setShader(shader);
        // Pixels outside the circle stay transparent in the ARGB_8888 output.
        new Canvas(out).drawCircle(size / 2f, size / 2f, size / 2f, paint);
        return out;
    }

    public static Bitmap scale(Bitmap src, float sx, float sy) {
        Matrix m = new Matrix();
        m.postScale(sx, sy);
        // Filtering smooths the resample; sx 0.5 on a 200-pixel-wide source gives 100 pixels.
        return Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), m, true);
    }
}
