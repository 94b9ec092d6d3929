/*
 * Shows a gallery card as a horizontal RecyclerView strip that appears endless and scrolls itself.
 * The adapter reports Integer.MAX_VALUE items and maps each to an image with position % size. bind
 * jumps to a middle item aligned to image 0 and centres it, and a LinearSnapHelper snaps scrolling
 * to items. Every 4500 ms a Handler tick scrolls by one measured item width when the list is idle,
 * then reschedules. Touching, detaching or a lifecycle pause cancels the tick. Visible items are
 * reported when scrolling stops and 500 ms after attach or resume. Tapping an item opens
 * NewsActivity and sends click statistics.
 */
package com.wellatro.news.ui.newslist.cardWidgets.gallery;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.OnLifecycleEvent;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.data.GalleryCard2;
import com.wellatro.news.ui.newsmain.NewsActivity;

import unnamed.AnalyticsReporter;
import unnamed.BaseViewHolder5;
import unnamed.AdvertisementCardDelegate;
import unnamed.CardClickReporter;
import unnamed.ContextHolder4;
import unnamed.ExposeReporter;
import unnamed.PageEnumProvider;
import unnamed.ScreenUtil;
import unnamed.SpacingItemDecoration;
import unnamed.StatisticsEvent;

public class GalleryCardViewHolder2 extends BaseViewHolder5<GalleryCard2, AdvertisementCardDelegate> implements LifecycleObserver {
    private static final int MSG_AUTO_SCROLL = 1;
    /**
     * Delay in milliseconds between automatic one-item scrolls.
     */
    private static final int AUTO_SCROLL_INTERVAL_MS = 4500;
    public final RecyclerView recyclerView;
    public final Handler autoScrollHandler;
    public GalleryCard2 card;
    /**
     * Width of one item view, measured after the first layout; it stays 0 until measured and then
     * is kept across rebinds. Both the auto-scroll step and the centring offset use it.
     */
    public int scrollDistance;
    public GalleryItemAdapter adapter;
    public AdvertisementCardDelegate cardListener;

