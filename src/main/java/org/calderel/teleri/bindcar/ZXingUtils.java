/*
 * Offers one static method, DecodeBitmap, which takes a Bitmap and returns a String; its body is
 * declared native.
 */
package org.calderel.teleri.bindcar;

import android.graphics.Bitmap;

import com.j2c.enhance.SoLoad295726598;

public class ZXingUtils {
    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", ZXingUtils.class);
    }

    public static native String DecodeBitmap(Bitmap bitmap);
}
