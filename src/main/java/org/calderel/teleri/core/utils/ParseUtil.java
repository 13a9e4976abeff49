package org.calderel.teleri.core.utils;

import com.j2c.enhance.SoLoad295726598;

/**
 * 转换工具类
 *
 */
public class ParseUtil {

    static {
        // Runs on class initialization, before any parse overload can be called.
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", ParseUtil.class);
    }

    /**
     * 将字符串转换Int类型数据
     *
     * @param value the value
     * @return int
     */
    public static native int parseInt(String value);


    /**
     * 将字符串转换Int类型数据
     *
     * @return the int
     */
    public static native int parseInt(String value, int dft);

    /**
     * 将字符串转换Float类型数据
     *
     * @param value the value
     * @return float
     */
    public static native float parseFloat(String value);


    /**
     * 将字符串转换Float类型数据
     *
     * @return the float
     */
    public static native float parseFloat(String value, float dft);

    /**
     * 将字符串转换Long类型数据
     *
     * @param value the value
     * @return long
     */
    public static native long parseLong(String value);

    /**
     * 将字符串转换Long类型数据
     *
     * @return long
     */
    public static native long parseLong(String value, long dft);

    /**
     * 将字符串转换double类型数据
     *
     * @param value the value
     * @return double
     */
    public static native double parseDouble(String value);


    /**
     * 将字符串转换double类型数据
     *
     * @param value the value
     * @param dft   the default
     * @return double
     */
    public static native double parseDouble(String value, double dft);

}
