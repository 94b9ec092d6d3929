/*
 * Shows a card's gallery items as a horizontal, one-page-at-a-time carousel that appears endless
 * and advances on its own. When there are two or more items, the adapter reports Integer.MAX_VALUE
 * positions and maps each one back onto the list modulo its size. The bind step jumps to the
 * middle of that range so the user can swipe either way. A Handler message (what == 1) fires every
 * 4500 ms and scrolls by one measured item width. Touches, attach/detach and the host's
 * pause/resume cancel or re-arm that message, and scroll-idle events keep the IndicatorView in
 * sync and report exposure.
 */
package com.wellatro.news.ui.newslist.cardWidgets.gallery;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.OnLifecycleEvent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.newslist.cardWidgets.BaseItemViewHolderWithExtraData;
import com.wellatro.news.ui.newslist.data.YoGalleryCard;
import com.wellatro.news.ui.newsmain.NewsActivity;
import com.wellatro.news.ui.widgets.IndicatorView;

import unnamed.CardBinder;
import unnamed.AdvertisementCardDelegate;
import unnamed.CardClickReporter;
import unnamed.ProfileIconUtils;
import unnamed.ExposeReporter;
import unnamed.ThemeManager;
import unnamed.ResourceUtil;

/**
 * Registered as a LifecycleObserver only while attached, so pause() and resume() run only for
 * on-screen holders.
 */
