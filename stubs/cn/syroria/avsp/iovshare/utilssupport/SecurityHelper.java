// Stand-in for the security-guard SDK the carpool client reads its keys from: it holds no keys, so every
// lookup answers an empty string.
package cn.syroria.avsp.iovshare.utilssupport;

import android.content.Context;

public class SecurityHelper {
    public static String getAppKey(Context context, int index, String authCode) {
        return "";
    }

    public static String getValueFromSecurityGuard(String authCode, String key, Context context) {
        return "";
    }
}
