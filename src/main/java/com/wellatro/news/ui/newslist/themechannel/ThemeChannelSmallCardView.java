/*
 * Draws a theme-channel card with a small picture beside the title and summary. It fills the base
 * card view's hooks for layout id, image lookup and content binding. bindContent first shows the
 * picture only in light mode with a non-empty image URL. It then works out the text column width
 * from the screen width, measures the title at up to three lines, and uses the picture-cell height
 * left over to give the summary two lines, one line or none. titleView, summaryView and card come
 * from the base view.
 */
package com.wellatro.news.ui.newslist.themechannel;

import android.content.Context;
import android.support.annotation.DimenRes;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.oppo.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.news.image.YdNetworkImageView;

import unnamed.ListLayoutHelper;
import unnamed.ProfileIconUtils;
import unnamed.ResourceUtil;
import unnamed.ScreenUtil;
import unnamed.TextLayoutUtils;

public class ThemeChannelSmallCardView extends ThemeChannelBaseCardView implements ListLayoutHelper.LayoutInflatedListener {

    public YdNetworkImageView imageView;

    public ThemeChannelSmallCardView(Context context) {
        this(context, null);
    }

    public ThemeChannelSmallCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ThemeChannelSmallCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public void init(Context context) {}

    @Override
    public void onInflated() {
        // Once inflated, the card takes the list's shared edge padding, so it lines up with the
        // other list items.
        ListLayoutHelper.getInstance().applyEdgePadding((View) this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.card_themechannel_small_image;
    }

    @Override
    public void findImageLayout() {
        imageView = (YdNetworkImageView) findViewById(R.id.news_image);
    }

    @Override
    public void bindContent() {
        if (!ProfileIconUtils.isLightMode() || TextUtils.isEmpty(((Card) card).image)) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.VISIBLE);
            // The picture is requested at a fixed 300 by 200 size.
            imageView.setCustomizedImageSize(300, 200);
            imageView.setImageUrl(((Card) card).image, 5, false);
        }

        // Text column width is the screen width minus the picture, both list paddings and the
        // picture-to-title gap; for example, 1080 - 330 - 45 - 45 - 30 = 630 px.
        int textWidth = ScreenUtil.getScreenWidth() - (dimenToPixels(R.dimen.theme_channel_small_image_width))
                                - dimenToPixels(R.dimen.news_list_padding_left)
                                - dimenToPixels(R.dimen.news_list_padding_right)
                                - dimenToPixels(R.dimen.theme_channel_small_image_title_space);
        int titleHeight = TextLayoutUtils.measureTextHeight(titleView, 3, textWidth);
        // Height left for the summary is the picture-cell height minus the title's measured
        // height, e.g. 240 - 150 = 90 px; a tall title can make this zero or negative.
        int leftCellHeight = dimenToPixels(R.dimen.theme_channel_small_image_height) - titleHeight;
        // The summary text is set before the fit checks because fitsSummaryLines measures
        // summaryView itself.
        summaryView.setText(((ContentCard) card).summary);
        // Two lines are tried first, then one; with 90 px left, if two lines measure 100 and one
        // line measures 50, the summary gets one line.
        if (!TextUtils.isEmpty(((ContentCard) card).summary) && fitsSummaryLines(leftCellHeight, 2, textWidth)) {
            setSummaryData(2);
        } else if (!TextUtils.isEmpty(((ContentCard) card).summary) && fitsSummaryLines(leftCellHeight, 1, textWidth)) {
            setSummaryData(1);
        } else {
            summaryView.setVisibility(View.GONE);
        }
    }

    private void setSummaryData(int maxLines) {
        // The line count is capped at two whatever the caller passes.
        int lines = Math.min(maxLines, 2);
        summaryView.setMaxLines(lines);
        summaryView.setText(((ContentCard) card).summary);
        summaryView.setVisibility(VISIBLE);
    }

    public final boolean fitsSummaryLines(int cellHeight, int lines, int textWidth) {
        // With no positive height left, the summary never fits, and the strict comparison also
        // rejects a summary that exactly fills the space.
        return cellHeight > 0 && cellHeight > TextLayoutUtils.measureTextHeight(summaryView, lines, textWidth);
    }

    public final int dimenToPixels(@DimenRes int id) {
        // Fractional dimensions are rounded up, e.g. 12.3 becomes 13, so subtracting them never
        // overstates the text width.
        return (int) Math.ceil(ResourceUtil.getDimension(id));
    }
}
