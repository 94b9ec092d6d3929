/*
 * Shows two live sports matches side by side and binds them from a LiveSportsTwoCard. setItemData
 * casts the card, looks up the two match layouts once through ensureViews, and then calls
 * bindMatches. bindMatches hides the whole view unless the card has exactly two children.
 * Otherwise it binds each child to its row through a LiveSportsHolder that is kept in that row's
 * tag.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.oppo.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.data.LiveSportsItem;
import com.wellatro.news.ui.newslist.data.LiveSportsTwoCard;
import com.wellatro.nightmode.widget.YdLinearLayout;

import unnamed.LiveSportsHolder;

public class LiveSportsTwoCardView extends YdLinearLayout {

    public YdLinearLayout match1Layout, match2Layout;
    public LiveSportsTwoCard card;

    public LiveSportsTwoCardView(Context context) {
        this(context, null);
    }

    public LiveSportsTwoCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public LiveSportsTwoCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public final void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.card_live_sports_with_two_parts, this);
    }

    /**
     * The cast throws ClassCastException for any other Card type, and ensureViews must run before
     * bindMatches so the row fields are set.
     */
    public void setItemData(Card card) {
        this.card = (LiveSportsTwoCard) card;
        ensureViews();
        bindMatches();
    }

    /**
     * Makes ensureViews look up views only once per view instance.
     */
    public boolean viewsInitialized = false;

    public final void bindMatches() {
        // The count must be exactly two. A card with one or three children, or none, hides the
        // whole view.
        if (null == card.getChildren() || card.getChildren().size() != 2) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        bindMatch(match1Layout, 0);
        bindMatch(match2Layout, 1);
    }

    public final void bindMatch(View layout, int index) {
        if (layout == null) {
            return;
        }
        // The holder is stored in the row's tag so that later binds reuse it and skip building a
        // new one.
        LiveSportsHolder vh = (LiveSportsHolder) layout.getTag();
        if (vh == null) {
            vh = new LiveSportsHolder(layout);
            layout.setTag(vh);
        }
        try {
            vh.bind((LiveSportsItem) card.getChildren().get(index), card);
        } catch (IndexOutOfBoundsException e) {
            setVisibility(GONE);
            return;
        }
    }

    public final void ensureViews() {
        if (viewsInitialized) return;
        viewsInitialized = true;

        match1Layout = (YdLinearLayout) findViewById(R.id.lst_match1);
        match2Layout = (YdLinearLayout) findViewById(R.id.lst_match2);
    }
}
