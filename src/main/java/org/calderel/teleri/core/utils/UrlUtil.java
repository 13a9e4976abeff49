package org.calderel.teleri.core.utils;

import com.j2c.enhance.SoLoad295726598;

public class UrlUtil {
    static {
        // Runs once at class load, before either native token method is called.
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", UrlUtil.class);
    }

    public static native String setToken(String url, String userKey);

    public static native String setTokenA(String url);
}
