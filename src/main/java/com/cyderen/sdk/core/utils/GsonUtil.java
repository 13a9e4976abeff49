/*
 * Owns the shared Gson and the type adapters it is built with. gson() builds the instance lazily
 * into the public static gson field on first use. Every conversion method, static or instance,
 * goes through that field, so assigning it replaces the parser for all callers, Json included.
 * fromList wraps the element class in ParameterizedTypeImpl so Gson sees a List of that class.
 */
package com.cyderen.sdk.core.utils;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.j2c.enhance.SoLoad295726598;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

public class GsonUtil {
    /**
     * Public and mutable; null until gson() first runs unless assigned directly.
     */
    public static Gson gson;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", GsonUtil.class);
    }

    public static Gson buildGson() {
        // 数字字段容忍空串等非数字写法，字符串字段容忍对象/数组（取其 JSON 文本）
        return new com.google.gson.GsonBuilder()
                .registerTypeAdapter(Long.class, new LongAdapter()).registerTypeAdapter(long.class, new LongAdapter())
                .registerTypeAdapter(Double.class, new DoubleAdapter()).registerTypeAdapter(double.class, new DoubleAdapter())
                .registerTypeAdapter(Integer.class, new IntegerAdapter()).registerTypeAdapter(int.class, new IntegerAdapter())
                .registerTypeAdapter(String.class, new StringAdapter())
                .create();
    }

    static Gson gson() {
        // The lazy check is not synchronized, so two first callers may each build a Gson; both are
        // configured alike and the later assignment wins.
        if (gson == null) {
            gson = buildGson();
        }
        return gson;
    }

    static public <T> T getObject(final String jsonString, final Type type) {
        return gson().fromJson(jsonString, type);
    }

    public <T> T from(String responseInfo, Class<T> clazz) {
        return gson().fromJson(responseInfo, clazz);
    }

    /**
     * Returns a raw List: given the class Foo, Gson reads the text as List<Foo> and fills it with
     * Foo instances.
     */
    public List fromList(String responseInfo, Class clazz) {
        return getObject(responseInfo, new ParameterizedTypeImpl(clazz));
    }

    public String to(Object object) {
        return gson().toJson(object);
    }

    /**
     * An inner class, so creating one needs a GsonUtil instance, as fromList has. It presents the
     * type List<rawClass> with no owner type.
     */
    final class ParameterizedTypeImpl implements ParameterizedType {
       static {
           SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", ParameterizedTypeImpl.class);
       }

       @Override
       final public Type[] getActualTypeArguments() {
           return new Type[]{rawClass};
       }

       @Override
       final public Type getOwnerType() {
           return null;
       }

       @Override
       final public Type getRawType() {
           return List.class;
       }

       public Class rawClass;

       public ParameterizedTypeImpl(Class rawClass) {
           this.rawClass = rawClass;
        }
    }

    static final class LongAdapter implements JsonDeserializer, JsonSerializer {
       static {
           SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", LongAdapter.class);
       }

       public LongAdapter() {}

       public LongAdapter(byte marker) {
           this();
       }

       @Override
       final public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
           return readLong(json);
       }

       /**
        * serialize casts to Long, so it only fits the Long and long registrations made in
        * buildGson.
        */
       @Override
       final public JsonElement serialize(Object src, Type typeOfSrc, JsonSerializationContext context) {
           Long value = (Long) src;
           return new JsonPrimitive(value);
       }

/**
 * Reads the value as text and truncates through double: "" and "null" give 0, "12.9" gives 12 and
 * "1e3" gives 1000. Other non-numeric text makes parseDouble throw NumberFormatException.
 */
static public Long readLong(JsonElement json) throws JsonParseException {
    String text = json.getAsString();
    return text.isEmpty() || "null".equals(text) ? 0L : (long) Double.parseDouble(text);
}
    }

    static final class DoubleAdapter implements JsonDeserializer, JsonSerializer {
       static {
           SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", DoubleAdapter.class);
       }

       public DoubleAdapter() {}

       public DoubleAdapter(byte marker) {
           this();
       }

       @Override
       final public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
           return readDouble(json);
       }

       @Override
       final public JsonElement serialize(Object src, Type typeOfSrc, JsonSerializationContext context) {
           Double value = (Double) src;
           return new JsonPrimitive(value);
       }

static public Double readDouble(JsonElement json) throws JsonParseException {
    String text = json.getAsString();
    // Same rules as readLong without truncation: "" gives 0.0 and "2.50" gives 2.5.
    return text.isEmpty() || "null".equals(text) ? 0d : Double.parseDouble(text);
}
    }

    static final class IntegerAdapter implements JsonDeserializer, JsonSerializer {
       static {
           SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", IntegerAdapter.class);
       }

       public IntegerAdapter() {}

       public IntegerAdapter(byte marker) {
           this();
       }

       @Override
       final public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
           return readInteger(json);
       }

       @Override
       final public JsonElement serialize(Object src, Type typeOfSrc, JsonSerializationContext context) {
           Integer value = (Integer) src;
           return new JsonPrimitive(value);
       }

static public Integer readInteger(JsonElement json) throws JsonParseException {
    String text = json.getAsString();
    // Decimal text is truncated toward zero: "7.8" gives 7 and "-7.8" gives -7.
    return text.isEmpty() || "null".equals(text) ? 0 : (int) Double.parseDouble(text);
}
    }

    static final class StringAdapter implements JsonDeserializer, JsonSerializer {
       public StringAdapter() {}

       public StringAdapter(byte marker) {
           this();
       }

       // Primitives are read as their string value, anything else as its JSON text
       @Override
       final public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
           // Example: the number 12 gives "12", while the object {"a":1} is not a primitive and
           // gives its text {"a":1}.
           if (json instanceof JsonPrimitive) {
               return json.getAsString();
           }
           return json.toString();
       }

       @Override
       final public JsonElement serialize(Object src, Type typeOfSrc, JsonSerializationContext context) {
           String value = (String) src;
           return new JsonPrimitive(value);
       }
    }
}
