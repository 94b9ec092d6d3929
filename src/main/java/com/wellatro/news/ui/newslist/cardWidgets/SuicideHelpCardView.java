/*
 * Shows a help card with a background image and a phone image; tapping the phone image dials the
 * card's number. init keeps the context and inflates the layout into this view. setItemData then
 * looks up the views, registers the click, and loads both images. The tap builds a "tel:" URI for
 * SchemeUtil.dialPhone and reports a call event tagged with the card's impression id.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.oppo.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.data.SuicideHelpCard;
import com.wellatro.news.util.SchemeUtil;

import unnamed.StatisticsEvent;

public class SuicideHelpCardView extends RelativeLayout implements View.OnClickListener {
    public YdNetworkImageView backgroundView;
    public YdNetworkImageView phoneLayoutView;
    public SuicideHelpCard card;

    /**
     * Kept from construction so callPhone can dial without asking the view for its context.
     */
    public Context context;

    public SuicideHelpCardView(Context context) {
        super(context);
        init(context);
    }

    public SuicideHelpCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SuicideHelpCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public final void init(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.card_suicide_help, this);
    }

    /**
     * Re-run on each setItemData, so the lookup and the click registration are repeated per card.
     */
    public final void findViews() {
        backgroundView = findViewById(R.id.card_background);
        phoneLayoutView = findViewById(R.id.phone_layout);
        phoneLayoutView.setOnClickListener(this);
    }

    /**
     * Example: a card number of 123 gives "tel:123". The event always uses id 801, page 38, card
     * type 1023 and action "call".
     */
    public final void callPhone() {
        String phone = "tel:" + card.mPhoneNumber;
        SchemeUtil.dialPhone(context, phone);
        StatisticsEvent.EventBuilder eventBuilder = new StatisticsEvent.EventBuilder(801);
        eventBuilder.setPage(38);
        eventBuilder.setCardType(1023);
        eventBuilder.setAction("call");
        eventBuilder.setImpId(card.impId);
        eventBuilder.send();
    }

    public final void bindData() {
        if (card == null) {
            return;
        }

        backgroundView.setImageUrl(card.mBgUrl, 0, false);
        phoneLayoutView.setImageUrl(card.mPhoneBgUrl, 0, false);
    }

    /**
     * A null or other card type fails instanceof and leaves the previous card and images in place.
     */
    public void setItemData(Card data) {
        if (data instanceof SuicideHelpCard) {
            card = (SuicideHelpCard) data;
            findViews();
            bindData();
        }
    }

    @Override
    public void onClick(View v) {
        // Only phone_layout is registered, so this check routes every tap from that image to
        // callPhone.
        if (v.getId() == R.id.phone_layout) {
            callPhone();
        }
    }
}
