/*
 * Custom LinearLayout that draws a hot-search card: an optional header plus up to six child
 * entries, laid out as three rows of two. setItemData stores the card, looks up the child views
 * once through initViews, then updateContent fills every slot. A single shared click listener
 * reads the slot index from the tapped item's tag and passes it, with the card, to the
 * HotSearchCardReporter. The same reporter is told the card was read when the view attaches to a
 * window. The reporter is optional: until setActionHelper is called, clicks and reads are dropped.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.data.RecommendChannelCard;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.data.HotSearchListCard;

import java.util.List;

import unnamed.HotSearchCardReporter;
import unnamed.ListLayoutHelper;

public class HotSearchCardView extends LinearLayout implements ListLayoutHelper.NewStyleIdProvider {

    public TextView headerView;
    /**
     * Slot i (0 to 5) pairs a title with its clickable container. Row n holds slots 2n and 2n+1.
     */
    public TextView titleViews[] = new TextView[6];
    public View itemViews[] = new View[6];
    public HotSearchCardReporter actionHelper;

    public HotSearchListCard card;
    /**
     * Set by initViews so the lookups run only once per view, even though setItemData calls
     * initViews on every bind.
     */
    public boolean initialized;

    public HotSearchCardView(Context context) {
        this(context, null);
    }

    public HotSearchCardView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        registerWithManager(context);
    }

    public HotSearchCardView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        registerWithManager(context);
    }

    public final void registerWithManager(Context context) {
        // Children must exist after this call, because initViews later finds them by id inside
        // this view.
        ListLayoutHelper.getInstance().inflateInto((ViewGroup) this);
    }

    public void initViews() {
        if (initialized) return;
        initialized = true;
        headerView = (TextView) findViewById(R.id.headerTitle);
        // Each row reuses the ids title1, title2, item1 and item2. Searching within the row view
        // is what picks the right pair for each slot.
        View line = findViewById(R.id.line1);
        titleViews[0] = (TextView) line.findViewById(R.id.title1);
        titleViews[1] = (TextView) line.findViewById(R.id.title2);
        itemViews[0] = line.findViewById(R.id.item1);
        itemViews[1] = line.findViewById(R.id.item2);

        line = findViewById(R.id.line2);
        titleViews[2] = (TextView) line.findViewById(R.id.title1);
        titleViews[3] = (TextView) line.findViewById(R.id.title2);
        itemViews[2] = line.findViewById(R.id.item1);
        itemViews[3] = line.findViewById(R.id.item2);

        line = findViewById(R.id.line3);
        titleViews[4] = (TextView) line.findViewById(R.id.title1);
        titleViews[5] = (TextView) line.findViewById(R.id.title2);
        itemViews[4] = line.findViewById(R.id.item1);
        itemViews[5] = line.findViewById(R.id.item2);
    }

    public void setActionHelper(HotSearchCardReporter helper) {
        this.actionHelper = helper;
    }

    public int getLayoutId() {
        return R.layout.card_hot_search;
    }

    @Override
    public int getNewStyleId() {
        return R.layout.card_hot_search_ns;
    }

    /**
     * The cast requires a HotSearchListCard. Views are looked up before updateContent, because
     * updateContent writes into them.
     */
    public void setItemData(Card card, int channelType) {
        this.card = (HotSearchListCard) card;
        initViews();
        updateContent();
    }

    /**
     * With 4 children, slots 0 to 3 get names, tags 0 to 3 and the listener, while slots 4 and 5
     * are blanked with no tag or listener. This clears leftovers when the view is reused for
     * another card. Children past the sixth are not shown.
     */
    public void updateContent() {
        if (card == null) return;
        if (!TextUtils.isEmpty(card.description)) {
            headerView.setVisibility(View.VISIBLE);
            headerView.setText(card.description);
        } else {
            headerView.setVisibility(View.GONE);
        }
        List<RecommendChannelCard> children = card.getChildren();
        int count = children.size();
        int i = 0;
        for (; i < 6; ++i) {
            if (i < count) {
                RecommendChannelCard childCard = children.get(i);
                titleViews[i].setText(childCard.name);
                // Only the exact tag "hot" adds the right-side hot icon. Every other slot clears
                // its drawables, so a reused view does not keep an icon it no longer needs.
                if (!"hot".equals(childCard.tag)) {
                    titleViews[i].setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                } else {
                    titleViews[i].setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.explore_hot_icon, 0);
                }
                // The slot index stored here is what itemClickListener reads back to report the
                // tapped position.
                itemViews[i].setTag(i);
                itemViews[i].setOnClickListener(itemClickListener);
            } else {
                titleViews[i].setText("");
                titleViews[i].setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                itemViews[i].setTag(null);
                itemViews[i].setOnClickListener(null);
            }
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (actionHelper != null) {
            // Reports whatever card is stored at attach time, so the read callback relies on
            // setItemData having already run.
            actionHelper.onItemRead(card);
        }
    }

    /**
     * Shared by all six slots. updateContent attaches it only to slots that also get an Integer
     * tag, so the cast below always sees an index.
     */
    public View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Object tag = v.getTag();
            if (actionHelper != null) {
                actionHelper.onItemClick(card, (Integer) tag);
            }
        }
    };


}
