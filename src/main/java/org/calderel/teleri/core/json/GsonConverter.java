/*
 * Implements JsonConverter on top of Gson. Plain objects and plain lists use one shared Gson.
 * Polymorphic lists described by a GenericList get a new Gson for each call, carrying a
 * RuntimeTypeAdapterFactory that picks each element's subclass from its type field.
 */
package org.calderel.teleri.core.json;

import com.j2c.enhance.SoLoad295726598;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

/**
 * name GsonConverter
 */
public class GsonConverter implements JsonConverter {
    public final com.google.gson.Gson gson = new com.google.gson.Gson();


    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", GsonConverter.class);
    }

    @Override
    public String to(Object obj) {
        return gson.toJson(obj);
    }

    @Override
    public <T> T from(String content, Class<T> type) {
        return gson.fromJson(content, type);
    }

    @Override
    public Type canonicalize(Type type) {
        // Delegates to Gson's $Gson$Types.canonicalize, which rebuilds the type using Gson's own
        // type implementations.
        return com.google.gson.internal.$Gson$Types.canonicalize(type);
    }

    @Override
    public List from(String content, GenericList type) {
        // The factory registers parentClass under its simple name when it is created, so that
        // label is already taken before the loop runs.
        RuntimeTypeAdapterFactory factory = RuntimeTypeAdapterFactory.of(type.parentClass(), type.typeField());
        if (type.children() != null) {
            // A second label for a class that is already registered goes straight into
            // labelToSubtype, bypassing the uniqueness check. subtypeToLabel keeps the first
            // label, and that is the one written when serializing. A label already used by a
            // different class makes registerSubtype throw IllegalArgumentException.
            for (java.util.Map.Entry<String, Class> e : type.children().entrySet()) {
                // Entries that point at the parent class are skipped, so their labels stay
                // unregistered. Reading such a label falls back to the parent's adapter anyway.
                if (e.getValue() == type.parentClass()) continue;
                // 多个类型标签可对应同一个子类（如 W-001~W-005 都是 IntelligenceMessage）
                if (factory.subtypeToLabel.containsKey(e.getValue())) factory.labelToSubtype.put(e.getKey(), e.getValue());
                else factory.registerSubtype(e.getValue(), e.getKey());
            }
        }
        // The factory matches only the exact parentClass, so listType must be a List whose element
        // type is parentClass, for example List<Base>. Building a fresh Gson for each call keeps
        // the factory out of the shared instance.
        return new com.google.gson.GsonBuilder().registerTypeAdapterFactory(factory).create().fromJson(content, type.listType());
    }

    @Override
    public List fromList(String content, Class clazz) {
        // Passing List<clazz> rather than the raw class makes Gson build clazz elements. With a
        // raw List, JSON objects would come back as LinkedTreeMap.
        return gson.fromJson(content, new ParameterizedTypeImpl(clazz));
    }

    /**
     * Minimal List<clazz> type: one type argument, raw type List, and a null owner because List is
     * not a nested type.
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
        public Type[] getActualTypeArguments() {
            return new Type[]{clazz};
        }

        @Override
        public Type getOwnerType() {
            return null;
        }

        @Override
        public Type getRawType() {
            return List.class;
        }
    }
}
