package com.obvolio.Crewhealth.network;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Reads every response through CustomResponseBodyConverter. It offers no request converter, so
 * request parts and bodies fall through to the Gson factory registered after it.
 */
public final class CustomConverterFactory extends Converter.Factory {
    private final Gson gson;

    public static CustomConverterFactory create() {
        return new CustomConverterFactory(new Gson());
    }

    private CustomConverterFactory(Gson gson) {
        this.gson = gson;
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        return new CustomResponseBodyConverter<>(gson.getAdapter(TypeToken.get(type)), gson, type);
    }
}
