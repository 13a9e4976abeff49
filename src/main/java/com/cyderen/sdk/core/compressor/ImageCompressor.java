/*
 * Shrinks an image file to fit within bounds, applies its EXIF rotation and writes it out
 * compressed. compressToFile opens the destination and calls decodeScaledBitmap. That method reads
 * only the bounds, picks a power-of-two sample size through calculateInSampleSize, decodes, scales
 * to the exact size and then rotates.
 */
package com.cyderen.sdk.core.compressor;

import java.io.FileOutputStream;
import android.media.ExifInterface;
import android.graphics.Matrix;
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
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", ImageCompressor.class);
    }

    /** 采样率：不小于要求尺寸的最大 2 的幂 */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Doubles while both halved sides still reach the target. For 4000x3000 to 1000x750 it
        // goes 1, 2, 4 and stops at 375 < 750, returning 4. Sizes must be at least 1, which
        // decodeScaledBitmap guarantees.
        int inSampleSize = 1;
        int halfHeight = options.outHeight / 2;
        int halfWidth = options.outWidth / 2;
        while (halfHeight / inSampleSize >= reqHeight && halfWidth / inSampleSize >= reqWidth) {
            inSampleSize *= 2;
        }
        return inSampleSize;
    }
    /** 按比例缩到 maxWidth x maxHeight 以内，并按 EXIF 方向旋转 */
    public static Bitmap decodeScaledBitmap(File imageFile, float maxWidth, float maxHeight) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imageFile.getAbsolutePath(), options);
        // A non-positive size means the bounds-only decode could not read an image.
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            throw new IOException("不是图片文件：" + imageFile);
        }
        // The ratio is capped at 1, so images are never enlarged. For 4000x3000 in 1280x1280,
        // min(0.32, 0.4267) = 0.32 gives 1280x960.
        float ratio = Math.min(1f, Math.min(maxWidth / options.outWidth, maxHeight / options.outHeight));
        int width = Math.max(1, Math.round(options.outWidth * ratio));
        int height = Math.max(1, Math.round(options.outHeight * ratio));
        // For that example the sample size is 2, so a 2000x1500 bitmap is decoded and then scaled
        // exactly.
        options.inSampleSize = calculateInSampleSize(options, width, height);
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(imageFile.getAbsolutePath(), options);
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, width, height, true);
        int orientation = new ExifInterface(imageFile.getAbsolutePath())
                .getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        Matrix matrix = new Matrix();
        // Only the three rotation values change the matrix. Other orientations, including mirrored
        // ones, are left as is. Bounds are checked before rotating, so 90 and 270 swap the output
        // width and height.
        if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
            matrix.postRotate(90);
        } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
            matrix.postRotate(180);
        } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
            matrix.postRotate(270);
        }
        return Bitmap.createBitmap(scaled, 0, 0, scaled.getWidth(), scaled.getHeight(), matrix, true);
    }
    public static File compressToFile(File imageFile, float maxWidth, float maxHeight, Bitmap.CompressFormat compressFormat, int quality, String destinationPath) throws IOException {
        File target = new File(destinationPath);
        if (target.getParentFile() != null) {
            target.getParentFile().mkdirs();
        }
        // The destination file is opened before decoding, and try-with-resources closes it even if
        // decoding or compression throws.
        try (FileOutputStream out = new FileOutputStream(target)) {
            decodeScaledBitmap(imageFile, maxWidth, maxHeight).compress(compressFormat, quality, out);
        }
        return target;
    }
}
