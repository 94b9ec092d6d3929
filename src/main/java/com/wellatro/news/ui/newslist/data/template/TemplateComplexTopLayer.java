package com.wellatro.news.ui.newslist.data.template;

import android.support.annotation.NonNull;

import com.wellatro.news.data.card.Card;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * A horizontal template row (templates 1002-1004, 3005): a header (title, icons, "more") over a
 * list of sub templates, each a single item or a two-layer item (2004), with an optional
 * trailing "more" item.
 */
public class TemplateComplexTopLayer extends BaseTemplate {
    public static final long serialVersionUID = 1L;

    public String headerTitle;
    public String headerLeftIcon;
    public String headerRightIcon;
    public String headerAdIcon;
    public String headerMoreText;
    public boolean headerMore;
    public boolean itemMore;
    public ArrayList<BaseTemplate> subTemplates = new ArrayList<>();

    /** Null for null input and for a row without any sub template. */
    public static TemplateComplexTopLayer fromJson(JSONObject jo) {
        if (jo == null) {
            return null;
        }
        TemplateComplexTopLayer t = new TemplateComplexTopLayer();
        BaseTemplate.fromJson(t, jo);
        JSONObject header = jo.optJSONObject("header");
        if (header == null) {
            header = jo;
        }
        t.headerTitle = header.optString("header_title", t.title);
        t.headerLeftIcon = header.optString("header_left_icon");
        t.headerRightIcon = header.optString("header_right_icon");
        t.headerAdIcon = header.optString("header_ad_icon");
        t.headerMoreText = header.optString("header_more_text");
        t.headerMore = header.optBoolean("header_more");
        t.itemMore = jo.optBoolean("item_more");
        JSONArray subs = jo.optJSONArray("sub_templates");
        if (subs != null) {
            for (int i = 0; i < subs.length(); i++) {
                JSONObject s = subs.optJSONObject(i);
                if (s == null) {
                    continue;
                }
                BaseTemplate sub = subTemplateLayerCount(s.optInt("template_id")) == 2
                        ? TemplateComplexTwoLayer.fromJson(s) : TemplateComplexSingleLayer.fromJson(s);
                if (sub != null) {
                    sub.parentCard = t;
                    t.subTemplates.add(sub);
                }
            }
        }
        return t.subTemplates.isEmpty() ? null : t;
    }

    @Override
    public Card createFrom(@NonNull JSONObject jo) {
        return fromJson(jo);
    }
}
