/*
 * Parses a video-live card from JSON along with its theme channel and theme_fromid, and serves
 * them through ThemeChannelCard. The static fromJSON does the work in three steps: base card
 * fields, then the channel object, then the id string. createFrom, getRelatedCard and
 * showBookButton give fixed answers on top of that.
 */
package com.wellatro.news.ui.themechannel.data;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;

import org.json.JSONObject;

import unnamed.ThemeChannelCard;

public class ThemeChannelVideoCard extends VideoLiveCard implements ThemeChannelCard {

    public static final long serialVersionUID = -2333685762676259046L;

    public Channel themeChannel;
    public String themeFromId;

    @Nullable
    public static ThemeChannelVideoCard fromJSON(JSONObject json) {
        // Null input returns null, so createFrom can also yield null.
        if (json == null) {
            return null;
        }

        ThemeChannelVideoCard card = new ThemeChannelVideoCard();
        parseCardFields(json, card);
        parseChannelInfo(card, json);
        parseThemeFromId(card, json);

        return card;
    }

    public static void parseThemeFromId(ThemeChannelVideoCard card, JSONObject json) {
        card.themeFromId = json.optString("theme_fromid");
    }

    public static void parseChannelInfo(ThemeChannelVideoCard card, JSONObject json) {
        JSONObject jsonObject = json.optJSONObject("theme_channel_info");
        // When theme_channel_info is absent or not an object, themeChannel stays null; only a
        // present object goes through Channel.fromJSON.
        if (jsonObject != null) {
            card.themeChannel = Channel.fromJSON(jsonObject);
        } else {
            card.themeChannel = null;
        }
    }

    @Override
    public Card createFrom(@NonNull JSONObject json) {
        return fromJSON(json);
    }

    @Override
    public Channel getThemeChannel() {
        return themeChannel;
    }

    @Override
    public Card getRelatedCard() {
        return this;
    }

    @Override
    public boolean showBookButton() {
        return true;
    }
}
