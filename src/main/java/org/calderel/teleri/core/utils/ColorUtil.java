package org.calderel.teleri.core.utils;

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
    public static native int parseColor(String colorString);

    /**
     * 解析颜色数据
     *
     * @param colorString 数据
     * @param defaultColor 默认值
     * @return 颜色 int
     */
    public static native int parseColor(String colorString, int defaultColor);

}
