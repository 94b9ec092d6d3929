/*
 * Large-image variant of the epidemic card, whose layout provides every optional view. The news
 * image loads with corner radius 7 and is also a click target: tapping it opens the sub-card
 * through the shared presenter and reports the click, while other taps go to the base handler.
 */
package com.wellatro.news.ui.newslist.cardWidgets.epidemic;

import android.view.View;
import android.view.ViewGroup;

import com.oppo.news.R;
import com.wellatro.news.data.card.Card;

import unnamed.CardClickReporter;

public class EpidemicLargeImageViewHolder extends EpidemicBaseViewHolder {
    public EpidemicLargeImageViewHolder(ViewGroup group) {
        super(group, R.layout.viewholder_epidemic_large_image_layout);
        // newsImageView is used here straight away, so this layout must contain the news image.
        newsImageView.setOnClickListener(this);
    }

    @Override
    public void loadNewsImage() {
        newsImageView.setImageUrl(((Card) card.subCard).image)
                .setFadeIn(false)
                .setCornerRadius(7)
                .build();
    }

    @Override
    public void onClick(View view) {
        if (view == newsImageView) {
            // Opens the sub-card and reports the click for the outer card.
            // listHelper comes from bind(), so this needs a prior bind.
            actionHelper.onCardClick(card.subCard);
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

    /**
     * Adds nothing beyond the base bindings.
     */
    @Override
    public void bindExtraViews() {

    }
}
