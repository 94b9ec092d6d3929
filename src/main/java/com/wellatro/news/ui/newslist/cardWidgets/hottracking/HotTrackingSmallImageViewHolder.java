/*
 * Binds a hot-tracking card shown as a single image with a pluggable bottom panel. The holder
 * passes itself as the panel factory, so getBottomPanel builds a HotTrackingBottomPanel. That
 * panel's refresh and feedback callbacks are wired back to this holder's shareCard and presenter.
 * bindExtras fixes up the item's image fields, binds the view, creates the presenter on first bind
 * and reports an event. Clicks and panel refreshes open the card's document and report a second
 * event.
 */
package com.wellatro.news.ui.newslist.cardWidgets.hottracking;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.oppo.news.R;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.customwidgets.SingleImageWithDynamicBottomPanelViewNew;
import com.wellatro.news.ui.newslist.data.HotTrackingBigPicCard;
import com.wellatro.news.ui.newslist.data.HotTrackingCard;

import unnamed.CardItemCallback;
import unnamed.CardItemView;
import unnamed.CardListener3;
import unnamed.CardPresenter7;
import unnamed.CardViewCreator;
import unnamed.ConfigItem;
import unnamed.NewsListView;
import unnamed.StatisticsEvent;
import unnamed.VineIntentBuilder;
import unnamed.ViewCallback;

public class HotTrackingSmallImageViewHolder extends NewsBaseViewHolder<HotTrackingBigPicCard,
        CardPresenter7<HotTrackingBigPicCard>> implements CardViewCreator<HotTrackingCard> {
    public SingleImageWithDynamicBottomPanelViewNew bottomPanelView;
    public CardPresenter7 adapter;

    /**
     * Registers this holder as the bottom-panel factory right after lookup, so the single-image
     * view builds its panel through getBottomPanel.
     */
    public HotTrackingSmallImageViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_hottracking_item, null);
        bottomPanelView = findView(R.id.single_image_view);
        bottomPanelView.setBottomPanelFactory(getBottomPanelFactory());
    }

    @Override
    public void bindExtras() {
        // The cover image falls back to the item's current image before that field is overwritten
        // with docInfo.image. Reversing the order would copy the new value instead.
        if (TextUtils.isEmpty(item.coverImage) && !TextUtils.isEmpty(item.image)) {
            item.coverImage = item.image;
        }
        item.image = item.getDocInfo().image;
        bottomPanelView.bindCard(item, item.getDocInfo().image, (CardItemCallback) actionHelper,
                (CardListener3) actionHelper);
        bottomPanelView.hideCornerImageTag();
        // The presenter is created only once per holder and reused on rebinds. The onDataLoaded
        // callback relies on it already existing.
        if (adapter == null) {
            adapter = new CardPresenter7((NewsListView) itemData.presenter, getContext4(), itemData.refreshData);
        }
        reportEvent(2501);
    }

    @Override
    public void onAttach() {

    }

    /**
     * Marks the title as read and reports event 2502. It then starts the built intent with type 6,
     * source five and the card's docid.
     */
    public final void shareCard() {
        bottomPanelView.getTitleView().setRead(true);
        reportEvent(2502);
        VineIntentBuilder builder = new VineIntentBuilder(getContext4(), 6);
        builder.setSourceFive();
        builder.setDocId(item.getDocInfo().docid);
        builder.start(getContext4());
    }

    public void onClick(View v) {
        shareCard();
    }

    /**
     * Every event uses the same page, card, card-name and category values. Only the action code
     * varies: 2501 on bind, 2502 on open.
     */
    public final void reportEvent(int pageAction) {
        StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(pageAction);
        builder.setPage(17);
        builder.setCard(143);
        builder.setDocId(item.getDocInfo().docid);
        builder.setCardName("video_hot_tracking_normal");
        builder.setCategory("hot_tracking");
        builder.send();
    }

    @Override
    public CardItemView<HotTrackingCard> getBottomPanel(Context context, HotTrackingCard model) {
        HotTrackingBottomPanel normalBottomPanel = new HotTrackingBottomPanel(context);
        // onRefresh opens the document. A feedback selection is bound to the presenter with the
        // item's docInfo and then unbound.
        normalBottomPanel.setBottomPanelAction(new ViewCallback() {
            @Override
            public void onRefresh() {
                shareCard();
            }

            @Override
            public void onDataLoaded(ConfigItem configItem) {
                adapter.bind(item.getDocInfo(), configItem);
                adapter.unbind(item.getDocInfo());
            }
        });
        return normalBottomPanel;
    }

    public final CardViewCreator getBottomPanelFactory() {
        return this;
    }
}
