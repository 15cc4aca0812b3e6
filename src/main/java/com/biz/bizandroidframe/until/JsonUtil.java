/*
 * Converts objects to and from JSON through one shared Gson instance; passing a Type keeps generic
 * element types.
 */
package com.biz.bizandroidframe.until;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * json 与对象之间的转换
 */
public class JsonUtil {
    private static final Gson gson = new Gson();

    public static String toJson(Object obj) {
        return gson.toJson(obj);
    }

    public static <T> T jsonToObject(String json, Type type) {
        return gson.fromJson(json, type);
    }
}
