package org.calderel.teleri.core.aop;

import com.j2c.enhance.SoLoad295726598;

import java.util.Set;

/**
 * Holder of native static formatting methods, bound when the static block loads the library.
 */
public final class Strings {

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", Strings.class);
    }

    public static native String toString(Object value);

    public static native String byteToString(Byte B);

    public static native String arrayToString(Class<?> componentType, Object a);

    public static native String arrayToString(Object[] a);

    /**
     * Writes into the caller's buf instead of returning a String.
     */
    public static native void arrayToString(Object[] a, StringBuilder buf, Set<Object[]> dejaVu);

    public static native String byteArrayToString(byte[] a);

    public static native String printableToString(String text);

}
