/*
 * Puts the shared video topic card holder inside a profile row. Its only work is to name the
 * card_video_item_topic layout and build a NewsVideoTopicCardViewHolder with a fresh presenter.
 */
package com.wellatro.news.profile.viewholder.news;

import android.view.View;
import android.view.ViewGroup;

import com.oppo.news.R;
import com.wellatro.news.data.card.News;
import com.wellatro.news.profile.viewholder.BaseProfileViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.BaseItemViewHolderWithExtraData;
import com.wellatro.news.ui.newslist.cardWidgets.news.NewsVideoTopicCardViewHolder;
import com.wellatro.news.ui.profile.data.ProfileNewsCard;

import unnamed.CardPresenter7;

/**
 * Profile row that wraps the shared video topic card holder in a header frame from
 * BaseProfileViewHolder.
 */
public class NewsVideoTopicCardProfileViewHolder extends BaseProfileViewHolder<ProfileNewsCard> {

    public NewsVideoTopicCardProfileViewHolder(ViewGroup container) {
        super(container);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.card_video_item_topic;
    }

    @Override
    public BaseItemViewHolderWithExtraData<? super ProfileNewsCard, ?> createContentViewHolder(View itemView) {
        // The wildcard return type accepts a holder built for News, because that holder must still
        // take ProfileNewsCard items.
        return new NewsVideoTopicCardViewHolder(itemView, new CardPresenter7<News>());
    }
}
