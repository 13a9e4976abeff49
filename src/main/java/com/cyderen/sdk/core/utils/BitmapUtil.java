/*
 * Helpers for camera and upload images. createImageFile inserts an empty JPEG entry into the
 * shared media store and returns its Uri. compress1M re-encodes a file as JPEG into the app cache,
 * aiming at one mebibyte or less: it calls compressQuality to probe encoded sizes in memory, then
 * writes the file once at the chosen quality.
 */
package com.cyderen.sdk.core.utils;

import java.io.FileOutputStream;
import java.io.ByteArrayOutputStream;
import com.cyderen.sdk.core.BMFramework;
import android.provider.MediaStore;
import android.graphics.BitmapFactory;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.net.Uri;

import com.j2c.enhance.SoLoad295726598;

import java.io.File;

public class BitmapUtil {

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", BitmapUtil.class);
    }

    /**
     * 创建一条图片地址uri
     * @return 图片的uri
     */
    public static Uri createImageFile() {
        // 在媒体库里新建一条图片记录，供拍照写入
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_" + System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        // The result is null if the media provider does not create the row, so callers must check
        // the Uri before handing it to the camera.
        return BMFramework.getAppContext().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }
    /**
     * 压缩到 1M 以内，写到缓存目录；出错时 ignoreWhenError 为 true 返回原文件，否则返回 null
     */
    public static File compress1M(String filePath, boolean ignoreWhenError, int quality) {
        File source = new File(filePath);
        try {
            Bitmap bitmap = BitmapFactory.decodeFile(filePath);
            if (bitmap == null) {
                return ignoreWhenError ? source : null;
            }
            // Example: if quality 100 encodes to 1.5 MB, 90 to 1.1 MB and 80 to 0.9 MB,
            // compressQuality returns 80 and min(90, 80) keeps 80; a lower caller quality would
            // win instead.
            int q = Math.min(quality, compressQuality(bitmap, 1024 * 1024));
            // The same source name always maps to the same cache file, so a later call overwrites
            // the earlier output.
            File target = new File(BMFramework.getAppContext().getCacheDir(), "compress_" + source.getName());
            try (FileOutputStream out = new FileOutputStream(target)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, q, out);
            }
            return target;
        } catch (Exception e) {
            return ignoreWhenError ? source : null;
        }
    }
    public static File compress1M(String filePath, boolean ignoreWhenError) {
        return compress1M(filePath, ignoreWhenError, 90);
    }
    /** 使 JPEG 不超过 maxFileSize 字节的最高质量（每次降 10，最低 10） */
    public static int compressQuality(Bitmap bitmap, int maxFileSize) {
        int quality = 100;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        // Qualities go 100, 90 and so on down to 10; at 10 the loop stops even if the output is
        // still larger than maxFileSize, so the limit is not guaranteed.
        while (out.size() > maxFileSize && quality > 10) {
            quality -= 10;
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        return quality;
    }

}
