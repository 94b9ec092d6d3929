/*
 * Shows the same topic layout as a RecyclerView holder, but its list scrolls horizontally with
 * snapping and reports which items were seen. The constructor inflates the layout through the base
 * class with a fresh topic actions object and then wires the list once. bindData fills the header,
 * all content items and the footer from topicCard. Exposure is reported whenever scrolling
 * settles, and again 500 ms after the holder is attached, both through the base reportExposure
 * with the list's layout manager. A click on a world_cup_joke card opens the theme channel, and
 * other clicks go to the base handler.
 */
package com.wellatro.news.ui.newthememode.cardview;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.oppo.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newthememode.TouchEventDealSelfRecyclerView;

import unnamed.CardItemHelper;
import unnamed.EndAwareSnapHelper;
import unnamed.ScreenUtil;
import unnamed.SpacingItemDecoration;
import unnamed.ThemeBaseViewHolder;
import unnamed.ThemeSpecialTopicActions;

public class ThemeSpecialJokeBeautyViewHolder extends ThemeSpecialBaseViewHolder {
    public TouchEventDealSelfRecyclerView recyclerView;
    public ThemeSpecialFooterView footerView;

    /**
     * 分割线高度
     */
    public static final int dividerHeight = ScreenUtil.getDimensionPixelSize(R.dimen.theme_channel_kuaishou_divider);

    public ThemeSpecialJokeBeautyViewHolder(ViewGroup parent) {
        super(parent, R.layout.layout_themespecial_joke_and_beauty_cardview, ThemeSpecialTopicActions.create());
        // initViews must run after super, because findView and adapter depend on the holder the
        // base constructor built.
        initViews();
    }

    private void initViews() {
        recyclerView = (TouchEventDealSelfRecyclerView) findView(R.id.rvList);
        // 4 dp of spacing goes to the first argument only; the other two are zero.
        recyclerView.addItemDecoration(new SpacingItemDecoration(ScreenUtil.dipToPixel(4.0F), 0, 0));
        // Horizontal and not reversed, so items run left to right in a single row.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(),
                LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);
        footerView = (ThemeSpecialFooterView) findView(R.id.footer);
        adapter.attachToRecyclerView(recyclerView);
        EndAwareSnapHelper snapHelper = new EndAwareSnapHelper();
        snapHelper.setSnapToEndEnabled(true);
        // The snap offset is cardWidth minus the divider. For example, a 300 px card width and a
        // 12 px divider give 288 px.
        snapHelper.setExtraOffset(ThemeBaseViewHolder.cardWidth - dividerHeight);
        snapHelper.attachToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only the idle state triggers a report, so one fling gives one report rather than
                // one per scroll step.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    reportExposure(recyclerView.getLayoutManager());
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only forwards to the base listener; nothing is done for each scroll step.
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    @Override
    public void onAttach() {
        super.onAttach();
        // Posted on the list with a 500 ms delay, which gives it time to lay out its children
        // before the visible items are read. The runnable runs on the main thread.
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                reportExposure(recyclerView.getLayoutManager());
            }
        }, 500);
    }

    @Override
    public void bindData() {
        headerView.setTitle(topicCard.mDisplayInfo.headerName, false)
                .setToggle(!topicCard.newsFeedBackFobidden, headerClickListener, topicCard);
        // Same rule as the card view: world_cup_headline shows the ad image at 73 by 21 dp, and
        // every other sub type shows the header icon at wrap-content size.
        if ("world_cup_headline".equals(((Card) topicCard).cardSubType)) {
            headerView.setIcon(topicCard.mDisplayInfo.adImage, ScreenUtil.dipToPixel(73.0F), ScreenUtil.dipToPixel(21.0F), true);
        } else {
            headerView.setIcon(topicCard.mDisplayInfo.headerIcon, ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, false);
        }
        // Binds the whole content range, unlike the card view's fixed 0 to 2. The cast requires
        // actionHelper to be a CardItemHelper.
        adapter.setData(topicCard, 0, topicCard.size(), (CardItemHelper) actionHelper);
        footerView.setTipText(topicCard.mDisplayInfo.footerTitle, false);
    }

    @Override
    public void onClick(View v) {
        // A null cardSubType also takes the default branch, because equals is called on the
        // constant.
        if (!"world_cup_joke".equals(((Card) topicCard).cardSubType)) {
            super.onClick(v);
        } else {
            // The cast requires getContext to return an Activity.
            actionHelper.openThemeChannel((Activity) getContext());
        }
    }
}
