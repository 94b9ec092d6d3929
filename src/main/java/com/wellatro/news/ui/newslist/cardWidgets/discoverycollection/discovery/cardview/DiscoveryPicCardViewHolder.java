/*
 * Shows a discovery gallery card as a looping, self-advancing ViewPager. bind builds a pager
 * adapter with contentList.size() × 100 virtual pages over the card's items. onAttach jumps to the
 * middle page and starts an 8-second timer. Each page selection restarts that timer, so the
 * runnable and the page listener keep each other going. Detaching, recycling, a PAUSE lifecycle
 * message or the adapter's page listener callback cancels the pending step, and RESUME posts it
 * again; EventBus registration lasts from onAttach to onDetach.
 */
package com.wellatro.news.ui.newslist.cardWidgets.discoverycollection.discovery.cardview;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.oppo.news.R;
import com.wellatro.news.ui.newslist.cardWidgets.BaseItemViewHolderWithExtraData;
import com.wellatro.news.ui.newslist.data.DiscoveryGalleryPicCard;
import com.wellatro.rxlifecycle.LifecycleEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AdvertisementCardDelegate;
import unnamed.DiscoveryGalleryPagerAdapter;
import unnamed.DiscoveryPicActionHelper;
import unnamed.ZoomPageTransformer;
import unnamed.LifecycleEventMessage;
import unnamed.LogUtils;
import unnamed.ScreenUtil;

public class DiscoveryPicCardViewHolder extends BaseItemViewHolderWithExtraData<DiscoveryGalleryPicCard, DiscoveryPicActionHelper>
        implements View.OnClickListener {
    /**
     * Card from the last bind; the auto-scroll runnable reads its contentList, so bind must run
     * before the runnable fires.
     */
    public DiscoveryGalleryPicCard galleryCard;
    /**
     * Delay in milliseconds between automatic page advances.
     */
    private static final int MAX_SCROLL_TIME = 8000;
    /**
     * Multiplier for the virtual page count: with 5 items the pager has 500 pages, leaving room to
     * swipe either way from the middle.
     */
    private static final int MAX_COUNT = 100;
    public final ViewPager viewPager;
    public final Runnable autoScrollRunnable = new Runnable() {
        @Override
        public void run() {
            if (viewPager != null) {
                int index = viewPager.getCurrentItem() + 1;
                // Wraps to page 0 after the last virtual page: with 5 items, page 499 steps to
                // 500, which equals 5 × 100, so it becomes 0.
                if (index >= galleryCard.contentList.size() * MAX_COUNT) {
                    index = 0;
                }
                // Changing the page fires onPageSelected, which posts this runnable again; that is
                // what keeps the auto-scroll repeating.
                viewPager.setCurrentItem(index);
            }
        }
    };

    public DiscoveryPicCardViewHolder(ViewGroup parent) {
        super(parent, R.layout.discovery_pic, new DiscoveryPicActionHelper());
        viewPager = (ViewPager) findView(R.id.viewpager);
        viewPager.setPageMargin(ScreenUtil.getDimensionPixelSize(R.dimen.discovery_pic_viewpager_margin));
        viewPager.setPageTransformer(true, new ZoomPageTransformer());
        viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                LogUtils.debug("DiscoveryPicCardViewHolder", "position=" + position);
                if (viewPager.getAdapter() instanceof DiscoveryGalleryPagerAdapter) {
                    DiscoveryGalleryPagerAdapter pagerAdapter = (DiscoveryGalleryPagerAdapter)viewPager.getAdapter();
                    // Maps the virtual position back to an index into the card's items before
                    // reporting the selection.
                    int actualPosition = pagerAdapter.getRealPosition(position);
                    actionHelper.onPageSelected(pagerAdapter.getContent(actualPosition), actualPosition);
                }
                // Removing before posting makes the 8-second wait count from the latest page
                // change instead of stacking another pending step.
                stopAutoScroll();
                startAutoScroll();
            }
        });
    }

    @Override
    public void onRecycled() {
        super.onRecycled();
        // Cancels a pending step so it cannot move the pager after this holder is reused for
        // another item.
        stopAutoScroll();
    }

    public final void startAutoScroll() {
        if (viewPager != null) {
            // Posts a single delayed step; repetition comes from onPageSelected, not from this
            // call.
            viewPager.postDelayed(autoScrollRunnable, MAX_SCROLL_TIME);
        }
    }

    public final void stopAutoScroll() {
        if (viewPager != null) {
            viewPager.removeCallbacks(autoScrollRunnable);
        }
    }

    @Override
    public void onAttach() {
        super.onAttach();

        if (viewPager != null && galleryCard != null && galleryCard.contentList != null) {
            // Starts in the middle so the user can swipe back as far as forward; with 5 items this
            // is page 250.
            viewPager.setCurrentItem(galleryCard.contentList.size() * MAX_COUNT / 2);
            startAutoScroll();
        }

        // EventBus rejects registering the same subscriber twice, so this check guards repeated
        // attach calls.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the header view id is handled; clicks on other views are ignored.
        if (v.getId() == R.id.header) {
            if (actionHelper != null) {
                actionHelper.onHeaderClick();
            }
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        stopAutoScroll();

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LifecycleEventMessage event) {
        if (event == null) {
            return;
        }
        if (LifecycleEvent.RESUME.equals(event.getEvent())) {
            startAutoScroll();
        } else if (LifecycleEvent.PAUSE.equals(event.getEvent())) {
            stopAutoScroll();
        }
    }

    @Override
    public void bind(DiscoveryGalleryPicCard card, AdvertisementCardDelegate delegate) {
        super.bind(card, delegate);
        this.galleryCard = card;
        actionHelper.setCard(galleryCard);
        actionHelper.setPosition(getAdapterPosition());

        // A new adapter is built on every bind with size × 100 pages; an empty contentList gives
        // zero pages.
        DiscoveryGalleryPagerAdapter adapter = new DiscoveryGalleryPagerAdapter(galleryCard.contentList, galleryCard.contentList.size() * MAX_COUNT, actionHelper);
        adapter.setListener(new DiscoveryGalleryPagerAdapter.OnPageClickListener() {
            @Override
            public void onClick3() {
                // Stops auto-scrolling until the next page selection or a RESUME message restarts
                // it.
                stopAutoScroll();
            }
        });
        viewPager.setAdapter(adapter);
    }
}
