/*
 * Parses a JSON array into a typed list, building a new Gson on each call and keeping the element
 * class through a parameterized List type.
 */
package com.obvolio.Crewhealth.utils.music;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class GsonTools {

    public static <T> List<T> fromJsonArray(String json, Class<T> cls) {
        return new Gson().fromJson(json, TypeToken.getParameterized(List.class, cls).getType());
    }
}
