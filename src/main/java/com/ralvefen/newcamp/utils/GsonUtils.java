/*
 * Turns a JsonObject into an instance of the given class through one Gson instance shared by every
 * call.
 */
package com.ralvefen.newcamp.utils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

public class GsonUtils {
    private static final Gson GSON = new Gson();

    public static <T> T parseGson(JsonObject json, Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }
}
