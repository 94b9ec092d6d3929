/*
 * Shows a comic operational card. It has a header title and icon, a horizontal list of albums, and
 * an optional Lottie animation. When the horizontal list settles after scrolling, and once 500 ms
 * after each attach, the visible albums are stored for exposure reporting. bind shows the
 * animation only when the delegate's tracker accepts this adapter position, and records the
 * current frame in that tracker. onAttach then uses the tracker to resume the stored frame, or to
 * play the animation once the view is fully on screen.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.home.ui;

import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.oppo.news.R;
import com.wellatro.news.data.comic.ComicOperationalCard;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.cardWidgets.BaseItemViewHolderWithExtraData;

import unnamed.SpacingItemDecoration;
import unnamed.ValueTracker;
import unnamed.CommentAlbumAdapter;
import unnamed.CardBinder;
import unnamed.AdvertisementCardDelegate;
import unnamed.ExposeReporter;
import unnamed.ScreenUtil;
import unnamed.ThreadUtil;
import unnamed.AnalyticsReporter;

public class ComicHomeGroupViewHolder extends BaseItemViewHolderWithExtraData<ComicOperationalCard,
        CardBinder<ComicOperationalCard>>
        implements View.OnClickListener {
    public YdNetworkImageView iconImage;
    public TextView titleView;
    public RecyclerView recyclerView;
    public CommentAlbumAdapter adapter;
    public LottieAnimationView lottieView;
    /**
     * The last card passed to bind. exposeItems reads it, so exposure reporting needs a prior
     * bind.
     */
    public ComicOperationalCard card;

    public ComicHomeGroupViewHolder(ViewGroup parent) {
        // No card binder is passed. init runs after super because findView needs the inflated
        // itemView.
        super(parent, R.layout.comic_home_group, null);

        init();
    }

    /**
     * Only calls playAnimation, which starts from the view's current frame. onAttach sets the
     * frame after calling it.
     */
    public final void resetAnimation() {
        lottieView.playAnimation();
    }

    public final void init() {
        titleView = findView(R.id.comic_home_classic_title);
        iconImage = findView(R.id.comic_home_classic_icon);
        recyclerView = findView(R.id.comic_home_classic_items);
        lottieView = findView(R.id.comic_home_classic_lottie);
        lottieView.setOnClickListener(this);
        lottieView.setAnimation("anims/comic/comic_rabbit_v3.json");
        // Repeat count 0 means each playAnimation call plays the animation once.
        lottieView.setRepeatCount(0);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        // The three spacing values are given in dp and converted to pixels here.
        recyclerView.addItemDecoration(new SpacingItemDecoration(ScreenUtil.dpToPx(6), ScreenUtil.dpToPx
                (15), ScreenUtil.dpToPx(15)));
        adapter = new CommentAlbumAdapter();
        adapter.setLayoutType(getAdapterPosition());
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Exposure is stored only when scrolling stops, not on every scrolled frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    exposeItems(recyclerView.getLayoutManager());
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

    }

    @Override
    public void onAttach() {
        super.onAttach();

        // Animation handling runs only when bind made the Lottie view visible and the bound data
        // has a tracker.
        if (lottieView.getVisibility() == View.VISIBLE && itemData != null && itemData
                .adTracker != null) {
            // When the tracker reports a pending play, a layout listener waits for the view to lie
            // strictly inside the screen's left and right edges. It then plays 200 ms later and
            // removes itself. Until that check passes, it re-checks on every layout.
            if (itemData.adTracker.consumePending()) {
                lottieView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver
                        .OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        Rect globalRect = new Rect();
                        lottieView.getGlobalVisibleRect(globalRect);
                        if (globalRect.left > 0 && globalRect.right < ScreenUtil.getScreenWidth()) {
                            ThreadUtil.runOnUiThreadDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    resetAnimation();
                                }
                            }, 200);
                            lottieView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }
                    }
                });
            }

            // Restores the stored frame. For example, a value of 30 with a max frame of 60 plays
            // the animation and then jumps to frame 30. A value at or above the max frame leaves
            // the animation untouched.
            int value = itemData.adTracker.getValue();
            if (value < lottieView.getMaxFrame()) {
                resetAnimation();
                lottieView.setFrame(value);
            }
        }

        // This delayed report runs on every attach, in addition to the reports when scrolling
        // becomes idle.
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                exposeItems(recyclerView.getLayoutManager());
            }
        }, 500);
    }

    @Override
    public void onClick(View view) {
        // Only the Lottie view is registered with this listener. The id check keeps other views
        // from triggering the replay and the analytics event.
        if (view.getId() == R.id.comic_home_classic_lottie) {
            resetAnimation();
            AnalyticsReporter.reportEvent(getContext(), "ComicClickRabbit");
        }
    }

    @Override
    public void bind(ComicOperationalCard comicOperationalCard,
                  @Nullable AdvertisementCardDelegate cardDelegate) {
        super.bind(comicOperationalCard, cardDelegate);
        this.card = comicOperationalCard;
        titleView.setText(comicOperationalCard.mDisplayInfo.headerName);
        iconImage.setFallbackImageUrl(comicOperationalCard.mDisplayInfo.headerIcon)
                .setLoadSize(ScreenUtil.dpToPx(20f), ScreenUtil.dpToPx(20f))
                .setRadius(5)
                .setRoundTopCorner(false)
                .build();
        adapter.updateAlbums(comicOperationalCard.contentList,
                comicOperationalCard.mDisplayInfo.headerName,
                cardDelegate);
        // With no delegate or no tracker, the Lottie visibility is not changed, so it keeps
        // whatever an earlier bind of this recycled holder set.
        if (cardDelegate != null && cardDelegate.adTracker != null) {
            ValueTracker adTracker = cardDelegate.adTracker;
            // When the tracker accepts this adapter position, the view is shown and its current
            // frame is stored for onAttach. Otherwise the animation is hidden.
            if (adTracker.tryLowerBound(getAdapterPosition())) {
                lottieView.setVisibility(View.VISIBLE);
                adTracker.setValue(lottieView.getFrame());
            } else {
                lottieView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Passes the refresh data, the list's layout manager, this card's layout position, the card
     * and its content list. This lets the reporter work out which albums are on screen.
     */
    public final void exposeItems(RecyclerView.LayoutManager layoutManager) {
        ExposeReporter.getInstance().storeVisibleCardsDefault(
                itemData.refreshData,
                layoutManager,
                getLayoutPosition(),
                card,
                card.contentList);
    }
}
