/*
 * Shows a gallery card as a ViewPager that seems endless: the adapter reports a hundred times the
 * sub-card count and maps each position back with a modulo, and binding starts in the middle of
 * that range. bindCard resets the indicator and pager. It then posts a 4.5-second task on the
 * pager that calls advancePage, which moves one page and posts the next tick. The page listener
 * mirrors the selected sub card on the indicator, jumps back to the middle near either end, and
 * sets scrollSuspended so that a selection during the wait skips the next advance. Attach and
 * detach stop and restart the timer, and initViews must run before bindCard because it looks up
 * the pager and indicator.
 */
package com.wellatro.news.ui.newslist.cardWidgets.gallery;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseCardView;
import com.wellatro.news.ui.newslist.data.GalleryCard;
import com.wellatro.news.ui.newsmain.NewsActivity;
import com.wellatro.news.ui.widgets.IndicatorView;
import com.wellatro.nightmode.widget.YdImageView;
import com.wellatro.nightmode.widget.YdTextView;

import unnamed.AnalyticsReporter;
import unnamed.ContextHolder4;
import unnamed.ThemeManager;

public class GalleryCardView extends NewsBaseCardView {
    /**
     * Card currently shown; bindCard compares the incoming card with it by reference to tell a
     * rebind from a new card.
     */
    public GalleryCard galleryCard;
    public ViewPager pager;
    public IndicatorView indicator;
    /**
     * While true, scheduleAutoScroll and cancelAutoScroll return without touching the pager's
     * queue.
     */
    public boolean detached;

    public GalleryCardView(Context context) {
        this(context, null);
        this.context = context;
    }

