/*
 * Binds a News item into a card with a title, a bottom action panel and a small cover image, all
 * found once in the constructor from one layout. bindExtras runs after the base binding and
 * decides whether the cover shows. onClick marks the title read and recycles the bottom panel
 * before passing the click to the base class.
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
import unnamed.FontSizeManager;
import unnamed.NewsCardActionHelper;
import unnamed.ProfileIconUtils;

/**
 * 左小图
 */
public class OnLeftPictureViewHolder extends NewsBaseViewHolder<News, NewsCardActionHelper<News>> {
    public final CardItemView<News> bottomPanel;
    public final ReadStateTitleView titleView;
    public final YdNetworkImageView coverImageView;

    public OnLeftPictureViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_one_left_picture_ns, new NewsCardActionHelper<>());
        coverImageView = (YdNetworkImageView) findView(R.id.news_image);
        titleView = (ReadStateTitleView) findView(R.id.news_title);
        // The title size is set only here, scaled by FontSizeManager from a base of 17; bindExtras
        // does not set it again.
        titleView.setTextSize(FontSizeManager.scaleTextSize(17f));
        bottomPanel = (CardItemView<News>) findView(R.id.bottom_panel);
    }

    @Override
    public void bindExtras() {
        super.bindExtras();
        titleView.setCard(item);
        bottomPanel.bindCard(item, true);
        bottomPanel.bindActions(actionHelper, actionHelper);
        // The cover shows only when the URL is non-empty and ProfileIconUtils reports light mode;
        // otherwise GONE hides it and frees its layout space.
        if (!TextUtils.isEmpty(item.coverImage) && ProfileIconUtils.isLightMode()) {
            coverImageView.setVisibility(View.VISIBLE);
            CardImageHelper.bindCardImage(coverImageView, item, item.coverImage, 9);
        } else {
            coverImageView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        titleView.setRead(true);
        bottomPanel.recycle();
        super.onClick(view);
    }
}
