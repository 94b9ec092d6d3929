package com.wellatro.news.data.comic;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One filter dimension of the comic classify page (an entry of the "context" array): its name,
 * the tags to choose from, the selected tag(s) and whether several may be chosen.
 */
public class CategoryContext implements Serializable {
    public static final long serialVersionUID = 1L;

    public String categoryName;
    public List<String> tags;
    public String selected;
    public boolean multi;

    /** Fills this context from {@code jo}; returns this (unchanged for null input). */
    public CategoryContext createFrom(JSONObject jo) {
        if (jo == null) {
            return this;
        }
        categoryName = jo.optString("name");
        JSONArray array = jo.optJSONArray("tags");
        tags = new ArrayList<>();
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                tags.add(array.optString(i));
            }
        }
        selected = jo.optString("selected");
        multi = jo.optBoolean("multi");
        return this;
    }
}
