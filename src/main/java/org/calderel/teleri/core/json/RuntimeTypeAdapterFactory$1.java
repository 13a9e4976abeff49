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

    /**
     * Holds the factory and two lookup maps passed in at creation, one keyed by type label and one
     * by subtype. The references are final, but the maps stay shared with the caller.
     */
    public RuntimeTypeAdapterFactory$1(RuntimeTypeAdapterFactory runtimeTypeAdapterFactory, Map labelToDelegate, Map subtypeToDelegate) {
        this.this$0 = runtimeTypeAdapterFactory;
        this.val$labelToDelegate = labelToDelegate;
        this.val$subtypeToDelegate = subtypeToDelegate;
    }

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", RuntimeTypeAdapterFactory$1.class);
    }

    @Override
    public native void write(JsonWriter out, Object value) throws IOException;

    @Override
    public native Object read(JsonReader in) throws IOException;
}
