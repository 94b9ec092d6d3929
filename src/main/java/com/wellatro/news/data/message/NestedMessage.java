/*
 * Generic group message: after the base fields it walks the info array. For each object it asks
 * the subclass's parseItem to build an item, then appends that item to info.
 */
package com.wellatro.news.data.message;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class NestedMessage<T extends BaseMessage> extends BaseMessage {

    public static final long serialVersionUID = -2398479115580476993L;

    public String date;

    public List<T> info = new ArrayList<T>();

    @Override
    public void parseFromJson(JSONObject object) {
        if (object == null) {
            return;
        }

        super.parseFromJson(object);

        JSONArray array = object.optJSONArray("info");
        if (array != null && array.length() > 0) {
            // An entry that is not a JSON object is logged and skipped, so the later entries still
            // parse. A second parseFromJson call appends to the same list rather than replacing
            // it.
            for (int i = 0; i < array.length(); ++i) {
                try {
                    JSONObject obj = array.getJSONObject(i);
                    T message = parseItem(obj);
                    info.add(message);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public abstract T parseItem(JSONObject obj);
}
