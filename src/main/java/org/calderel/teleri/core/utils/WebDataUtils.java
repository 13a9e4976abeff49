package org.calderel.teleri.core.utils;

import com.j2c.enhance.SoLoad295726598;

import java.util.Map;

public class WebDataUtils {
    static {
        // Runs once at class load, so both native analysis methods are bound first.
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", WebDataUtils.class);
    }

    public static native void statAnalysis(Map<String, Object> map);

    public static native void setWebDataAnalysis(String event, String... properties);
}
