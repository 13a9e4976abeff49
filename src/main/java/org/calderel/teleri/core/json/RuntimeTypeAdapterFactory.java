/*
 * Gson TypeAdapterFactory for polymorphic types: each subclass is registered under a label, and
 * JSON objects carry that label in a chosen type field. registerSubtype fills two maps before use.
 * For the base type only, create turns these maps into per-label and per-class delegate adapters
 * inside RuntimeTypeAdapterFactory$1, which does the actual reading and writing.
 */
package org.calderel.teleri.core.json;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.j2c.enhance.SoLoad295726598;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 解决 gson 的多态转换
 */
public final class RuntimeTypeAdapterFactory<T> implements TypeAdapterFactory {
    public final Class<? extends T> baseType;
    public final String typeFieldName;
    /**
     * Maps each label to its class. It can hold several labels for one class when callers put into
     * it directly, so it may have more entries than subtypeToLabel. LinkedHashMap keeps
     * registration order.
     */
    public final Map<String, Class<?>> labelToSubtype = new LinkedHashMap<>();
    /**
     * Maps each class to its single label, which is used when writing.
     */
    public final Map<Class<?>, String> subtypeToLabel = new LinkedHashMap<>();

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", RuntimeTypeAdapterFactory.class);
    }

    /**
     * These static accessors let RuntimeTypeAdapterFactory$1 read the type field name, the base
     * class and subtypeToLabel.
     */
    public static String access$000(RuntimeTypeAdapterFactory factory) {
        return factory.typeFieldName;
    }

    public static Class access$100(RuntimeTypeAdapterFactory factory) {
        return factory.baseType;
    }

    public static Map access$200(RuntimeTypeAdapterFactory factory) {
        return factory.subtypeToLabel;
    }

    //构造函数：baseType 为基类，typeFieldName 为 json 中标识类型的字段
    public RuntimeTypeAdapterFactory(Class<? extends T> baseType, String typeFieldName) {
        if (typeFieldName == null || baseType == null) {
            throw new NullPointerException();
        }
        this.baseType = baseType;
        this.typeFieldName = typeFieldName;
        // The base class is registered under its simple name, so registering another class with
        // the same simple name throws.
        registerSubtype(baseType);
    }

    /**
     * 生成一个Factory
     *
     * @param baseType
     * @param typeFieldName
     * @param <T>
     * @return
     */
    public static <T> RuntimeTypeAdapterFactory<T> of(Class<T> baseType, String typeFieldName) {
        return new RuntimeTypeAdapterFactory<T>(baseType, typeFieldName);
    }

    /**
     * 注册子类型
     *
     * @param type
     * @return
     */
    public RuntimeTypeAdapterFactory<T> registerSubtype(Class<? extends T> type) {
        return registerSubtype(type, type.getSimpleName());
    }

    public RuntimeTypeAdapterFactory<T> registerSubtype(Class<? extends T> type, String label) {
        if (type == null || label == null) throw new NullPointerException();
        // Both the class and the label must be new. Repeating either one throws
        // IllegalArgumentException before either map is changed.
        if (subtypeToLabel.containsKey(type) || labelToSubtype.containsKey(label)) {
            throw new IllegalArgumentException("types and labels must be unique");
        }
        labelToSubtype.put(label, type);
        subtypeToLabel.put(type, label);
        return this;
    }

    @Override
    public <R> TypeAdapter<R> create(Gson gson, TypeToken<R> type) {
        // Matches only the exact raw base type. For any other type, including subclasses, it
        // returns null so that Gson uses its other adapters.
        if (type.getRawType() != baseType) return null;
        Map<String, TypeAdapter<?>> labelToDelegate = new LinkedHashMap<>();
        Map<Class<?>, TypeAdapter<?>> subtypeToDelegate = new LinkedHashMap<>();
        for (Map.Entry<String, Class<?>> entry : labelToSubtype.entrySet()) {
            // getDelegateAdapter skips this factory, so each subtype, the base included, gets its
            // own adapter instead of coming back here.
            TypeAdapter<?> delegate = gson.getDelegateAdapter(this, TypeToken.get(entry.getValue()));
            labelToDelegate.put(entry.getKey(), delegate);
            subtypeToDelegate.put(entry.getValue(), delegate);
        }
        // The delegate maps are filled here, so a subtype registered after a Gson has built this
        // adapter is not seen by it. nullSafe writes null as JSON null and reads JSON null as
        // null.
        return (TypeAdapter<R>) new RuntimeTypeAdapterFactory$1(this, labelToDelegate, subtypeToDelegate).nullSafe();
    }
}
