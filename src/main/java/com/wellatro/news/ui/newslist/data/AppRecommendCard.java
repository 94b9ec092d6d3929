/*
 * Parses an app recommendation card whose app fields sit at the top level of the JSON and whose
 * channels come from a "channels" array. fromJson fills the base Card fields first, then
 * overwrites id and reads the app fields, each channel entry going through Channel.fromJSON.
 * cardIntegralCheck is the final gate, so fromJson returns null unless every field and at least
 * one channel are present.
 */
package com.wellatro.news.ui.newslist.data;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AppRecommendCard extends Card {
    public static final long serialVersionUID = 3L;

    // 是否已添加
    public boolean has_added;

    // 应用的图标
    public String app_image;

    // 应用的名字
    public String app_name;

    // 应用的描述
    public String app_description;

    public String type;

    // 应用模版类型
    public int appcard_type = -1;

    // 更新资讯量
    public String update_quantity;

    public List<Channel> chnList;

    /**
     * A card passes only with non-empty image, name, summary, id and type, displayType and
     * appcard_type both not -1, and a non-null, non-empty channel list.
     */
    public static boolean cardIntegralCheck(AppRecommendCard card) {
        if (null == card) {
            return false;
        }

        return !TextUtils.isEmpty(card.app_image) && !TextUtils.isEmpty(card.app_name)
                && !TextUtils.isEmpty(card.app_description)
                && !TextUtils.isEmpty(card.id)
                && !TextUtils.isEmpty(card.type)
                && card.displayType != -1
                && card.appcard_type != -1
                && card.chnList != null && !card.chnList.isEmpty();
    }

    @Nullable
    public static AppRecommendCard fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }

        AppRecommendCard card = new AppRecommendCard();
        // The base fields are parsed first, so the explicit id read below replaces whatever
        // Card.fromJson set.
        Card.fromJson(card, json);

        card.app_image = json.optString("image");
        card.app_name = json.optString("name");
        card.app_description = json.optString("summary");
        card.id = json.optString("id");
        card.type = json.optString("type");
        card.appcard_type = json.optInt("appcard_type");
        card.has_added = json.optBoolean("has_added");
        card.update_quantity = json.optString("update_quantity");

        JSONArray chArr;
        // A missing array leaves chnList null. Entries that are not objects or that
        // Channel.fromJSON rejects are dropped. In either case, if no channel is kept, the
        // integrity check fails and fromJson returns null.
        if ( (chArr = json.optJSONArray("channels")) != null ){
            JSONObject jo;
            Channel chn;

            card.chnList = new ArrayList<>();
            for (int i = 0; i < chArr.length(); i++) {
                jo = chArr.optJSONObject(i);
                if (jo != null) {
                    chn = Channel.fromJSON(jo);
                    if (chn != null) {
                        card.chnList.add(chn);
                    }
                }
            }
        }

        if (!cardIntegralCheck(card)) {
            return null;
        }

        return card;
    }

    @Override
    public Card createFrom(@NonNull JSONObject json) {
        return fromJson(json);
    }
}
