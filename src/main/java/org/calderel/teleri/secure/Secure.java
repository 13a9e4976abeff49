package org.calderel.teleri.secure;

/**
 * Whether the security SDK asked for an upgrade; login then shows the upgrade notice instead of
 * its form.
 */
public class Secure {
    private static volatile boolean flag;

    public static boolean isFlag() {
        return flag;
    }

    public static void setFlag(boolean upgrade) {
        flag = upgrade;
    }
}
