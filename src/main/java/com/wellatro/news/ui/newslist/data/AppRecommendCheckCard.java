/*
 * Parses a card announcing new content from an app, keyed by a group id. fromJson fills the base
 * Card fields, requires a non-empty "id", reads the app name, icon and update counts, and then
 * takes the channel id and the title and id of the first related document. The channel step looks
 * only at the first channel and its first related document.
 */
package com.wellatro.news.ui.newslist.data;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.wellatro.news.data.card.Card;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppRecommendCheckCard extends Card {
    public static final long serialVersionUID = 2L;
    // 应用id
    public String id;
    //应用更新的文章
    public String checkGroupId;
    //应用的名字
    public String appName;
    //应用的图标
    public String appIcon;
    //应用更新内容的频道
    public String channelId;
    //频道更新资讯的标题
    public String relatedDocTitle;
    //频道更新的资讯ID
    public String docId;
    //校验型卡片（应用上新）的更新量
    public String update_number;
    //校验型卡片（应用上新）的更新内容简述
    public String updateSummary;
    //应用合集组id
    public String checkGroupFromId;
    //应用更新是否已阅读
    public boolean hasReaded;

    /**
     * Returns null for null input or an empty "id"; any other field that is absent in the JSON
     * stays at what optString gives or stays null.
     */
    @Nullable
    public static AppRecommendCheckCard fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }

        AppRecommendCheckCard card = new AppRecommendCheckCard();
        Card.fromJson(card, json);

        card.checkGroupFromId = json.optString("id");
        if(TextUtils.isEmpty(card.checkGroupFromId)){
            return null;
        }
        card.appName = json.optString("name");
        card.appIcon = json.optString("image");
        // The summary is read from "update_quantity", while the count comes from "update_number".
        card.updateSummary = json.optString("update_quantity");
        card.update_number = json.optString("update_number");
        // A JSONException in the channel step is logged and the card is still returned with
        // whatever fields were already set.
        try {
            JSONArray channelsArray = json.optJSONArray("channels");
            if(null != channelsArray &&channelsArray.length() > 0){
                JSONObject channelItem = (JSONObject)channelsArray.get(0);
                card.channelId = channelItem.optString("id");
                JSONArray jSONArray = channelItem.optJSONArray("related_doc");
                if(null != jSONArray && jSONArray.length() > 0){
                    JSONObject docInfoOb =(JSONObject)jSONArray.get(0);
                    card.relatedDocTitle = docInfoOb.optString("title");
                    card.docId = docInfoOb.optString("docid");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return card;
    }

    @Override
    public Card createFrom(@NonNull JSONObject json) {
        return fromJson(json);
    }

}
