/*
 * Converts dp to pixels and reads the screen size, both from the resources' display metrics.
 */
package com.yunos.zebrax.zebracarpoolsdk.utils;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;

public class DisplayUtil {
    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the cast rounds to nearest: 3 dp at density 1.5 gives 4.5 + 0.5 = 5,
        // where truncation alone gives 4.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static Point getScreenSize(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return new Point(dm.widthPixels, dm.heightPixels);
    }
}
