package org.calderel.teleri.secure.openapi;

/**
 * 字符串判空（开放接口请求与账号模型使用）。
 */
public class StringUtils {

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }
}
