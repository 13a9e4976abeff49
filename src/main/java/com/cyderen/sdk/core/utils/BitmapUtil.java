package com.cyderen.sdk.core.utils;

import android.graphics.Bitmap;
import android.net.Uri;

import com.j2c.enhance.SoLoad295726598;

import java.io.File;

public class BitmapUtil {

    static {
        // Runs once when the class initializes, which is before any native method below can be
        // called.
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", BitmapUtil.class);
    }

    /**
     * 创建一条图片地址uri
     * @return 图片的uri
     */
    public static native Uri createImageFile();
    public static native File compress1M(String filePath, boolean ignoreWhenError, int quality);
    /**
     * Same as the three-argument overload, but the caller does not choose a quality.
     */
    public static native File compress1M(String filePath, boolean ignoreWhenError);
    public static native int compressQuality(Bitmap bitmap, int maxFileSize);

}
