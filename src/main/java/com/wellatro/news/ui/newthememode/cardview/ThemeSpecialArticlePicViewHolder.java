/*
 * Shows a topic card made of a header background image, two text titles, a two-column grid of
 * pictures and a footer. The base constructor inflates the layout and creates the header and
 * adapter; initArticlePicViews then wires the clicks and the grid. Base bind checks the card,
 * stores topicCard and calls bindData here. While the card is attached, a night-mode receiver
 * keeps the background hidden in night mode. Exposure is reported 500 ms after attach and whenever
 * the grid stops scrolling.
 */
package com.wellatro.news.ui.newthememode.cardview;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.image.YdRatioImageView;

import unnamed.NightModeBroadcasts;
import unnamed.NightModePrefs;
import unnamed.ScreenUtil;
import unnamed.SpacingItemDecoration;
import unnamed.ThemeSpecialTopicActions;

public class ThemeSpecialArticlePicViewHolder extends ThemeSpecialBaseViewHolder {

    public YdRatioImageView bgImageView;
    public TextView title1View;
    public TextView title2View;
    public RecyclerView recyclerView;
    public ThemeSpecialFooterView footerView;

    public ThemeSpecialArticlePicViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_theme_channel_article_picture_cardview, ThemeSpecialTopicActions.create());
        // Runs after the base constructor has finished, so adapter and headerView already exist;
        // setAdapter below depends on that.
        initArticlePicViews();
    }

    private void initArticlePicViews() {
        bgImageView = (YdRatioImageView) findView(R.id.bg_image);

        title1View = (TextView) findView(R.id.subcard_title_1);
        title1View.setOnClickListener(this);
        title2View = (TextView) findView(R.id.subcard_title_2);
        title2View.setOnClickListener(this);

        recyclerView = (RecyclerView) findView(R.id.recycle);
        footerView = (ThemeSpecialFooterView) findView(R.id.footer);
        footerView.setOnClickListener(this);

        // Two columns stacked vertically, so the adapter's items fill a two-wide grid under the
        // titles.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.addItemDecoration(new SpacingItemDecoration(ScreenUtil.dimenToPx(R.dimen.theme_channel_article_picture_divider), 0, 0));
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Reports only when scrolling settles, so visible items are recorded once per
                // scroll and not on every onScrolled frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    reportExposure(recyclerView.getLayoutManager());
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    @Override
    public void bindData() {
        // An empty URL hides the background for good. Otherwise visibility follows night mode, and
        // the URL is loaded even when the view is hidden, so a later switch to day mode only needs
        // to make it visible.
        if (TextUtils.isEmpty(topicCard.mDisplayInfo.headerBgImage)) {
            bgImageView.setVisibility(View.GONE);
        } else {
            updateBgVisibility();
            bgImageView.setImageUrl(topicCard.mDisplayInfo.headerBgImage, 0, false);
        }

        // get(1) throws if contentList holds fewer than two items. Titles use indices 0 and 1,
        // which match the positions onClick passes for the same items.
        title1View.setText(topicCard.contentList.get(0).title);
        title2View.setText(topicCard.contentList.get(1).title);
        adapter.setData(topicCard, 2, 2, actionHelper);
        if (footerView != null) {
            footerView.setTipText(topicCard.mDisplayInfo.footerTitle, true);
        }

        headerView.setTitle(topicCard.mDisplayInfo.headerName, true)
                .setToggle(!topicCard.newsFeedBackFobidden, headerClickListener, topicCard)
                .setMarquee(topicCard.themeInfo.slideWord, topicCard.themeInfo.slideIcon);
    }

    /**
     * Reads the night-mode setting on each call. It is shared by bindData and the broadcast
     * receiver, so a mode change during display takes effect without rebinding.
     */
    public final void updateBgVisibility() {
        boolean isNightMode = NightModePrefs.getInstance().isNightMode();
        if (bgImageView != null) {
            bgImageView.setVisibility(isNightMode ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onAttach() {
        super.onAttach();
        // Registered here and unregistered in onDetach, so the receiver only lives while the card
        // is on screen.
        NightModeBroadcasts.registerNightModeReceiver(getContext(), receiver);
        // A card that simply appears produces no scroll-idle event, so the first exposure report
        // is posted 500 ms after attach instead.
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                reportExposure(recyclerView.getLayoutManager());
            }
        }, 500L);
    }

    @Override
    public void onDetach() {
        NightModeBroadcasts.unregisterNightModeReceiver(getContext(), receiver);
    }

    @Override
    public void onClick(View v) {
        // Each title opens its own content item (positions 0 and 1). Any other clicked view, such
        // as the footer, falls through to the base handler, which opens item 0.
        switch (v.getId()) {
            case R.id.subcard_title_1:
                actionHelper.handleClick(getContext(), topicCard.contentList.get(0), null, 0, 300);
                break;
            case R.id.subcard_title_2:
                actionHelper.handleClick(getContext(), topicCard.contentList.get(1), null, 1, 300);
                break;
            default:
                super.onClick(v);
        }
    }

    /**
     * Recomputes background visibility on each night-mode broadcast received while attached.
     */
    public final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            updateBgVisibility();
        }
    };
}
