/*
 * Shows a description above a horizontally scrolling list of theme channels. The constructor
 * inflates the layout and wires the list to one adapter. setItemData passes the card's
 * description, channels and pageId to these views.
 */
package com.wellatro.news.ui.newslist.cardWidgets.theme;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.oppo.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.data.ThemeChannelListCard;
import com.wellatro.nightmode.widget.YdRecyclerView;
import com.wellatro.nightmode.widget.YdTextView;

import unnamed.SpacingItemDecoration;
import unnamed.ThemeChannelAdapter2;

public class ThemeHorizontalSelectCardView extends RelativeLayout {
    public final Context context;
    public YdTextView descriptionView;

    public YdRecyclerView recyclerView;
    public ThemeChannelAdapter2 adapter;
    public ThemeChannelListCard channelListCard;

    public ThemeHorizontalSelectCardView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public final void initViews() {
        LayoutInflater.from(context).inflate(R.layout.card_theme_horizontal_select, this);
        descriptionView = (YdTextView) findViewById(R.id.tvDescription);
        recyclerView = (YdRecyclerView) findViewById(R.id.rvThemes);
        // The list runs horizontally in normal order, with SpacingItemDecoration(36) between
        // items.
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.addItemDecoration(new SpacingItemDecoration(36));
        adapter = new ThemeChannelAdapter2();
        recyclerView.setAdapter(adapter);
    }

    public void setItemData(Card card) {
        // The cast expects a ThemeChannelListCard; any other Card subtype throws
        // ClassCastException.
        channelListCard = (ThemeChannelListCard) card;

        descriptionView.setText(channelListCard.getDescription());

        adapter.setChannels(channelListCard.getChannels());
        // The card's pageId is what the adapter receives as the theme name.
        adapter.setThemeName(channelListCard.pageId);
    }
}
