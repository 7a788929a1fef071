/*
 * Gson adapter that reads any JSON primitive as its string form, so the number 12 becomes "12",
 * and writes a null String as "" rather than JSON null.
 */
package com.rs.dhb.utils;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

/**
 * 用于序列化/反序列化为string，空值序列化为空字符串。
 */
public class GsonStringAdapter implements JsonDeserializer, JsonSerializer<String> {
    @Override
    public Object deserialize(JsonElement json, Type type, JsonDeserializationContext context) throws JsonParseException {
        return parseString(json, type, context);
    }

    @Override
    public JsonElement serialize(String src, Type typeOfSrc, JsonSerializationContext context) {
        if (src == null) {
            return new JsonPrimitive("");
        } else {
            return new JsonPrimitive(src.toString());
        }
    }

    /**
     * Objects and arrays make getAsJsonPrimitive throw, so the field being read must hold a JSON
     * primitive.
     */
    public String parseString(JsonElement json, Type type, JsonDeserializationContext context) throws JsonParseException {
        return json.getAsJsonPrimitive().getAsString();
    }
}
