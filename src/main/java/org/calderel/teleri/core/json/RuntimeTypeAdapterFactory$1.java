/*
 * TypeAdapter that RuntimeTypeAdapterFactory.create builds for the base type. On write, it looks
 * up the value's exact class to find its label and adapter, then inserts the label into the output
 * object. On read, it parses the whole object, reads the type field and hands the tree to the
 * adapter for that label. The two delegate maps arrive prebuilt from create; the factory's own
 * fields are read through its access$ methods.
 */
package org.calderel.teleri.core.json;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.j2c.enhance.SoLoad295726598;

import java.io.IOException;
import java.util.Map;

/**
 * describe 按类型标签委托给子类型的 TypeAdapter
 */

public class RuntimeTypeAdapterFactory$1 extends TypeAdapter<Object> {
    public final RuntimeTypeAdapterFactory this$0;
    public final Map val$labelToDelegate;
    public final Map val$subtypeToDelegate;

    public RuntimeTypeAdapterFactory$1(RuntimeTypeAdapterFactory runtimeTypeAdapterFactory, Map labelToDelegate, Map subtypeToDelegate) {
        this.this$0 = runtimeTypeAdapterFactory;
        this.val$labelToDelegate = labelToDelegate;
        this.val$subtypeToDelegate = subtypeToDelegate;
    }

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", RuntimeTypeAdapterFactory$1.class);
    }

    @Override
    public void write(JsonWriter out, Object value) throws IOException {
        Class<?> srcType = value.getClass();
        // subtypeToLabel holds one label per class, so a class reachable through several labels is
        // always written with the label given to registerSubtype.
        String label = (String) RuntimeTypeAdapterFactory.access$200(this$0).get(srcType);
        TypeAdapter delegate = (TypeAdapter) val$subtypeToDelegate.get(srcType);
        // Lookup is by exact runtime class, so an unregistered subclass of a registered type fails
        // here instead of using its parent's adapter.
        if (delegate == null) {
            throw new com.google.gson.JsonParseException("cannot serialize " + srcType.getName());
        }
        // The delegate must produce a JSON object; a value serialized as a primitive or an array
        // makes getAsJsonObject throw.
        com.google.gson.JsonObject jsonObject = delegate.toJsonTree(value).getAsJsonObject();
        String typeField = RuntimeTypeAdapterFactory.access$000(this$0);
        com.google.gson.JsonObject clone = new com.google.gson.JsonObject();
        // Copying into a new object puts the type field first. If the object already has that
        // field, its own value is kept and no label is added. Example: with field type and label
        // Foo, {"a":1} becomes {"type":"Foo","a":1}.
        if (!jsonObject.has(typeField)) clone.add(typeField, new com.google.gson.JsonPrimitive(label));
        for (Map.Entry<String, com.google.gson.JsonElement> e : jsonObject.entrySet()) clone.add(e.getKey(), e.getValue());
        com.google.gson.internal.Streams.write(clone, out);
    }

    @Override
    public Object read(JsonReader in) throws IOException {
        // The whole element is parsed first so that the type field can appear anywhere in the
        // object.
        com.google.gson.JsonElement jsonElement = com.google.gson.internal.Streams.parse(in);
        String typeField = RuntimeTypeAdapterFactory.access$000(this$0);
        com.google.gson.JsonElement labelElement = jsonElement.getAsJsonObject().get(typeField);
        // 无类型标签或未注册的标签按基类解析
        TypeAdapter delegate = labelElement == null ? null : (TypeAdapter) val$labelToDelegate.get(labelElement.getAsString());
        if (delegate == null) {
            // The constructor always registers the base class, so this lookup finds an adapter. An
            // unregistered tag, or a missing tag, therefore yields an instance of the base class.
            Class base = RuntimeTypeAdapterFactory.access$100(this$0);
            delegate = (TypeAdapter) val$subtypeToDelegate.get(base);
        }
        return delegate.fromJsonTree(jsonElement);
    }
}
