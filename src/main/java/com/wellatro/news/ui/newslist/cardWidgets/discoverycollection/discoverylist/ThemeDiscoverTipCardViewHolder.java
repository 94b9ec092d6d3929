/*
 * RecyclerView holder for the theme discovery tip row: bind writes the card title between dashes
 * into the tip view, or clears the text when the title is empty.
 */
package com.wellatro.news.ui.newslist.cardWidgets.discoverycollection.discoverylist;

import android.text.TextUtils;
import android.view.ViewGroup;

import com.oppo.news.R;
import com.wellatro.news.ui.newslist.cardWidgets.BaseItemViewHolderWithExtraData;
import com.wellatro.news.ui.newslist.data.ThemeDiscoverTipCard;
import com.wellatro.nightmode.widget.YdTextView;

import unnamed.AdvertisementCardDelegate;
import unnamed.SimpleCardActionHelper;

/**
 * 主题发现栏目 Tip ViewHolder
 */
public class ThemeDiscoverTipCardViewHolder extends BaseItemViewHolderWithExtraData<ThemeDiscoverTipCard, SimpleCardActionHelper<ThemeDiscoverTipCard>> {
    public final YdTextView tipView;

    public ThemeDiscoverTipCardViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_theme_discover_tip, new SimpleCardActionHelper<ThemeDiscoverTipCard>());
        tipView = (YdTextView) findView(R.id.tvTip);
    }

    @Override
    public void bind(ThemeDiscoverTipCard card, AdvertisementCardDelegate delegate) {
        super.bind(card, delegate);
        // The card is read without a null check, so bind needs a non-null card; the title Travel
        // becomes — Travel —.
        String title = card.title;
        tipView.setText(TextUtils.isEmpty(title) ? "" : "— " + title + " —");
    }
}
