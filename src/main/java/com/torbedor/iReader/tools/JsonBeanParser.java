package com.torbedor.iReader.tools;

/**
 * Reads a JSON answer into a bean (see {@link JsonUtil}).
 */
public class JsonBeanParser {

    public static <T> T parse(String json, Class<T> cls) {
        return JsonUtil.fromJson(json, cls);
    }
}
