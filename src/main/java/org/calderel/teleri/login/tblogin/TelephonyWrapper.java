/*
 * Static native lookups: two return Class objects, and getIMSI takes a subscription id and a
 * Context. The three public static fields are shared by every caller.
 */
package org.calderel.teleri.login.tblogin;

import android.content.Context;

import com.j2c.enhance.SoLoad295726598;

public class TelephonyWrapper {
    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", TelephonyWrapper.class);
    }

    public static native Class<?> getTelephonyManager();
    public static native Class<?> getSubscriptionManager();
    public static native String getIMSI(int subId ,Context context);

    public static Class<?> mTelMgr;
    public static Class<?> mSubMgr;
    public static String mClassName;

}
