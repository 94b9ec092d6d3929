/*
 * RecyclerView holder form of the small-picture theme-channel card, bound to ThemeChannelNews
 * items. bindContent sets the read-state title and the bottom panel, wires the panel's actions to
 * actionHelper, and sizes the title from the font setting. It then shows the picture only in light
 * mode with an image URL. Last, it measures how much of the picture-cell height the title leaves
 * and gives the summary two lines, one line or none. summaryView, item and actionHelper come from
 * the base holder; findImageViews must run before bindContent so imageView is set.
 */
package com.wellatro.news.ui.newslist.themechannel;

import android.support.annotation.DimenRes;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.oppo.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.cardWidgets.customwidgets.ReadStateTitleView;
import com.wellatro.news.ui.themechannel.data.ThemeChannelNews;

import unnamed.CardItemCallback;
import unnamed.CardItemView;
import unnamed.CardListener3;
import unnamed.CardPresenter7;
import unnamed.FontSizeUtils;
import unnamed.ProfileIconUtils;
import unnamed.ResourceUtil;
import unnamed.ScreenUtil;
import unnamed.TextLayoutUtils;

public class ThemeChannelSmallViewHolder extends ThemeChannelBaseViewHolder<ThemeChannelNews, CardPresenter7<ThemeChannelNews>> {
    public final ReadStateTitleView titleView;
    public final CardItemView<ThemeChannelNews> bottomPanel;
    public YdNetworkImageView imageView;

    public ThemeChannelSmallViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_themechannel_small_image, new CardPresenter7<>());
        titleView = (ReadStateTitleView) findView(R.id.news_title);
        bottomPanel = (CardItemView) findView(R.id.bottom_panel);
    }

    @Override
    public void findImageViews() {
        imageView = (YdNetworkImageView) findView(R.id.news_image);
    }

    @Override
    public void bindContent() {
        // The title gets the whole card, so it can show the card's read state.
        titleView.setCard(item);
        ((CardItemView) bottomPanel).bindCard((Card) item, true);
        // actionHelper serves as both the item callback and the listener for the bottom panel.
        bottomPanel.bindActions((CardItemCallback) actionHelper, (CardListener3) actionHelper);
        titleView.setTextSize(FontSizeUtils.getTitleTextSize());

        // Without light mode, or when the image URL is empty, the picture is hidden and the text
        // keeps the row.
        if (!ProfileIconUtils.isLightMode() || TextUtils.isEmpty(item.image)) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.VISIBLE);
            imageView.setCustomizedImageSize(300, 200);
            imageView.setImageUrl(item.image, 5, false);
        }

        // Text column width is the screen width minus the picture width, left and right list
        // padding and the gap before the title; e.g. 1080 - 330 - 90 - 30 = 630 px.
        int textWidth = ScreenUtil.getScreenWidth() - (dimenToPixels(R.dimen.theme_channel_small_image_width))
                                - dimenToPixels(R.dimen.news_list_padding_left)
                                - dimenToPixels(R.dimen.news_list_padding_right)
                                - dimenToPixels(R.dimen.theme_channel_small_image_title_space);
        // The title is measured at up to three lines in that width.
        int titleHeight = TextLayoutUtils.measureTextHeight(titleView, 3, textWidth);
        // If the title alone is taller than the picture cell, the result is negative and no
        // summary is shown.
        int leftCellHeight = dimenToPixels(R.dimen.theme_channel_small_image_height) - titleHeight;
        // The text must be on summaryView before fitsSummaryLines measures that view.
        summaryView.setText(item.summary);
        // A two-line summary is preferred; one line is the fallback; a summary that is empty, or
        // that fits neither way, is hidden.
        if (!TextUtils.isEmpty(item.summary) && fitsSummaryLines(leftCellHeight, 2, textWidth)) {
            setSummaryLines(2);
        } else if (!TextUtils.isEmpty(item.summary) && fitsSummaryLines(leftCellHeight, 1, textWidth)) {
            setSummaryLines(1);
        } else {
            summaryView.setVisibility(View.GONE);
        }
    }

    public final void setSummaryLines(int maxLines) {
        // Line count never exceeds two.
        int lines = Math.min(maxLines, 2);
        summaryView.setMaxLines(lines);
        summaryView.setText(item.summary);
        summaryView.setVisibility(View.VISIBLE);
    }

    public final boolean fitsSummaryLines(int cellHeight, int lines, int textWidth) {
        // The measured summary height must be strictly below the remaining cell height, and a
        // non-positive cell height always fails.
        return cellHeight > 0 && cellHeight > TextLayoutUtils.measureTextHeight(summaryView, lines, textWidth);
    }

    public final int dimenToPixels(@DimenRes int id) {
        // Dimension values are rounded up to whole pixels.
        return (int) Math.ceil(ResourceUtil.getDimension(id));
    }
}
