package com.torbedor.iReader.tools;

import com.torbedor.iReader.exception.JSONCodeException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads a server answer of the form {"code":0,"msg":"...","body":{...}} into a bean made from its
 * body (see {@link JsonUtil}).
 */
public class JsonBeanParser {

    /**
     * The body as a bean. Text that is no JSON object throws JSONException; a "code" other than 0
     * throws JSONCodeException with that code and the "msg"; an answer without a body gives null.
     */
    public static <T> T parse(String json, Class<T> cls) throws JSONCodeException, JSONException {
        JSONObject object = new JSONObject(json == null ? "" : json);
        int code = object.optInt("code", 0);
        if (code != 0) {
            throw new JSONCodeException(code, object.optString("msg"));
        }
        JSONObject body = object.optJSONObject("body");
        if (body == null) {
            return null;
        }
        T result = JsonUtil.fromJson(body.toString(), cls);
        if (result == null) {
            throw new JSONException("not a " + cls.getSimpleName() + ": " + body);
        }
        return result;
    }
}
