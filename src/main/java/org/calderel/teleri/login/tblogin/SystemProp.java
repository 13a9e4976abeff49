/*
 * Static native methods that read a string by key with a fallback value, plus a shared public
 * Class slot.
 */
package org.calderel.teleri.login.tblogin;

import com.j2c.enhance.SoLoad295726598;

public class SystemProp {
    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", SystemProp.class);
    }

    public static native Class<?> getSysProp();
    public static native String get(String key, String def);

    public static Class<?> mSysPropClass;

}
