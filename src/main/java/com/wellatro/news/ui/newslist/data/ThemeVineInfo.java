package com.wellatro.news.ui.newslist.data;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * The theme a short video belongs to: its name and the theme channel's fromid, shown as a tag
 * under the video that opens the theme.
 */
public class ThemeVineInfo implements Serializable {
    public static final long serialVersionUID = 1L;

    public String name;
    public String fromid;

    /** Null for null input. */
    public static ThemeVineInfo fromJSON(JSONObject jo) {
        if (jo == null) {
            return null;
        }
        ThemeVineInfo info = new ThemeVineInfo();
        info.name = jo.optString("name");
        info.fromid = jo.optString("fromid", jo.optString("fromId"));
        return info;
    }
}
