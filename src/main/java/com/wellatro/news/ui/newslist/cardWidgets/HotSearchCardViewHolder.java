/*
 * View-holder form of the hot-search card, fixed to the card_hot_search_ns layout, with its own
 * HotSearchCardReporter passed to the base class as extra data. The constructor looks up all views
 * and builds the click listener. bind stores the card and refreshes the header and six slots. The
 * reporter field inherited from the base class receives both the slot clicks and the read callback
 * fired in onAttach.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.data.RecommendChannelCard;
import com.wellatro.news.ui.newslist.data.HotSearchListCard;

import java.util.ArrayList;

import unnamed.AdvertisementCardDelegate;
import unnamed.HotSearchCardReporter;

public class HotSearchCardViewHolder
        extends BaseItemViewHolderWithExtraData<HotSearchListCard, HotSearchCardReporter> {

    public TextView headerView;
    public TextView[] titleViews;
    public View[] itemViews;

    public HotSearchListCard card;


    public HotSearchCardViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_hot_search_ns, new HotSearchCardReporter());

        initViews();
    }


    public final void initViews() {
        // The arrays are allocated here, so initViews must run before updateViews indexes them.
        // The constructor guarantees that order.
        titleViews = new TextView[6];
        itemViews = new View[6];
        headerView = (TextView) findView(R.id.headerTitle);
        View line = findView(R.id.line1);
        titleViews[0] = (TextView) line
                .findViewById(R.id.title1);
        titleViews[1] = (TextView) line
                .findViewById(R.id.title2);
        itemViews[0] = line.findViewById(R.id.item1);
        itemViews[1] = line.findViewById(R.id.item2);

        line = findView(R.id.line2);
        titleViews[2] = (TextView) line
                .findViewById(R.id.title1);
        titleViews[3] = (TextView) line
                .findViewById(R.id.title2);
        itemViews[2] = line.findViewById(R.id.item1);
        itemViews[3] = line.findViewById(R.id.item2);

        line = findView(R.id.line3);
        titleViews[4] = (TextView) line
                .findViewById(R.id.title1);
        titleViews[5] = (TextView) line
                .findViewById(R.id.title2);
        itemViews[4] = line.findViewById(R.id.item1);
        itemViews[5] = line.findViewById(R.id.item2);

        // The listener is created after the lookups but before any bind, so updateViews always has
        // a non-null listener to attach to filled slots.
        itemClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unboxing is safe only because updateViews gives this listener only to slots
                // whose tag holds an Integer index.
                int position = (int) v.getTag();
                actionHelper.onItemClick(card, position);
            }
        };
    }

    /**
     * Requires card to be set, which bind does just before calling this. The fill rules match the
     * custom view: empty slots are cleared, and only tag "hot" shows the icon.
     */
    public final void updateViews() {
        if (!TextUtils.isEmpty(card.description)) {
            headerView.setVisibility(View.VISIBLE);
            headerView.setText(card.description);
        } else {
            headerView.setVisibility(View.GONE);
        }
        ArrayList<RecommendChannelCard> children = card.getChildren();
        int count = children.size();
        int i = 0;
        for (; i < 6; ++i) {
            if (i < count) {
                RecommendChannelCard childCard = children.get(i);
                titleViews[i].setText(childCard.name);
                if (!"hot".equals(childCard.tag)) {
                    titleViews[i].setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                } else {
                    titleViews[i].setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.explore_hot_icon, 0);
                }
                itemViews[i].setTag(i);
                itemViews[i].setOnClickListener(itemClickListener);
            } else {
                titleViews[i].setText("");
                titleViews[i].setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                itemViews[i].setOnClickListener(null);
                itemViews[i].setTag(null);
            }
        }
    }

    @Override
    public void onAttach() {
        super.onAttach();
        // Reports the card from the most recent bind. The read event is sent each time the holder
        // is attached.
        actionHelper.onItemRead(card);
    }

    public View.OnClickListener itemClickListener;

    @Override
    public void bind(HotSearchListCard data, AdvertisementCardDelegate d) {
        // The base class gets the data and delegate first, then this holder keeps its own
        // reference for the click listener and onAttach.
        super.bind(data, d);
        card = data;

        updateViews();
    }
}
