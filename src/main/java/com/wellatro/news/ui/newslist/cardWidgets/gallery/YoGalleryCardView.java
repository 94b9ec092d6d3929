/*
 * A news-list card that shows a YoGalleryCard's items in a horizontal RecyclerView with a
 * PagerSnapHelper. When there are at least two items, the adapter reports Integer.MAX_VALUE rows,
 * maps them by modulo, and the list is first scrolled to a centre row that is a copy of item 0. A
 * Runnable on a Handler scrolls by one measured item width every 4500 ms, but only while the list
 * is idle. Touches stop and restart it, and window attach and detach toggle the detached flag that
 * guards it. Callers use setItemData, which sets up the widgets before binding, because bindCard
 * uses the RecyclerView and indicator. Tapping an item opens its URL in a web view or its document
 * as news.
 */
package com.wellatro.news.ui.newslist.cardWidgets.gallery;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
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
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseCardView;
import com.wellatro.news.ui.newslist.data.YoGalleryCard;
import com.wellatro.news.ui.newsmain.NewsActivity;
import com.wellatro.news.ui.widgets.IndicatorView;

import java.util.List;

import unnamed.ProfileIconUtils;
import unnamed.ThemeManager;

public class YoGalleryCardView extends NewsBaseCardView {
    public final Handler handler = new Handler();
    public RecyclerView recyclerView;
    public GalleryAdapter adapter;
    public IndicatorView indicatorView;
    public LinearLayoutManager layoutManager;
    public YoGalleryCard galleryCard;
    public int itemWidth;
    public boolean detached;
    public int sourceType;

