/*
 * Base holder for compact, image-less topping cards with a title and a bottom panel. Subclasses
 * choose the layout through the three-argument constructor. bind flags the item so news feedback
 * is forbidden, binds the title and panel, and narrows the source text when the panel is a normal
 * bottom panel. onClick marks the title read and recycles the panel before delegating to the base
 * class.
 */
package com.wellatro.news.ui.newslist.cardWidgets.news;

import android.view.View;
import android.view.ViewGroup;

import com.oppo.news.R;
import com.wellatro.news.data.card.News;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.bottompanel.CommonBottomPanel;
import com.wellatro.news.ui.newslist.cardWidgets.bottompanel.NormalBottomPanel;
import com.wellatro.news.ui.newslist.cardWidgets.customwidgets.ReadStateTitleView;

import unnamed.AdvertisementCardDelegate;
import unnamed.CardItemView;
import unnamed.NewsCardPresenter;
import unnamed.NewsCardActionHelper;

/**
 * Defines View-ViewHolder for news card without any image.
 *
 */
public class NewsNoImageWithCompactToppingBaseViewHolder extends NewsBaseViewHolder<News, NewsCardActionHelper<News>> {

    public ReadStateTitleView titleView;
    public CardItemView<News> bottomPanel;

    public NewsNoImageWithCompactToppingBaseViewHolder(View itemView, NewsCardActionHelper<News> presenter) {
        super(itemView, presenter);
        init();
    }

    /**
     * The layout must hold news_title and bottom_panel for init to find.
     */
    public NewsNoImageWithCompactToppingBaseViewHolder(ViewGroup parent, int layoutRes, NewsCardActionHelper<News> presenter) {
        super(parent, layoutRes, presenter);
        init();

    }

    public void init() {
        titleView = findView(R.id.news_title);
        bottomPanel = findView(R.id.bottom_panel);
    }

    @Override
    public void onClick(View view) {
        titleView.setRead(true);
        bottomPanel.recycle();
        super.onClick(view);
    }

    @Override
    public void bind(News item, final AdvertisementCardDelegate adDelegate) {
        super.bind(item, adDelegate);
        // Writes to the bound News object itself, before the panel binds, so the flag is already
        // set when bindCard runs.
        item.newsFeedBackFobidden = true;
        titleView.setCard(item);
        // Passes false to bindCard, where the non-compact holders pass true.
        bottomPanel.bindCard(item, false);
        bottomPanel.bindActions(actionHelper, actionHelper);

        // limit the width of the source text in the compact layout
        if (bottomPanel instanceof CommonBottomPanel
                && ((CommonBottomPanel) bottomPanel).currentPanel instanceof NormalBottomPanel) {
            NormalBottomPanel normalBottomPanel = (NormalBottomPanel) ((CommonBottomPanel) bottomPanel).currentPanel;
            // The source text is capped at 12 ems.
            normalBottomPanel.getTvSource().setMaxEms(12);
        }
    }
}
