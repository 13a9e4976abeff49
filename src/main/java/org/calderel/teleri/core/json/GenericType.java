/*
 * Captures a generic type at runtime. An anonymous subclass records its type argument in its
 * generic superclass, which the constructor reads once and getType returns.
 */
package org.calderel.teleri.core.json;

import com.j2c.enhance.SoLoad295726598;

import java.lang.reflect.Type;

/**
 * usage：
 * <PRE>
 *  Type type = new GenericType<List<Card>>() {}.getType();
 *  List<Card> cards = gson.fromJson(json, type);
 * </PRE>
 */
public class GenericType<T> {
    public final Type type;

    public GenericType() {
        type = getSuperclassTypeParameter(getClass());
    }

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", GenericType.class);
    }

    /**
     * Throws if the direct superclass is not parameterized, for example new GenericType() without
     * the {} body. Only the first type argument is read.
     */
    public static Type getSuperclassTypeParameter(Class<?> subclass) {
        Type superclass = subclass.getGenericSuperclass();
        if (!(superclass instanceof java.lang.reflect.ParameterizedType)) {
            throw new RuntimeException("Missing type parameter.");
        }
        return ((java.lang.reflect.ParameterizedType) superclass).getActualTypeArguments()[0];
    }

    public final Type getType() {
        return type;
    }
}
