package com.torbedor.iReader.tools;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * JSON to objects and back (Gson, field names as keys). Text that can't be read gives null.
 */
public class JsonUtil {

    private static final Gson GSON = new Gson();

    public static <T> T fromJson(String json, Class<T> cls) {
        if (json == null || json.length() == 0) {
            return null;
        }
        try {
            return GSON.fromJson(json, cls);
        } catch (RuntimeException e) {
            LOG.e(e);
            return null;
        }
    }

    public static <T> T parseObject(String json, Class<T> cls) {
        return fromJson(json, cls);
    }

    /** A JSON array as a list of objects of the class. */
    public static <T> List<T> parseList(String json, Class<T> cls) {
        if (json == null || json.length() == 0) {
            return null;
        }
        try {
            JsonElement root = JsonParser.parseString(json);
            if (!root.isJsonArray()) {
                return null;
            }
            JsonArray array = root.getAsJsonArray();
            List<T> list = new ArrayList<>(array.size());
            for (JsonElement e : array) {
                list.add(GSON.fromJson(e, cls));
            }
            return list;
        } catch (RuntimeException e) {
            LOG.e(e);
            return null;
        }
    }

    public static String toJson(Object obj) {
        return GSON.toJson(obj);
    }
}
