/*
 * Parses a JSON string into the generic type the TypeToken carries, using a new Gson for each
 * call.
 */
package com.lanvedex.client.core.gson;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public class GsonHelper {

    public static <T> T jsonToMap(String json, TypeToken<T> type) {
        return new Gson().fromJson(json, type.getType());
    }
}
