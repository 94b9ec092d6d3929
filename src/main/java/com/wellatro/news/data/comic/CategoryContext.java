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
    public List<String> selected;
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
        // "selected" comes as an array of tags, or as a single tag where only one may be chosen.
        selected = new ArrayList<>();
        JSONArray chosen = jo.optJSONArray("selected");
        if (chosen != null) {
            for (int i = 0; i < chosen.length(); i++) {
                selected.add(chosen.optString(i));
            }
        } else if (jo.optString("selected").length() > 0) {
            selected.add(jo.optString("selected"));
        }
        multi = jo.optBoolean("multi");
        return this;
    }
}
