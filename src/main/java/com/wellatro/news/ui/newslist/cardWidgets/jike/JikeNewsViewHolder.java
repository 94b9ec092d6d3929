/*
 * Card holder for Jike posts that show pictures. The constructor wires content clicks, child-image
 * clicks and the share, comment and thumb-up callbacks inherited from the base. It also sets a
 * picture-layout strategy. Unlike the other Jike holders shown, it sets no title listener, no
 * panel click listener and no EventBus subscription, so votes made elsewhere are not reflected
 * until the next bind.
 */
package com.wellatro.news.ui.newslist.cardWidgets.jike;

import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

import com.oppo.news.R;
import com.wellatro.news.ui.newslist.cardWidgets.customwidgets.userinteraction.CardUserInteractionPanel;
import com.wellatro.news.ui.newslist.cardWidgets.jike.component.JikeContentView;
import com.wellatro.news.ui.newslist.cardWidgets.jike.component.JikeHeaderView;
import com.wellatro.news.ui.newslist.data.JikeCard;

import unnamed.AdvertisementCardDelegate;
import unnamed.JikeImageItemPresenter;
import unnamed.JikeImageSizeCalculator;
import unnamed.JikePicClickHandler;
import unnamed.JikePicBinder2;
import unnamed.NewsCardPresenter;

public class JikeNewsViewHolder extends JikeBaseViewHolder {
    public final JikeHeaderView headerView = (JikeHeaderView) findViewById(R.id.jike_header_view);
    public final JikeContentView contentView = (JikeContentView) findViewById(R.id.jike_content_view);
    public final CardUserInteractionPanel interactionPanel = (CardUserInteractionPanel) findViewById(R.id.user_interaction_panel);
    /**
     * Declared with the raw type, so bind takes no generic presenter type.
     */
    public final JikeImageItemPresenter childClickListener = new JikePicClickHandler();

    public JikeNewsViewHolder(ViewGroup root) {
        super(root, R.layout.card_news_jike_pic, NewsCardPresenter.create(root.getContext()));

        contentView.setOnClickListener(this);
        contentView.setOnChildClickListener(childClickListener);
        // The picture container's layout comes from JikePicBinder2, built with
        // JikeImageSizeCalculator and the value 3.
        contentView.setPictureContainerShowStrategy(new JikePicBinder2(new JikeImageSizeCalculator(), 3));
        interactionPanel.setOnShareClickListener(this);
        interactionPanel.setOnCommentClickListener(this);
        interactionPanel.setOnThumbUpClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Clicks on the content view and on its container both open the card and report the
            // click.
            case R.id.jike_content_view:
            case R.id.jike_content_container:
                actionHelper.onCardClick(item);
                actionHelper.reportCardClick(item);
                break;
        }
    }

    @Override
    public void bind(JikeCard card, @Nullable AdvertisementCardDelegate context) {
        super.bind(card, context);
        // The header is always bound with false here, whatever the card's display_flag.
        headerView.bindCard(card, actionHelper, position, false);
        childClickListener.bind(card, actionHelper, position);
        contentView.bindCard(card);
        interactionPanel.bind(card, context);
    }

    public void onStartCard() {
    }

    public void onStopCard() {
    }

    @Override
    public void onRecycled() {
    }
}
