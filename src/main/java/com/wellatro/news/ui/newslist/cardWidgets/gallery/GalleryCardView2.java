/*
 * Shows a gallery card as a horizontal RecyclerView that snaps an item into place and appears
 * endless: the adapter claims Integer.MAX_VALUE items and maps each position to a sub card modulo
 * the card size. When a new card is bound, a posted runnable waits for the first item to be
 * measured, then scrolls so that a copy of the first sub card near the middle is centred. A
 * handler task then scrolls by one item width every 4.5 seconds and keeps reposting itself.
 * Touches pause it, releasing restarts it, and detaching stops it. initViews must run before
 * bindCard because it creates the layout manager the runnable uses.
 */
package com.wellatro.news.ui.newslist.cardWidgets.gallery;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseCardView;
import com.wellatro.news.ui.newslist.data.GalleryCard2;
import com.wellatro.news.ui.newsmain.NewsActivity;

import unnamed.AnalyticsReporter;
import unnamed.ContextHolder4;
import unnamed.PageEnumProvider;
import unnamed.StatisticsEvent;

public class GalleryCardView2 extends NewsBaseCardView {
    public RecyclerView recyclerView;
    public GalleryAdapter adapter;
    public GalleryCard2 card;

    /**
     * Width of one item, read from the first measured child; once above zero it is kept across
     * binds and used both for centring and as the distance of every auto-scroll step.
     */
    public int itemWidth;
    /**
     * While true, scheduleAutoScroll and cancelAutoScroll do nothing.
     */
    public boolean detached;
    /**
     * Built with no arguments, so it posts to the looper of the thread that constructs the view.
     */
    public final Handler handler = new Handler();

    public GalleryCardView2(Context context) {
        this(context, null);
    }

