/*
 * Turns any object into a request body by serializing it to JSON with a new Gson on each call. The
 * content type is application/json unless a media type is given.
 */
package com.obvolio.Crewhealth.network;

import com.google.gson.Gson;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public abstract class BaseRequestBody extends RequestBody {

    private static MediaType MEDIA_TYPE = MediaType.parse("application/json");

    public static RequestBody create(Object o) {
        return create(MEDIA_TYPE, new Gson().toJson(o));
    }

    public static RequestBody create(MediaType mediaType, Object o) {
        return create(mediaType, new Gson().toJson(o));
    }
}
