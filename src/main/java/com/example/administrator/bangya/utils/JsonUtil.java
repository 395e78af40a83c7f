/*
 * Wraps one shared Gson instance for writing objects to JSON and reading JSON into a given class.
 */
package com.example.administrator.bangya.utils;

import com.google.gson.Gson;

public class JsonUtil {
    private static final Gson gson = new Gson();

    public static String objectToString(Object object) {
        return gson.toJson(object);
    }

    //解析 json, 数字都成为 Double
    public static <T> T parser(String json, Class<T> cls) {
        return gson.fromJson(json, cls);
    }
}
