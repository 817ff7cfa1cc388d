/*
 * Static wrappers around one shared Gson instance that serialize objects to JSON and parse JSON
 * into a class, a List of a class, or String-keyed maps. The static initializer creates the Gson
 * before any method can run, so the null fallbacks only matter if the field is null. Every parse
 * method hands the string straight to Gson, so malformed input raises Gson's exception instead of
 * returning null, and fromJsonSafe behaves exactly like fromJson.
 */
package com.selrero.groupbuy.common.utils;

import com.google.gson.Gson;
import com.google.gson.internal.$Gson$Types;
import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;

public class JsonUtils {

    private static Gson gson = null;

    static {
        if (gson == null)
            gson = new Gson();
    }
    private JsonUtils() {}

    /**
     * 转成json
     */
    public static String toJson(Object object) {
        if (gson != null)
            return gson.toJson(object);
        return null;
    }

    /**
     * 转成bean
     */
    public static <T> T fromJson(String gsonString, Class<T> cls) {
        if (gson != null)
            return gson.fromJson(gsonString, cls);
        return null;
    }


    /**
     * 转成bean
     */
    public static <T> T fromJsonSafe(String gsonString, Class<T> cls) {
        if (gson != null)
            return gson.fromJson(gsonString, cls);
        return null;
    }


    /**
     * 转成list<bean>
     */
    public static <T> List<T> fromJsonList(String gsonString, Class<T> cls) {
        List<T> list = null;
        if (gson != null)
            list = gson.fromJson(gsonString, $Gson$Types.newParameterizedTypeWithOwner(null, List.class, cls));
        return list;
    }


    /**
     * 转成List<Map<String,T>>
     */
    public static <T>  List<Map<String,T>> fromJsonToListOfMaps(String gsonString){
        List<Map<String,T>> list = null;
        if (gson != null)
            list = gson.fromJson(gsonString, new TypeToken<List<Map<String,T>>>() {}.getType());
        return list;
    }

    /**
     * 转成Map<String,T>
     */
    public static <T>  Map<String,T> fromJsonToMap(String gsonString){
        Map<String,T> map = null;
        if (gson != null)
            map = gson.fromJson(gsonString, new TypeToken<Map<String,T>>() {}.getType());
        return map;
    }

}
