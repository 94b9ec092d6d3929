/*
 * Utility for shallow-merging two JSON objects into a new one.
 */
package unnamed;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON 工具类
 *
 */
public class JsonUtils2 {

    /**
     * 合并两个JSONObject
     */
    public static JSONObject merge(JSONObject json1, JSONObject json2) {
        if (json1 == null && json2 == null) {
            return null;
        }

        // When only one side is null, the other object is returned as is, not as a copy.
        if (json1 == null) {
            return json2;
        }

        if (json2 == null) {
            return json1;
        }

        JSONObject jobj = new JSONObject();
        try {
            Iterator<String> itor = json1.keys();
            String key;
            while (itor.hasNext()) {
                key = itor.next();
                // Values are put by reference, so nested objects stay shared with the inputs.
                jobj.put(key, json1.opt(key));
            }

            // The second object's keys go in last, so it wins on duplicates: {a:1,b:2} merged with
            // {b:3} gives {a:1,b:3}.
            itor = json2.keys();
            while (itor.hasNext()) {
                key = itor.next();
                jobj.put(key, json2.opt(key));
            }
        } catch (JSONException e) {
        }

        return jobj;
    }
}
