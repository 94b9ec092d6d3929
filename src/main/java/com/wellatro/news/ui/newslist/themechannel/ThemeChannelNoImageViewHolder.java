/*
 * View-holder form of the text-only theme-channel card, for ThemeChannelNews items. It has no
 * image views. Each bind passes the item to the read-state title and the bottom panel, applies the
 * list text size, then chooses the title text.
 */
package com.wellatro.news.ui.newslist.themechannel;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.oppo.news.R;
import com.wellatro.news.ui.newslist.cardWidgets.customwidgets.ReadStateTitleView;
import com.wellatro.news.ui.themechannel.data.ThemeChannelNews;

import unnamed.CardItemView;
import unnamed.CardPresenter7;
import unnamed.FontSizeUtils;

public class ThemeChannelNoImageViewHolder extends ThemeChannelBaseViewHolder<ThemeChannelNews, CardPresenter7<ThemeChannelNews>> {
    public final ReadStateTitleView titleView;
    public final CardItemView<ThemeChannelNews> bottomPanel;

    public ThemeChannelNoImageViewHolder(@NonNull ViewGroup parent) {
        super(parent, R.layout.card_themechannel_no_image_news, new CardPresenter7<ThemeChannelNews>());

        this.titleView = (ReadStateTitleView) this.findView(R.id.news_title);
        this.bottomPanel = (CardItemView<ThemeChannelNews>) this.findView(R.id.bottom_panel);
    }

    /**
     * Empty because the layout has no images; the base constructor still calls it.
     */
    @Override
    public void findImageViews() {

    }

    @Override
    public void bindContent() {
        this.bindTitle();
    }

    public final void bindTitle() {
        this.titleView.setCard(item);
        this.bottomPanel.bindCard(this.item, true);
        this.bottomPanel.bindActions(this.actionHelper, this.actionHelper);

        // The text size is reapplied on every bind from the current list setting.
        this.titleView.setTextSize(FontSizeUtils.getListTextSize());

        // An empty title moves the summary into the title view and hides the summary view; when
        // both are empty, the title is hidden too. A non-empty title keeps the summary in its own
        // view, shown or hidden by bindSummary.
        if (TextUtils.isEmpty(this.item.title)) {
            if (TextUtils.isEmpty(this.item.summary)) {
                this.titleView.setVisibility(View.GONE);
            } else {
                this.titleView.setVisibility(View.VISIBLE);
                this.titleView.setText(this.item.summary);
            }

            this.summaryView.setVisibility(View.GONE);
        } else {
            this.titleView.setVisibility(View.VISIBLE);
            this.titleView.setText(this.item.title);

            this.bindSummary();
        }
    }
}
