package com.wellatro.news.data.card;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * A link appended to a card title ("title | link text"): its text, colour and the template
 * action it opens (action + actionParams).
 */
public class HyperLink implements Serializable {
    public static final long serialVersionUID = 1L;

    public String text;
    public String color;
    public String action;
    public String actionParams;

    public static HyperLink fromJSON(JSONObject jo) {
        if (jo == null) {
            return null;
        }
        HyperLink link = new HyperLink();
        link.text = jo.optString("text");
        link.color = jo.optString("color");
        link.action = jo.optString("action");
        JSONObject params = jo.optJSONObject("actionParams");
        link.actionParams = params != null ? params.toString() : jo.optString("actionParams");
        if (link.text.isEmpty()) {
            return null;
        }
        return link;
    }
}
