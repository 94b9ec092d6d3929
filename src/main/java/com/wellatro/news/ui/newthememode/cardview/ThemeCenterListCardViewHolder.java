/*
 * Recycler-view holder version of the theme center horizontal list card. The constructor does all
 * view setup once: header click, item spacing, a horizontal layout manager and the adapter. It
 * also adds a scroll listener that reports visible items whenever scrolling stops. bind stores the
 * card, fills the header and adapter, and re-creates the snap helper when the display type
 * changes. onAttach then schedules an exposure report and may play the one-time intro scroll.
 */
package com.wellatro.news.ui.newthememode.cardview;

import android.animation.ValueAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.BounceInterpolator;

import com.oppo.news.R;
import com.wellatro.news.ui.newslist.cardWidgets.BaseItemViewHolderWithExtraData;
import com.wellatro.news.ui.newslist.data.ThemeCenterListCard;
import com.wellatro.news.ui.newthememode.TouchEventDealSelfRecyclerView;
import com.wellatro.news.ui.newthememode.widget.ScrollSpeedLinearLayoutManger;
import com.wellatro.news.ui.newthememode.widget.ThemeSepcialHeaderView;

import unnamed.AdvertisementCardDelegate;
import unnamed.EndAwareSnapHelper;
import unnamed.ExposeReporter;
import unnamed.PreferenceStore;
import unnamed.ScreenUtil;
import unnamed.SpacingItemDecoration;
import unnamed.TextClickAction;
import unnamed.ThemeBaseViewHolder;
import unnamed.ThemeCardAdapter;

public class ThemeCenterListCardViewHolder extends BaseItemViewHolderWithExtraData<ThemeCenterListCard, TextClickAction>
        implements View.OnClickListener {
    public ThemeCenterListCard card;
    /**
     * The -1 sentinel makes the first bind attach a snap helper, unless the card's type is also
     * -1.
     */
    public int displayType = -1;
    public ThemeCardAdapter adapter;
    public static final int channelDividerSpacing = ScreenUtil.dimenToPixels(R.dimen.theme_channel_kuaishou_divider);
    public final TouchEventDealSelfRecyclerView recyclerView;
    public ThemeSepcialHeaderView headerView;

    public ThemeCenterListCardViewHolder(ViewGroup parent) {
        super(parent, R.layout.layout_themecenter_cardview, TextClickAction.create());
        headerView = (ThemeSepcialHeaderView) findView(R.id.header);
        headerView.setOnClickListener(this);
        recyclerView = (TouchEventDealSelfRecyclerView) findView(R.id.rvList);
        adapter = new ThemeCardAdapter(getContext4());
        recyclerView.addItemDecoration(new SpacingItemDecoration(channelDividerSpacing, ThemeBaseViewHolder.cardWidth, channelDividerSpacing));
        recyclerView.setLayoutManager(new ScrollSpeedLinearLayoutManger(getContext4(), LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);
        adapter.attachToRecyclerView(recyclerView);
        itemView.setOnClickListener(this);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Reports exposure only when the list comes to rest, not on each scroll step, so
                // one swipe gives one report.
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

    public final void applyDisplayType() {
        int nowDisplayType = card.displayType;
        if (displayType != nowDisplayType) {
            // Clears the old fling listener so the new snap helper can take its place, since a
            // RecyclerView holds only one.
            recyclerView.setOnFlingListener(null);
            EndAwareSnapHelper endAwareSnapHelper = new EndAwareSnapHelper();
            endAwareSnapHelper.setExtraOffset(ThemeBaseViewHolder.cardWidth - channelDividerSpacing);
            endAwareSnapHelper.setSnapToEndEnabled(true);
            endAwareSnapHelper.attachToRecyclerView(recyclerView);
        }
        displayType = nowDisplayType;
    }

    @Override
    public void onAttach() {
        super.onAttach();
        // Reads the visible items 500 ms after attaching rather than at once, when the list may
        // not yet be laid out.
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                reportExposure(recyclerView.getLayoutManager());
            }
        }, 500);
        // Shares its preference key with the plain view version, so the intro animation plays at
        // most once across both. The card must already be bound, because the animation reads its
        // content list.
        if (!PreferenceStore.getBoolean("show_animation_in_ThemeCenterListCardView", false)) {
            playScrollAnimation(recyclerView);
            PreferenceStore.setBoolean("show_animation_in_ThemeCenterListCardView", true);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Only the header id acts. itemView also sends its clicks here, but they match no case
            // unless itemView has the header id.
            case R.id.header:
                actionHelper.handleTextClick(getContext4());
            default:
        }
    }

    @Override
    public void bind(ThemeCenterListCard card, AdvertisementCardDelegate adDelegate) {
        // super.bind runs first. The header and adapter then read the card saved in this.card,
        // which the animation and exposure reports also use later.
        super.bind(card, adDelegate);
        this.card = card;
        //bind header title
        headerView.setIcon(this.card.mDisplayInfo.headerIcon, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, false)
                .setTitle(this.card.mDisplayInfo.headerName, true)
                .setGetAllText(true, this.card.mDisplayInfo.footerTitle);

        actionHelper.setCard(this.card);

        adapter.setData(this.card, 0, this.card.contentList.size(), actionHelper);

        applyDisplayType();
    }

    public final void playScrollAnimation(final RecyclerView recyclerView) {
        if (recyclerView == null) {
            return;
        }
        recyclerView.smoothScrollToPosition(Math.min(card.contentList.size(), 3));
        final ValueAnimator valueAnimator = ValueAnimator.ofInt(200);
        valueAnimator.setDuration(2000);
        valueAnimator.setInterpolator(new BounceInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // At 150 of the 200 range, the list scrolls back to 0 and the animator stops, so
                // the bounce triggers the return only once.
                if ((int) animation.getAnimatedValue() > 150) {
                    recyclerView.smoothScrollToPosition(0);
                    valueAnimator.cancel();
                }
            }
        });

        valueAnimator.start();
    }

    public final void reportExposure(RecyclerView.LayoutManager layoutManager) {
        // Hands the stored refresh data, the layout manager, this holder's layout position and the
        // card with its items to the exposure reporter's default store.
        ExposeReporter.getInstance()
                .storeVisibleCardsDefault(itemData.refreshData, layoutManager, getLayoutPosition(), card, card.contentList);
    }
}
