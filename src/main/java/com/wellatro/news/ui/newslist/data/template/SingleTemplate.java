package com.wellatro.news.ui.newslist.data.template;

import android.support.annotation.NonNull;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.HyperLink;

import org.json.JSONObject;

/**
 * The plain template (any template id without its own class): a title with an optional action
 * button. A title hyperlink is opened as one of these too.
 */
public class SingleTemplate extends BaseTemplate {
    public static final long serialVersionUID = 1L;

    public String actionName;
    public boolean hasTitle;

    /** Null for null input. */
    public static SingleTemplate fromJson(JSONObject jo) {
        if (jo == null) {
            return null;
        }
        SingleTemplate t = new SingleTemplate();
        BaseTemplate.fromJson(t, jo);
        t.actionName = jo.optString("action_name");
        t.hasTitle = jo.optBoolean("has_title", t.title != null && !t.title.isEmpty());
        return t;
    }

    /** A template that runs the link's action with its parameters. */
    public static SingleTemplate fromHyperLink(HyperLink link) {
        SingleTemplate t = new SingleTemplate();
        if (link != null) {
            t.title = link.text;
            t.action = link.action;
            t.actionParams = link.actionParams;
            t.hasTitle = t.title != null && !t.title.isEmpty();
        }
        return t;
    }

    @Override
    public Card createFrom(@NonNull JSONObject jo) {
        return fromJson(jo);
    }
}
