/*
 * Shared base for the hot-event card holders. It gives subclasses one rule for choosing a card
 * image. Each click routed through it runs the parent click handling and then sends a statistics
 * event carrying the card's id.
 */
package com.wellatro.news.ui.newslist.cardWidgets.news;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseViewHolder;
import com.wellatro.news.ui.newslist.data.HotEventCard;

import unnamed.CardPresenter7;
import unnamed.StatisticsEvent;

public class HotEventBaseViewHolder extends NewsBaseViewHolder<HotEventCard, CardPresenter7<HotEventCard>> {

    public HotEventBaseViewHolder(ViewGroup root, int layoutId, CardPresenter7<HotEventCard> presenter) {
        super(root, layoutId, presenter);
    }

    public HotEventBaseViewHolder(View itemView, CardPresenter7<HotEventCard> presenter) {
        super(itemView, presenter);
    }

    /**
     * Uses image when it is non-empty, otherwise the first imageUrls entry, and "" when imageUrls
     * is null or empty; e.g. image "" with imageUrls [a, b] gives a.
     */
    public String getImageUrl() {
        return TextUtils.isEmpty(this.item.image) ? this.item.imageUrls != null && !this.item.imageUrls.isEmpty() ? this.item.imageUrls.get(0) : "" : this.item.image;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(2502);
        builder.setPage(17);
        builder.setCard(1057);
        builder.setDocId(this.item.id);
        builder.send();
    }
}
