/*
 * A news-list card that shows a GalleryCard's images in a ViewPager and makes them seem to loop:
 * the adapter reports size × 100 virtual pages, maps each page back to an image by modulo, and the
 * pager starts in the middle. A Handler tick (message 1) advances one page every 4500 ms. The tick
 * is cancelled by dragging, by a lifecycle pause or by detach, and it is rescheduled on settle,
 * resume or attach. bind must run before onAttach or resume, because both read galleryCard.
 */
package com.wellatro.news.ui.newslist.cardWidgets.gallery;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.OnLifecycleEvent;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.event.IBaseEvent;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.data.GalleryCard;
import com.wellatro.news.ui.widgets.IndicatorView;
import com.wellatro.nightmode.widget.YdImageView;
import com.wellatro.nightmode.widget.YdTextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.EmptyBaseEvent;
import unnamed.AdvertisementCardDelegate;
import unnamed.ExposeReporter;
import unnamed.ScreenUtil;
import unnamed.ZoomPageTransformer;
import unnamed.BaseViewHolder5;
import unnamed.FixedSpeedScroller;
import unnamed.ResourceUtil;
import unnamed.CardClickHandler2;

public class GalleryCardViewHolderMini extends BaseViewHolder5<GalleryCard, AdvertisementCardDelegate> implements LifecycleObserver {
    public final ViewPager viewPager;
    public final IndicatorView indicatorView;
    public GalleryCard galleryCard;
    public AdvertisementCardDelegate cardListener;
    public final Handler autoScrollHandler;
    public CardClickHandler2 itemClickHandler;

