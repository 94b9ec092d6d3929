package com.wellatro.news.ui.newslist.data.template;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * The bottom line of a template card (the "bottom" object): a left tag (text, colour,
 * background) and two texts with their colours.
 */
public class TemplateBottom implements Serializable {
    public static final long serialVersionUID = 1L;

    public String leftIconText;
    public String leftIconTextColor;
    public String leftIconBg;
    public boolean leftIconHasBg;
    public String text1;
    public String text1Color;
    public String text2;
    public String text2Color;

    /** Reads the "bottom" object of a template; null when there is none. */
    public static TemplateBottom fromJson(JSONObject template) {
        JSONObject jo = template != null ? template.optJSONObject("bottom") : null;
        if (jo == null) {
            return null;
        }
        TemplateBottom b = new TemplateBottom();
        b.leftIconText = jo.optString("left_icon_text");
        b.leftIconTextColor = jo.optString("left_icon_text_color");
        b.leftIconBg = jo.optString("left_icon_bg");
        b.leftIconHasBg = jo.optBoolean("left_icon_has_bg", b.leftIconBg.length() > 0);
        b.text1 = jo.optString("text1");
        b.text1Color = jo.optString("text1_color");
        b.text2 = jo.optString("text2");
        b.text2Color = jo.optString("text2_color");
        return b;
    }
}
