/*
 * Horizontal tab strip for a multi-tab card. setData rebuilds one child view for each usable tab
 * in card.tabs, and selectTab highlights the chosen tab and notifies the owner through
 * OnTabSelectListener. Each tab view carries its BaikeTab as the tag, and the tab's position field
 * stores its index in card.tabs; selectTab uses that index to match views to tabs. Tapping a tab
 * logs a SUBTAB click event before selecting it, and onLayout hides tabs that overflow the row
 * width.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.data.BaikeMYCard;
import com.wellatro.nightmode.widget.YdLinearLayout;
import com.wellatro.nightmode.widget.YdTextView;

import java.util.ArrayList;

import unnamed.PageEnumProvider;
import unnamed.StatisticsEvent;

public class BaikeMYTabContainerView extends YdLinearLayout {
    /**
     * Holds only the tab views that were actually added, in order; skipped tabs have no entry.
     */
    public ArrayList<View> tabViews = new ArrayList<>();
    public BaikeMYCard card;
    public OnTabSelectListener listener;

    public BaikeMYTabContainerView(Context context) {
        super(context);
    }

    public BaikeMYTabContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaikeMYTabContainerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BaikeMYTabContainerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * The card and listener are stored before the null check, so a card without tabs keeps the
     * previous children and selects nothing.
     */
    public void setData(BaikeMYCard card, OnTabSelectListener listener) {
        this.card = card;
        this.listener = listener;
        if (card.tabs == null) {
            return;
        }
        // Both lists are cleared so a rebound container does not keep views from the previous
        // card.
        tabViews.clear();
        removeAllViews();
        for (int i = 0; i < card.tabs.size(); i++) {
            final BaikeMYCard.BaikeTab tab = card.tabs.get(i);
            // Video tabs are shown only when the card allows them
            if (tab == null || (TextUtils.equals(tab.type, "video") && !card.hasVideoTab)) {
                continue;
            }
            // Records the tab's index in card.tabs. selectTab compares it with the position of
            // the tab stored as each view's tag.
            tab.position = i;
            // Inflated without attaching, so the row's own LayoutParams can be set below before
            // addView.
            View tabView = LayoutInflater.from(getContext()).inflate(R.layout.card_baike_my_tab, this, false);
            TextView textView = (TextView) tabView.findViewById(R.id.tab_name);
            textView.setText(tab.name);
            tabView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    triggerReport();
                    selectTab(tab);
                }
            });
            tabView.setTag(tab);
            tabViews.add(tabView);
            LayoutParams params = new LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Equal weight spreads the tabs across the row width.
            params.weight = 1;
            params.gravity = Gravity.CENTER_HORIZONTAL;
            tabView.setLayoutParams(params);
            addView(tabView);
        }
        // An out-of-range showTab falls back to the first tab; for example, showTab 5 with three
        // tabs selects index 0. This call also fires the listener, so the owner fills its content
        // during setData.
        int showTab = card.showTab < card.tabs.size() ? card.showTab : 0;
        selectTab(card.tabs.get(showTab));
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Hide the tabs that no longer fit into the row
        int cardWidth = 0;
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            // Tabs already made invisible are skipped, so they no longer count toward the running
            // width.
            if (child.getVisibility() == View.INVISIBLE) {
                continue;
            }
            LayoutParams params = (LayoutParams) child.getLayoutParams();
            // The running total of widths plus margins only grows, so once it reaches the row
            // width the current child and every later one are made invisible. Example: a 300 px
            // row with three 120 px tabs gives totals of 120, 240 and 360, so only the third is
            // hidden.
            cardWidth += child.getMeasuredWidth() + params.leftMargin + params.rightMargin;
            if (cardWidth >= getWidth()) {
                child.setVisibility(View.INVISIBLE);
            }
        }
    }

    public final void triggerReport() {
        // The page id stays 0 when the context does not provide one.
        int pageEnumId = 0;
        if (getContext() instanceof PageEnumProvider) {
            pageEnumId = ((PageEnumProvider) getContext()).getPageEnumId();
        }
        StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(2502);
        builder.setPage(pageEnumId);
        builder.setCardType(138);
        builder.setChannelFromId(((Card) card).channelFromId);
        builder.setGroupFromId(card.groupFromId);
        builder.setClickTarget("SUBTAB");
        builder.submit();
    }

    /**
     * The listener is told first. Then each tab view whose tag position equals the selected one
     * gets the title colour and a visible underline, and the rest get the summary colour and an
     * invisible underline that keeps its layout space.
     */
    public final void selectTab(final BaikeMYCard.BaikeTab tab) {
        if (tab == null) {
            return;
        }
        if (listener != null) {
            listener.onTabSelected(tab);
        }
        int position = tab.position;
        for (int i = 0; i < tabViews.size(); i++) {
            View child = tabViews.get(i);
            if (((BaikeMYCard.BaikeTab) child.getTag()).position == position) {
                ((YdTextView) child.findViewById(R.id.tab_name)).setTextColorAttr(R.attr.title_text);
                child.findViewById(R.id.tab_line).setVisibility(VISIBLE);
            } else {
                ((YdTextView) child.findViewById(R.id.tab_name)).setTextColorAttr(R.attr.summary_text);
                child.findViewById(R.id.tab_line).setVisibility(INVISIBLE);
            }
        }
    }

    /**
     * Called on every selectTab call with a non-null tab, including the first selection made by
     * setData.
     */
    public interface OnTabSelectListener {
        void onTabSelected(BaikeMYCard.BaikeTab tab);
    }

}
