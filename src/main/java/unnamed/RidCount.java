/*
 * Holds a rid with its count, and serializes lists of them to a JSON array string of objects with
 * "rid" and "count" keys.
 */
package unnamed;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RidCount {
    public String rid;
    public int count;

    public RidCount(String rid, int count) {
        this.rid = rid;
        this.count = count;
    }

    public final JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("rid", rid);
            json.put("count", count);
        } catch (JSONException e) {
            //Never happen
        }
        return json;

    }

    /**
     * An empty list gives "[]"; a null list throws NullPointerException in the loop.
     */
    public static String toJsonArray(List<? extends RidCount> counts) {
        JSONArray array = new JSONArray();
        for (RidCount count : counts)
            array.put(count.toJson());
        return array.toString();
    }

}
