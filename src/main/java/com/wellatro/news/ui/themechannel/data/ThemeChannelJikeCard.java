/*
 * Parses a Jike-style card from JSON along with the theme channel it belongs to and its
 * theme_fromid string, and exposes them through ThemeChannelCard. fromJSON fills the inherited
 * card fields first, then the channel, then the id. createFrom lets any existing instance act as a
 * factory for new cards of this type. The card always reports a book button.
 */
package com.wellatro.news.ui.themechannel.data;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.data.JikeCard;

import org.json.JSONObject;

import unnamed.ThemeChannelCard;

public class ThemeChannelJikeCard extends JikeCard implements ThemeChannelCard {

    /**
     * Fixed id for Java serialization; changing it stops previously serialized instances of this
     * class from loading.
     */
    public static final long serialVersionUID = 8035514628480381146L;

    public Channel themeChannel;
    public String themeFromId;

    @Nullable
    public static ThemeChannelJikeCard fromJSON(JSONObject json) {
        if (json == null) {
            return null;
        }

        ThemeChannelJikeCard card = new ThemeChannelJikeCard();
        parseCardFields(json, card);
        parseChannelInfo(card, json);
        parseThemeFromId(card, json);

        return card;
    }

    public static void parseThemeFromId(ThemeChannelJikeCard card, JSONObject json) {
        // optString gives an empty string, never null, when theme_fromid is absent, so callers can
        // compare it without a null check.
        card.themeFromId = json.optString("theme_fromid");
    }

    public static void parseChannelInfo(ThemeChannelJikeCard card, JSONObject json) {
        JSONObject jsonObject = json.optJSONObject("theme_channel_info");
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
