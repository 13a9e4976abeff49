/*
 * Static native methods that take a Context or a byte array and return strings, plus a public
 * static SecurityGuardManager field shared by every caller.
 */
package org.calderel.teleri.login.tblogin;

import android.content.Context;

import com.alibaba.wireless.security.open.SecurityGuardManager;
import com.j2c.enhance.SoLoad295726598;

public class SignUtils {
    static {
        // Runs once, when the class first initializes, so the library is loaded before any native
        // method here is invoked.
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", SignUtils.class);
    }

    public static native String getApkSignature(Context context);
    public static native String MD5(final byte[] byteArray);
    public static native String getMd5Sign(Context context, String data);


    public static SecurityGuardManager sgMgr;
}
