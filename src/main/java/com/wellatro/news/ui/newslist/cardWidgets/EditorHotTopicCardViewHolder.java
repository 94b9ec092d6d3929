/*
 * Recycler-view holder for the editor hot-topic card. A tap on the row or its root container
 * refreshes the channel via the presenter and reports a click event with the card's impression id.
 * Binding shows the card's click hint when one is present.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.ui.newslist.data.EditorHotTopicCard;

import unnamed.AdvertisementCardDelegate;
import unnamed.CardActionPresenter;
import unnamed.StatisticsEvent;

public class EditorHotTopicCardViewHolder extends BaseItemViewHolderWithExtraData<EditorHotTopicCard, CardActionPresenter<EditorHotTopicCard>> implements
        View.OnClickListener {

    public EditorHotTopicCard card;

    public TextView hintTextView;

    public EditorHotTopicCardViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_hotnews, new CardActionPresenter<>());
        findViews();
        // findViews has already given the root container the same listener, so taps on it and on
        // the row both reach onClick.
        itemView.setOnClickListener(this);
    }

    public final void findViews() {
        hintTextView = (TextView) findView(R.id.hint_text_view);
        findView(R.id.root_container).setOnClickListener(this);
    }

    public final void bindData() {
        // card is set in bind just before this call, so only its display info is checked here.
        if (card.mDisplayInfo == null) {
            return;
        }
        if (!TextUtils.isEmpty(card.clickHint)) {
            hintTextView.setText(card.clickHint);
        }
    }

    @Override
    public void onClick(View v) {
        actionHelper.refreshChannel();
        String impId = (card != null) ? card.impId : "";
        StatisticsEvent.EventBuilder eventBuilder = new StatisticsEvent.EventBuilder(801);
        eventBuilder.setPageType(17);
        eventBuilder.setActionType(80);
        eventBuilder.setImpId(impId);
        eventBuilder.report();
    }

    @Override
    public void bind(EditorHotTopicCard card, AdvertisementCardDelegate delegate) {
        super.bind(card, delegate);
        this.card = card;
        bindData();
    }
}
