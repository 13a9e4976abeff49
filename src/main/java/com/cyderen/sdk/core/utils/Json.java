/*
 * A static facade over GsonUtil: each call creates a throwaway GsonUtil, but all of them parse and
 * write through its one shared static Gson.
 */
package com.cyderen.sdk.core.utils;

import com.j2c.enhance.SoLoad295726598;

import java.lang.reflect.Type;
import java.util.List;

public class Json {

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", Json.class);
    }

    public static <T> T from(String responseInfo, Class<T> clazz) {
        return new GsonUtil().from(responseInfo, clazz);
    }

    public static List fromList(String responseInfo, Class clazz) {
        return new GsonUtil().fromList(responseInfo, clazz);
    }

    public static String to(Object object) {
        return new GsonUtil().to(object);
    }

    public static Type canonicalize(Type type) {
        // Delegates to Gson's internal $Gson$Types, which returns an equivalent type built from
        // Gson's own equality-comparable implementations.
        return com.google.gson.internal.$Gson$Types.canonicalize(type);
    }
}
