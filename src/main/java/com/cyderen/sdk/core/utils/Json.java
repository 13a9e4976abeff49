package com.cyderen.sdk.core.utils;

import com.j2c.enhance.SoLoad295726598;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Static methods with the same signatures as GsonUtil's instance methods from, fromList and to, so
 * no GsonUtil instance is needed.
 */
public class Json {

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", Json.class);
    }

    public static native <T> T from(String responseInfo, Class<T> clazz);

    public static native List fromList(String responseInfo, Class clazz);

    public static native String to(Object object);

    public static native Type canonicalize(Type type);
}
