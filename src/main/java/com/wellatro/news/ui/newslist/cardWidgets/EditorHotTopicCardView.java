/*
 * Standalone view for an editor hot-topic card. The whole view acts as one button: a tap refreshes
 * the channel through an optional presenter and reports a click event with the card's impression
 * id. setItemData stores the card, looks up the hint text and shows the card's click hint when it
 * has one.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.data.EditorHotTopicCard;

import unnamed.CardActionPresenter;
import unnamed.StatisticsEvent;

public class EditorHotTopicCardView extends FrameLayout implements
        OnClickListener {

    public EditorHotTopicCard card;

    public TextView hintTextView;

    public CardActionPresenter actionHelper;

    public EditorHotTopicCardView(Context context) {
        super(context);
        initView(context);
    }

    public EditorHotTopicCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public EditorHotTopicCardView(Context context, AttributeSet attrs,
                                  int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public final void initView(Context context) {

        // With a non-null root, inflate attaches the layout to this view and returns this view, so
        // the listener is set on the whole card.
        LayoutInflater.from(context).inflate(R.layout.card_hotnews, this).setOnClickListener(this);

    }

    public final void findViews() {
        hintTextView = (TextView) findViewById(R.id.hint_text_view);
    }

    public final void bindData() {
        // A missing card or a card without display info leaves the hint untouched, keeping any
        // text from before.
        if (card == null || card.mDisplayInfo == null) {
            return;
        }
        // An empty hint keeps whatever text the layout or an earlier card set.
        if (!TextUtils.isEmpty(card.clickHint)) {
            hintTextView.setText(card.clickHint);
        }
    }

    @Override
    public void onClick(View v) {
        if (actionHelper != null) {
            actionHelper.refreshChannel();
        }
        // The event is still reported before any card is bound, with an empty impression id.
        String impId = (card != null) ? card.impId : "";
        StatisticsEvent.EventBuilder eventBuilder = new StatisticsEvent.EventBuilder(801);
        eventBuilder.setPageType(17);
        eventBuilder.setActionType(80);
        eventBuilder.setImpId(impId);
        eventBuilder.report();
    }

    public void setActionHelper(CardActionPresenter actionHelper) {
        this.actionHelper = actionHelper;
    }

    public void setItemData(Card card) {
        this.card = (EditorHotTopicCard) card;
        findViews();
        bindData();
    }


}
