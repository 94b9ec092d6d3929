package com.wellatro.news.ui.newslist.data;

import com.wellatro.news.data.card.Card;

/**
 * A client-made tip card in a channel's list that offers to make the channel the home page (or
 * to switch pushes on): its title and tip text and the channel it is about.
 */
public class HomePageSettingCard extends Card {
    public static final long serialVersionUID = 1L;

    public String mTitle;
    public String functionTips;
    public String channelName;

    /** Builds the card for one channel. */
    public static class Builder {
        private String channelId;
        private String channelName;
        private String title;
        private String description;

        public Builder setChannelId(String channelId) {
            this.channelId = channelId;
            return this;
        }

        public Builder setChannelName(String channelName) {
            this.channelName = channelName;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setDescription(String description) {
            this.description = description;
            return this;
        }

        public HomePageSettingCard build() {
            HomePageSettingCard card = new HomePageSettingCard();
            card.cType = "home_page_setting";
            card.id = "fake_home_page_setting_" + channelId;
            card.channelId = channelId;
            card.channelName = channelName;
            card.mTitle = title;
            card.title = title;
            card.functionTips = description;
            return card;
        }
    }
}
