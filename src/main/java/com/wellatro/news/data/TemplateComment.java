package com.wellatro.news.data;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * A ready-made comment text the user can pick (an entry of "expressions"): its id and text.
 */
public class TemplateComment implements Serializable {
    public static final long serialVersionUID = 1L;

    private int id;
    private String content;

    public TemplateComment(int id, String content) {
        this.id = id;
        this.content = content;
    }

    public TemplateComment(JSONObject jo) {
        if (jo != null) {
            this.id = jo.optInt("id");
            this.content = jo.optString("content");
        }
    }

    public int getId() {
        return id;
    }

    public String getContent() {
        return content;
    }
}
