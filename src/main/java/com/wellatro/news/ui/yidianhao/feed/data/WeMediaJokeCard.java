/*
 * Parses a joke card from feed JSON, plus the we-media channel and book-button flag that
 * BookButtonDisplay exposes. The JokeCard parser fills the inherited fields before the optional
 * wemedia_info object is read, and the two getters return the stored values.
 */
package com.wellatro.news.ui.yidianhao.feed.data;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.data.JokeCard;

import org.json.JSONObject;

import unnamed.BookButtonDisplay;

public class WeMediaJokeCard extends JokeCard implements BookButtonDisplay {
    public static final long serialVersionUID = 1L;
    public Channel weMediaChannel;
    public boolean showBookButtuon;

    @Nullable
    public static WeMediaJokeCard fromJSON(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        WeMediaJokeCard card = new WeMediaJokeCard();
        JokeCard.fromJSON(card, jsonObject);

        JSONObject weMediaObject = jsonObject.optJSONObject("wemedia_info");
        if (weMediaObject != null) {
            card.weMediaChannel = Channel.fromJSON(weMediaObject);
            card.weMediaChannel.category = weMediaObject.optString("media_domain");
            // When media_domain is missing or empty, the category falls back to a fixed literal,
            // which the other we-media card parsers here do not do.
            if (TextUtils.isEmpty(card.weMediaChannel.category)) {
                card.weMediaChannel.category = "段子";
            }
            // True only when display_flag equals 1; an absent flag counts as 0.
            card.showBookButtuon = (jsonObject.optInt("display_flag", 0) == 1);
        } else {
            // With no wemedia_info the channel is an empty Channel instead of null, and the flag
            // is left false.
            card.weMediaChannel = new Channel();
        }
        return card;
    }

    @Override
    public Card createFrom(@NonNull JSONObject jsonObject) {
        return fromJSON(jsonObject);
    }

    @Override
    public Channel getWeMediaChannel() {
        return weMediaChannel;
    }

    @Override
    public boolean showBookButtuon() {
        return showBookButtuon;
    }
}
