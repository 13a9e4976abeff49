/*
 * Static facade that forwards every JSON call to the converter that Framework.getJsonConverter
 * returns at call time.
 */
package org.calderel.teleri.core.utils;

import com.j2c.enhance.SoLoad295726598;

import java.lang.reflect.Type;
import java.util.List;

import org.calderel.teleri.core.json.GenericList;

/**
 * json序列化和反序列化，以及辅助方法
 *
 */
public class Json{

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", Json.class);
    }

    public static String to(Object object) {
        // The converter is fetched on each call rather than cached here, so whatever Framework
        // returns at that moment is used.
        return org.calderel.teleri.core.Framework.getJsonConverter().to(object);
    }

    public static <T> T  from(String json, Class<T> t) {
        return org.calderel.teleri.core.Framework.getJsonConverter().from(json, t);
    }

    public static List from(String json, GenericList genericList) {
        return org.calderel.teleri.core.Framework.getJsonConverter().from(json, genericList);
    }

    /**
     * The element class is passed separately because a List target cannot carry its element type
     * at runtime.
     */
    public static List fromList(String json, Class<?> clazz) {
        return org.calderel.teleri.core.Framework.getJsonConverter().fromList(json, clazz);
    }

    /**
     * Canonicalize type.
     *
     * @param t the t
     * @return the type
     */
    public static Type canonicalize(Type t) {
        return org.calderel.teleri.core.Framework.getJsonConverter().canonicalize(t);
    }

}
