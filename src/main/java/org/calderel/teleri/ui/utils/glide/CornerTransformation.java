/*
 * Glide transformation that redraws a bitmap with rounded corners into a pooled bitmap of the same
 * size. A clamped shader fills the rounded shape with the image. The disk cache key, equals and
 * hashCode are all built from radius and type; Glide needs them to agree so cached results are
 * reused only for matching settings.
 */
package org.calderel.teleri.ui.utils.glide;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * 图片圆角：四角或仅上方两角
 */
public class CornerTransformation extends BitmapTransformation {

    public final int radius;
    public final CornerType type;

    public CornerTransformation(int radius, CornerType type) {
        this.radius = radius;
        this.type = type;
    }

    @Override
    public Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        int w = toTransform.getWidth();
        int h = toTransform.getHeight();
        // Output keeps the source size; outWidth and outHeight are not used.
        Bitmap result = pool.get(w, h, Bitmap.Config.ARGB_8888);
        // Marks the bitmap as having alpha so the cut-away corners stay transparent.
        result.setHasAlpha(true);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(new RectF(0, 0, w, h), radius, radius, paint);
        // Repainting from y = radius to the bottom squares the lower corners: with h = 200 and
        // radius = 20 it covers rows 20 to 200, and min keeps the top edge inside images shorter
        // than the radius.
        if (type == CornerType.TOP) {
            // 下半部分画成直角
            canvas.drawRect(new RectF(0, Math.min(radius, h), w, h), paint);
        }
        return result;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(("CornerTransformation" + radius + type).getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CornerTransformation && ((CornerTransformation) o).radius == radius
                && ((CornerTransformation) o).type == type;
    }

    @Override
    public int hashCode() {
        return ("CornerTransformation" + radius + type).hashCode();
    }
}
