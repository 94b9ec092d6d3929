/*
 * Abstract RelativeLayout base for header cards in the news list. It holds the bound card, a
 * night-mode flag read at construction, and an optional click presenter. setItemData stores the
 * card, calls the subclass's initViews and then bindData, and finally registers the view as its
 * own click listener. When the view is attached to a window with a card set, it logs a card event
 * and reports a "showCard" analytics event. Clicks on the view itself go to the presenter.
 */
package com.wellatro.news.ui.newslist.cardWidgets.header;

import android.content.ContentValues;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.wellatro.news.data.card.Card;

import unnamed.AnalyticsReporter;
import unnamed.CardActionPresenter;
import unnamed.ContextHolder4;
import unnamed.ListLayoutHelper;
import unnamed.LogReporter;
import unnamed.NightModePrefs;

public abstract class BaseHeaderView extends RelativeLayout implements View.OnClickListener, ListLayoutHelper.LayoutInflatedListener {
    public CardActionPresenter actionHelper;
    public Card card;
    /**
     * Read once in init, so a view created before the night mode changes keeps the old value.
     */
    public boolean nightMode;

    public abstract void bindData();

    public abstract void initViews();

    public BaseHeaderView(Context context) {
        this(context, null);
        init(context);
    }

    public BaseHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BaseHeaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Registers this view with the shared ListLayoutHelper, which receives the layout resource
     * through getLayoutResId.
     */
    public final void init(Context context) {
        this.nightMode = NightModePrefs.getInstance().isNightMode();
        ListLayoutHelper.getInstance().addListener(this);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Nothing is logged if the view is attached before setItemData has supplied a card.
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
        // Clicks are forwarded only when they come from this view and only after setActionHelper
        // has supplied a presenter.
        if (view == this && this.actionHelper != null) {
            this.actionHelper.handleCardClick(this.card);
        }
    }

    private ContentValues getParams() {
        if (!"newslist".equals(this.card.cType) && !"governAffair_newslist".equals(this.card.cType)) {
            return null;
        }
        ContentValues params = new ContentValues();
        params.put("itemid", this.card.id);
        return params;
    }

    public void setActionHelper(CardActionPresenter actionHelper) {
        this.actionHelper = actionHelper;
    }

    public void setItemData(Card card, int position) {
        // The order matters: bindData reads card and the views that initViews looks up, so both
        // must be in place first.
        this.card = card;
        initViews();
        bindData();
        setOnClickListener(this);
    }
}
