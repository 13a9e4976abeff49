package org.calderel.teleri.core.utils;

import com.j2c.enhance.SoLoad295726598;

/**
 * The type Aes util.
 */
public class AESUtil {

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", AESUtil.class);
    }

    /**
     * Declares a checked Exception, so every caller must catch or rethrow it.
     */
    public static native String Encrypt(String sSrc, String sKey) throws Exception;

}
