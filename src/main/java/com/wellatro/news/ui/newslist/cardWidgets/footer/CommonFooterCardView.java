/*
 * Footer row under a news card, built as a LinearLayout rather than a view holder. At construction
 * it hands itself to ListLayoutHelper as its LayoutInflatedListener: it supplies the footer layout
 * ID and adjusts the title padding in onInflated. setItemData stores the card, rewrites the
 * display info of "searchchannellist" cards, looks up the title once and styles it by card type. A
 * tap passes the card to the CardActionPresenter given through setActionHelper.
 */
package com.wellatro.news.ui.newslist.cardWidgets.footer;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.data.card.Card;

import unnamed.CardActionPresenter;
import unnamed.ListLayoutHelper;
import unnamed.NightModePrefs;

public class CommonFooterCardView extends LinearLayout
        implements View.OnClickListener, ListLayoutHelper.LayoutInflatedListener {
    public TextView titleView;
    public Card card;
    public CardActionPresenter actionHelper;
    /**
     * Guards init so the title lookup and click registration happen only once per view.
     */
    public boolean initialized;

    /**
     * Passes null attributes so that this path also reaches registerThemeListener.
     */
    public CommonFooterCardView(Context context) {
        this(context, null);
    }

    public CommonFooterCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        registerThemeListener(context);
    }

    public CommonFooterCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        registerThemeListener(context);
    }

    /**
     * Hands this view, as a LayoutInflatedListener, to the shared ListLayoutHelper.
     */
    public final void registerThemeListener(Context context) {
        ListLayoutHelper.getInstance().inflateInto(this);
    }

    public final void init() {
        if (initialized) {
            return;
        }
        initialized = true;
        titleView = (TextView) findViewById(R.id.title);
        setOnClickListener(this);
    }

    /**
     * Replaces only the left padding with the helper's padding dimension and keeps the top, right
     * and bottom padding.
     */
    @Override
    public void onInflated() {
        View titleVieww = findViewById(R.id.title);
        titleVieww.setPadding(
                (int) getResources().getDimension(ListLayoutHelper.getInstance().getPaddingDimenRes()),
                titleVieww.getPaddingTop(), titleVieww.getPaddingRight(),
                titleVieww.getPaddingBottom());

    }

    @Override
    public int getLayoutResId() {
        return R.layout.card_news_item_common_footer;
    }

    /**
     * Picks one of three styles. The two topic types get a centered 15 sp title with the topic
     * arrow. "welfare_suicide" gets a centered 13 dp title in a fixed blue with its own arrow.
     * Every other type is vertically centered with list left padding, 12 sp text and the recommend
     * arrow 15 px away. Night mode is read at call time, so a mode switch shows only after this
     * runs again.
     */
    public final void updateFooterStyle() {
        if (card != null && card.mDisplayInfo != null) {
            // A null cType matches neither literal and falls through to the default style.
            if ("specialTopic_newslist".equals(card.cType) || "ad_special_topic".equals(card.cType)) {
                ((LayoutParams) titleView.getLayoutParams()).gravity = Gravity.CENTER;
                titleView.setPadding(0, 0, 0, 0);
                titleView.setTextColor(NightModePrefs.getInstance().isNightMode() ? getResources().getColor(R.color.title_text_nt) : getResources().getColor(R.color.title_text));
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                Drawable icon = getResources().getDrawable(R.drawable.theme_list_footer_arrow);
                // setCompoundDrawables draws with the bounds exactly as set, so the intrinsic size
                // is applied first.
                icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
                titleView.setCompoundDrawables(null, null, icon, null);
                titleView.setCompoundDrawablePadding(6);

            } else if ("welfare_suicide".equals(card.cType)) {
                ((LayoutParams) titleView.getLayoutParams()).gravity = Gravity.CENTER;
                titleView.setPadding(0, 0, 0, 0);
                titleView.setTextColor(getResources().getColor(R.color.blue_3261a3));
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
                Drawable icon = getResources().getDrawable(R.drawable.suicide_help_footer_arrow);
                icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
                titleView.setCompoundDrawables(null, null, icon, null);
                titleView.setCompoundDrawablePadding(6);
            } else {
                ((LayoutParams) titleView.getLayoutParams()).gravity = Gravity.CENTER_VERTICAL;
                titleView.setPadding(getResources().getDimensionPixelOffset(R.dimen.news_list_padding_left), 0, 0, 0);
                titleView.setTextColor(NightModePrefs.getInstance().isNightMode() ? getResources().getColor(R.color.content_text_nt) : getResources().getColor(R.color.content_text));
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                Drawable icon = NightModePrefs.getInstance().isNightMode() ? getResources().getDrawable(R.drawable.list_recommend_go_nt) : getResources().getDrawable(R.drawable.list_recommend_go);
                icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
                titleView.setCompoundDrawables(null, null, icon, null);
                titleView.setCompoundDrawablePadding(15);
            }
            titleView.setText(card.mDisplayInfo.footerTitle);
            titleView.setVisibility(View.VISIBLE);
        } else if (titleView != null) {
            titleView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Taps that come before setActionHelper are ignored.
        if (actionHelper != null) {
            actionHelper.handleAction(card);
        }
    }

    public void setActionHelper(CardActionPresenter actionHelper) {
        this.actionHelper = actionHelper;
    }

    /**
     * itemData must be non-null, and for "searchchannellist" cards so must its mDisplayInfo. The
     * override writes into the card's own display info, so the new title and action stay on that
     * Card object.
     */
    public void setItemData(Card itemData, int position) {
        this.card = itemData;
        if (card.cTypeIs("searchchannellist")) {
            card.mDisplayInfo.footerTitle = "加载更多频道";
            card.mDisplayInfo.action = "expand";
            card.mDisplayInfo.actionType = "anti-ambi-channel";
        }
        // init runs before styling because updateFooterStyle needs titleView.
        init();
        updateFooterStyle();
    }
}
