/*
 * Small-image News row in the simple layout. It routes list items the same way as the other simple
 * holder, and hides feedback and date by editing the item before the base binding.
 */
package com.wellatro.news.ui.newslist.cardWidgets.news;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.oppo.news.R;
import com.wellatro.news.data.card.News;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseSmallImageViewHolder;
import com.wellatro.news.ui.newslist.newstructure.channelpage.PushNewsListPageActivity;
import com.wellatro.news.ui.newslist.newstructure.pushnews.presentation.PushNewsListData;

import unnamed.CardPresenter7;

public class NewsSmallImageSimpleViewHolder extends NewsBaseSmallImageViewHolder<News, CardPresenter7<News>> {

    public NewsSmallImageSimpleViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_news_item_ns_simple, new CardPresenter7<News>());
    }

    public NewsSmallImageSimpleViewHolder(View itemView, CardPresenter7<News> newsListCardPresenter) {
        super(itemView, newsListCardPresenter);
    }

    @Override
    public void onContentClick() {
        // List items open PushNewsListPageActivity with the item id; if the view has no context,
        // the base click handler runs instead.
        if (item.cTypeIs("list")) {
            if (itemView != null && itemView.getContext() != null) {
                PushNewsListData data = new PushNewsListData(item.id,"",null);
                Intent intent = new Intent(itemView.getContext(), PushNewsListPageActivity.class);
                intent.putExtra("push_news_list_data", data);
                itemView.getContext().startActivity(intent);
                return;
            }
        }
        super.onContentClick();
    }

    @Override
    public void bindExtras() {
        // The item object itself is modified, so feedback stays disabled and the date stays empty
        // for any later binding of the same object.
        item.newsFeedBackFobidden = true;
        item.date = "";
        super.bindExtras();
    }
}
