/*
 * Small-image variant of the epidemic card, whose image loads with corner radius 3. The click
 * target for the sub-card is a separate news background view rather than the image. Tapping it
 * opens the sub-card and reports the click, and every other tap goes to the base handler.
 */
package com.wellatro.news.ui.newslist.cardWidgets.epidemic;

import android.view.View;
import android.view.ViewGroup;

import com.oppo.news.R;
import com.wellatro.news.data.card.Card;

import unnamed.CardClickReporter;

public class EpidemicSmallImageViewHolder extends EpidemicBaseViewHolder {
    public View newsBackgroundView;

    public EpidemicSmallImageViewHolder(ViewGroup group) {
        super(group, R.layout.viewholder_epidemic_small_image_layout);
        // Looked up only after super returns, so it is still null while the base constructor runs.
        newsBackgroundView = findView(R.id.news_background);
        newsBackgroundView.setOnClickListener(this);
    }

    @Override
    public void loadNewsImage() {
        newsImageView.setImageUrl(((Card) card.subCard).image)
                .setFadeIn(false)
                .setCornerRadius(3)
                .build();
    }

    @Override
    public void onClick(View view) {
        if (newsBackgroundView == view) {
            actionHelper.onCardClick(card.subCard);
            // listHelper is set in bind, so this click needs a prior bind.
            CardClickReporter.getInstance().reportClick(listHelper.refreshData.uniqueId, card);
        } else {
            super.onClick(view);
        }
    }
    @Override
    public int getBottomDataViewId() {
        return R.id.bottom_data_view;
    }

    @Override
    public int getCardBackgroundId() {
        return R.id.card_background;
    }

    @Override
    public int getMainTitleId() {
        return R.id.main_title;
    }

    @Override
    public int getNewsImageId() {
        return R.id.news_image;
    }

    @Override
    public int getNewsTitleId() {
        return R.id.news_title;
    }

    @Override
    public int getLabelTextViewId() {
        return R.id.label_text_view;
    }

    @Override
    public void bindExtraViews() {

    }
}
