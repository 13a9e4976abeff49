/*
 * Static native methods that take strings and byte arrays. Initialisation runs loadJ2CSo and then
 * loads the JniUtils library, which must be present or first use throws UnsatisfiedLinkError.
 */
package com.cyderen.sdk.blekey;

import com.j2c.enhance.SoLoad295726598;

public class JniUtils {

    public static String logTag = "banma_" + JniUtils.class.getSimpleName();

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", JniUtils.class);
        System.loadLibrary("JniUtils");
    }

    public static native String a(String ver, String nonce, byte[] publicKey, String kvn);

    public static native byte[] a(String ver, byte[] data);

    public static native byte[] nxp(byte[] data, byte[] key, byte bool);

    public static native String xTeaNative( String hexStr, byte[] secBytes);

}
