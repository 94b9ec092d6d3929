/*
 * Parses a single TV program card. After Card.fromJson, it reads the title, start and end values,
 * channel id, url and actionType from the top level, and the channel name from a nested
 * tv_channel_info object.
 */
package com.wellatro.news.ui.migu;

import android.support.annotation.NonNull;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;

import org.json.JSONObject;

public class MiguProgramCard extends ContentCard {
    public long startTime; // 开始时间
    public long endTime; // 结束时间
    public String channelName;
    public String tvChannelId;
    public String url;
    public String actionType;

    @Override
    public Card createFrom(@NonNull JSONObject jsonObject) {
        return parentCard(jsonObject);
    }

    private Card parentCard(JSONObject jsonObject) {
        MiguProgramCard card = new MiguProgramCard();
        Card.fromJson(card, jsonObject);
        if (jsonObject == null) {
            return card;
        }
        card.title = jsonObject.optString("title");
        // A missing start_date or end_date reads as 0.
        card.startTime = jsonObject.optLong("start_date");
        card.endTime = jsonObject.optLong("end_date");
        card.tvChannelId = jsonObject.optString("tv_channel_id");
        card.url = jsonObject.optString("url");
        card.actionType = jsonObject.optString("actionType");
        JSONObject tvChannelInfo = jsonObject.optJSONObject("tv_channel_info");
        // Without tv_channel_info, channelName stays null, while the other strings default to
        // empty.
        if (tvChannelInfo != null){
            card.channelName = tvChannelInfo.optString("name");
        }
        return card;
    }
}
