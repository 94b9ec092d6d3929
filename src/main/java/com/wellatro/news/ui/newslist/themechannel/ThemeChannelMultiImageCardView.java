/*
 * Theme-channel card view with a title, a summary and a strip of one left image and two right
 * images. It gives ListLayoutHelper its layout and edge padding, finds the strip while the base
 * class inflates, and in bindContent fills in the title first, then the images.
 */
package com.wellatro.news.ui.newslist.themechannel;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.oppo.news.R;

import unnamed.ListLayoutHelper;
import unnamed.ProfileIconUtils;

public class ThemeChannelMultiImageCardView extends ThemeChannelBaseCardView
        implements ListLayoutHelper.LayoutInflatedListener {
    public ThemeChannel1Left2RightImagesLayout imageLayout;

    public ThemeChannelMultiImageCardView(Context context) {
        this(context, null);
    }

    public ThemeChannelMultiImageCardView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.initContext(context);
    }

    public ThemeChannelMultiImageCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.initContext(context);
    }

    public void initContext(Context context) {
    }

    @Override
    public void onInflated() {
        ListLayoutHelper.getInstance().applyEdgePadding(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.card_themechannel_1_left_2_right_image;
    }

    /**
     * Called from the base class's onInflateView, so imageLayout stays null until inflation has
     * run.
     */
    @Override
    public void findImageLayout() {
        imageLayout = (ThemeChannel1Left2RightImagesLayout) findViewById(R.id.three_image);
    }

    @Override
    public void bindContent() {
        this.bindTitle();

        this.bindImages();
    }

    /**
     * An empty title hides both the title and the summary. Otherwise the summary goes through its
     * own empty check in bindSummary.
     */
    public final void bindTitle() {
        if (TextUtils.isEmpty(this.card.title)) {
            titleView.setVisibility(View.GONE);
            this.summaryView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(this.card.title);

            this.bindSummary();
        }
    }

    /**
     * The strip shows only in light mode with at least three image URLs, matching the three
     * indexes that setData reads; for example, two URLs hide it.
     */
    public final void bindImages() {
        if (ProfileIconUtils.isLightMode() && this.card.imageUrls.size() >= 3) {
            imageLayout.setVisibility(View.VISIBLE);

            imageLayout.setData(card);
        } else {
            imageLayout.setVisibility(View.GONE);
        }
    }
}
