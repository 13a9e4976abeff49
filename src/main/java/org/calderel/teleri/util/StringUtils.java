/*
 * Checks strings for blankness and checks that a password has 6 to 20 printable characters.
 */
package org.calderel.teleri.util;

/**
 * 旧版界面的字符串校验
 */
public class StringUtils {

    public static boolean isEmpty(String s) {
        // Whitespace-only text such as "  " counts as empty.
        return s == null || s.trim().length() == 0;
    }

    /** 密码 6-20 位，须同时含字母和数字 */
    public static boolean isValidPassword(String s) {
        // The lookaheads require at least one letter and one digit. The class allows only
        // printable ASCII without spaces: "abc123" passes, "abcdef" fails, and "abc 123" fails.
        return s != null && s.matches("(?=.*[A-Za-z])(?=.*\\d)[\\x21-\\x7e]{6,20}");
    }
}
