package org.calderel.teleri.core.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.j2c.enhance.SoLoad295726598;

import java.io.File;

/**
 * 图片转换工具类
 */
public class BitmapUtil {

    static {
        // Runs once on class initialization, before either compress1M overload or any other native
        // method here can be called.
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", BitmapUtil.class);
    }

    /**
     * 图片压缩到 1M以下
     *
     * @param filePath the file path
     * @param mkdirs   if true then create the dirs.
     * @return the file
     */
    public static File compress1M(String filePath, boolean mkdirs) {
        return compress1M(filePath, mkdirs, 1024);
    }

    /**
     * 图片压缩到 1M以下
     *
     * @param filePath the file path
     * @param limit    the limit
     * @param mkdirs   if true then create the dirs.
     * @return the file
     */
    public static File compress1M(String filePath, boolean mkdirs, int limit) {
        // 压缩到 limit KB 以下，存到缓存目录；失败返回 null
        Bitmap bitmap = android.graphics.BitmapFactory.decodeFile(filePath);
        if (bitmap == null) return null;
        File dir = new File(FileUtils.getCacheDir(), "compress");
        if (mkdirs) dir.mkdirs();
        File out = new File(dir, System.currentTimeMillis() + ".jpg");
        int quality = compressQuality(bitmap, limit);
        try (java.io.FileOutputStream fos = new java.io.FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, fos);
            return out;
        } catch (java.io.IOException e) {
            return null;
        }
    }

    /**
     * 降低图片质量
     *
     * @param br    the br
     * @param limit the limit
     * @return the int
     */
    public static int compressQuality(Bitmap br, int limit) {
        // 质量从 100 每次降 10，直到不超过 limit KB（最低 10）
        int quality = 100;
        while (quality > 10) {
            java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream();
            br.compress(Bitmap.CompressFormat.JPEG, quality, baos);
            if (baos.size() / 1024 <= limit) break;
            quality -= 10;
        }
        return quality;
    }

    /**
     * 创建一个文件
     *
     * @return the uri
     */
    public static Uri createImageFile() {
        File dir = new File(FileUtils.getCacheDir(), "image");
        dir.mkdirs();
        return Uri.fromFile(new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg"));
    }

    /**
     * 将Drawable转化为Bitmap
     *
     * @param drawable the drawable
     * @return the bitmap from drawable
     */
    public static Bitmap getBitmapFromDrawable(Drawable drawable) {
        if (drawable instanceof android.graphics.drawable.BitmapDrawable) {
            return ((android.graphics.drawable.BitmapDrawable) drawable).getBitmap();
        }
        int w = Math.max(drawable.getIntrinsicWidth(), 1);
        int h = Math.max(drawable.getIntrinsicHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        android.graphics.Canvas canvas = new android.graphics.Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }
}
