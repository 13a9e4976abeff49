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

    public static native String to(Object object);

    public static native <T> T  from(String json, Class<T> t);

    /**
     * Returns a raw List, so element types are unchecked at the call site.
     */
    public static native List from(String json, GenericList genericList);

    public static native List fromList(String json, Class<?> clazz);

    /**
     * Canonicalize type.
     *
     * @param t the t
     * @return the type
     */
    public static native Type canonicalize(Type t);

}
