package com.wellatro.news.data.card;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * How a card's header and footer look and what they open: the "cardDisplayInfo" object of a card
 * (header name/icon/colours/images, footer title, and the action with its type and target).
 */
public class CardDisplayInfo implements Serializable {
    public static final long serialVersionUID = 1L;

    public String name;
    public String url;
    public String headerName;
    public String headerIcon;
    public String headerTitle;
    public String headerNameColor;
    public String headerTitleColor;
    public String headerNameBgColor;
    public String headerBgImage;
    public String headerImage;
    public String footerTitle;
    public String adImage;
    public String action;
    public String actionType;
    public String targetName;
    public String targetNameImg;
    public String targetImageUrl;
    public int targetDisplayFlag;

    /**
     * Sets {@code card.mDisplayInfo} from the "cardDisplayInfo" object of {@code json}; without
     * one the card gets an empty display info, never null.
     */
    public static void fromJSON(Card card, JSONObject json) {
        if (card == null) {
            return;
        }
        CardDisplayInfo info = new CardDisplayInfo();
        JSONObject jo = json != null ? json.optJSONObject("cardDisplayInfo") : null;
        if (jo != null) {
            info.name = jo.optString("name");
            info.url = jo.optString("url");
            info.headerName = jo.optString("headerName");
            info.headerIcon = jo.optString("headerIcon");
            info.headerTitle = jo.optString("headerTitle");
            info.headerNameColor = jo.optString("headerNameColor");
            info.headerTitleColor = jo.optString("headerTitleColor");
            info.headerNameBgColor = jo.optString("headerNameBgColor");
            info.headerBgImage = jo.optString("headerBgImage");
            info.headerImage = jo.optString("headerImage");
            info.footerTitle = jo.optString("footerTitle");
            info.adImage = jo.optString("adImage");
            info.action = jo.optString("action");
            info.actionType = jo.optString("actionType");
            info.targetName = jo.optString("targetName");
            info.targetNameImg = jo.optString("targetNameImg");
            info.targetImageUrl = jo.optString("targetImageUrl");
            info.targetDisplayFlag = jo.optInt("targetDisplayFlag");
        }
        card.mDisplayInfo = info;
    }
}
