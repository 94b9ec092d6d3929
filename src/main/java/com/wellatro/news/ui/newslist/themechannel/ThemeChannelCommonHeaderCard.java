/*
 * A synthetic list card that places a theme-channel header before a related card. It passes
 * channel and book-button questions on to the wrapped header. Its id is the related card's id
 * followed by its own type string.
 */
package com.wellatro.news.ui.newslist.themechannel;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;

import unnamed.ThemeChannelCard;

public class ThemeChannelCommonHeaderCard extends Card implements ThemeChannelCard {
    public static final long serialVersionUID = 3737552803524208627L;
    public final ThemeChannelCard themeChannelHeader;
    public Card relatedCard;

    /**
     * relatedCard must not be null, because its id is read here. For example, a related id of
     * "abc" gives the id "abcfake_theme_channel_header".
     */
    public ThemeChannelCommonHeaderCard(ThemeChannelCard themeChannelHeader, Card relatedCard) {
        super();

        this.themeChannelHeader = themeChannelHeader;
        this.relatedCard = relatedCard;

        this.cType = "fake_theme_channel_header";
        this.id = relatedCard.id + this.cType;
    }

    public static ThemeChannelCommonHeaderCard create(ThemeChannelCard themeChannelHeader, Card relatedCard) {
        return new ThemeChannelCommonHeaderCard(themeChannelHeader, relatedCard);
    }

    @Override
    public Card getRelatedCard() {
        return this.relatedCard;
    }

    /**
     * Returns a new empty Channel when the header has none, so callers that read image or name
     * never get a null channel.
     */
    @Override
    public Channel getThemeChannel() {
        if (this.themeChannelHeader.getThemeChannel() == null) {
            return new Channel();
        }

        return this.themeChannelHeader.getThemeChannel();
    }

    @Override
    public boolean showBookButton() {
        return this.themeChannelHeader.showBookButton();
    }
}
