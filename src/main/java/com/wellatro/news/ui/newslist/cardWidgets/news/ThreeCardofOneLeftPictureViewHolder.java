/*
 * View-holder counterpart of ThreeCardofOneLeftPictureCardView, using the same layout to bind a
 * News item's title, bottom panel and three images, all found once in the constructor. bindExtras
 * runs after the base binding and applies the same show-or-hide rule for the images. onClick marks
 * the title read and recycles the bottom panel before the base click handling.
 */
package com.wellatro.news.ui.newslist.cardWidgets.news;

import android.view.View;
import android.view.ViewGroup;

import com.oppo.news.R;
import com.wellatro.news.data.card.News;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.customwidgets.ReadStateTitleView;

import unnamed.CardImageHelper;
import unnamed.CardItemView;
import unnamed.NewsCardActionHelper;
import unnamed.ProfileIconUtils;

public class ThreeCardofOneLeftPictureViewHolder extends NewsBaseViewHolder<News, NewsCardActionHelper<News>> {
    public final ReadStateTitleView titleView;
    public final YdNetworkImageView firstImage;
    public final YdNetworkImageView secondImage;
    public final YdNetworkImageView thirdImage;
    public final CardItemView<News> bottomPanel;

    public ThreeCardofOneLeftPictureViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_three_pictures_of_left_one_big_picture, new NewsCardActionHelper<News>());
        titleView = (ReadStateTitleView) findView(R.id.news_title);
        firstImage = (YdNetworkImageView) findView(R.id.news_first_image);
        secondImage = (YdNetworkImageView) findView(R.id.news_second_image);
        thirdImage = (YdNetworkImageView) findView(R.id.news_third_image);
        bottomPanel = (CardItemView<News>) findView(R.id.bottom_panel);
    }

    @Override
    public void bindExtras() {
        super.bindExtras();
        titleView.setCard(item);
        bottomPanel.bindCard(item, true);
        bottomPanel.bindActions(actionHelper, actionHelper);
        // Three or more URLs in light mode show the first three images. A null list, fewer than
        // three URLs or any other mode hides all three, so a reused holder never shows a partial
        // set.
        if (item.imageUrls != null && item.imageUrls.size() >= 3 && ProfileIconUtils.isLightMode()) {
            firstImage.setVisibility(View.VISIBLE);
            // Index 0 fills the first image with size argument 9, and indexes 1 and 2 use 3.
            CardImageHelper.bindCardImage(firstImage, item, item.imageUrls.get(0), 9);
            secondImage.setVisibility(View.VISIBLE);
            CardImageHelper.bindCardImage(secondImage, item, item.imageUrls.get(1), 3);
            thirdImage.setVisibility(View.VISIBLE);
            CardImageHelper.bindCardImage(thirdImage, item, item.imageUrls.get(2), 3);
        } else {
            firstImage.setVisibility(View.GONE);
            secondImage.setVisibility(View.GONE);
            thirdImage.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        titleView.setRead(true);
        bottomPanel.recycle();
        super.onClick(view);
    }
}
