/*
 * Builds a News item from JSON and adds the theme channel and theme_fromid it came with, so the
 * item can be shown as a ThemeChannelCard. Parsing runs the inherited news fields first, then the
 * channel, then the id. createFrom reuses that same static path.
 */
package com.wellatro.news.ui.themechannel.data;

import android.support.annotation.Nullable;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.News;

import org.json.JSONObject;

import unnamed.ThemeChannelCard;

public class ThemeChannelNews extends News implements ThemeChannelCard {

    public static final long serialVersionUID = 3L;

    public Channel themeChannel;
    public String themeFromId;

    @Nullable
    public static ThemeChannelNews fromJSON(JSONObject json) {
        // A null source yields null rather than an empty item, as the @Nullable annotation warns.
        if (json == null) {
            return null;
        }

        ThemeChannelNews news = new ThemeChannelNews();
        parseNewsFields(json, news);
        parseChannelInfo(news, json);
        parseThemeFromId(news, json);

        return news;
    }

    public static void parseThemeFromId(ThemeChannelNews news, JSONObject json) {
        news.themeFromId = json.optString("theme_fromid");
    }

    public static void parseChannelInfo(ThemeChannelNews news, JSONObject json) {
        // optJSONObject returns null when the key is missing or is not an object, and that leaves
        // themeChannel null, so readers of getThemeChannel must handle null.
        JSONObject jsonObject = json.optJSONObject("theme_channel_info");
        if (jsonObject != null) {
            news.themeChannel = Channel.fromJSON(jsonObject);
        } else {
            news.themeChannel = null;
        }
    }

    @Override
    public Card createFrom(JSONObject json) {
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
