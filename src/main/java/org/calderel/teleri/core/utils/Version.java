package org.calderel.teleri.core.utils;

import com.j2c.enhance.SoLoad295726598;

public class Version {
    static {
        // Runs once at class load, so the native max method is bound first.
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", Version.class);
    }

    public native static String max(String[] versions);
}
