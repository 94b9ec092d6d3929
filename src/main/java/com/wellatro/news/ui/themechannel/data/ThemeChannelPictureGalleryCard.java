/*
 * Parses a picture-gallery card from JSON together with its theme channel and theme_fromid string,
 * so it can be shown as a ThemeChannelCard. fromJSON sets the inherited card fields before the
 * theme data. createFrom delegates to it so an instance can produce new cards. Unlike its sibling
 * theme-channel cards, this type never leaves the channel null after parsing.
 */
package com.wellatro.news.ui.themechannel.data;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.data.PictureGalleryCard;

import org.json.JSONObject;

import unnamed.ThemeChannelCard;

public class ThemeChannelPictureGalleryCard extends PictureGalleryCard implements ThemeChannelCard {

    public static final long serialVersionUID = 3L;

    public Channel themeChannel;
    public String themeFromId;

    @Nullable
    public static ThemeChannelPictureGalleryCard fromJSON(JSONObject json) {
        if (json == null) {
            return null;
        }

        // Inherited fields go in first; the two theme steps then only touch their own fields.
        ThemeChannelPictureGalleryCard card = new ThemeChannelPictureGalleryCard();
        parseCardFields(json, card);
        parseChannelInfo(card, json);
        parseThemeFromId(card, json);

        return card;
    }

    public static void parseThemeFromId(ThemeChannelPictureGalleryCard card, JSONObject json) {
        card.themeFromId = json.optString("theme_fromid");
    }

    public static void parseChannelInfo(ThemeChannelPictureGalleryCard card, JSONObject json) {
        JSONObject jsonObject = json.optJSONObject("theme_channel_info");
        if (jsonObject != null) {
            card.themeChannel = Channel.fromJSON(jsonObject);
        } else {
            // A missing or non-object theme_channel_info gives an empty Channel instead of null,
            // so getThemeChannel on a parsed card of this type is non-null.
            card.themeChannel = new Channel();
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