    /**
     * The task only scrolls when the list is idle, but it reposts itself either way, so it keeps
     * running until its callbacks are removed. The indicator is set to the item the scroll will
     * land on: first visible 5 with 3 items gives (5 + 1) % 3 = 0.
     */
    public final Runnable autoScrollTask = new Runnable() {
        @Override
        public void run() {
            if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                if (indicatorView != null && layoutManager != null
                        && galleryCard != null && galleryCard.galleryItemList != null) {
                    indicatorView.setCurrentIndex((layoutManager.findFirstVisibleItemPosition() + 1)
                            % galleryCard.galleryItemList.size());
                }
                recyclerView.smoothScrollBy(itemWidth, 0);
            }
            handler.postDelayed(this, 4500);
        }
    };

    public YoGalleryCardView(Context context) {
        this(context, null);
    }

    public YoGalleryCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public YoGalleryCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Nothing happens while detached, when the list is null or when there is one item or none.
     * Pending runs are removed before posting, so at most one task is queued.
     */
    public final void startAutoScroll() {
        if (detached) return;
        List<YoGalleryCard.GalleryItem> galleryItemList = galleryCard.galleryItemList;
        if (galleryItemList == null)
            return ;

        if (galleryItemList.size() <= 1)
            return ;
        stopAutoScroll();
        handler.postDelayed(autoScrollTask, 4500);
    }

    public void stopAutoScroll() {
        // While detached this returns early, which is why onDetachedFromWindow removes the
        // callbacks directly.
        if (detached) return;
        handler.removeCallbacks(autoScrollTask);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The flag is cleared first because startAutoScroll returns early while detached is true.
        detached = false;
        if (galleryCard != null) {
            startAutoScroll();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The flag is set before removal, so stopAutoScroll would now do nothing; the callbacks
        // are removed directly instead.
        detached = true;
        handler.removeCallbacks(autoScrollTask);

    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initWidgets() {
        // The guard keeps repeated setItemData calls from adding more listeners or a second snap
        // helper, which a RecyclerView does not accept.
        if (widgetsInitialized) {
            return;
        }
        widgetsInitialized = true;

        recyclerView = findViewById(R.id.list);
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);

        new PagerSnapHelper().attachToRecyclerView(recyclerView);

        // Down or move pauses auto-scroll and up or cancel restarts it. Returning false lets the
        // RecyclerView still handle the gesture.
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        startAutoScroll();
                        break;
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_MOVE:
                        stopAutoScroll();
                        break;
                    default:
                        break;
                }
                return false;
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Set by any scroll, so the idle callback updates the indicator only after the list
            // really moved.
            public boolean scrolled;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE && scrolled) {
                    scrolled = false;
                    if (indicatorView != null && layoutManager != null
                            && galleryCard != null && galleryCard.galleryItemList != null) {
                        // The fully visible item is used; NO_POSITION, when no item is fully
                        // visible, leaves the indicator unchanged.
                        int position = layoutManager.findFirstCompletelyVisibleItemPosition();
                        if (position != RecyclerView.NO_POSITION) {
                            indicatorView.setCurrentIndex(position % galleryCard.galleryItemList.size());
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                scrolled = true;
            }
        });

        indicatorView = findViewById(R.id.indicator);
        indicatorView.setSize(5, 5);
        indicatorView.setInnerCircleHeight(5);
        indicatorView.setShape(1);
        indicatorView.setPadding(6);
        indicatorView.setAlignRight(true);
        indicatorView.setColors(ThemeManager.getInstance().getThemeColor(), getResources().getColor(R.color.half_alpha_white));
    }

    public final void initView(Context context) {
        // Only inflates the layout into this view; the children are looked up later in
        // initWidgets.
        LayoutInflater.from(context).inflate(R.layout.card_yo_gallery, this);
    }

    public void bindCard(Card card, int sourceType) {
        this.sourceType = sourceType;
        // A new card cancels auto-scroll and gets a fresh adapter. Rebinding the same card only
        // restarts auto-scroll.
        if (card != currentCard) {
            galleryCard = (YoGalleryCard) card;
            handler.removeCallbacks(autoScrollTask);

            adapter = new GalleryAdapter(getContext());
            recyclerView.setAdapter(adapter);

            if (galleryCard.galleryItemList != null && galleryCard.galleryItemList.size() > 1) {
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        // The item width is measured once and kept for later binds. Until a child
                        // has been laid out with a width, the runnable reposts itself to the next
                        // frame.
                        if (itemWidth <= 0) {
                            if (recyclerView.getChildCount() > 0) {
                                itemWidth = recyclerView.getChildAt(0).getMeasuredWidth();
                            }
                            if (itemWidth <= 0) {
                                recyclerView.post(this);
                                return;
                            }
                        }
                        // Centre row rounded down to a copy of item 0: Integer.MAX_VALUE >> 1 =
                        // 1073741823, and with 4 items 1073741823 % 4 = 3, giving 1073741820.
                        int centerPos = adapter.getItemCount() >> 1;
                        int centerOffset = centerPos % galleryCard.galleryItemList.size();
                        centerPos -= centerOffset;

                        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                        // The offset centres the item in the list, e.g. list width 1080 and item
                        // width 900 give (1080 − 900) / 2 = 90 px.
                        int paddingLeft = (recyclerView.getWidth() - itemWidth) >> 1;
                        layoutManager.scrollToPositionWithOffset(centerPos, paddingLeft);

                        startAutoScroll();
                    }
                });

            }
            // A null item list shows zero dots.
            indicatorView.setTotalCount(galleryCard.galleryItemList == null ? 0 : galleryCard.galleryItemList.size());
            indicatorView.setCurrentIndex(0);
        } else {
            startAutoScroll();
        }
    }

    /**
     * Widgets must be set up before binding, since bindCard uses recyclerView and indicatorView.
     */
    public void setItemData(Card card, int sourceType) {
        initWidgets();
        bindCard(card, sourceType);
    }

    /**
     * adapter
     */
    public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.GalleryItemViewHolder> {
        public final LayoutInflater inflater;

        public GalleryAdapter(Context context) {
            this.inflater = LayoutInflater.from(context);
        }

        @Override
        public GalleryItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new GalleryItemViewHolder(inflater.inflate(R.layout.card_yo_gallery_item, parent, false));
        }

        @Override
        public void onBindViewHolder(GalleryItemViewHolder holder, int position) {
            holder.bind(getItem(position), position);
        }

        /**
         * Returns null when there is no card or the list is empty; otherwise it maps the row to an
         * item by modulo, e.g. row 7 of 3 items is item 1.
         */
        @Nullable
        public final YoGalleryCard.GalleryItem getItem(int position) {
            if (galleryCard == null || galleryCard.galleryItemList.isEmpty()) {
                return null;
            }
            return galleryCard.galleryItemList.get(position % galleryCard.galleryItemList.size());
        }

        @Override
        public int getItemCount() {
            // With a null list or at most one item, the real count (0 or 1) is returned and there
            // is no looping.
            if (galleryCard != null && (galleryCard.galleryItemList == null || galleryCard.galleryItemList.size() <= 1)) {
                return galleryCard.galleryItemList == null ? 0 : galleryCard.galleryItemList.size();
            }
            return Integer.MAX_VALUE;
        }

        public class GalleryItemViewHolder extends RecyclerView.ViewHolder {
            public final TextView titleView;
            public final YdNetworkImageView imageView;
            public final View backgroundView;

            public GalleryItemViewHolder(final View itemView) {
                super(itemView);
                titleView = itemView.findViewById(R.id.title);
                imageView = itemView.findViewById(R.id.image);
                backgroundView = itemView.findViewById(R.id.img_background);
            }

            public void bind(final YoGalleryCard.GalleryItem item, final int position) {
                // A null item returns without changing any view or click listener.
                if (item == null) {
                    return;
                }
                if (TextUtils.isEmpty(item.title)) {
                    backgroundView.setVisibility(View.INVISIBLE);
                    titleView.setVisibility(View.INVISIBLE);
                } else {
                    backgroundView.setVisibility(View.VISIBLE);
                    titleView.setVisibility(View.VISIBLE);
                    titleView.setText(item.title);
                }

                bindImage(YoGalleryCardView.this, imageView, item.image, 0, "");

                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A jump URL takes priority and opens in the web view activity. Otherwise
                        // a document id builds a minimal Card carrying the id and the gallery's
                        // impId and log_meta, and opens NewsActivity with the source type. With
                        // neither, a tap does nothing.
                        if (!TextUtils.isEmpty(item.jumpUrl)) {
                            Intent intent = new Intent(getContext(), HipuWebViewActivity.class);
                            intent.putExtra("url", item.jumpUrl);
                            getContext().startActivity(intent);
                        } else if (!TextUtils.isEmpty(item.docId)) {
                            Card card = new Card();
                            card.id = item.docId;
                            card.impId = galleryCard.impId;
                            card.log_meta = galleryCard.log_meta;
                            Intent intent = new Intent(getContext(), NewsActivity.class);
                            intent.putExtra("newsData", card);
                            intent.putExtra("source_type", sourceType);
                            getContext().startActivity(intent);
                        }
                    }
                });
            }
        }
    }

    public final void loadImage(YdNetworkImageView imageView, String url, int fromType, String channelId) {
        if (imageView == null)
            return;
        // An empty URL hides the image view; any other URL shows it again first, since a recycled
        // view may have been hidden.
        if (TextUtils.isEmpty(url)) {
            imageView.setVisibility(GONE);
            return;
        }
        imageView.setVisibility(VISIBLE);
        // Only http: URLs that ProfileIconUtils accepts as image URLs are rebuilt through
        // buildImageUrl, and http: URLs load with the flag true. Every other scheme loads
        // unchanged with false.
        if (url.startsWith("http:")) {
            boolean needDownGrade = ProfileIconUtils.isImageUrl(url);
            if (needDownGrade) {
                url = ProfileIconUtils.buildImageUrl(url, true, null, fromType, channelId);
            }
            imageView.setImageUrl(url, fromType, true);
        } else {
            imageView.setImageUrl(url, fromType, false);
        }
    }

    /**
     * Static entry point used by the item holder; it forwards to the instance's loadImage.
     */
    public static void bindImage(YoGalleryCardView galleryCardView, YdNetworkImageView imageView, String url, int fromType, String channelId) {
        galleryCardView.loadImage(imageView, url, fromType, channelId);
    }

}
