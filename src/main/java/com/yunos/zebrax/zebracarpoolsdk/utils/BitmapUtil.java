/*
 * Works out the display size for a bitmap. Its pixel size is read back from JPEG-encoded bytes,
 * then fitted so the longer side is at most 400 px, with the shorter side raised toward 150 px
 * when the bitmap is narrow. A null or recycled bitmap gives null.
 */
package com.yunos.zebrax.zebracarpoolsdk.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class BitmapUtil {

    /**
     * 获取bitmap的长宽
     * @return（长，宽）
     */
    public static ImageSize getImageSize(Bitmap bitmap) {
        ImageSize imageSize = new ImageSize();
        if (bitmap != null) {
            if (!bitmap.isRecycled()) {
                // The bitmap is encoded and its bounds decoded only to read the pixel size;
                // inJustDecodeBounds means no pixels are loaded.
                ByteArrayOutputStream originSos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, originSos);
                byte[] originBuffer = originSos.toByteArray();
                try {
                    originSos.close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }

                BitmapFactory.Options op = new BitmapFactory.Options();
                op.inJustDecodeBounds = true;
                BitmapFactory.decodeByteArray(originBuffer, 0, originBuffer.length, op);
                int originWidth = op.outWidth;
                int originHeight = op.outHeight;
                // Landscape example: 800×200 scales to 400×100. The 150 px floor tests the
                // original height, so 200 leaves it unchanged.
                if (originWidth > originHeight) {
                    // 以width为基准
                    if (originWidth >= 400) {
                        imageSize.setWidth(400);
                        imageSize.setHeight(400 * originHeight / originWidth);
                    } else {
                        imageSize.setWidth(originWidth);
                        imageSize.setHeight(originHeight);
                    }
                    // Example: 600×100 first gives 400×66. Then height 150 with width 150·600/100
                    // = 900, capped at 400, giving 400×150.
                    if (originHeight < 150) {
                        imageSize.setHeight(150);
                        int saveWidth = 150 * originWidth / originHeight;
                        if (saveWidth > 400) {
                            imageSize.setWidth(400);
                        } else {
                            imageSize.setWidth(saveWidth);
                        }
                    }
                } else {
                    // 以height为基准
                    if (originHeight >= 400) {
                        imageSize.setHeight(400);
                        imageSize.setWidth(400 * originWidth / originHeight);
                    } else {
                        imageSize.setHeight(originHeight);
                        imageSize.setWidth(originWidth);
                    }
                    if (originWidth < 150) {
                        imageSize.setWidth(150);
                        int saveHeight = 150 * originHeight / originWidth;
                        if (saveHeight > 400) {
                            imageSize.setHeight(400);
                        } else {
                            imageSize.setHeight(saveHeight);
                        }
                    }
                }
            } else {
                return null;
            }
        } else {
            return null;
        }
        return imageSize;
    }

}
