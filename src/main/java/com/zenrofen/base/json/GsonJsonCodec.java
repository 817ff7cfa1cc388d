/*
 * Provides the Gson-backed JsonCodec that turns objects into JSON text and reads JSON text back
 * into single objects or typed lists. One Gson instance is built in the constructor and shared by
 * every call. It is configured to write null fields instead of dropping them. The nested
 * StringAdapter defines string conversion that writes a null string as an empty one.
 */
package com.zenrofen.base.json;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class GsonJsonCodec extends JsonCodec {

    /**
     * Only the constructor sets this field, and every codec method uses it.
     */
    private Gson gson = null;

    public GsonJsonCodec() {
        // serializeNulls makes toJson write fields whose value is null as JSON null rather than
        // leaving them out.
        gson = new GsonBuilder()
                .serializeNulls()
                .create();
    }

    @Override
    public <T> List<T> parseList(String str, Class<T> toClass) {
        // A plain List.class would lose the element type to erasure and give Gson maps. The
        // parameterized token, for example List<User>, makes each element a toClass instance.
        return gson.fromJson(str, TypeToken.getParameterized(List.class, toClass).getType());
    }

    @Override
    public <T> T parse(String str, Class<T> toClass) {
        return gson.fromJson(str, toClass);
    }

    @Override
    public String toJson(Object object) {
        return gson.toJson(object);
    }

    public class StringAdapter implements JsonSerializer, JsonDeserializer {

        public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            return this.deserializeString(json, typeOfT, context);
        }

        @Override
        public JsonElement serialize(Object src, Type typeOfSrc, JsonSerializationContext context) {
            return this.serializeString((String) src, typeOfSrc, context);
        }

        public JsonElement serializeString(String src, Type typeOfSrc, JsonSerializationContext context) {
            // A null source becomes the empty JSON string "" rather than JSON null.
            return src == null ? new JsonPrimitive("") : new JsonPrimitive(src.toString());
        }

        public String deserializeString(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            // getAsJsonPrimitive throws IllegalStateException when the element is an object or
            // array, so only scalar values can be read.
            return json.getAsJsonPrimitive().getAsString();
        }
    }
}
