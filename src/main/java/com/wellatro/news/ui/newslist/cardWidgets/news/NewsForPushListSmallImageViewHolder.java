/*
 * Shows a small-image News card in a push list, reusing the base small-image holder's layout and
 * binding. A click bypasses the base click handling. Instead it greys the title, recycles the
 * panel, opens PushNewsListPageActivity for this item's id and then reports the click through the
 * action helper.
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

import unnamed.DateUtils;
import unnamed.NewsCardPresenter;
import unnamed.NewsCardActionHelper;

/**
 * 文章类型为新闻、推送小卡带一张图
 */
public class NewsForPushListSmallImageViewHolder extends NewsBaseSmallImageViewHolder<News, NewsCardActionHelper<News>> {

    public NewsForPushListSmallImageViewHolder(ViewGroup parent) {
        // Uses card_news_item_ns with a fresh NewsCardActionHelper per holder.
        super(parent, R.layout.card_news_item_ns, new NewsCardActionHelper<News>());
    }


    @Override
    public void onClick(View view) {
        // A click for which isFastClick(500L) is true is dropped entirely, including the
        // click report.
        if (DateUtils.isFastClick(500L)) {
            return;
        }
        //跳转推送新闻列表页
        if (getContext() != null) {
            // These UI updates and the navigation happen only when a context is available.
            singleImageView.getTitleView().setRead(true);
            singleImageView.getBottomPanelView().recycle();

            // Only the item id is carried; the other two arguments are an empty string and null.
            final PushNewsListData pushNewsListData = new PushNewsListData(item.id, "", null);

            final Intent newsIntent = new Intent(getContext(), PushNewsListPageActivity.class);
            newsIntent.putExtra("push_news_list_data", pushNewsListData);
            //noinspection ConstantConditions
            getContext().startActivity(newsIntent);
        }
        // The click is reported even when there was no context to navigate with.
        actionHelper.reportCardClick(item);
    }
}
