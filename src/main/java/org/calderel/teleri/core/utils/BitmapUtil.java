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
    public static native File compress1M(String filePath, boolean mkdirs);

    /**
     * 图片压缩到 1M以下
     *
     * @param filePath the file path
     * @param limit    the limit
     * @param mkdirs   if true then create the dirs.
     * @return the file
     */
    public static native File compress1M(String filePath, boolean mkdirs, int limit);

    /**
     * 降低图片质量
     *
     * @param br    the br
     * @param limit the limit
     * @return the int
     */
    public static native int compressQuality(Bitmap br, int limit);

    /**
     * 创建一个文件
     *
     * @return the uri
     */
    public static native Uri createImageFile();

    /**
     * 将Drawable转化为Bitmap
     *
     * @param drawable the drawable
     * @return the bitmap from drawable
     */
    public static native Bitmap getBitmapFromDrawable(Drawable drawable);
}
