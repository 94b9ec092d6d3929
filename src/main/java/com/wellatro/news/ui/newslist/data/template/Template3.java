package com.wellatro.news.ui.newslist.data.template;

import android.support.annotation.NonNull;

import com.wellatro.news.data.card.Card;

import org.json.JSONObject;

/**
 * Template 3: a rich card with a title, a summary, images and a bottom line.
 */
public class Template3 extends BaseTemplate {
    public static final long serialVersionUID = 1L;

    public TemplateBottom bottom;

    /** Null for null input. */
    public static Template3 fromJson(JSONObject jo) {
        if (jo == null) {
            return null;
        }
        Template3 t = new Template3();
        BaseTemplate.fromJson(t, jo);
        t.bottom = TemplateBottom.fromJson(jo);
        return t;
    }

    @Override
    public Card createFrom(@NonNull JSONObject jo) {
        return fromJson(jo);
    }
}
