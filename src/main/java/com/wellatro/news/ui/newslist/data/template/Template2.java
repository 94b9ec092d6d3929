package com.wellatro.news.ui.newslist.data.template;

import android.support.annotation.NonNull;

import com.wellatro.news.data.card.Card;

import org.json.JSONObject;

/**
 * Template 2: a rich card with a title, an image and a bottom line.
 */
public class Template2 extends BaseTemplate {
    public static final long serialVersionUID = 1L;

    public TemplateBottom bottom;
    /** Content-type badge over the image: 1 video, 2 audio icon (JSON ctype_icon), else the text ctype_text. */
    public int cTypeIcon;
    public String cTypeText;

    /** Null for null input. */
    public static Template2 fromJson(JSONObject jo) {
        if (jo == null) {
            return null;
        }
        Template2 t = new Template2();
        BaseTemplate.fromJson(t, jo);
        t.bottom = TemplateBottom.fromJson(jo);
        t.cTypeIcon = jo.optInt("ctype_icon");
        t.cTypeText = jo.optString("ctype_text");
        return t;
    }

    @Override
    public Card createFrom(@NonNull JSONObject jo) {
        return fromJson(jo);
    }
}
