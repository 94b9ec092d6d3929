/*
 * View-holder form of the multi-image theme-channel card, bound to ThemeChannelNews items with a
 * CardPresenter7 as the action helper. Binding runs from the base bindExtras into bindContent.
 * bindContent hands the item to the read-state title and the bottom panel, then sets the title,
 * the summary and the image strip.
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
import unnamed.ProfileIconUtils;

public class ThemeChannelMultiImageViewHolder extends ThemeChannelBaseViewHolder<ThemeChannelNews, CardPresenter7<ThemeChannelNews>> {
    public ThemeChannel1Left2RightImagesLayout imageLayout;
    public final ReadStateTitleView titleView;
    public final CardItemView<ThemeChannelNews> bottomPanel;

    /**
     * imageLayout was already assigned by the base constructor's findImageViews call; titleView
     * and bottomPanel are found here, after it.
     */
    public ThemeChannelMultiImageViewHolder(@NonNull ViewGroup parent) {
        super(parent, R.layout.card_themechannel_1_left_2_right_image, new CardPresenter7<ThemeChannelNews>());

        this.titleView = (ReadStateTitleView) this.findView(R.id.news_title);
        this.bottomPanel = (CardItemView<ThemeChannelNews>) this.findView(R.id.bottom_panel);
    }

    @Override
    public void findImageViews() {
        imageLayout = (ThemeChannel1Left2RightImagesLayout) findView(R.id.three_image);

    }

    @Override
    public void bindContent() {
        // The title view and the bottom panel receive the item before the visibility logic below
        // runs.
        this.titleView.setCard(item);
        this.bottomPanel.bindCard(this.item, true);
        this.bottomPanel.bindActions(this.actionHelper, this.actionHelper);

        this.bindTitle();

        this.bindImages();
    }

    public final void bindTitle() {
        if (TextUtils.isEmpty(this.item.title)) {
            this.titleView.setVisibility(View.GONE);

            this.summaryView.setVisibility(View.GONE);
        } else {
            this.titleView.setVisibility(View.VISIBLE);
            this.titleView.setText(this.item.title);

            this.bindSummary();
        }
    }

    /**
     * Three or more URLs in light mode show the strip. With fewer URLs, or in any other mode, the
     * strip is hidden and setData is not called, so its fixed index reads never happen.
     */
    public final void bindImages() {
        if (ProfileIconUtils.isLightMode() && this.item.imageUrls.size() >= 3) {
            imageLayout.setVisibility(View.VISIBLE);

            imageLayout.setData(this.item);
        } else {
            imageLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Marks the title as read and recycles the bottom panel before the superclass handles the
     * click.
     */
    @Override
    public void onClick(View v) {
        this.titleView.setRead(true);
        this.bottomPanel.recycle();

        super.onClick(v);
    }
}
