/*
 * String helpers: isEmpty is plain Java, while padding, length and the left cut are native methods
 * of this class, whose static block calls loadJ2CSo first.
 */
package org.calderel.teleri.utils;

import com.j2c.enhance.SoLoad295726598;

public class StringUtils {

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", StringUtils.class);
    }


    /**
     * True only for null or zero length; " " counts as not empty.
     */
    public static boolean isEmpty( String str) {
        return str == null || str.length() == 0;
    }


    public static native String rightPad(String obj, int i, String space);

    /**
     * 填充字符串
     */
    public static native String rightPad(String str, int defaultInt, char eroorLog);



    public static native int length( String str);

    public static native String padding( final int repeat, final char padChar) throws IndexOutOfBoundsException ;



    public static native String left(String string, int left);

}
