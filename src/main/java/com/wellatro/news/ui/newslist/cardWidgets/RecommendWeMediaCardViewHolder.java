/*
 * Binds a feed card that shows a horizontal list of recommended media accounts and a "check more"
 * area with a sliding arrow. The card data is passed to both the presenter (actionHelper) and the
 * list adapter in bind, and the adapter uses the same presenter for item actions. The channels
 * visible on screen are stored for exposure reporting each time the list stops scrolling and 500
 * ms after the card attaches. On detach and recycle the list refreshes its visible items before
 * the base class runs.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.oppo.news.R;
import com.wellatro.news.ui.yidianhao.feed.data.WeMediaRecommendCard;
import com.wellatro.news.ui.yidianhao.recommend.RecommendWeMediaRecyclerView;

import unnamed.AdvertisementCardDelegate;
import unnamed.CardHolder3;
import unnamed.DiscoverLauncher;
import unnamed.ExposeReporter;
import unnamed.StatisticsEvent;
import unnamed.WeMediaCardPresenter;
import unnamed.WeMediaRecommendAdapter;

public class RecommendWeMediaCardViewHolder extends BaseItemViewHolderWithExtraData<WeMediaRecommendCard, WeMediaCardPresenter<WeMediaRecommendCard>>
    implements View.OnClickListener, CardHolder3{
    private final RecommendWeMediaRecyclerView channelListView;
    private final WeMediaRecommendAdapter channelAdapter;
    private final ImageView arrowImage;

    public RecommendWeMediaCardViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_yidianhao_recommend, new WeMediaCardPresenter<>());
        // The presenter is linked back to this holder before the adapter is handed the same
        // presenter below.
        actionHelper.setHolder(this);
        channelListView = (RecommendWeMediaRecyclerView) findView(R.id.channel_list);
        findView(R.id.check_more_mask).setOnClickListener(this);
        arrowImage = (ImageView) findView(R.id.arrow_right);
        channelAdapter = new WeMediaRecommendAdapter(getContext());
        channelListView.bindAdapter(channelAdapter);
        channelAdapter.setPresenter(actionHelper);
        channelListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Storing only at idle records each scroll once, at its resting position, instead
                // of on every scrolled frame.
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
    public void onClick(View v) {
        int i = v.getId();
        // Only the check-more mask uses this listener; it logs event 801 with the card's page id
        // and opens the discover web page.
        if (i == R.id.check_more_mask) {
            StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(801);
            builder.setCardType(718);
            builder.setPageId(item.pageId);
            builder.send();
            DiscoverLauncher.launchDiscoverWebView(getContext());
        }
    }

    @Override
    public void bind(WeMediaRecommendCard data, AdvertisementCardDelegate extraData) {
        super.bind(data, extraData);
        actionHelper.setData(data);
        channelAdapter.setData(data);
        // extraData must not be null, since its refreshData is read here.
        channelAdapter.setRefreshInfo(extraData.refreshData, this.item);
    }

    @Override
    public void refreshView() {

    }

    @Override
    public void onAttach() {
        super.onAttach();
        // The delay gives the list time to lay out before its visible items are read.
        channelListView.postDelayed(new Runnable() {
            @Override
            public void run() {
                reportExposure(channelListView.getLayoutManager());
            }
        }, 500); // 延时500毫秒上报
        startArrowAnimation();
    }

    // Stores the currently visible channels for exposure reporting
    private void reportExposure(RecyclerView.LayoutManager layoutManager) {
        // Passes the refresh data from the bound extra data, this card's adapter position, the
        // card and its channel list, so exposure is tied to this card in the feed.
        ExposeReporter.getInstance().storeVisibleCardsDefault(itemData.refreshData, layoutManager, getLayoutPosition(), item, item.getChannelList());
    }

    @Override
    public void onDetach() {
        // Visible items are updated while the list is still attached, before the base class
        // detaches.
        channelListView.updateVisibleItems();
        super.onDetach();
    }

    @Override
    public void onRecycled() {
        channelListView.updateVisibleItems();
        super.onRecycled();
    }

    private void startArrowAnimation() {
        if (arrowImage != null) {
            // Restarts the arrow animation on every attach; the 700 ms duration and linear pacing
            // set here override whatever the animation resource defines.
            Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_repeat);
            animation.setDuration(700);
            animation.setInterpolator(new LinearInterpolator());
            arrowImage.startAnimation(animation);
        }
    }
}
