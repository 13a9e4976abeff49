package org.calderel.teleri.core.utils;

import com.j2c.enhance.SoLoad295726598;

public class Toast {
    static {
        // Runs once at class load, before the native show method can be called.
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", Toast.class);
    }

    public native static void show(final String msg);
}
