/*
 * Same as the plain interest-choice card, but tagged "fake_choose_interest_sticky" so code that
 * matches on the type tag can tell the two apart.
 */
package com.wellatro.news.ui.interestsplash.card;

import com.wellatro.news.data.InterestBean;

import java.util.List;

/**
 * 虚拟、固定置顶
 */
public class ChooseInterestStickyCard extends BaseChooseInterestCard {
    public static final long serialVersionUID = 4374078964471207699L;

    public ChooseInterestStickyCard(List<InterestBean> interestBeanList) {
        super(interestBeanList);
        cType = "fake_choose_interest_sticky";
    }
}
