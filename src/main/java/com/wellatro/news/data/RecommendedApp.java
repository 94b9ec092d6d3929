package com.wellatro.news.data;

import android.text.TextUtils;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * An app recommended to the user: its name, description, icon and download link.
 */
public class RecommendedApp implements Serializable {
    public static final long serialVersionUID = 1L;

    public String name;
    public String description;
    public String icon;
    public String link;

    /** Null for null input or an app without a name or link. */
    public static RecommendedApp fromJSON(JSONObject jo) {
        if (jo == null) {
            return null;
        }
        RecommendedApp app = new RecommendedApp();
        app.name = jo.optString("name");
        app.description = jo.optString("description");
        app.icon = jo.optString("icon");
        app.link = jo.optString("link");
        return TextUtils.isEmpty(app.name) || TextUtils.isEmpty(app.link) ? null : app;
    }
}
