/*
 * Binds a hot-event card into a single-image widget, with this holder acting as the widget's
 * bottom-panel factory. Each bind logs an impression and shows or hides a corner tag. Each click
 * either opens a named article or goes to the base handler, then logs a click event on both paths.
 */
package com.wellatro.news.ui.newslist.cardWidgets.news;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.oppo.news.R;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.bottompanel.HotEventBottomPanelNew;
import com.wellatro.news.ui.newslist.cardWidgets.customwidgets.SingleImageWithDynamicBottomPanelViewNew;
import com.wellatro.news.ui.newslist.data.HotEventCard;
import com.wellatro.news.ui.newsmain.NewsActivity;

import unnamed.CardItemCallback;
import unnamed.CardItemView;
import unnamed.CardListener3;
import unnamed.CardPresenter7;
import unnamed.CardViewCreator;
import unnamed.PushNewsConfig;
import unnamed.StatisticsEvent;

public class HotEventCardViewHolder extends NewsBaseViewHolder<HotEventCard, CardPresenter7<HotEventCard>> implements CardViewCreator<HotEventCard> {

    public SingleImageWithDynamicBottomPanelViewNew singleImageView;

    public HotEventCardViewHolder(ViewGroup root) {
        super(root, R.layout.card_hotevent_item, new CardPresenter7());
        // init runs after super, so findView sees the inflated layout; it wires up the widget, the
        // panel factory and both click targets.
        this.init();
    }

    @Override
    public void bindExtras() {
        super.bindExtras();

        // Fills an empty coverImage from image on the card object itself, so the change persists
        // for later binds of the same card.
        if (TextUtils.isEmpty(this.item.coverImage) && !TextUtils.isEmpty(this.item.image)) {
            this.item.coverImage = this.item.image;
        }

        // The action helper is passed as both callback types, so it must implement both or the
        // casts fail.
        this.singleImageView.bindCard(this.item, this.item.coverImage, (CardItemCallback) this.actionHelper, (CardListener3) this.actionHelper);
        // The corner tag needs a PushNewsConfig.getConnectionType() of 0 and at least three imageUrls.
        if (PushNewsConfig.getConnectionType() == 0 && this.item.imageUrls != null && this.item.imageUrls.size() >= 3) {
            this.singleImageView.showCornerImageTag();
        } else {
            this.singleImageView.hideCornerImageTag();
        }

        StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(2501);
        builder.setPage(17);
        builder.setCard(1057);
        builder.setDocId(this.item.id);
        builder.send();
    }

    public final void init() {
        this.singleImageView = (SingleImageWithDynamicBottomPanelViewNew) this.findView(R.id.single_image_view);
        // Hands this holder to the widget as its panel factory; see getBottomPanel.
        this.singleImageView.setBottomPanelFactory(this.getBottomPanelFactory());
        this.itemView.setOnClickListener(this);
        this.singleImageView.getLabelTextView().setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == this.itemView && !TextUtils.isEmpty(this.item.specialJumpDocid)) {
            Intent intent = new Intent(v.getContext(), NewsActivity.class);
            intent.putExtra("docid", this.item.specialJumpDocid);
            v.getContext().startActivity(intent);
        } else {
            super.onClick(v);
        }

        // Runs after either branch, so every click on a registered view logs exactly one click
        // event.
        StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(2502);
        builder.setPage(17);
        builder.setCard(1057);
        builder.setDocId(this.item.id);
        builder.send();
    }

    public CardViewCreator<HotEventCard> getBottomPanelFactory() {
        return this;
    }

    @Override
    public CardItemView<HotEventCard> getBottomPanel(Context context, HotEventCard card) {
        HotEventBottomPanelNew panel = new HotEventBottomPanelNew(context);
        return panel;
    }

}
