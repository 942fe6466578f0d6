package com.pelnenex.tortatix.retorfit.gson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.internal.LinkedTreeMap;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Reads a Map<String, Object> keeping whole numbers whole: Gson would turn 1 into 1.0 (Double);
 * here it becomes an Integer (a Long when it does not fit). Nested objects and arrays are read the
 * same way.
 */
public class MapDeserializerDoubleAsIntFix implements JsonDeserializer<Map<String, Object>> {

    @Override
    @SuppressWarnings("unchecked")
    public Map<String, Object> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        return (Map<String, Object>) read(json);
    }

    private Object read(JsonElement in) {
        if (in.isJsonArray()) {
            List<Object> list = new ArrayList<>();
            for (JsonElement element : in.getAsJsonArray()) {
                list.add(read(element));
            }
            return list;
        }
        if (in.isJsonObject()) {
            Map<String, Object> map = new LinkedTreeMap<>();
            for (Map.Entry<String, JsonElement> entry : in.getAsJsonObject().entrySet()) {
                map.put(entry.getKey(), read(entry.getValue()));
            }
            return map;
        }
        if (in.isJsonPrimitive()) {
            JsonPrimitive primitive = in.getAsJsonPrimitive();
            if (primitive.isBoolean()) {
                return primitive.getAsBoolean();
            }
            if (primitive.isString()) {
                return primitive.getAsString();
            }
            Number number = primitive.getAsNumber();
            double value = number.doubleValue();
            if (value == Math.rint(value) && !Double.isInfinite(value)) {
                long longValue = number.longValue();
                if (longValue >= Integer.MIN_VALUE && longValue <= Integer.MAX_VALUE) {
                    return (int) longValue;
                }
                return longValue;
            }
            return value;
        }
        return null;
    }
}
