/*
 * Returns the screen width in pixels by forwarding to DensityUtils.
 */
package org.calderel.teleri.util;

import android.content.Context;

/**
 * 屏幕尺寸
 */
public class ScreenUtils {

    public static int getScreenWidth(Context context) {
        return DensityUtils.getScreenWidth(context);
    }
}
