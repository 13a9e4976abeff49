/*
 * Blank check for open-API parameters that treats whitespace-only strings as empty.
 */
package org.calderel.teleri.secure.openapi;

/**
 * 开放接口参数用的字符串判断
 */
public class StringUtils {

    /** null、空串或只有空白 */
    public static boolean isEmpty(String str) {
        return str == null || str.trim().isEmpty();
    }
}
