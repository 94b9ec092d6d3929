package com.wellatro.news.ui.newslist.data;

import android.text.TextUtils;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;

import org.json.JSONObject;

import java.util.Locale;

/**
 * One entry of a navigation card or of the navigation category pages: what it shows (title,
 * icon, colours) and what a click opens, told by its {@link #template} and {@link #actionId}
 * (a channel, a document, a url, a vertical channel, a category level, a native page or a tab).
 */
public class FullContentNaviItem extends Card {
    public static final long serialVersionUID = 1L;

    /** What a click on the item opens. */
    public enum TEMPLATE {
        CHANNEL, DOC, URL, VERTICAL, NAVI_LEVEL1, NAVI_LEVEL2, NATIVE_PAGE, TAB, TREND, AGGREGATE, DIVIDER
    }

    public TEMPLATE template;
    /** The channel fromId, docid, url or category id that the template opens. */
    public String actionId;
    public String icon;
    public String itemId;
    public String fromId;
    public String landingTitle;
    public String displayStyle;
    public String jumpType;
    public String page;
    public String tab;
    public String profileId;
    public String nameIndex;
    public String assist_info;
    public String introduction;
    public String textColor;
    public String bgColor;
    public int centerTitle;
    public int plusV;
    public long timestamp;
    public boolean supportBook = true;
    public boolean needVerify;
    public boolean isSelected;
    public boolean hasDivider = true;

    /** The report name of a template ("channel", "navi_level1" ...); "" for null. */
    public static String getTemplateName(TEMPLATE template) {
        return template == null ? "" : template.name().toLowerCase(Locale.US);
    }

    private static TEMPLATE parseTemplate(String name) {
        if (TextUtils.isEmpty(name)) {
            return TEMPLATE.CHANNEL;
        }
        try {
            return TEMPLATE.valueOf(name.toUpperCase(Locale.US));
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * Reads one navigation entry; null for null input or a template the app does not know.
     */
    public static FullContentNaviItem fromJson(JSONObject jo) {
        if (jo == null) {
            return null;
        }
        FullContentNaviItem item = new FullContentNaviItem();
        Card.fromJson(item, jo);
        item.template = parseTemplate(jo.optString("template"));
        if (item.template == null) {
            return null;
        }
        item.title = jo.optString("title", jo.optString("name"));
        item.actionId = jo.optString("action_id", jo.optString("id"));
        item.icon = jo.optString("icon", jo.optString("image"));
        item.itemId = jo.optString("itemid", jo.optString("item_id"));
        item.fromId = jo.optString("fromId", item.actionId);
        item.landingTitle = jo.optString("landing_title", item.title);
        item.displayStyle = jo.optString("displayStyle");
        item.jumpType = jo.optString("jump_type");
        item.page = jo.optString("page");
        item.tab = jo.optString("tab");
        item.profileId = jo.optString("profile_id");
        item.nameIndex = jo.optString("name_index");
        item.assist_info = jo.optString("assist_info");
        item.introduction = jo.optString("introduction", null);
        item.textColor = jo.optString("text_color");
        item.bgColor = jo.optString("bg_color");
        item.centerTitle = jo.optInt("center_title");
        item.plusV = jo.optInt("plus_v");
        item.timestamp = jo.optLong("timestamp");
        item.supportBook = jo.optBoolean("support_book", true);
        item.needVerify = jo.optBoolean("need_verify");
        return item;
    }

    /** The channel a CHANNEL or VERTICAL item opens; null when it names none. */
    public Channel convertToChannel() {
        if (TextUtils.isEmpty(actionId) && TextUtils.isEmpty(fromId)) {
            return null;
        }
        Channel channel = new Channel();
        channel.fromId = TextUtils.isEmpty(fromId) ? actionId : fromId;
        channel.id = actionId;
        channel.name = TextUtils.isEmpty(landingTitle) ? title : landingTitle;
        channel.image = icon;
        channel.impid = impId;
        channel.log_meta = log_meta;
        return channel;
    }
}
