/*
 * Shows a News card with a title, one large cover image and a bottom panel. Both constructors end
 * in init, which looks up the views and hooks the expand-area feedback view into the panel.
 * bindExtras fills the views from the current item. onClick greys the title and recycles the panel
 * before delegating to the base class.
 */
package com.wellatro.news.ui.newslist.cardWidgets.news;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.oppo.news.R;
import com.wellatro.news.data.card.News;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.customwidgets.ReadStateTitleView;

import unnamed.CardImageHelper;
import unnamed.CardItemView;
import unnamed.NewsCardPresenter;
import unnamed.NewsCardActionHelper;
import unnamed.ProfileIconUtils;

/**
 * Defines View-ViewHolder for news card with large image on top.
 *
 */
public class NewsBigImageViewHolder extends NewsBaseViewHolder<News, NewsCardActionHelper<News>> {

    public ReadStateTitleView titleView;
    public YdNetworkImageView largeImage;
    public CardItemView<News> bottomPanel;

    /**
     * Wraps an already inflated view with a caller-supplied helper. init must still find the same
     * view ids inside it.
     */
    public NewsBigImageViewHolder(View itemView, NewsCardActionHelper<News> presenter) {
        super(itemView, presenter);
        init();
    }

    public NewsBigImageViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_news_item_bigimage_ns, new NewsCardActionHelper<News>());
        init();
    }

    @Override
    public void bindExtras() {
        super.bindExtras();
        titleView.setCard(item);

        bottomPanel.bindCard(item, true);
        bottomPanel.bindActions(actionHelper, actionHelper);

        // The image needs a non-empty coverImage and ProfileIconUtils.isLightMode(). Otherwise the
        // slot is removed from layout with GONE.
        if (!TextUtils.isEmpty(item.coverImage) && ProfileIconUtils.isLightMode()) {
            largeImage.setVisibility(View.VISIBLE);
            // Requests a 960 by 540 image, a 16:9 frame, before binding the URL.
            largeImage.setCustomizedImageSize(960, 540);
            CardImageHelper.bindCardImage(largeImage, item, item.coverImage, 5);
        } else {
            largeImage.setVisibility(View.GONE);
        }
    }

    /**
     * Runs after the super constructor in both constructors, because findView searches the
     * holder's view. The fields are therefore assigned here rather than being final.
     */
    public final void init() {
        titleView = findView(R.id.news_title);
        largeImage = findView(R.id.large_news_image);
        bottomPanel = findView(R.id.bottom_panel);
        bottomPanel.setExpandAreaFeedbackView(findView(R.id.expand_feedback_view));
    }

    @Override
    public void onClick(View view) {
        titleView.setRead(true);
        bottomPanel.recycle();
        super.onClick(view);
    }
}
