/*
 * Recycler-holder form of the help card: the constructor looks up the background and phone images
 * once and registers the click. bindItem replaces the card and reloads both images. A tap on the
 * phone image dials the current card's number and logs a call event with its impression id.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.view.View;
import android.view.ViewGroup;

import com.oppo.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.data.SuicideHelpCard;
import com.wellatro.news.util.SchemeUtil;
import com.wellatro.terra.BaseViewHolder;

import unnamed.StatisticsEvent;

public class SuicideHelpViewHolder extends BaseViewHolder<SuicideHelpCard> implements View.OnClickListener {
    public final YdNetworkImageView backgroundView;
    public final YdNetworkImageView phoneLayoutView;
    /**
     * Null until the first bindItem; callPhone reads it without a check.
     */
    public SuicideHelpCard card;

    public SuicideHelpViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_suicide_help);
        backgroundView = (YdNetworkImageView) findView(R.id.card_background);
        phoneLayoutView = (YdNetworkImageView) findView(R.id.phone_layout);
        phoneLayoutView.setOnClickListener(this);
    }

    /**
     * Uses the item view's context for dialing; the event carries the same fixed ids as the
     * standalone view.
     */
    public final void callPhone() {
        String phone = "tel:" + card.mPhoneNumber;
        SchemeUtil.dialPhone(itemView.getContext(), phone);
        StatisticsEvent.EventBuilder eventBuilder = new StatisticsEvent.EventBuilder(801);
        eventBuilder.setPage(38);
        eventBuilder.setCardType(1023);
        eventBuilder.setAction("call");
        eventBuilder.setImpId(card.impId);
        eventBuilder.send();
    }

    @Override
    public void bindItem(SuicideHelpCard data) {
        // Images reload on every bind, so a recycled holder never keeps the previous card's
        // pictures.
        card = data;
        backgroundView.setImageUrl(card.mBgUrl, 0, false);
        phoneLayoutView.setImageUrl(card.mPhoneBgUrl, 0, false);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.phone_layout) {
            callPhone();
        }
    }
}
