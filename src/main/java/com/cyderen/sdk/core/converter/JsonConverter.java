/*
 * Abstracts JSON conversion; BMFramework stores one implementation through injectJsonConverter for
 * shared use.
 */
package com.cyderen.sdk.core.converter;

import java.lang.reflect.Type;
import java.util.List;

public interface JsonConverter {
    <T> T fromJson(String result, Class<T> clazz);

    List fromJsonList(String result, Class object);

    String toJson(Object data);

    Type listTypeOf(Type type);
}
