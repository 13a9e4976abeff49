package org.calderel.teleri.core.utils;

import android.graphics.Color;

import com.j2c.enhance.SoLoad295726598;

/**
 * 解析颜色
 */
public class ColorUtil {

    static {
        // Runs on class initialization, before either parseColor overload can be called.
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", ColorUtil.class);
    }

    /**
     * 解析颜色数据
     *
     * @param colorString 数据
     * @return 颜色 int
     */
    public static int parseColor(String colorString) {
        return parseColor(colorString, Color.TRANSPARENT);
    }

    /**
     * 解析颜色数据
     *
     * @param colorString 数据
     * @param defaultColor 默认值
     * @return 颜色 int
     */
    public static int parseColor(String colorString, int defaultColor) {
        // 空串或格式不对时用默认值
        if (colorString == null || colorString.trim().isEmpty()) return defaultColor;
        try {
            return Color.parseColor(colorString.trim());
        } catch (IllegalArgumentException e) {
            return defaultColor;
        }
    }

}
