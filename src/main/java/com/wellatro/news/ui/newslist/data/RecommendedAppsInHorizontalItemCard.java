/*
 * Builds one app entry for the horizontal recommendation card from JSON. Its background image
 * comes from a nested Channel, and it records the docid of the channel's first related document.
 * The entry is kept only when background image, name, icon, update status, description and app id
 * are all non-empty; otherwise fromJSON returns null and the parent card drops it.
 */
package com.wellatro.news.ui.newslist.data;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 相关推荐APP组件单条数据
 *
 */

public class RecommendedAppsInHorizontalItemCard extends Card {

    public static final long serialVersionUID = 1L;

    public String backgroundImage; // the background picture URL of item card
    public String appName; // the app name of item card
    public String appIconImage; // the icon picture URL of item card
    public String appStatus; // the update status of item card
    public String appDescription; // the app description of item card
    public String appId; // the app id of item card

    public Channel channel; // 用于频道详情页第一个doc的数据
    public String docIdInChannel; //频道详情页doc对应的docId

    @Nullable
    public static RecommendedAppsInHorizontalItemCard fromJSON(String appId, String pageId, String impId, JSONObject obj) {
        if (obj == null) {
            return null;
        }

        RecommendedAppsInHorizontalItemCard card = new RecommendedAppsInHorizontalItemCard();
        Card.fromJson(card, obj);
        // The parent's pageId and impId, and the group key as appId, fill these fields only when
        // they are still empty after Card.fromJson.
        if (TextUtils.isEmpty(card.pageId)) {
            card.pageId = pageId;
        }
        if (TextUtils.isEmpty(card.impId)) {
            card.impId = impId;
        }
        if (TextUtils.isEmpty(card.appId)) {
            card.appId = appId;
        }
        card.appStatus = obj.optString("update_quantity");

        JSONObject channelJson = null;
        // A missing or non-object "channel" throws and rejects the entry at once; Channel.fromJSON
        // returning null rejects it too.
        try {
            channelJson = obj.getJSONObject("channel");
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        card.channel = Channel.fromJSON(channelJson);
        if (card.channel == null) {
            return null;
        }
        card.backgroundImage = card.channel.image;
        card.appName = obj.optString("name");
        card.appIconImage = obj.optString("image");
        card.appDescription = obj.optString("description");
        // docId in channel
        card.docIdInChannel = null;
        // Only the first element of related_doc is read; if the array or its docid is missing, the
        // exception is ignored and docIdInChannel stays null, which does not reject the entry.
        try {
            JSONArray relatedDocArray = channelJson.getJSONArray("related_doc");
            if (relatedDocArray != null && relatedDocArray.length() >= 1) {
                JSONObject docJson = relatedDocArray.getJSONObject(0);
                card.docIdInChannel = docJson.getString("docid");
            }
        } catch (JSONException jsonException) {

        }

        // For example, an entry whose "update_quantity" is missing has an empty appStatus and is
        // rejected even when every other field is present.
        if (TextUtils.isEmpty(card.backgroundImage)
                || TextUtils.isEmpty(card.appName)
                || TextUtils.isEmpty(card.appIconImage)
                || TextUtils.isEmpty(card.appStatus)
                || TextUtils.isEmpty(card.appDescription)
                || TextUtils.isEmpty(card.appId)) {
            return null;
        }

        return card;
    }
}
