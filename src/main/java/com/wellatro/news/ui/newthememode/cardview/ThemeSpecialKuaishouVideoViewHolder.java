/*
 * Holds a horizontal, snapping row of items under a header, as a RecyclerView holder that binds
 * topicCard. Both constructors inflate through the base class and then run initViews; the
 * one-argument form uses the default layout and a fresh topic actions object. bindData sets a
 * fixed title and a get-all label, gives the adapter a featured card and the item range, and
 * scrolls to the start. Exposure is reported when scrolling goes idle and again 500 ms after
 * attach. A header click opens the featured card and sends a statistics event.
 */
package com.wellatro.news.ui.newthememode.cardview;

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
import unnamed.StatisticsEvent;
import unnamed.ThemeBaseViewHolder;
import unnamed.ThemeSpecialTopicActions;

public class ThemeSpecialKuaishouVideoViewHolder extends ThemeSpecialBaseViewHolder {
    public TouchEventDealSelfRecyclerView recyclerView;

    /**
     * The minimum is 0 and the target is 6; bindData reads both.
     */
    public int getMinCardCount() {
        return 0;
    }

    public int getTargetCardCount() {
        return 6;
    }

    /**
     * Accepts another layout and actions object. initViews still looks up rvList and casts it, so
     * any layout given must contain that view.
     */
    public ThemeSpecialKuaishouVideoViewHolder(ViewGroup parent, int layoutId, ThemeSpecialTopicActions topicActions) {
        super(parent, layoutId, topicActions);
        initViews();
    }

    public ThemeSpecialKuaishouVideoViewHolder(ViewGroup parent) {
        super(parent, R.layout.layout_themespecial_kuaishou_video_cardview, ThemeSpecialTopicActions.create());
        initViews();
    }

    /**
     * 分割线高度
     */
    public static final int dividerHeight = ScreenUtil.getDimensionPixelSize(R.dimen.theme_channel_kuaishou_divider);

    public RecyclerView.ItemDecoration getItemDecoration() {
        return new SpacingItemDecoration(
                dividerHeight,
                ThemeBaseViewHolder.cardWidth,
                dividerHeight);
    }

    private void initViews() {
        recyclerView = (TouchEventDealSelfRecyclerView) findView(R.id.rvList);
        // The spacing is divider, cardWidth and divider, the same as in the card view form.
        recyclerView.addItemDecoration(getItemDecoration());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);
        adapter.attachToRecyclerView(recyclerView);

        EndAwareSnapHelper snapHelper = new EndAwareSnapHelper();
        snapHelper.setSnapToEndEnabled(true);
        // The snap offset is cardWidth minus the divider, for example 300 minus 12 gives 288 px.
        snapHelper.setExtraOffset(ThemeBaseViewHolder.cardWidth - dividerHeight);
        snapHelper.attachToRecyclerView(recyclerView);

        // Header clicks come to this holder's onClick, which checks for the header id.
        headerView.setOnClickListener(this);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // A report is made only when the row settles, not for each scroll step.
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

    public Card getFeaturedCard() {
        // contentList needs at least one item, or get(0) throws. With more than six items the
        // seventh (index 6) is featured, for example with eight items. With six or fewer items,
        // the first is featured.
        Card featuredCard = topicCard.contentList.get(0);
        if (topicCard.contentList.size() > 6) {
            featuredCard = topicCard.contentList.get(6);
        }
        return featuredCard;
    }

    @Override
    public void onAttach() {
        super.onAttach();
        // Posted with a 500 ms delay so the row can lay out before its visible items are read.
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                reportExposure(recyclerView.getLayoutManager());
            }
        }, 500);
    }

    @Override
    public void bindData() {
        // The title and get-all label are fixed strings here; they are not taken from
        // mDisplayInfo.
        headerView.setTitle("精彩小视频", false).setGetAllText(true, "查看更多");
        // The featured card reaches the adapter before setData, and a header click later opens
        // that same card.
        adapter.setCard(getFeaturedCard());
        // Binds from 0 with a minimum of 0 and a target of 6. The cast requires actionHelper to be
        // a CardItemHelper.
        adapter.setData(topicCard, 0, getMinCardCount(), getTargetCardCount(), (CardItemHelper) actionHelper);
        recyclerView.smoothScrollToPosition(0);
    }

    @Override
    public void onClick(View v) {
        // Only header clicks are handled. Other clicks are ignored and are not passed to the base
        // class.
        if (v.getId() == R.id.header) {
            // Opens the featured card with source 300, the same source the square views pass for
            // their square item.
            actionHelper.handleClick(getContext(), getFeaturedCard(),
                    null, 0, 300);
            // Event 801 with source page 17 and action micro_top_more is sent after the card is
            // opened.
            StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(801);
            builder.setSourcePage(17);
            builder.setActionName("micro_top_more");
            builder.setTrackingId("YD_O_1636029413592");
            builder.send();
        }
    }
}
