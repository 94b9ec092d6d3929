package com.wellatro.news.ui.newslist.cardWidgets.boilpoint;

import com.wellatro.news.data.card.Card;

/**
 * The "tip-off" (爆料) entrance the channel list inserts among its news cards
 * (ChannelNewsPresenter); BaoLiaoEntranceViewHolder shows it. Made on the client, so it has only
 * its title.
 */
public class BoilPointEntranceCard extends Card {
    public static final long serialVersionUID = 1L;

    public BoilPointEntranceCard(String title) {
        this.title = title;
    }
}
