package org.calderel.teleri.core.json;

import com.j2c.enhance.SoLoad295726598;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

/**
 * name GsonConverter
 */
public class GsonConverter implements JsonConverter {


    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", GsonConverter.class);
    }

    @Override
    public native String to(Object obj);

    @Override
    public native <T> T from(String content, Class<T> type);

    @Override
    public native Type canonicalize(Type type);

    /**
     * There are two list entry points: fromList takes one element class, and from takes a
     * GenericList that describes the list type and its child classes.
     */
    @Override
    public native List from(String content, GenericList type);

    @Override
    public native List fromList(String content, Class clazz);

    /**
     * This is a non-static inner class, so each instance keeps a reference to its enclosing
     * GsonConverter.
     */
    private class ParameterizedTypeImpl implements ParameterizedType {
        public Class clazz;

        static {
            SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", ParameterizedTypeImpl.class);
        }

        public ParameterizedTypeImpl(Class clz) {
            clazz = clz;
        }

        @Override
        public native Type[] getActualTypeArguments();

        @Override
        public native Type getOwnerType();

        @Override
        public native Type getRawType();
    }
}
