/*
 * List-view tip row for the theme discovery list that shows a card title framed by dashes.
 * initViews looks up the tip text view. setItemData fills it, and onInflated applies the list's
 * edge padding.
 */
package com.wellatro.news.ui.newslist.cardWidgets.discoverycollection.discoverylist;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.oppo.news.R;
import com.wellatro.news.data.ListViewItemData;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseCardView;
import com.wellatro.news.ui.newslist.data.ThemeDiscoverTipCard;
import com.wellatro.nightmode.widget.YdTextView;

import unnamed.ListLayoutHelper;

public class ThemeDiscoverTipCardView extends NewsBaseCardView implements ListLayoutHelper.LayoutInflatedListener {
    public YdTextView tipView;

    public ThemeDiscoverTipCardView(Context context) {
        super(context);
        initViews();
    }

    @Override
    public void onInflated() {
        ListLayoutHelper.getInstance().applyEdgePadding((View) this);
    }

    public final void initViews() {
        tipView = (YdTextView) findViewById(R.id.tvTip);
    }

    public void setItemData(ListViewItemData itemData) {
        // The instanceof test also rejects a null card, so any other input leaves the view
        // unchanged.
        if (itemData == null || itemData.card == null || !(itemData.card instanceof ThemeDiscoverTipCard)) {
            return;
        }
        ThemeDiscoverTipCard card = (ThemeDiscoverTipCard) itemData.card;
        String title = card.title;
        // A title such as Travel is shown as — Travel —; an empty or null title clears the text.
        tipView.setText(TextUtils.isEmpty(title) ? "" : "— " + title + " —");
    }

    @Override
    public int getLayoutResId() {
        return R.layout.card_theme_discover_tip;
    }
}
