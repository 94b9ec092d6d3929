/*
 * Parses a news live broadcast entry. ContentCard.fromJSON fills the shared fields, and then the
 * status, online user count and the chat room and host flags are read, each defaulting to 0 or
 * false when absent.
 */
package com.wellatro.news.ui.newslist.data;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;

import org.json.JSONObject;

/**
 * 新闻直播card
 */

public class NewsLiveCard extends VideoLiveCard {

    public static final long serialVersionUID = 4012173710830726016L;

    public int liveStatus;

    public long onlineUsers;

    public boolean hasChatRoom;

    public boolean hasAnchor;


    @Nullable
    public static NewsLiveCard fromJson(JSONObject jsonObject) {

        if (jsonObject == null) {
            return null;
        }

        NewsLiveCard newsLiveCard = new NewsLiveCard();
        ContentCard.fromJSON(newsLiveCard, jsonObject);

        newsLiveCard.liveStatus = jsonObject.optInt("status", 0);
        newsLiveCard.onlineUsers = jsonObject.optLong("online_users", 0);
        newsLiveCard.hasChatRoom = jsonObject.optBoolean("has_chatroom", false);
        newsLiveCard.hasAnchor = jsonObject.optBoolean("has_compere", false);
        // The id is replaced with docid after the shared parse, and becomes an empty string when
        // docid is missing.
        newsLiveCard.id = jsonObject.optString("docid", "");

        return newsLiveCard;
    }

    @Override
    public Card createFrom(@NonNull JSONObject jsonObject) {
        return fromJson(jsonObject);
    }

}
