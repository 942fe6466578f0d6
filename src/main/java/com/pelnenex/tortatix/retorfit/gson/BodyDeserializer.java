package com.pelnenex.tortatix.retorfit.gson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.pelnenex.tortatix.database.dao.domain.ChatMsg;
import com.pelnenex.tortatix.utils.GsonUtil;

import java.lang.reflect.Type;

/**
 * Reads a ChatMsg body. The body may come as an object or as JSON text; its "json" member, kept
 * by the Body as text, may come as an object or array, which is then stored as its JSON text.
 */
public class BodyDeserializer implements JsonDeserializer<ChatMsg.Body> {

    private static final String KEY_JSON = "json";

    @Override
    public ChatMsg.Body deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        if (json == null || json.isJsonNull()) {
            return null;
        }
        if (json.isJsonPrimitive()) {
            json = JsonParser.parseString(json.getAsString());
        }
        if (!json.isJsonObject()) {
            return null;
        }
        JsonObject object = json.getAsJsonObject();
        String jsonText = null;
        JsonElement jsonMember = object.get(KEY_JSON);
        if (jsonMember != null && (jsonMember.isJsonObject() || jsonMember.isJsonArray())) {
            jsonText = jsonMember.toString();
            object = object.deepCopy();
            object.remove(KEY_JSON);
        }
        // The plain Gson (same base adapters, no BodyDeserializer) reads the fields.
        ChatMsg.Body body = GsonUtil.getInstance().getGson().fromJson(object, ChatMsg.Body.class);
        if (body != null && jsonText != null) {
            body.setJson(jsonText);
        }
        return body;
    }
}
