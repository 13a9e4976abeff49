/*
 * Holds one static native method that turns a Bitmap into a String; loadJ2CSo runs when the class
 * first initializes.
 */
package org.calderel.teleri.bindcar;

import android.graphics.Bitmap;

import com.j2c.enhance.SoLoad295726598;

public class OcrUtils {
    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", OcrUtils.class);
    }

    public static native String decodeEnglishBitmap(Bitmap bm) ;
}