public class YoGalleryCardViewHolder extends BaseItemViewHolderWithExtraData<YoGalleryCard, CardBinder<YoGalleryCard>>
        implements LifecycleObserver {
    public final RecyclerView recyclerView;
    public final LinearLayoutManager layoutManager;
    public final IndicatorView indicatorView;

    /**
     * Replaced only when bind receives a different object; the adapter, scroll listener and
     * handler all read the list through this field.
     */
    public YoGalleryCard card;
    public GalleryAdapter adapter;
    /**
     * Width of one page in pixels. It stays 0 until the first child is measured in bind and is
     * never reset, so later cards reuse the first measured value.
     */
    public int itemWidth;
    /**
     * Only message code 1 is used; it means "advance one page", and at most one such message is
     * pending at a time.
     */
    public final Handler handler;

    public YoGalleryCardViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_yo_gallery, null);

        recyclerView = (RecyclerView) findView(R.id.list);
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        PagerSnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(recyclerView);
        // Holding or dragging the list cancels the pending auto-advance; lifting or cancelling the
        // touch re-arms it for a full 4500 ms.
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_MOVE:
                        handler.removeMessages(1);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        scheduleAutoScroll();
                        break;
                }

                // Returning false leaves the touch to the RecyclerView, so swiping and snapping
                // still work.
                return false;
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Set by any scroll movement, manual or automatic, so the indicator is recomputed only
            // on idle states that follow real movement.
            private boolean scrolled;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (scrolled) {
                        scrolled = false;
                        if (indicatorView != null && card != null && card.galleryItemList != null) {
                            // 当手动滑动时，切换selectIndex
                            int firstPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
                            // If no page is fully visible, NO_POSITION (-1) would give a negative
                            // index, so this falls back to the first partly visible page.
                            if (firstPosition == RecyclerView.NO_POSITION) {
                                firstPosition = layoutManager.findFirstVisibleItemPosition();
                            }
                            // Maps the virtual position to a real item, e.g. position 1073741821
                            // with 4 items gives indicator index 1.
                            indicatorView.setCurrentIndex(firstPosition % card.galleryItemList.size());
                        }
                    }

                    // Runs on every idle state, even without movement, so each settled page gets
                    // an exposure report.
                    reportExposure(recyclerView.getLayoutManager());
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                scrolled = true;
            }
        });

        indicatorView = (IndicatorView) findView(R.id.indicator);
        indicatorView.setSize(5, 5);
        indicatorView.setInnerCircleHeight(5);
        indicatorView.setShape(1);
        indicatorView.setPadding(6);
        indicatorView.setAlignRight(true);
        indicatorView.setColors(ThemeManager.getInstance().getThemeColor(), ResourceUtil.getColor(R.color.half_alpha_white));

        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == 1) {
                    // While the user is dragging or a snap is settling, the advance is skipped but
                    // the timer is still re-armed below.
                    if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                        if (card != null && card.galleryItemList != null && !card.galleryItemList.isEmpty()) {
                            int firstPosition = layoutManager.findFirstVisibleItemPosition();
                            // The indicator moves before the scroll starts: first position
                            // 1073741820 with 4 items shows index 1. The idle callback then
                            // corrects it from the page actually reached.
                            indicatorView.setCurrentIndex((firstPosition + 1) % card.galleryItemList.size());
                        }
                        recyclerView.smoothScrollBy(itemWidth, 0);
                    }
                    // The message re-queues itself, so auto-scrolling continues until pause(),
                    // onDetach() or a touch removes it.
                    scheduleAutoScroll();
                    return true;
                }

                return false;
            }
        });
    }

    /**
     * Hosts whose Context is not a LifecycleOwner never call pause()/resume(), so auto-scrolling
     * there is governed only by attach/detach and touches.
     */
    public final void registerLifecycle() {
        Context context = itemView.getContext();
        if (context instanceof LifecycleOwner) {
            ((LifecycleOwner) context).getLifecycle().addObserver(this);
        }
    }

    public final void unregisterLifecycle() {
        Context context = itemView.getContext();
        if (context instanceof LifecycleOwner) {
            ((LifecycleOwner) context).getLifecycle().removeObserver(this);
        }
    }

    public final void scheduleAutoScroll() {
        // The hasMessages check keeps repeated calls from onAttach, resume and touch-up from
        // stacking several timers that would skip pages.
        if (!handler.hasMessages(1)) {
            handler.sendEmptyMessageDelayed(1, 4500);
        }
    }

    @Override
    public void onAttach() {
        super.onAttach();
        registerLifecycle();
        scheduleAutoScroll();
        // The 500 ms delay gives the list time to lay out before visible items are read for
        // exposure.
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                reportExposure(recyclerView.getLayoutManager());
            }
        }, 500);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        unregisterLifecycle();
        // Stops auto-advance for recycled or off-screen holders; the delayed exposure runnable
        // posted in onAttach is not cancelled here.
        handler.removeMessages(1);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void pause() {
        handler.removeMessages(1);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void resume() {
        scheduleAutoScroll();
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                reportExposure(recyclerView.getLayoutManager());
            }
        }, 500);
    }

    @Override
    public void bind(YoGalleryCard data, AdvertisementCardDelegate itemData) {
        super.bind(data, itemData);
        // An identity check, so rebinding the same card keeps the current adapter, scroll position
        // and indicator index.
        if (this.card != data) {
            this.card = data;
            adapter = new GalleryAdapter(this.getContext());
            recyclerView.setAdapter(adapter);
            // A single item is not endless (getItemCount returns 1), so no centering scroll is
            // needed.
            if (this.card.galleryItemList != null && this.card.galleryItemList.size() > 1) {
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        // Wait until the first child has been measured
                        if (itemWidth <= 0) {
                            if (recyclerView.getChildCount() > 0) {
                                // Children exist only after a layout pass, so the runnable
                                // re-posts itself until a measured width above 0 is available.
                                itemWidth = recyclerView.getChildAt(0).getMeasuredWidth();
                            }

                            if (itemWidth <= 0) {
                                recyclerView.post(this);
                                return;
                            }
                        }

                        // Start in the middle of the virtually endless list, aligned to the first item
                        int position = adapter.getItemCount() >> 1;
                        // Rounds down to a multiple of the list size so the start page is item 0:
                        // 2147483647 >> 1 = 1073741823, and with 4 items that becomes 1073741820.
                        position = position - position % card.galleryItemList.size();

                        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                        // The offset centres the page, e.g. a 1080 px list and a 900 px item give
                        // a 90 px left offset.
                        linearLayoutManager.scrollToPositionWithOffset(position, (recyclerView.getWidth() - itemWidth) >> 1);
                    }
                });
            }

            // The indicator is reset even for a single item, so it shows one dot at index 0.
            if (this.card.galleryItemList != null) {
                indicatorView.setTotalCount(this.card.galleryItemList.size());
                indicatorView.setCurrentIndex(0);
            }
        }
    }

    public final void loadImage(YdNetworkImageView imageView, String picUrl, int bottomMargin) {
        if (imageView == null) {
            return;
        }

        // Uses GONE rather than INVISIBLE, so an item without a picture gives up its image space.
        if (TextUtils.isEmpty(picUrl)) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.VISIBLE);
            // The prefix test is literal, so "https:" URLs skip this branch and are passed
            // unchanged with false.
            if (picUrl.startsWith("http:")) {
                String currentPicUrl;
                if (ProfileIconUtils.isImageUrl(picUrl)) {
                    currentPicUrl = ProfileIconUtils.buildImageUrl(picUrl, true, null, bottomMargin, "");
                } else {
                    currentPicUrl = picUrl;
                }
                imageView.setImageUrl(currentPicUrl, bottomMargin, true);
            } else {
                imageView.setImageUrl(picUrl, bottomMargin, false);
            }
        }
    }

    /**
     * Dereferences card and itemData, so it may only run after bind has supplied both.
     */
    public final void reportExposure(RecyclerView.LayoutManager layoutManager) {
        ExposeReporter.getInstance().storeVisibleCards(
                itemData.refreshData, layoutManager,
                getLayoutPosition(), card, card.galleryItemList, true);
    }

    public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.GalleryItemViewHolder> {
        public final LayoutInflater inflater;

        public GalleryAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public GalleryItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new GalleryItemViewHolder(inflater.inflate(R.layout.card_yo_gallery_item, parent, false));
        }

        @Override
        public void onBindViewHolder(GalleryItemViewHolder holder, int position) {
            holder.bindItem(getItem(position));
        }

        @Nullable
        public final YoGalleryCard.GalleryItem getItem(int position) {
            if (card == null || card.galleryItemList == null ||
                    card.galleryItemList.isEmpty()) {
                return null;
            }
            // Folds any virtual position onto the real list, e.g. position 7 with 3 items returns
            // item 1.
            return card.galleryItemList.get(position % card.galleryItemList.size());
        }

        @Override
        public int getItemCount() {
            // Two or more items get an effectively endless count; a one-item list returns 1 and a
            // null list returns 0.
            if (card == null || (card.galleryItemList != null && card.galleryItemList.size() > 1)) {
                return Integer.MAX_VALUE;
            }

            return card.galleryItemList == null ? 0 : card.galleryItemList.size();
        }

        public class GalleryItemViewHolder extends RecyclerView.ViewHolder {
            public final TextView titleView;
            public final YdNetworkImageView imageView;
            public final View backgroundView;

            public GalleryItemViewHolder(View itemView) {
                super(itemView);

                titleView = (TextView) itemView.findViewById(R.id.title);
                imageView = (YdNetworkImageView) itemView.findViewById(R.id.image);
                backgroundView = itemView.findViewById(R.id.img_background);
            }

            public void bindItem(final YoGalleryCard.GalleryItem item) {
                // A null item leaves the recycled view showing whatever it was last bound to.
                if (item == null) {
                    return;
                }

                // INVISIBLE keeps the title area's space, so the image layout stays the same with
                // or without a title.
                if (TextUtils.isEmpty(item.title)) {
                    backgroundView.setVisibility(View.INVISIBLE);
                    titleView.setVisibility(View.INVISIBLE);
                } else {
                    backgroundView.setVisibility(View.VISIBLE);
                    titleView.setVisibility(View.VISIBLE);
                    titleView.setText(item.title);
                }

                loadImage(imageView, item.image, 0);

                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The click is reported before any navigation, including clicks that have
                        // neither a jump URL nor a docId and so navigate nowhere.
                        CardClickReporter.getInstance().reportCardClickEvent(itemData.refreshData.uniqueId, card, item);
                        // A non-empty jumpUrl takes precedence and opens the web view, and docId
                        // is used only when no URL is present.
                        if (!TextUtils.isEmpty(item.jumpUrl)) {
                            Intent current = new Intent(getContext(), HipuWebViewActivity.class);
                            current.putExtra("url", item.jumpUrl);
                            getContext().startActivity(current);
                        } else if (!TextUtils.isEmpty(item.docId)) {
                            // Builds a minimal Card with the item's docId and the parent card's
                            // impId and log_meta, for NewsActivity to load.
                            Card current = new Card();
                            current.id = item.docId;
                            current.impId = card.impId;
                            current.log_meta = card.log_meta;
                            Intent intent = new Intent(getContext(), NewsActivity.class);
                            intent.putExtra("newsData", current);
                            intent.putExtra("source_type",
                                    itemData.refreshData.sourceType);
                            getContext().startActivity(intent);
                        }
                    }
                });
            }
        }
    }
}
