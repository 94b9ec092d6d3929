/*
 * Shares a card exactly as the base card adapter does, except that getPage returns the fixed value
 * 129, the same value as the Jike card adapter.
 */
package com.wellatro.news.ui.share2.business.adapter;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;

public class VideoLiveJikeCardShareDataAdapter extends BaseCardShareDataAdapter {
    public static final long serialVersionUID = 5036895040508458742L;

    public VideoLiveJikeCardShareDataAdapter(Card card, Channel weMediaChannel) {
        super(card, weMediaChannel);
    }

    @Override
    public int getPage() {
        return 129;
    }
}
