/*
 * Unlike TextUtils.isEmpty, this treats a string of only spaces as empty.
 */
package com.cyderen.sdk.core.net.openapi;

/**
 * 字符串工具
 */
public class StringUtils {
    /** null、空串或只有空白时为 true */
    public static boolean isEmpty(String value) {
        return value == null || value.trim().isEmpty();
    }
}
