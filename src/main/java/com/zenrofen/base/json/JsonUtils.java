/*
 * Gives static JSON helpers that forward each call to one shared JsonCodec. setConverter must run
 * before any of them.
 */
package com.zenrofen.base.json;

import java.util.List;

/**
 * Json工具类
 */
public class JsonUtils {

    /**
     * The only state is this one static codec, and it is replaced on each setConverter call.
     */
    private static JsonCodec converter;

    private JsonUtils() {
    }

    public static void setConverter(JsonCodec converter) {
        JsonUtils.converter = converter;
    }

    public static <T> List<T> parseList(String json, Class<T> tClass) throws Exception {
        return converter.parseList(json, tClass);
    }

    public static <T> T parse(String json, Class<T> tClass) throws Exception {
        return converter.parse(json, tClass);
    }

    public static String toJson(Object object) throws Exception {
        return converter.toJson(object);
    }
}
