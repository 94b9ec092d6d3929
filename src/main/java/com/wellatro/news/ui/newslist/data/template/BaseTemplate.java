package com.wellatro.news.ui.newslist.data.template;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A server-described template card (a card object with a "template_id"): the common card fields
 * plus the template number, the item id, and the action it runs when clicked or shown
 * ({@link #action} with its JSON parameters).
 */
public class BaseTemplate extends ContentCard {
    public static final long serialVersionUID = 1L;

    /** The template number ("template_id"); it picks the layout. */
    public int template;
    public String itemid;
    public String action;
    /** The action's parameters as JSON text. */
    public String actionParams;
    public String operation;
    public boolean wideDivider;

    /** Fills the common and template fields of {@code template}. */
    public static void fromJson(BaseTemplate template, JSONObject jo) {
        parseCommonInfo(template, jo);
    }

    /** Fills the common card fields and the template fields of {@code template}. */
    public static void parseCommonInfo(BaseTemplate template, JSONObject jo) {
        if (template == null || jo == null) {
            return;
        }
        ContentCard.fromJSON(template, jo);
        template.template = jo.optInt("template_id", template.template);
        template.itemid = jo.optString("itemid");
        if (TextUtils.isEmpty(template.id)) {
            template.id = template.itemid;
        }
        template.action = jo.optString("action");
        JSONObject params = jo.optJSONObject("actionParams");
        template.actionParams = params != null ? params.toString() : jo.optString("actionParams", null);
        template.operation = jo.optString("operation");
        template.wideDivider = jo.optBoolean("wide_divider");
    }

    /** 2 for the two-layer sub template (2004), else 1. */
    public static int subTemplateLayerCount(int template) {
        return template == 2004 ? 2 : 1;
    }

    public boolean needWideDivider() {
        return wideDivider;
    }

    /** The action parameters as a JSON object; an empty one when there are none or they are broken. */
    public JSONObject getTemplateActionParamJsonObject() {
        if (!TextUtils.isEmpty(actionParams)) {
            try {
                return new JSONObject(actionParams);
            } catch (JSONException ignored) {
                // broken parameters count as none
            }
        }
        return new JSONObject();
    }

    @Override
    public Card createFrom(@NonNull JSONObject jo) {
        BaseTemplate t = new BaseTemplate();
        fromJson(t, jo);
        return t;
    }
}
