/*
 * String helpers for UI text: blank and boolean checks, distance formatting, username filtering
 * and coloring one substring.
 */
package org.calderel.teleri.ui.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import java.util.regex.Pattern;

/**
 * 字符串工具
 */
public class StringUtils {

    /** 用户名只允许字母、数字和汉字 */
    public static final Pattern USERNAME_ALLOWED = Pattern.compile("[a-zA-Z0-9\u4E00-\u9FA5]*");

    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }

    /** 接口返回的 "true"（不分大小写） */
    public static boolean isTrueStr(String str) {
        // Trims and ignores case, so " TRUE " counts; null is false.
        return str != null && "true".equalsIgnoreCase(str.trim());
    }

    /** 距离（米）：不足 1 公里显示米，否则保留一位小数的公里 */
    public static String formatDistance(double meters) {
        // The cast truncates, so 999.9 shows as "999m"; from 1000 on, 2345 becomes "2.3km".
        if (meters < 1000) return (int) meters + "m";
        // A fixed locale keeps the decimal point a dot whatever the device language.
        return String.format(java.util.Locale.CHINA, "%.1fkm", meters / 1000);
    }

    /** 含有字母、数字、汉字以外的字符时返回 true（需要过滤） */
    public static boolean filterGenericUsername(String input) {
        // The pattern accepts the empty string, so "" returns false, while "ab_1" returns true
        // because of the underscore.
        return input != null && !USERNAME_ALLOWED.matcher(input).matches();
    }

    /** strAll 中第一处 strHighlight 着色 */
    public static SpannableString StringFormatUtil(String strAll, String strHighlight, int colorHighlight) {
        SpannableString span = new SpannableString(strAll == null ? "" : strAll);
        if (TextUtils.isEmpty(strAll) || TextUtils.isEmpty(strHighlight)) return span;
        // Only the first match is colored; later repeats stay plain.
        int start = strAll.indexOf(strHighlight);
        if (start >= 0) {
            span.setSpan(new ForegroundColorSpan(colorHighlight), start, start + strHighlight.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }
}
