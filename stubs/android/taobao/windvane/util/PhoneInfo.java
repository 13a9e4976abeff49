// Stand-in for WindVane hybrid SDK (not served by any registry): apps cannot read the device's IMEI/IMSI, so both are empty.
package android.taobao.windvane.util;

import android.content.Context;

public class PhoneInfo {
    public static String getImei(Context context) {
        return "";
    }

    public static String getImsi(Context context) {
        return "";
    }
}
