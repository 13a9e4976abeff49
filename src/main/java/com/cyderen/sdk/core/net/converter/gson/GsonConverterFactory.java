/*
 * Supplies Retrofit with Gson-based converters for request and response bodies. create() with no
 * argument builds its Gson from GsonUtil.buildGson. Each type Retrofit asks about gets a converter
 * holding this shared Gson plus the TypeAdapter Gson resolves for that type.
 */
package com.cyderen.sdk.core.net.converter.gson;

import com.google.gson.reflect.TypeToken;
import com.cyderen.sdk.core.utils.GsonUtil;
import com.google.gson.Gson;
import com.j2c.enhance.SoLoad295726598;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public final class GsonConverterFactory extends Converter.Factory {
    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", GsonConverterFactory.class);
    }

    public static GsonConverterFactory create() {
        return create(GsonUtil.buildGson());
    }

    /**
     * Rejects null up front, so a missing Gson fails when the factory is built rather than at the
     * first body conversion.
     */
    public static GsonConverterFactory create(Gson gson) {
        if (gson == null) {
            throw new NullPointerException("gson == null");
        }
        return new GsonConverterFactory(gson);
    }

    public final Gson gson;

    public GsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    @Override
    public final Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Annotations and the Retrofit instance are ignored, and a converter is returned for every
        // type, never null. Retrofit therefore stops its factory search at this factory.
        return new GsonResponseBodyConverter<>(gson, gson.getAdapter(TypeToken.get(type)));
    }

    @Override
    public final Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
            Annotation[] methodAnnotations, Retrofit retrofit) {
        return new GsonRequestBodyConverter<>(gson, gson.getAdapter(TypeToken.get(type)));
    }
}
