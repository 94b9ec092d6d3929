package com.wellatro.network;

import java.util.HashMap;

/**
 * Query or form parameters of an API request, handed to Retrofit as a Map&lt;String, String&gt;.
 * putSafety takes any value, writes it as a string and leaves out null keys and values, so
 * callers can chain optional parameters without checks.
 */
public class QueryMap extends HashMap<String, String> {

    public static QueryMap newInstance() {
        return new QueryMap();
    }

    public QueryMap putSafety(String key, Object value) {
        if (key != null && value != null) {
            put(key, String.valueOf(value));
        }
        return this;
    }
}
