package com.libs.zxing;

/**
 * Pictures and their average luminance
 *
 */
public interface PictureLuminanceListener {
    /**
     * Called with the average luminance of the picture that was just taken
     * and whether or not the luminance was too dark.
     *
     * @param averageLuminance current image's average luminance
     * @param tooDark true if it is too dark to recognize barcode
     */
     void onLuminanceChanged(long averageLuminance, boolean tooDark);


}
