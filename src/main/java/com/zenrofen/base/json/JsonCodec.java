package com.zenrofen.base.json;

import java.util.List;

/**
 * Json解析接口
 */
public abstract class JsonCodec {

    /**
     * Implementations choose how nulls are written; GsonJsonCodec writes null fields as JSON null.
     */
    public abstract String toJson(Object jsonObject);

    /**
     * @param json JSON文本
     * @param tClass 目标类型
     * @param <T> 泛型类型
     */
    public abstract <T> List<T> parseList(String json, Class<T> tClass);

    /**
     * @param json JSON文本
     * @param tClass 目标类型
     * @param <T> 泛型类型
     */
    public abstract <T> T parse(String json, Class<T> tClass);
}
