/*
 * Text-only theme-channel card view: it inflates the no-image layout, has no image views to find,
 * and binds just the title and the summary.
 */
package com.wellatro.news.ui.newslist.themechannel;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.oppo.news.R;

import unnamed.ListLayoutHelper;

public class ThemeChannelNoImageCardView extends ThemeChannelBaseCardView
        implements ListLayoutHelper.LayoutInflatedListener {
    public ThemeChannelNoImageCardView(Context context) {
        this(context, null);
    }

    public ThemeChannelNoImageCardView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.initContext(context);
    }

    public ThemeChannelNoImageCardView(Context context, AttributeSet attrs, int defStyleAttr) {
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
        return R.layout.card_themechannel_no_image_news;
    }

    /**
     * Left empty because this layout has no image strip; the base class's onInflateView still
     * calls it.
     */
    @Override
    public void findImageLayout() {

    }

    @Override
    public void bindContent() {
        this.bindTitle();
    }

    /**
     * With no title, the summary moves into the title slot and the separate summary view is
     * hidden, so the text never appears twice; with neither, both views are hidden. For example,
     * an empty title and the summary "x" show "x" as the title. When there is a title, the summary
     * view follows bindSummary.
     */
    public final void bindTitle() {
        if (TextUtils.isEmpty(this.card.title)) {
            if (TextUtils.isEmpty(this.card.summary)) {
                titleView.setVisibility(View.GONE);
            } else {
                titleView.setVisibility(View.VISIBLE);
                titleView.setText(this.card.summary);
            }

            this.summaryView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(this.card.title);

            this.bindSummary();
        }
    }
}
