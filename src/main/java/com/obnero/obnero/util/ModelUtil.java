package com.obnero.obnero.util;

import com.google.gson.Gson;

/**
 * Converts model objects to and from JSON text with Gson. Fields map to JSON names by their own
 * names, so a model's field must be spelled as the JSON key (or carry @SerializedName).
 */
public class ModelUtil {

    private static final Gson GSON = new Gson();

    private ModelUtil() {
    }

    /**
     * Returns the object's fields as JSON, e.g. a BuyForNow becomes
     * {"session_key":"…","StoreId":2,"Items":[{"ProductId":"12","Qty":1}]}. Null fields are left
     * out.
     */
    public static String serialize(Object object) {
        return GSON.toJson(object);
    }

    /**
     * Builds an instance of type from the JSON text. Null or empty text gives null; text that is
     * not valid JSON for the type throws com.google.gson.JsonSyntaxException.
     */
    public static Object deserialize(String json, Class<?> type) {
        return GSON.fromJson(json, type);
    }
}
