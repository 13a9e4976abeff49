/*
 * Applies one font from assets to several TextViews.
 */
package org.calderel.teleri.ui.utils;

import android.graphics.Typeface;
import android.widget.TextView;

/**
 * 给文字设置 assets 中的字体；字体文件不存在时保持原字体
 */
public class TypefaceUtil {

    public static void setTypeFace(String assetPath, TextView... views) {
        Typeface typeface;
        // createFromAsset throws a RuntimeException when the asset cannot be loaded; returning
        // early leaves every view's typeface unchanged.
        try {
            typeface = Typeface.createFromAsset(UIUtils.getContext().getAssets(), assetPath);
        } catch (RuntimeException e) {
            return;
        }
        for (TextView view : views) {
            // Null entries in views are skipped.
            if (view != null) view.setTypeface(typeface);
        }
    }
}
