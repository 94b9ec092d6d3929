/*
 * Wraps a list of interest choices in a feed card whose identity is a random UUID drawn once per
 * instance.
 */
package com.wellatro.news.ui.interestsplash.card;

import com.wellatro.news.data.InterestBean;
import com.wellatro.news.data.card.Card;

import java.util.Collections;
import java.util.List;
import java.util.UUID;

public class BaseChooseInterestCard extends Card {
    public static final long serialVersionUID = -1870665961772396999L;

    public final List<InterestBean> mInterests;

    public BaseChooseInterestCard(List<InterestBean> interestBeanList) {
        id = UUID.randomUUID().toString();
        mInterests = interestBeanList;
    }

    @Override
    public String getUniqueIdentify() {
        return id;
    }

    public List<InterestBean> getInterests() {
        // The wrapper blocks writes through this getter, but the list is stored as passed in, so
        // changes made by its owner still show.
        return Collections.unmodifiableList(mInterests);
    }
}
