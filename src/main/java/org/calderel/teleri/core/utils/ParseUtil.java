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
    public static int parseInt(String value) {
        return parseInt(value, 0);
    }


    /**
     * 将字符串转换Int类型数据
     *
     * @return the int
     */
    public static int parseInt(String value, int dft) {
        try {
            return Integer.parseInt(value.trim());
        } catch (Exception e) {
            return dft;
        }
    }

    /**
     * 将字符串转换Float类型数据
     *
     * @param value the value
     * @return float
     */
    public static float parseFloat(String value) {
        return parseFloat(value, 0f);
    }


    /**
     * 将字符串转换Float类型数据
     *
     * @return the float
     */
    public static float parseFloat(String value, float dft) {
        try {
            return Float.parseFloat(value.trim());
        } catch (Exception e) {
            return dft;
        }
    }

    /**
     * 将字符串转换Long类型数据
     *
     * @param value the value
     * @return long
     */
    public static long parseLong(String value) {
        return parseLong(value, 0L);
    }

    /**
     * 将字符串转换Long类型数据
     *
     * @return long
     */
    public static long parseLong(String value, long dft) {
        try {
            return Long.parseLong(value.trim());
        } catch (Exception e) {
            return dft;
        }
    }

    /**
     * 将字符串转换double类型数据
     *
     * @param value the value
     * @return double
     */
    public static double parseDouble(String value) {
        return parseDouble(value, 0d);
    }


    /**
     * 将字符串转换double类型数据
     *
     * @param value the value
     * @param dft   the default
     * @return double
     */
    public static double parseDouble(String value, double dft) {
        try {
            return Double.parseDouble(value.trim());
        } catch (Exception e) {
            return dft;
        }
    }

}
