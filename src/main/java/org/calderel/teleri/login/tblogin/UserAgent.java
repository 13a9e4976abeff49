/*
 * Static native methods that return strings, mostly from a Context. Two getUserAgentInfo overloads
 * differ only by an extra userId argument. The public static fields mIMEI, mIMSI and mVersionName
 * are shared by every caller.
 */
package org.calderel.teleri.login.tblogin;

import android.content.Context;

import com.j2c.enhance.SoLoad295726598;

public class UserAgent {
    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", UserAgent.class);
    }

    public static native String getIMEI(Context context);
    public static native String getIMSI(Context context);
    public static native String getUUID();
    public static native String getVersionName(Context context);
    public static native String getUserAgentInfo(Context context, String swtUUid);
    public static native String getUserAgentInfo(Context context,String swtUUid,String userId);


    public static String mIMEI;
    public static String mIMSI;
    public static String mVersionName;
}
