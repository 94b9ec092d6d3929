/*
 * Marks an interest-choice card with the type tag "fake_choose_interest", leaving the id and the
 * list to the base card.
 */
package com.wellatro.news.ui.interestsplash.card;

import com.wellatro.news.data.InterestBean;

import java.util.List;

public class ChooseInterestCard extends BaseChooseInterestCard {
    public static final long serialVersionUID = -7990046661342375438L;

    public ChooseInterestCard(List<InterestBean> interestBeanList) {
        super(interestBeanList);
        cType = "fake_choose_interest";
    }
}
