/*
 * Holder version of the horizontal theme-channel card. The constructor finds the description and
 * sets up the list with its adapter. bindItem only pushes the card's description, channels and
 * pageId.
 */
package com.wellatro.news.ui.newslist.cardWidgets.theme;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.ui.newslist.data.ThemeChannelListCard;
import com.wellatro.terra.BaseViewHolder;

import unnamed.SpacingItemDecoration;
import unnamed.ThemeChannelAdapter2;

public class ThemeHorizontalSelectCardViewHolder extends BaseViewHolder<ThemeChannelListCard> {

    public final TextView descriptionView;
    public final ThemeChannelAdapter2 adapter;

    public ThemeHorizontalSelectCardViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_theme_horizontal_select);
        descriptionView = (TextView) findView(R.id.tvDescription);

        // The RecyclerView is a local variable; only the adapter is kept, because binding just
        // replaces the adapter's data.
        RecyclerView recyclerView = (RecyclerView) findView(R.id.rvThemes);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // Uses the same spacing as ThemeHorizontalSelectCardView.
        recyclerView.addItemDecoration(new SpacingItemDecoration(36));
        adapter = new ThemeChannelAdapter2();
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void bindItem(ThemeChannelListCard card) {
        descriptionView.setText(card.getDescription());
        adapter.setChannels(card.getChannels());
        // pageId is passed as the theme name, as in the view version.
        adapter.setThemeName(card.pageId);
    }
}
