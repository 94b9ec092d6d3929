/*
 * Binds a QiHuSearchCard into a list row that shows the query keyword, up to three external result
 * entries and an optional "more" link. bindItem stores the card and calls bindCardContent, which
 * first fills the three fixed entry slots through bindExternalCards and then shows or hides the
 * more link. Each click on an entry or on the more link sends the same statistics event with that
 * item's URL and the card's impId, then opens the URL in HipuWebViewActivity. The constructor
 * hides all three slots and the more link, so a slot appears only once a bind gives it data.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.newslist.data.QiHuSearchCard;
import com.wellatro.terra.BaseViewHolder;

import java.util.List;

import unnamed.SearchTextUtil;
import unnamed.StatisticsEvent;

public class QihuSearchCardViewHolder extends BaseViewHolder<QiHuSearchCard> {

    /**
     * The three entry slots are fixed in the layout, so entries after the third in the card's list
     * are never shown.
     */
    public final View firstCardView;
    public final View secondCardView;
    public final View thirdCardView;
    public final View titleLineView;
    public final View moreResultView;

    /**
     * Set by bindItem before any binding happens; click handlers take impId from it and fall back
     * to an empty impId while it is still null.
     */
    public QiHuSearchCard card;

    public QihuSearchCardViewHolder(ViewGroup container) {
        super(container, R.layout.card_qihu_search);
        firstCardView = findView(R.id.external_1);
        firstCardView.setVisibility(View.GONE);
        secondCardView = findView(R.id.external_2);
        secondCardView.setVisibility(View.GONE);
        thirdCardView = findView(R.id.external_3);
        thirdCardView.setVisibility(View.GONE);
        titleLineView = findView(R.id.title_line);
        moreResultView = findView(R.id.more_result);
        moreResultView.setVisibility(View.GONE);
    }

    @Override
    public void bindItem(QiHuSearchCard data) {
        // Must be assigned before bindCardContent runs, because bindExternalCards reads impId from
        // this field when it captures it for its click handlers.
        card = data;
        bindCardContent(card);
    }

    /**
     * Each branch for the more link both sets visibility and replaces or clears the listener, so a
     * recycled row bound to a new card keeps no handler from the previous one.
     */
    public final void bindCardContent(final QiHuSearchCard searchCard) {
        bindExternalCards(searchCard.cards);
        if (!TextUtils.isEmpty(searchCard.moreUrl)) {
            moreResultView.setVisibility(View.VISIBLE);
            moreResultView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // impId is read from the card field when the click happens, not captured at
                    // bind time as it is for the entry slots.
                    String impId = card != null ? card.impId : "";
                    StatisticsEvent.EventBuilder event = new StatisticsEvent.EventBuilder(701);
                    event.setPageId(38);
                    event.setCardId(26);
                    event.setUrl(searchCard.moreUrl);
                    event.setActionSource("more");
                    event.setImpId(impId);
                    event.send();

                    HipuWebViewActivity.WebViewIntentBuilder builder = new HipuWebViewActivity.WebViewIntentBuilder(getContext());
                    builder.setUrl(searchCard.moreUrl);
                    HipuWebViewActivity.launch(builder);
                }
            });
        } else {
            moreResultView.setVisibility(View.GONE);
            // Clearing the listener matters for recycled rows: without it, a hidden link would
            // still hold the previous card's URL.
            moreResultView.setOnClickListener(null);
        }
        ((TextView)findView(R.id.keyword)).setText(searchCard.query);
    }

    /**
     * Shows one slot per list entry, in list order: an empty list hides all three slots and the
     * title line, a list of two shows the first and second and hides the third, and a list of five
     * shows three. The list must not be null; an empty list is handled.
     */
    public final void bindExternalCards(List<QiHuSearchCard.ExternalContentSearchCard> cards) {
        // Captured once here, so every entry click sends the impId of the card bound at this
        // moment.
        final String impId = card != null ? card.impId : "";
        if (!cards.isEmpty()) {
            firstCardView.setVisibility(View.VISIBLE);
            titleLineView.setVisibility(View.VISIBLE);
            final QiHuSearchCard.ExternalContentSearchCard externalCard = cards.get(0);
            TextView titleView = (TextView) firstCardView.findViewById(R.id.title_1);
            // Title and summary go through SearchTextUtil.format, while showUrl is displayed as
            // given; the click opens url, not showUrl.
            titleView.setText(SearchTextUtil.format(externalCard.title));
            TextView contentView = (TextView) firstCardView.findViewById(R.id.content_1);
            contentView.setText(SearchTextUtil.format(externalCard.summary));
            TextView sourceView = (TextView) firstCardView.findViewById(R.id.source_1);
            sourceView.setText(externalCard.showUrl);
            firstCardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StatisticsEvent.EventBuilder event = new StatisticsEvent.EventBuilder(701);
                    event.setPageId(38);
                    event.setCardId(26);
                    event.setUrl(externalCard.url);
                    event.setImpId(impId);
                    event.send();

                    HipuWebViewActivity.WebViewIntentBuilder builder = new HipuWebViewActivity.WebViewIntentBuilder(getContext());
                    builder.setUrl(externalCard.url);
                    HipuWebViewActivity.launch(builder);
                }
            });
        } else {
            firstCardView.setVisibility(View.GONE);
            // The title line is tied to the first slot, so it is visible exactly when at least one
            // entry exists.
            titleLineView.setVisibility(View.GONE);
        }

        if (cards.size() > 1) {
            secondCardView.setVisibility(View.VISIBLE);
            final QiHuSearchCard.ExternalContentSearchCard cardSecond = cards.get(1);
            TextView titleView = (TextView) secondCardView.findViewById(R.id.title_2);
            titleView.setText(SearchTextUtil.format(cardSecond.title));
            TextView contentView = (TextView) secondCardView.findViewById(R.id.content_2);
            contentView.setText(SearchTextUtil.format(cardSecond.summary));
            TextView sourceView = (TextView) secondCardView.findViewById(R.id.source_2);
            sourceView.setText(cardSecond.showUrl);
            secondCardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StatisticsEvent.EventBuilder event = new StatisticsEvent.EventBuilder(701);
                    event.setPageId(38);
                    event.setCardId(26);
                    event.setUrl(cardSecond.url);
                    event.setImpId(impId);
                    event.send();
                    HipuWebViewActivity.WebViewIntentBuilder builder = new HipuWebViewActivity.WebViewIntentBuilder(getContext());
                    builder.setUrl(cardSecond.url);
                    HipuWebViewActivity.launch(builder);
                }
            });
        } else {
            // A hidden slot keeps its old listener, but a view that is GONE receives no clicks.
            secondCardView.setVisibility(View.GONE);
        }

        if (cards.size() > 2) {
            thirdCardView.setVisibility(View.VISIBLE);
            final QiHuSearchCard.ExternalContentSearchCard cardThird = cards.get(2);
            TextView titleView = (TextView) thirdCardView.findViewById(R.id.title_3);
            titleView.setText(SearchTextUtil.format(cardThird.title));
            TextView contentView = (TextView) thirdCardView.findViewById(R.id.content_3);
            contentView.setText(SearchTextUtil.format(cardThird.summary));
            TextView sourceView = (TextView) thirdCardView.findViewById(R.id.source_3);
            sourceView.setText(cardThird.showUrl);
            thirdCardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StatisticsEvent.EventBuilder event = new StatisticsEvent.EventBuilder(701);
                    event.setPageId(38);
                    event.setCardId(26);
                    event.setUrl(cardThird.url);
                    event.setImpId(impId);
                    event.send();
                    HipuWebViewActivity.WebViewIntentBuilder builder = new HipuWebViewActivity.WebViewIntentBuilder(getContext());
                    builder.setUrl(cardThird.url);
                    HipuWebViewActivity.launch(builder);
                }
            });
        } else {
            thirdCardView.setVisibility(View.GONE);
        }
    }
}