    public GalleryCardView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout(context);
    }

    public GalleryCardView2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflateLayout(context);
    }

    public final void inflateLayout(Context context) {
        LayoutInflater.from(context).inflate(R.layout.card_gallery2, this);
    }

    /**
     * Compares with boundCard, not with this.card. A card it treats as new gets a fresh adapter,
     * and positioning is deferred to a posted runnable that starts the loop. Otherwise only the
     * loop is restarted.
     */
    public void bindCard(Card card) {
        if (card != boundCard) {
            this.card = (GalleryCard2) card;
            adapter = new GalleryAdapter(getContext());
            recyclerView.setAdapter(adapter);
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    // wait until the first item has been measured
                    if (itemWidth <= 0) {
                        if (recyclerView.getChildCount() > 0) {
                            itemWidth = recyclerView.getChildAt(0).getMeasuredWidth();
                        }

                        // Still unmeasured: the same runnable is posted again and retries on a
                        // later pass of the message queue.
                        if (itemWidth <= 0) {
                            recyclerView.post(this);
                            return;
                        }
                    }

                    // Starts near the middle, rounded down to a multiple of the card size so the
                    // first visible item is sub card 0. Integer.MAX_VALUE >> 1 is 1073741823, and
                    // with 4 sub cards it drops by 3 to 1073741820.
                    int position = adapter.getItemCount() >> 1;
                    if (GalleryCardView2.this.card.size() > 0) {
                        position -= position % GalleryCardView2.this.card.size();
                    }
                    final LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
                    // The offset centres the item: a 1080-pixel list with 900-pixel items puts the
                    // item's left edge at 90.
                    lm.scrollToPositionWithOffset(position, (recyclerView.getWidth() - itemWidth) >> 1);

                    scheduleAutoScroll();
                }
            });
        } else {
            scheduleAutoScroll();
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        detached = false;
        // A positive itemWidth means an item has been measured, so the loop can resume. Before
        // that, bindCard's runnable starts it.
        if (recyclerView != null && itemWidth > 0) {
            scheduleAutoScroll();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Cancelling must come before setting detached, since cancelAutoScroll is skipped once the
        // flag is set.
        cancelAutoScroll();
        detached = true;
    }

    @Override
    public void initViews() {
        if (viewsInitialized) {
            return;
        }
        viewsInitialized = true;

        recyclerView = (RecyclerView) findViewById(R.id.list);
        LinearLayoutManager lm = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(lm);

        // Pulls an item to the centre when scrolling settles, including after each auto-scroll
        // step.
        LinearSnapHelper lsh = new LinearSnapHelper();
        lsh.attachToRecyclerView(recyclerView);

        // Returning false leaves every event to the RecyclerView. The listener only pauses the
        // loop while a finger is down or moving, and restarts the full 4.5-second wait on release
        // or cancel.
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_MOVE:
                        cancelAutoScroll();
                        return false;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        scheduleAutoScroll();
                        return false;
                }

                return false;
            }
        });
    }

    public final Runnable autoScrollTask = new Runnable() {
        @Override
        public void run() {
            // Skips the step while a drag, fling or snap is still running, but reposts either way,
            // so the loop runs until its callbacks are removed.
            if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                recyclerView.smoothScrollBy(itemWidth, 0);
            }
            handler.postDelayed(this, 4500L);
        }
    };

    /**
     * Removing first means repeated calls leave a single pending run instead of stacking several
     * loops.
     */
    public final void scheduleAutoScroll() {
        if (detached) {
            return;
        }

        cancelAutoScroll();
        handler.postDelayed(autoScrollTask, 4500L);
    }

    public void cancelAutoScroll() {
        if (detached) {
            return;
        }

        handler.removeCallbacks(autoScrollTask);
    }

    public void setItemData(Card card) {
        initViews();
        bindCard(card);
    }

    public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.GalleryItemHolder> {
        public final LayoutInflater inflater;

        public GalleryAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public GalleryItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new GalleryItemHolder(inflater.inflate(R.layout.item_gallery2, parent, false));
        }

        @Override
        public void onBindViewHolder(GalleryItemHolder holder, int position) {
            Card item = getItem(position);
            if (item == null) {
                return;
            }
            holder.bindData(item);
        }

        @Nullable
        public final Card getItem(int position) {
            // Null before a card is bound or when it has no sub cards; onBindViewHolder then
            // leaves the holder as it was.
            if (card == null || card.size() <= 0) {
                return null;
            }
            return card.getSubImageCard(position % card.size());
        }

        @Override
        public int getItemCount() {
            // Effectively endless, because getItem wraps each position with a modulo: position 5
            // with 4 sub cards shows sub card 1.
            return Integer.MAX_VALUE;
        }

        public class GalleryItemHolder extends RecyclerView.ViewHolder {
            public final TextView titleView;
            public final YdNetworkImageView imageView;
            public final View backgroundView;

            public GalleryItemHolder(View itemView) {
                super(itemView);
                titleView = (TextView) itemView.findViewById(R.id.title);
                imageView = (YdNetworkImageView) itemView.findViewById(R.id.image);
                backgroundView = itemView.findViewById(R.id.img_background);
            }

            /**
             * With no title, the title and its backdrop are hidden but keep their space; the image
             * loads either way.
             */
            public void bindData(final Card card) {
                if (TextUtils.isEmpty(card.title)) {
                    backgroundView.setVisibility(View.INVISIBLE);
                    titleView.setVisibility(View.INVISIBLE);
                } else {
                    backgroundView.setVisibility(View.VISIBLE);
                    titleView.setVisibility(View.VISIBLE);
                    titleView.setText(card.title);
                }
                imageView.setImageUrl(card.image, 1, true);

                // The listener captures this sub card. A click reports an analytics event and
                // opens NewsActivity with document id, impression id and log metadata. It then
                // reports a statistics event carrying the page id, document id and an "expanded"
                // dtype.
                itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ContentValues values = new ContentValues();
                        values.put("docId", card.id);
                        AnalyticsReporter.reportEvent(ContextHolder4.getContext(), "clickGalleryCard");

                        Context context = getContext();
                        Intent intent = new Intent(context, NewsActivity.class);
                        intent.putExtra("docid", card.id);
                        intent.putExtra("impid", card.impId);
                        intent.putExtra("logmeta", card.log_meta);
                        context.startActivity(intent);

                        // The page enum id stays 0 when the context does not implement
                        // PageEnumProvider.
                        int enumId = 0;
                        if (context instanceof PageEnumProvider) {
                            enumId = ((PageEnumProvider) context).getPageEnumId();
                        }
                        final StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(26);
                        builder.setPageEnumId(enumId);
                        builder.setType(51);
                        builder.setPageId(card.pageId);
                        builder.setDocId(card.id);
                        builder.addParam("dtype", "expanded");
                        builder.report();
                    }
                });
            }
        }
    }
}
