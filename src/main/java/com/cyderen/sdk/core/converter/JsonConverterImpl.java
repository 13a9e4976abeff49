/*
 * Implements JsonConverter by passing object and list conversion to the Json utility and by
 * building generic List types with Gson's TypeToken.
 */
package com.cyderen.sdk.core.converter;

import com.cyderen.sdk.core.utils.Json;

import com.j2c.enhance.SoLoad295726598;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

public final class JsonConverterImpl implements JsonConverter {
    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", JsonConverterImpl.class);
    }

    @Override
    public final <T> T fromJson(String result, Class<T> clazz) {
        return Json.from(result, clazz);
    }

    @Override
    public final String toJson(Object data) {
        return Json.to(data);
    }

    @Override
    public final Type listTypeOf(Type type) {
        // Example: passing String.class yields the Type for List<String>, which lets Gson keep the
        // element type at runtime.
        return com.google.gson.reflect.TypeToken.getParameterized(List.class, type).getType();
    }

    @Override
    public final List fromJsonList(String result, Class object) {
        return Json.fromList(result, object);
    }

    /**
     * Describes List<rawClass> with no owner type; each getActualTypeArguments call returns a new
     * one-element array.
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
        public final Type[] getActualTypeArguments() {
            return new Type[]{rawClass};
        }

        @Override
        public final Type getOwnerType() {
            return null;
        }

        @Override
        public final Type getRawType() {
            return List.class;
        }
    }
}
