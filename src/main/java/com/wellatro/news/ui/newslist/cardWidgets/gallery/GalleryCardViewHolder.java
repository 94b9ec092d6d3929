/*
 * Shows a gallery card as a horizontally paged, auto-advancing image carousel with a dot
 * indicator. The pager adapter reports card.size() * 100 pages and maps each page to an image with
 * position % size. setCard starts on the middle page, and selecting either end page jumps back to
 * the middle, so swiping never runs out in either direction. A Handler message fires after 4500
 * ms, advances one page and re-posts itself. Dragging, detaching and a lifecycle pause remove that
 * message, while settling after a drag, attaching and resuming re-post it, but only for cards with
 * more than one image. bind must run before onAttach, because onAttach and resume read card.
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
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.comic.ComicAlbum;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.data.GalleryCard;
import com.wellatro.news.ui.widgets.IndicatorView;
import com.wellatro.news.ui.widgets.YdViewPager;
import com.wellatro.nightmode.widget.YdImageView;
import com.wellatro.nightmode.widget.YdTextView;

import unnamed.BaseViewHolder5;
import unnamed.AdvertisementCardDelegate;
import unnamed.CardClickHandler2;
import unnamed.ExposeReporter;
import unnamed.ResourceUtil;
import unnamed.ScreenUtil;

public class GalleryCardViewHolder extends BaseViewHolder5<GalleryCard, AdvertisementCardDelegate> implements LifecycleObserver {
    private static final int MSG_AUTO_SCROLL = 1;
    /**
     * Delay in milliseconds between automatic page advances, measured from when the message is
     * posted.
     */
    private static final int AUTO_SCROLL_INTERVAL_MS = 4500;
    /**
     * Created in the constructor without a Looper argument, so it delivers messages on the
     * constructing thread; scheduleAutoScroll keeps at most one MSG_AUTO_SCROLL pending.
     */
    public final Handler autoScrollHandler;
    public final YdViewPager pager;
    public final IndicatorView indicator;
    /**
     * Null until the first setCard call; setCard compares against it by identity to skip redundant
     * rebinding.
     */
    public GalleryCard card;
    public CardClickHandler2 clickHandler;

    /**
     * Set in bind before setCard, because setCard's impression report reads its refreshData.
     */
    public AdvertisementCardDelegate cardListener;
    public final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(final int pos) {
            // Turns the virtual page into an image index, e.g. 5 images and page 251 give index 1.
            final int index = pos % card.size();
            // if page reaches boundary, scroll to the center of the pager
            if(pos == 0) {
                // With 5 images the pager has 500 pages: page 0 jumps to 250 and page 499 jumps to
                // 249. Each jump lands on the same image (0 and 4), so the user sees no change.
                pager.setCurrentItem(card.size() * 100/2);
            } else if(pos == card.size() * 100 -1) {
                pager.setCurrentItem(card.size() * 100/2 - 1);
            }
            indicator.setCurrentIndex(index);
            reportCardShow(index);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // Any state other than dragging (settling or idle) restarts the timer;
            // scheduleAutoScroll ignores calls while a message is pending, so repeated state
            // changes never stack timers.
            if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                // stop auto scroll
                autoScrollHandler.removeMessages(MSG_AUTO_SCROLL);
            } else {
                // start auto scroll
                if (card.size() > 1) {
                    scheduleAutoScroll();
                }
            }
        }
    };


    /**
     * Inflates card_gallery, applies default right-aligned indicator colours and routes
     * MSG_AUTO_SCROLL to scrollToNext; card is still null here.
     */
    public GalleryCardViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_gallery);
        this.pager = (YdViewPager) findView(R.id.pager);
        this.indicator = (IndicatorView) findView(R.id.indicator);
        indicator.setAlignRight(true);
        indicator.setColors(ResourceUtil.getColor(R.color.white_ffffff), getResources3().getColor(R.color.half_alpha_white1));
        autoScrollHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case MSG_AUTO_SCROLL: {
                        scrollToNext();
                        return true;
                    }
                }
                // Unknown message codes return false so the Handler falls back to its own
                // handleMessage.
                return false;
            }
        });
        this.clickHandler = new CardClickHandler2();
    }

    @Override
    public void onRecycled() {
        super.onRecycled();
    }

    /**
     * Lets pause and resume follow the host's lifecycle; when the view's Context is not a
     * LifecycleOwner, only attach and detach control auto scroll.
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

    /**
     * One tick of the auto-scroll loop: it smooth-scrolls one page and queues the next tick, so
     * the loop continues until the message is removed.
     */
    public final void scrollToNext() {
        if (card.size() <= 1) {
            return;
        }
        int nextItem = pager.getCurrentItem() + 1;
        // Wraps past the last page to page 0. onPageSelected then moves page 0 to the middle, e.g.
        // 499 → 0 → 250 for 5 images.
        if (nextItem >= card.size() * 100) {
            nextItem = 0;
        }
        pager.setCurrentItem(nextItem, true);
        scheduleAutoScroll();
    }

    /**
     * Returns early when a tick is already queued, so calls from attach, resume and scroll-state
     * changes keep the full 4500 ms interval instead of shortening it.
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
        // Single-image cards never start the timer, matching the disabled touch in setCard.
        if (card.size() > 1) {
            scheduleAutoScroll(); // auto scroll
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        unregisterLifecycle();
        // Drops any queued tick so the handler does not scroll a pager that has left the list.
        autoScrollHandler.removeMessages(MSG_AUTO_SCROLL);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void pause() {
        autoScrollHandler.removeMessages(MSG_AUTO_SCROLL);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void resume() {
        if (card.size() > 1) {
            scheduleAutoScroll(); // auto scroll
        }
    }

    /**
     * Records an impression of image pos, using the adapter position of this holder and the
     * listener's refreshData; an index at or beyond contentList's size is not reported.
     */
    public final void reportCardShow(int pos) {
        // Add impression of picture
        if (card.contentList.size() > pos) {
            ExposeReporter.getInstance().storeCardItem(
                    cardListener.refreshData,
                    getLayoutPosition(),
                    card,
                    pos,
                    card.contentList.get(pos));
        }
    }

    /**
     * Returning early on the same instance keeps the current page and avoids a second impression
     * report when the list rebinds an unchanged card.
     */
    public final void setCard(Card card) {
        if (card == this.card) {
            return;
        }
        this.card = (GalleryCard) card;
        indicator.setTotalCount(this.card.size());
        indicator.setCurrentIndex(0);

        reportCardShow(0);

        pager.setAdapter(new GalleryPagerAdapter());
        pager.setOnPageChangeListener(pageChangeListener);
        // Starts in the middle, e.g. 5 images → page 250, which is image 0 and matches the
        // indicator set above.
        pager.setCurrentItem(this.card.size() * 100 /2);
        // With one image, swiping and the indicator are turned off because there is nothing to
        // page to.
        if(this.card.size() <= 1) {
            pager.setEnableTouch(false);
            indicator.setVisibility(View.GONE);
        } else {
            pager.setEnableTouch(true);
            indicator.setVisibility(View.VISIBLE);
        }
    }
    @Override
    public void bind(GalleryCard card, AdvertisementCardDelegate cardListener) {
        this.cardListener = cardListener;
        setCard(card);

        FrameLayout.LayoutParams indicatorLayoutParams = (FrameLayout.LayoutParams) indicator.getLayoutParams();
        if(indicatorLayoutParams == null) {
            indicatorLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
        }
        indicatorLayoutParams.gravity = Gravity.BOTTOM;

        FrameLayout.LayoutParams pagerLayoutParams = (FrameLayout.LayoutParams) pager.getLayoutParams();
        if(pagerLayoutParams == null) {
            pagerLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // Display type 93 makes the pager half the screen width tall (1080 px wide → 540 px) and
        // uses yellow indicator dots. Other types use 0.416 of the width (1080 → 449 px) with
        // white dots.
        if(card.displayType == 93) {
            pagerLayoutParams.height = ScreenUtil.getScreenWidth()/2;
            indicatorLayoutParams.height = ScreenUtil.dpToPx(8);
            indicatorLayoutParams.bottomMargin = ScreenUtil.dpToPx(6);
            indicator.setCircle(7, 3);
            indicator.setAlignRight(true, 15);
            indicator.setColors(getResources3().getColor(R.color.yellow_ffbe43), getResources3().getColor(R.color.white_7fffffff));
        } else {
            pagerLayoutParams.height = (int)(ScreenUtil.getScreenWidth() * 0.416F);
            indicatorLayoutParams.height = ScreenUtil.dpToPx(8);
            indicatorLayoutParams.bottomMargin = ScreenUtil.dpToPx(7);
            indicatorLayoutParams.rightMargin = ScreenUtil.dpToPx(12);
            indicator.setPadding(12);
            indicator.setCircle(4, 6);
            indicator.setAlignRight(true, 0);
            indicator.setColors(ResourceUtil.getColor(R.color.white_ffffff), getResources3().getColor(R.color.half_alpha_white1));
        }

        pager.setLayoutParams(pagerLayoutParams);
        indicator.setLayoutParams(indicatorLayoutParams);
        itemView.invalidate();
    }


    /**
     * Builds each page view on demand; many virtual pages share the same image through the modulo
     * mapping.
     */
    public class GalleryPagerAdapter extends PagerAdapter {

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

    @Override
        public int getCount() {
            // Reports no pages until setCard has run.
            if(card == null)
                return 0;
            // Multiplies the image count by 100; card.size() must be above zero, since
            // instantiateItem and onPageSelected divide by it.
            return card.size() * 100;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final View convertView = LayoutInflater.from(container.getContext()).inflate(R.layout.gallery_item, container, false);
            YdNetworkImageView imageView = (YdNetworkImageView)convertView.findViewById(R.id.image);
            final int realPosition = position % card.size();
            final Card contentItemCard = card.getSubImageCard(realPosition);
            // A missing sub-card yields null without adding a view to the container.
            if(contentItemCard == null) {
                return null;
            }
            ImageView imageBackground = (YdImageView)convertView.findViewById(R.id.img_background);
            TextView titleView = (YdTextView)convertView.findViewById(R.id.title);
            // The title strip is hidden when there is no title, and always for comic albums.
            if (TextUtils.isEmpty(contentItemCard.title) || contentItemCard instanceof ComicAlbum) {
                imageBackground.setVisibility(View.INVISIBLE);
                titleView.setVisibility(View.INVISIBLE);
            } else {
                imageBackground.setVisibility(View.VISIBLE);
                titleView.setVisibility(View.VISIBLE);
                titleView.setText(contentItemCard.title);
            }
            FrameLayout.LayoutParams frameLayoutParams = (FrameLayout.LayoutParams) titleView.getLayoutParams();
            // With several images the 90 dp margin keeps the title clear of the right-aligned
            // indicator, which is only visible in that case.
            if(card.size() <= 1) {
                frameLayoutParams.rightMargin = ScreenUtil.dpToPx(12);
                titleView.setLayoutParams(frameLayoutParams);
            } else {
                frameLayoutParams.rightMargin = ScreenUtil.dpToPx(90);
                titleView.setLayoutParams(frameLayoutParams);
            }
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Card subImageCard = card.getSubImageCard(realPosition);
                    if(subImageCard == null) {
                        return;
                    }
                    // Looks the sub-card up again at click time and passes the virtual position,
                    // not the image index.
                    clickHandler.openCard(getContext4(), card, subImageCard, cardListener, position);
                }
            });
            // Same height factor as the non-93 pager, so the image is loaded at the size of that
            // pager.
            int imgHeight = (int)(ScreenUtil.getScreenWidth() * 0.416F);
            // Comic albums load operationalImage with a smaller corner radius and no explicit load
            // size; other cards load their image at screen width by imgHeight.
            if(contentItemCard instanceof ComicAlbum) {
                imageView.setFallbackUrl2(((ComicAlbum) contentItemCard).operationalImage)
                        .setFadeIn(false)
                        .setCornerRadius(1)
                        .build();
            } else {
                imageView.setFallbackUrl2(contentItemCard.image)
                        .setFadeIn(false)
                        .setCornerRadius(5)
                        .setLoadSize(ScreenUtil.getScreenWidth(), imgHeight)
                        .build();
            }

            try {
                // An exception while adding the view makes the page null instead of propagating.
                container.addView(convertView, 0);
            } catch (Exception e) {
                return null;
            }

            return convertView;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The page object returned by instantiateItem is the view itself, so identity
            // comparison suffices.
            return view == object;
        }

    }

}
