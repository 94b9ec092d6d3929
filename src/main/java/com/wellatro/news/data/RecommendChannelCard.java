package com.wellatro.news.data;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.wellatro.news.data.card.Card;

import org.json.JSONObject;

/**
 * A channel shown as an item of a channel list card: the channel itself and what the item shows
 * (name, type, category and the reason it is recommended).
 */
public class RecommendChannelCard extends Card {
    public static final long serialVersionUID = 1L;

    public Channel channel;
    public String name;
    public String type;
    public String category;
    public String reason;

    /** Null for null input or a channel without a name. */
    public static RecommendChannelCard fromJSON(JSONObject jo) {
        if (jo == null) {
            return null;
        }
        RecommendChannelCard card = new RecommendChannelCard();
        Card.fromJson(card, jo);
        card.channel = Channel.fromJSON(jo);
        card.id = card.channel.id;
        card.channelFromId = card.channel.fromId;
        card.name = card.channel.name;
        card.type = card.channel.type;
        card.image = card.channel.image;
        card.category = jo.optString("category", null);
        card.reason = jo.optString("reason", card.channel.bookedInfo);
        return TextUtils.isEmpty(card.name) ? null : card;
    }

    @Override
    public Card createFrom(@NonNull JSONObject jo) {
        return fromJSON(jo);
    }
}
