/*
 * Compares dotted numeric version strings segment by segment and picks the highest one from an
 * array, or "-1" when none is valid.
 */
package org.calderel.teleri.core.utils;

import com.j2c.enhance.SoLoad295726598;

public class Version {
    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", Version.class);
    }

    public static String max(String[] versions) {
        // 按点分的数字逐段比较，如 "10" > "9"、"1.10" > "1.9"；没有时返回 "-1"
        String max = "-1";
        if (versions == null) return max;
        for (String v : versions) {
            // Entries that are null or not plain digits and dots, such as "1.2a" or "", are
            // skipped, so compare only sees numbers.
            if (v == null || !v.matches("\\d+(\\.\\d+)*")) continue;
            if ("-1".equals(max) || compare(v, max) > 0) max = v;
        }
        return max;
    }
    public static int compare(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            // A missing segment counts as 0, so "1.2" equals "1.2.0", and "1.10" beats "1.9"
            // because 10 > 9.
            long p = i < x.length ? Long.parseLong(x[i]) : 0;
            long q = i < y.length ? Long.parseLong(y[i]) : 0;
            if (p != q) return p > q ? 1 : -1;
        }
        return 0;
    }
}
