/*
 * A RecyclerView holder for a card with two live sports matches. The constructor finds the two
 * match rows once. bindItem hides the item unless the card has at least two children, then binds
 * children 0 and 1 through a LiveSportsHolder cached in each row's tag.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.view.View;
import android.view.ViewGroup;

import com.oppo.news.R;
import com.wellatro.news.ui.newslist.data.LiveSportsItem;
import com.wellatro.news.ui.newslist.data.LiveSportsTwoCard;
import com.wellatro.nightmode.widget.YdLinearLayout;
import com.wellatro.terra.BaseViewHolder;

import unnamed.LiveSportsHolder;

public class LiveSportsTwoCardViewHolder extends BaseViewHolder<LiveSportsTwoCard> {

    public final YdLinearLayout match1Layout;
    public final YdLinearLayout match2Layout;
    public LiveSportsTwoCard card;

    public LiveSportsTwoCardViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_live_sports_with_two_parts);

        match1Layout = (YdLinearLayout) findView(R.id.lst_match1);
        match2Layout = (YdLinearLayout) findView(R.id.lst_match2);
    }

    @Override
    public void bindItem(LiveSportsTwoCard item) {
        this.card = item;

        // The rule here is at least two, so a card with three children shows the first two and
        // ignores the rest, while zero or one child hides the item.
        if (null == card.getChildren() || card.getChildren().size() < 2) {
            itemView.setVisibility(View.GONE);
            return;
        }

        itemView.setVisibility(View.VISIBLE);
        bindMatch(match1Layout, 0);
        bindMatch(match2Layout, 1);
    }

    public final void bindMatch(View layout, int index) {
        if (layout == null) {
            return;
        }
        // The holder is cached in the row's tag, so each row builds a LiveSportsHolder only the
        // first time it is bound.
        LiveSportsHolder vh = (LiveSportsHolder) layout.getTag();
        if (vh == null) {
            vh = new LiveSportsHolder(layout);
            layout.setTag(vh);
        }

        try {
            vh.bind((LiveSportsItem) card.getChildren().get(index), card);
        } catch (Exception e) {
            e.printStackTrace();
            layout.setVisibility(View.GONE);
        }
    }

}
