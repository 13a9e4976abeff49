package com.cyderen.sdk.core.converter;

import com.j2c.enhance.SoLoad295726598;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

/**
 * Default converter; the class and its methods are final, so its behavior cannot be overridden.
 */
public final class JsonConverterImpl implements JsonConverter2 {
    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", JsonConverterImpl.class);
    }

    @Override
    public final native <T> T fromJson(String result, Class<T> clazz);

    @Override
    public final native String toJson(Object data);

    @Override
    public final native Type listTypeOf(Type type);

    @Override
    public final native List fromJsonList(String result, Class object);

    /**
     * Carries a runtime raw class as a ParameterizedType, since a plain Class cannot express a
     * generic type. It is an inner class, so each instance holds its enclosing JsonConverterImpl.
     */
    final class ParameterizedTypeImpl implements ParameterizedType {
        public Class rawClass;

        static {
            SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", ParameterizedTypeImpl.class);
        }

        public ParameterizedTypeImpl(Class object) {
            this.rawClass = object;
        }

        @Override
        public final native Type[] getActualTypeArguments();

        @Override
        public final native Type getOwnerType();

        @Override
        public final native Type getRawType();
    }
}