    public GalleryCardViewHolderMini(ViewGroup parent) {
        super(parent, R.layout.card_gallery_mini);
        viewPager = findView(R.id.pager);
        ViewGroup.LayoutParams layoutParams = viewPager.getLayoutParams();
        // Height is 0.416 of the shorter screen side minus the list's left and right padding, so
        // it does not change with rotation; for example, a 1080 px short side with 48 px on each
        // side gives (1080 − 96) × 0.416 = 409 px.
        layoutParams.height = (int) ((Math.min(ScreenUtil.getScreenWidth(), ScreenUtil.getScreenHeight()) - ScreenUtil.getDimensionPixelSize(R.dimen.news_list_padding_left_ns)
                - ScreenUtil.getDimensionPixelSize(R.dimen.news_list_padding_right_ns)) * 0.416f);
        viewPager.setLayoutParams(layoutParams);
        viewPager.setPageMargin(ScreenUtil.getDimensionPixelSize(R.dimen.gallery_mini_viewpager_margin));
        viewPager.setPageTransformer(true, new ZoomPageTransformer());
        indicatorView = findView(R.id.indicator);
        FixedSpeedScroller fixedSpeedScroller = new FixedSpeedScroller(getContext());
        fixedSpeedScroller.attachTo(viewPager);
        indicatorView.setPadding(12);
        indicatorView.setCircle(4, 6);
        indicatorView.setAlignRight(true, 0);
        indicatorView.setColors(ResourceUtil.getColor(R.color.white_ffffff), getResources().getColor(R.color.half_alpha_white1));

        // Message 1 is the auto-scroll tick; any other message returns false so the Handler falls
        // back to its own handling.
        autoScrollHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == 1) {
                    scrollToNextPage();
                    return true;
                }
                return false;
            }
        });

        itemClickHandler = new CardClickHandler2();
    }

    /**
     * Only a context that is a LifecycleOwner gets the observer; for any other context pause and
     * resume never fire, and the tick then stops only on drag or detach.
     */
    public final void registerLifecycleObserver() {
        Context context = itemView.getContext();
        if (context instanceof LifecycleOwner) {
            LifecycleOwner lifecycleOwner = (LifecycleOwner) context;
            lifecycleOwner.getLifecycle().addObserver(this);
        }
    }

    public final void unregisterLifecycleObserver() {
        Context context = itemView.getContext();
        if (context instanceof LifecycleOwner) {
            LifecycleOwner lifecycleOwner = (LifecycleOwner) context;
            lifecycleOwner.getLifecycle().removeObserver(this);
        }
    }

    /**
     * Each tick moves to the next virtual page and reschedules itself. The message being handled
     * is already out of the queue, so the reschedule is not blocked by hasMessages.
     */
    public final void scrollToNextPage() {
        int nextPos = viewPager.getCurrentItem() + 1;
        // Past the last virtual page it wraps to 0; with 3 images there are 300 pages, so 299 + 1
        // becomes 0, which onPageSelected then moves back to the middle.
        if (nextPos >= galleryCard.size() * 100) {
            nextPos = 0;
        }
        viewPager.setCurrentItem(nextPos, true);
        scheduleAutoScroll();
    }

    public final void scheduleAutoScroll() {
        // The hasMessages guard keeps a single pending tick when attach, resume and scroll-state
        // changes all schedule, so the interval stays 4500 ms.
        if (!autoScrollHandler.hasMessages(1)) {
            autoScrollHandler.sendEmptyMessageDelayed(1, 4500);
        }
    }

    /**
     * Holds at most one removed page view in view, which the next instantiateItem takes instead of
     * inflating.
     */
    public class GalleryPagerAdapter extends PagerAdapter {

        public View view;

        @Override
        public int getCount() {
            // Zero pages while no card is set; otherwise 100 copies of the image list.
            return galleryCard == null ? 0 : galleryCard.size() * 100;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public Object instantiateItem(final ViewGroup container, final int position) {
            Context context = container.getContext();
            LayoutInflater inflater = LayoutInflater.from(context);
            // The cached view is cleared once taken, so it cannot be handed to two pages.
            View itemView = view;
            if (itemView == null) {
                itemView = inflater.inflate(R.layout.gallery_item_mini, container, false);
            } else {
                view = null;
            }
            YdNetworkImageView imageView = itemView.findViewById(R.id.image);
            ImageView img_bg = (YdImageView) itemView.findViewById(R.id.img_background);
            TextView textView = (YdTextView) itemView.findViewById(R.id.title);

            // Maps a virtual position to a real image, e.g. 3 images and position 151 give index
            // 1.
            final int index = position % galleryCard.size();

            final Card card = galleryCard.getSubImageCard(index);
            if (card == null) {
                return null;
            }

            imageView.setFallbackUrl2(card.image).setFadeIn(true).build();
            if (TextUtils.isEmpty(card.title)) {
                img_bg.setVisibility(View.INVISIBLE);
                textView.setVisibility(View.INVISIBLE);
            } else {
                img_bg.setVisibility(View.VISIBLE);
                textView.setVisibility(View.VISIBLE);
                textView.setText(card.title);
            }

            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) textView.getLayoutParams();
            // One image keeps a 12dp right margin. With several images the title keeps 90dp, on
            // the side where the indicator is right-aligned, since the indicator is visible only
            // then.
            if (galleryCard.size() <= 1) {
                layoutParams.rightMargin = ScreenUtil.dipToPx(12.0f);
                textView.setLayoutParams(layoutParams);
            } else {
                layoutParams.rightMargin = ScreenUtil.dipToPx(90.0f);
                textView.setLayoutParams(layoutParams);
            }

            // The click looks the card up again at click time and passes the virtual position, not
            // the image index, to openCard.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Card card = galleryCard.getSubImageCard(index);
                    if (card == null)
                        return;
                    itemClickHandler.openCard(getContext(), galleryCard, card, cardListener, position);
                }
            });

            // The page is inserted at child index 0; if adding fails, null is returned and that
            // page has no view.
            try {
                container.addView(itemView, 0);
            } catch (Exception e) {
                return null;
            }
            return itemView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The removed view becomes the single cached view; an earlier cached one is dropped.
            View itemView = (View) object;
            view = itemView;
            container.removeView(itemView);
        }
    }

    /**
     * Auto-scroll starts only with more than one image. The isRegistered check avoids registering
     * twice, which EventBus rejects with an exception.
     */
    @Override
    public void onAttach() {
        super.onAttach();
        registerLifecycleObserver();
        if (galleryCard.size() > 1) {
            scheduleAutoScroll();
        }
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Removing message 1 ends the self-rescheduling tick chain started by scheduleAutoScroll.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        unregisterLifecycleObserver();
        autoScrollHandler.removeMessages(1);
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IBaseEvent event) {
        // On EmptyBaseEvent the height becomes 5/12 (≈0.4167) of the screen width minus padding;
        // unlike the constructor, this uses the width rather than the shorter side.
        if (event instanceof EmptyBaseEvent) {
            ViewGroup.LayoutParams params = viewPager.getLayoutParams();
            params.height = (int) ((ScreenUtil.getScreenWidth() - ScreenUtil.getDimensionPixelSize(R.dimen.news_list_padding_left_ns)
                    - ScreenUtil.getDimensionPixelSize(R.dimen.news_list_padding_right_ns)) * 5 / 12.0f);
            viewPager.setLayoutParams(params);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void pause() {
        autoScrollHandler.removeMessages(1);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void resume() {
        // Same guard as onAttach: a single image never auto-scrolls.
        if (galleryCard.size() > 1) {
            scheduleAutoScroll();
        }
    }

    /**
     * Keeps the virtual position away from both ends while keeping the same image index. With 3
     * images (300 pages), reaching 0 jumps to 150 (150 % 3 = 0) and reaching 299 jumps to 149 (149
     * % 3 = 2, as 299 % 3 = 2). Since size × 50 is a multiple of size, both jumps land on the
     * matching index for any count.
     */
    public final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }

        @Override
        public void onPageSelected(int i) {
            int position = i % galleryCard.size();

            if (i == 0) {
                viewPager.setCurrentItem(galleryCard.size() * 100 / 2);
            } else if (i == galleryCard.size() * 100 - 1) {
                viewPager.setCurrentItem(galleryCard.size()*100 /2 - 1);
            }

            // The index is taken before the jump; the jump selects a page with the same index, so
            // the indicator shows the same dot either way.
            indicatorView.setCurrentIndex(position);

            reportItemShown(position);
        }

        @Override
        public void onPageScrollStateChanged(int i) {
            // Dragging cancels the pending tick; settling or going idle schedules one, and the
            // guard stops duplicates.
            if (i== ViewPager.SCROLL_STATE_DRAGGING) {
                autoScrollHandler.removeMessages(1);
            } else {
                scheduleAutoScroll();
            }
        }
    };

    /**
     * Position is an image index; reporting is skipped when contentList is shorter than that. It
     * reads cardListener, so bind has to set the listener first.
     */
    public final void reportItemShown(int position) {
        if (galleryCard.contentList.size() > position) {
            ExposeReporter.getInstance().storeCardItem(cardListener.refreshData, getLayoutPosition(),
                    galleryCard, position, galleryCard.contentList.get(position));
        }
    }

    public final void updateCard(Card card) {
        // Rebinding the same instance keeps the current adapter and page instead of resetting to
        // the first image.
        if (card == galleryCard) {
            return;
        }
        galleryCard = (GalleryCard) card;
        indicatorView.setTotalCount(galleryCard.size());
        indicatorView.setCurrentIndex(0);
        reportItemShown(0);
        viewPager.setAdapter(new GalleryPagerAdapter());
        viewPager.setOnPageChangeListener(pageChangeListener);
        // The start page size × 50 maps to index 0 and leaves 50 rounds of images in each
        // direction before an edge.
        viewPager.setCurrentItem(galleryCard.size() * 100 / 2);
    }

    @Override
    public void bind(GalleryCard card, final AdvertisementCardDelegate listener) {
        // The listener is set before updateCard because updateCard reports item 0 through
        // cardListener.
        this.cardListener = listener;
        updateCard(card);
        // The indicator is hidden for zero or one image.
        if (galleryCard.size() <= 1) {
            indicatorView.setVisibility(View.GONE);
        } else {
            indicatorView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onRecycled() {
        super.onRecycled();
    }
}
