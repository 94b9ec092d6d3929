/*
 * Concrete holder for the plain interest-choice card. On each bind it marks the card as viewed and
 * reports a show event. After a skip or a submit, it tells the config manager to close the card.
 */
package com.wellatro.news.ui.interestsplash.viewholder;

import android.support.annotation.Nullable;
import android.view.ViewGroup;

import com.oppo.news.R;
import com.wellatro.news.ui.interestsplash.card.ChooseInterestCard;
import com.wellatro.news.ui.interestsplash.view.ChooseInterestView;

import unnamed.AdvertisementCardDelegate;
import unnamed.InterestConfigManager;

public class ChooseInterestCardViewHolder
        extends BaseChooseInterestViewHolder<ChooseInterestCard> {

    public ChooseInterestView chooseInterestView;

    public ChooseInterestCardViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_choose_interest);
        // The base class reaches this view through getChooseView.
        chooseInterestView = (ChooseInterestView) findView(R.id.choose_interest_view);
    }

    @Override
    public void trackSubmit() {
        InterestConfigManager.getInstance().closeChooseInterestCard();
    }

    @Override
    public ChooseInterestView getChooseView() {
        return chooseInterestView;
    }

    @Override
    public void bind(ChooseInterestCard card, @Nullable AdvertisementCardDelegate extraData) {
        super.bind(card, extraData);
        InterestConfigManager.getInstance().markChooseInterestCardViewed();
        reportCrowdShow();
    }

    @Override
    public String getPageName() {
        // A non-empty name turns on the content events that the base class sends.
        return "chooseInterest";
    }
}
