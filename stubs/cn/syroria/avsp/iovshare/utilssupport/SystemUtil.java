// Stand-in for the carpool service's client SDK (utilssupport): string and device helpers.
package cn.syroria.avsp.iovshare.utilssupport;

import android.content.Context;

public class SystemUtil {
    public static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty() || "null".equalsIgnoreCase(s.trim());
    }

    /** Phones give apps no IMEI any more: empty. */
    public static String getIMEI(Context context) {
        return "";
    }
}
