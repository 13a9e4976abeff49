package com.cyderen.sdk.core.compressor;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.j2c.enhance.SoLoad295726598;

import java.io.File;
import java.io.IOException;

/**
 * 压缩工具类
 */
public final class ImageCompressor {

    static {
        // All three overloads are native and usable only after this load at class initialisation.
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", ImageCompressor.class);
    }

    public static native int a(BitmapFactory.Options options, int reqWidth, int reqHeight);
    public static native Bitmap a(File imageFile, float maxWidth, float maxHeight) throws IOException;
    public static native File a(File imageFile, float maxWidth, float maxHeight, Bitmap.CompressFormat compressFormat, int quality, String destinationPath) throws IOException;
}
