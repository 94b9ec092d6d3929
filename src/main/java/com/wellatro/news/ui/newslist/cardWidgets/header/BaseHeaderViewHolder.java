/*
 * Abstract list view-holder base for header cards. The constructor inflates the given layout and
 * makes the holder its item view's click listener. bind takes a CommonHeaderCard, attaches the
 * delegate to the holder's own presenter, uses the item's relatedCard as the card, and then calls
 * the subclass's bindData. onAttach logs a card event and reports "showCard" when a card is bound.
 * Taps on the item view are passed to the presenter.
 */
package com.wellatro.news.ui.newslist.cardWidgets.header;

import android.content.ContentValues;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.cardWidgets.BaseItemViewHolderWithExtraData;
import com.wellatro.news.ui.newslist.data.CommonHeaderCard;

import unnamed.AdvertisementCardDelegate;
import unnamed.AnalyticsReporter;
import unnamed.CardActionPresenter;
import unnamed.CardBinder;
import unnamed.ContextHolder4;
import unnamed.LogReporter;
import unnamed.NightModePrefs;

public abstract class BaseHeaderViewHolder extends BaseItemViewHolderWithExtraData<CommonHeaderCard, CardBinder<CommonHeaderCard>> implements View.OnClickListener {
    /**
     * Created with the holder and final, so onClick can call it without a null check.
     */
    public final CardActionPresenter<Card> actionHelper3 = new CardActionPresenter<>();
    public Card card;
    public boolean nightMode;

    public abstract void bindData();

    public BaseHeaderViewHolder(ViewGroup parent, @LayoutRes int layoutResId) {
        super(parent, layoutResId, null);
        // Subclasses that override onClick with an empty body turn off the card action for their
        // headers.
        this.itemView.setOnClickListener(this);
        // Read once per holder, so a recycled holder keeps the mode that was current when it was
        // created.
        this.nightMode = NightModePrefs.getInstance().isNightMode();
    }

    @Override
    public void onAttach() {
        super.onAttach();
        // A holder attached before its first bind has no card and logs nothing.
        if (this.card != null) {
            ContentValues params = new ContentValues();
            if (!TextUtils.isEmpty(this.card.log_meta)) {
                params.put("logmeta", this.card.log_meta);
            }
            if (!TextUtils.isEmpty(this.card.impId)) {
                params.put("impid", this.card.impId);
            }
            params.put("itemid", this.card.id);
            if (this.card.mDisplayInfo != null) {
                params.put("cardName", this.card.mDisplayInfo.name);
            }
            LogReporter.logCardSimple(3014, null, this.card);
            AnalyticsReporter.reportEvent(ContextHolder4.getContext(), "showCard");
        }
    }

    @Override
    public void onClick(View view) {
        if (view == this.itemView) {
            this.actionHelper3.handleCardClick(this.card);
        }
    }

    @Override
    public void bind(CommonHeaderCard item, @Nullable AdvertisementCardDelegate delegate) {
        super.bind(item, delegate);
        // The host is attached before bindData runs. The delegate is declared nullable, so the
        // presenter may receive null.
        this.actionHelper3.attachHost(delegate);
        // The header shows the card it belongs to, not the CommonHeaderCard item itself, and the
        // subclasses' bindData reads this field.
        this.card = item.relatedCard;
        bindData();
    }
}
