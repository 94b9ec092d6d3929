/*
 * Extends the video live card with live status, audience count, and chat-room and host flags,
 * parsed after the shared ContentCard fields. The id is then set from "docid" with a "" fallback.
 */
package com.wellatro.news.ui.newslist.data;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;

import org.json.JSONObject;

public class WorldcupLiveCard extends VideoLiveCard {
    public static final long serialVersionUID = 3631982914228093129L;

    public int liveStatus;

    public long onlineUsers;

    public boolean hasChatRoom;

    public boolean hasAnchor;

    @Nullable
    public static WorldcupLiveCard fromJson(JSONObject obj) {
        if (obj == null) {
            return null;
        }

        WorldcupLiveCard card = new WorldcupLiveCard();

        ContentCard.fromJSON(card, obj);

        // status, online_users and the two flags fall back to 0 or false when missing.
        card.liveStatus = obj.optInt("status", 0);
        card.onlineUsers = obj.optLong("online_users", 0L);
        card.hasChatRoom = obj.optBoolean("has_chatroom", false);
        card.hasAnchor = obj.optBoolean("has_compere", false);

        // Done last so "docid" decides the id over whatever the base parse set.
        card.id = obj.optString("docid", "");
        return card;
    }

    @Override
    public Card createFrom(@NonNull JSONObject object) {
        return fromJson(object);
    }
}