    public GalleryCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        inflateLayout(context);
    }

    public GalleryCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        inflateLayout(context);
    }

    public final void inflateLayout(Context context){
        LayoutInflater.from(context).inflate(R.layout.card_gallery, this);
    }

    /**
     * Rebinding the same instance keeps the current page and only restarts the 4.5-second wait. A
     * new card gets a fresh adapter and starts in the middle of the virtual range: 3 sub cards
     * give 300 pages and a start at 150, which shows sub card 0 and leaves room to scroll both
     * ways.
     */
    public void bindCard(Card card) {
        if(card == galleryCard) {
            cancelAutoScroll();
            scheduleAutoScroll();
            return;
        }

        cancelAutoScroll();

        galleryCard = (GalleryCard) card;
        indicator.setTotalCount(galleryCard.size());
        indicator.setCurrentIndex(0);
        pager.setAdapter(new GalleryPagerAdapter());
        pager.setOnPageChangeListener(pageChangeListener);
        pager.setCurrentItem(galleryCard.size() * 100 / 2);

        scheduleAutoScroll();
    }

    /**
     * Raised by onPageSelected and cleared by scheduleAutoScroll; a tick that finds it raised
     * means a page was selected during the wait, so that tick does not advance.
     */
    public boolean scrollSuspended;

    /**
     * Moves one page forward with animation unless suspended, and wraps to 0 past the last virtual
     * page; onPageSelected then moves 0 to the middle. It reposts itself through
     * scheduleAutoScroll whether or not it moved, so the cycle continues until cancelled.
     */
    public final void advancePage(){
        int nextIndex = pager.getCurrentItem();
        if(!scrollSuspended) {
            ++nextIndex;
            if (nextIndex >= galleryCard.size() * 100) {
                nextIndex = 0;
            }

            pager.setCurrentItem(nextIndex, true);
        }

        scheduleAutoScroll();
    }


    public final Runnable autoScrollTask = new Runnable() {
        @Override
        public void run() {
            advancePage();
        }
    };

    /**
     * Clears the suspension and queues one tick 4.5 seconds out; it does not remove a tick already
     * queued, so bindCard and onAttachedToWindow cancel first.
     */
    public final void scheduleAutoScroll() {
        if (detached) {
            return;
        }

        scrollSuspended = false;
        pager.postDelayed(autoScrollTask, 4500L);
    }

    /**
     * Skipped while detached, which is why onDetachedFromWindow cancels before it sets the flag.
     */
    public void cancelAutoScroll() {
        if (detached) {
            return;
        }

        pager.removeCallbacks(autoScrollTask);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        detached = false;
        // A turn that ran while detached did not reschedule itself, so the cycle restarts here.
        if (galleryCard != null) {
            cancelAutoScroll();
            scheduleAutoScroll();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        if (galleryCard != null) {
            cancelAutoScroll();
        }
        detached = true;
    }

    public Context context;
    /**
     * Pages are created on demand; each virtual position maps to a sub card by position modulo the
     * card size.
     */
    public class GalleryPagerAdapter extends PagerAdapter {
        @Override public int getCount() {
            return galleryCard == null ? 0 : galleryCard.size() * 100;
        }

        @Override public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            LayoutInflater inflater = LayoutInflater.from(container.getContext());
            View item = inflater.inflate(R.layout.gallery_item, container, false);

            YdNetworkImageView imageView = (YdNetworkImageView) item.findViewById(R.id.image);
            // With 3 sub cards, page 151 shows sub card 1.
            final int index = position % galleryCard.size();
            final Card subCard = galleryCard.getSubImageCard(index);
            // A missing sub card yields no page view.
            if (subCard == null) {
                return null;
            }
            imageView.setImageUrl(subCard.image, 1, true);

            ImageView background = (YdImageView) item.findViewById(R.id.img_background);
            TextView title = (YdTextView) item.findViewById(R.id.title);
            if (TextUtils.isEmpty(subCard.title)) {
                background.setVisibility(View.INVISIBLE);
                title.setVisibility(View.INVISIBLE);
            } else {
                background.setVisibility(View.VISIBLE);
                title.setVisibility(View.VISIBLE);
                title.setText(subCard.title);
            }

            // The click looks the sub card up again by index, so it opens whatever the bound card
            // holds at click time, passing document id, impression id and log metadata to
            // NewsActivity.
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Card sub = galleryCard.getSubImageCard(index);
                    if (sub == null) return;

                    ContentValues values = new ContentValues();
                    values.put("docId", sub.id);
                    AnalyticsReporter.reportEvent(ContextHolder4.getContext(), "clickGalleryCard");

                    Intent intent = new Intent(context, NewsActivity.class);
                    intent.putExtra("docid", sub.id);
                    intent.putExtra("impid",sub.impId);
                    intent.putExtra("logmeta",sub.log_meta);
                    context.startActivity(intent);
                }
            });
            try {
                container.addView(item, 0);
            } catch (Exception e) {
                return null;
            }
            return item;
        }

        @Override public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override public void onPageScrolled(int i, float v, int i2) {

        }

        // Example with 4 sub cards: landing on 0 jumps to 200 and landing on 399 jumps to 199.
        // Both jumps keep the same sub card, since 200 % 4 = 0 and 199 % 4 = 3 = 399 % 4, so idx
        // stays valid for the indicator.
        @Override public void onPageSelected(int i) {
            int idx = i % galleryCard.size();
            // keep the position away from both ends of the virtual page range
            if (i == 0) {
                pager.setCurrentItem(galleryCard.size() * 100 / 2);
            } else if (i == galleryCard.size() * 100 - 1) {
                pager.setCurrentItem(galleryCard.size() * 100 / 2 - 1);
            }
            indicator.setCurrentIndex(idx);

            // Every selection raises the flag, whether it comes from a swipe or from a jump made
            // here.
            scrollSuspended = true;
        }

        @Override public void onPageScrollStateChanged(int i) {

        }
    };

    /**
     * Runs once per view because of viewsInitialized; the indicator is sized, right-aligned and
     * coloured with the theme colour and half-alpha white.
     */
    @Override public void initViews() {
        if(viewsInitialized) {
            return;
        }
        viewsInitialized = true;

        pager = (ViewPager) findViewById(R.id.pager);
        indicator = (IndicatorView) findViewById(R.id.indicator);
        indicator.setSize(5, 5);
        indicator.setInnerCircleHeight(5);
        indicator.setShape(1);
        indicator.setPadding(6);
        indicator.setAlignRight(true);

        indicator.setColors(ThemeManager.getInstance().getThemeColor(), getResources().getColor(R.color.half_alpha_white));
    }

    /**
     * initViews must come first, because bindCard uses the pager and indicator it looks up.
     */
    public void setItemData(Card card) {
        initViews();
        bindCard(card);
    }
}