    public GalleryCardViewHolder2(ViewGroup parent) {
        super(parent, R.layout.card_gallery2);
        this.recyclerView = (RecyclerView) findView(R.id.list);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext4(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new SpacingItemDecoration(ScreenUtil.dpToPx(5)));
        LinearSnapHelper linearSnapHelper = new LinearSnapHelper();
        linearSnapHelper.attachToRecyclerView(recyclerView);

        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Down and move cancel the pending tick; up and cancel re-arm it. The listener
                // returns false so the RecyclerView still receives the touch and scrolls.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_MOVE:
                        autoScrollHandler.removeMessages(MSG_AUTO_SCROLL);
                        break;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        scheduleAutoScroll();
                        break;
                }
                return false;
            }
        });

        // report the visible items once scrolling settles
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    reportVisibleCard(recyclerView.getLayoutManager());
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        this.autoScrollHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case MSG_AUTO_SCROLL: {
                        // Scrolls only when idle so an ongoing fling or snap is not disturbed, but
                        // reschedules in every case to keep the loop alive. With scrollDistance
                        // still 0 the scroll moves nothing.
                        if(recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                            recyclerView.smoothScrollBy(scrollDistance, 0);
                        }
                        scheduleAutoScroll();
                        return true;
                    }
                }
                return false;
            }
        });
    }

    @Override
    public void onRecycled() {
        super.onRecycled();

    }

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

    /**
     * At most one tick is pending at a time, so touch, attach and resume calls cannot queue extra
     * scrolls.
     */
    public final void scheduleAutoScroll() {
        if (autoScrollHandler.hasMessages(MSG_AUTO_SCROLL)) {
            return;
        }
        autoScrollHandler.sendEmptyMessageDelayed(MSG_AUTO_SCROLL, AUTO_SCROLL_INTERVAL_MS);
    }

    @Override
    public void onAttach() {
        super.onAttach();
        registerLifecycle();
        // Unlike the paged gallery, the timer starts regardless of how many images the card has.
        scheduleAutoScroll();
        // Waits 500 ms so the list has laid out its children before visible items are reported.
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                reportVisibleCard(recyclerView.getLayoutManager());
            }
        }, 500);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        unregisterLifecycle();
        autoScrollHandler.removeMessages(MSG_AUTO_SCROLL);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void pause() {
        autoScrollHandler.removeMessages(MSG_AUTO_SCROLL);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void resume() {
        scheduleAutoScroll();
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                reportVisibleCard(recyclerView.getLayoutManager());
            }
        }, 500);
    }

    @Override
    public void bind(GalleryCard2 card, final AdvertisementCardDelegate cardListener) {
        this.cardListener = cardListener;
        // The listener is updated even for the same card instance, while the adapter and scroll
        // position are kept.
        if (card == this.card) {
            return;
        }
        this.card = card;
        this.adapter = new GalleryItemAdapter(getContext4());
        this.recyclerView.setAdapter(adapter);
        // Runs after the new adapter has been laid out, so child widths can be measured.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                if(scrollDistance <= 0) {
                    // Re-posts itself until the first child has a non-zero measured width, which
                    // covers binds that happen before the first layout.
                    if(recyclerView.getChildCount() > 0) {
                        scrollDistance = recyclerView.getChildAt(0).getMeasuredWidth();
                    }
                    if(scrollDistance <= 0) { // 还获取不到
                        recyclerView.post(this);
                        return;
                    }
                }
                // For 5 images: Integer.MAX_VALUE >> 1 = 1073741823, minus 1073741823 % 5 = 3,
                // gives 1073741820, which is image 0. A screen 1080 wide with 720-wide items gives
                // offset 180, centring that item.
                int initialItem = adapter.getItemCount()>>1;
                if (GalleryCardViewHolder2.this.card.size() > 0) {
                    initialItem = initialItem - initialItem%GalleryCardViewHolder2.this.card.size(); // scroll to card boundary
                }
                ((LinearLayoutManager)recyclerView.getLayoutManager()).scrollToPositionWithOffset(
                        initialItem, (recyclerView.getWidth() - scrollDistance) >> 1);

            }
        });

    }

    /**
     * Records impressions for the items the layout manager currently shows; card and cardListener
     * must already be set by bind.
     */
    public final void reportVisibleCard(RecyclerView.LayoutManager visibleManager) {
        ExposeReporter.getInstance().storeVisibleCards(cardListener.refreshData, visibleManager, getLayoutPosition(), card, card.contentList, true);
    }

    public class GalleryItemAdapter extends RecyclerView.Adapter<GalleryItemAdapter.ItemViewHolder> {
        public final LayoutInflater inflater;

        public GalleryItemAdapter(Context context) {
            this.inflater = LayoutInflater.from(context);
        }

        @Override
        public int getItemCount() {
            // A practically unreachable end lets the strip scroll in both directions from the
            // middle start.
            return Integer.MAX_VALUE;
        }

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.item_gallery2, parent, false);
            return new ItemViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ItemViewHolder holder, int position) {
            Card contentItem = getItem(position);
            // With no card or no images nothing is bound, and the recycled holder keeps whatever
            // it showed before.
            if (contentItem != null) {
                holder.bindCard(contentItem);
            }
        }

        @Nullable
        public final Card getItem(int position) {
            if(card == null || card.size() <= 0) {
                return null;
            }
            return card.getSubImageCard(position % card.size());
        }

        public class ItemViewHolder extends RecyclerView.ViewHolder {
            public final TextView titleView;
            public final View backgroundView;
            public final YdNetworkImageView imageView;

            public ItemViewHolder(View itemView) {
                super(itemView);
                titleView = (TextView)itemView.findViewById(R.id.title);
                imageView = (YdNetworkImageView)itemView.findViewById(R.id.image);
                backgroundView = itemView.findViewById(R.id.img_background);
            }

            public void bindCard(final Card card) {
                if (TextUtils.isEmpty(card.title)) {
                    backgroundView.setVisibility(View.INVISIBLE);
                    titleView.setVisibility(View.INVISIBLE);
                } else {
                    backgroundView.setVisibility(View.VISIBLE);
                    titleView.setVisibility(View.VISIBLE);
                    titleView.setText(card.title);
                }

                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) imageView.getLayoutParams();
                // The item is screen width / 3 tall and twice that wide, e.g. 1080 → 360 × 720.
                // The first child's measured width, taken from these params, becomes
                // scrollDistance.
                lp.height = ScreenUtil.getScreenWidth() / 3;
                lp.width = (int)(lp.height * 2);
                itemView.setLayoutParams(lp);
                imageView.setFallbackUrl2(card.image)
                        .setFadeIn(false)
                        .setCornerRadius(5)
                        .setLoadSize(lp.width, lp.height)
                        .build();
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ContentValues values = new ContentValues();
                        values.put("docId", ((Card) card).id);
                        AnalyticsReporter.reportEvent(ContextHolder4.getContext(), "clickGalleryCard");
                        // Reports the click with the refresh's uniqueId, the outer gallery card
                        // and the tapped sub-card.
                        CardClickReporter.getInstance().reportCardClickEvent(cardListener.refreshData.uniqueId, GalleryCardViewHolder2.this.card, card);
                        // Passes the tapped sub-card and its doc, impression, log and channel ids
                        // to NewsActivity.
                        Intent intent = new Intent(getContext4(), NewsActivity.class);
                        intent.putExtra("newsData", card);
                        intent.putExtra("docid", ((Card) card).id);
                        intent.putExtra("impid", card.impId);
                        intent.putExtra("logmeta", card.log_meta);
                        intent.putExtra("channelid", ((Card) card).channelId);
                        getContext4().startActivity(intent);

                        // Uses the host's page enum id when the Context provides one, otherwise 0.
                        int pageEnumId = getContext4() instanceof PageEnumProvider ?
                                ((PageEnumProvider) getContext4()).getPageEnumId() :
                                0;
                        // Builds and sends a statistics event carrying the page enum, the
                        // sub-card's page id and doc id, and the "expanded" dtype.
                        StatisticsEvent.EventBuilder eventBuilder = new StatisticsEvent.EventBuilder(26);
                        eventBuilder.setPageEnumId(pageEnumId);
                        eventBuilder.setCardId(51);
                        eventBuilder.setPageId(card.pageId);
                        eventBuilder.setDocId(((Card) card).id);
                        eventBuilder.addParam("dtype", "expanded");
                        eventBuilder.send();
                    }
                });
            }
        }
    }
}
