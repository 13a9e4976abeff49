/*
 * Reads a response body back into an object. convert casts its input to ResponseBody, and readBody
 * parses the body's character stream with the adapter Gson resolved for the target type.
 */
package com.cyderen.sdk.core.net.converter.gson;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.j2c.enhance.SoLoad295726598;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

public final class GsonResponseBodyConverter<T> implements Converter {
    static {
        // Runs at class initialization, before readBody or convert can execute.
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", GsonResponseBodyConverter.class);
    }

    public final Gson gson;
    public final TypeAdapter<T> adapter;

    public GsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    private T readBody(ResponseBody value) throws IOException {
        try {
            com.google.gson.stream.JsonReader reader = gson.newJsonReader(value.charStream());
            return adapter.read(reader);
        } finally {
            // The body is closed whether parsing succeeds or throws, so its stream is released
            // even when the JSON is malformed.
            value.close();
        }
    }

    @Override
    public final Object convert(Object value) throws IOException {
        return this.readBody((ResponseBody) value);
    }
}
