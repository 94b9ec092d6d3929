/*
 * Slideshow feed ad in which a ViewPager shows the ad's images with a title line and a page
 * indicator, and swiping past either end wraps around. bindData builds an image array padded with
 * one extra copy at each end, jumps to the first real page and, if requested, starts a
 * SlideAutoScrollHandler. onPageSelected maps pager pages back to real indexes, then updates the
 * title, indicator and currentLink. The static getters return the pager and the real page count to
 * code that holds a reference to this view.
 */
package com.wellatro.ad.ui.feed;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.ui.widgets.IndicatorView;

import unnamed.SlideAutoScrollHandler;
import unnamed.SlidePagerAdapter;

public class AdCardTemplate19 extends AdBaseCardView implements ViewPager.OnPageChangeListener {
    private ViewPager viewPager;
    private SlidePagerAdapter pagerAdapter;
    private TextView titleView;
    private IndicatorView indicatorView;
    private int currentPosition = 0;
    private int pageCount = 0;
    private SlideAutoScrollHandler autoScrollHandler = null;
    public String currentLink = "";

    public static ViewPager getViewPager(AdCardTemplate19 template) {
        return template.viewPager;
    }

    public static int getPageCount(AdCardTemplate19 template) {
        return template.pageCount;
    }

    public AdCardTemplate19(Context context) {
        this(context, null);
    }

    public AdCardTemplate19(Context ctx, AttributeSet attrs) {
        super(ctx, attrs);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public AdCardTemplate19(Context ctx, AttributeSet attrs, int defStyleAttr) {
        super(ctx, attrs, defStyleAttr);
    }

    @Override
    protected void initViews() {
        if (!initialized) {
            super.initViews();
            viewPager = (ViewPager) findViewById(2131624157);
            viewPager.setOnPageChangeListener(this);
            pagerAdapter = new SlidePagerAdapter(this);
            viewPager.setAdapter(pagerAdapter);
            titleView = (TextView) findViewById(2131624159);
            indicatorView = (IndicatorView) findViewById(2131624160);
            indicatorView.setSize(4, 4);
            indicatorView.setShape(0);
            indicatorView.setColors(getResources().getColor(2131492871), getResources().getColor(2131492870));
        }
    }

    @Override
    protected void bindData() {
        // Nothing is bound when images should not load or the URL array is null or empty; the
        // pager then keeps its previous pages.
        if (listView.shouldLoadImage() && adData.imageUrls != null && adData.imageUrls.length >= 1) {
            ViewGroup.LayoutParams layoutParams = getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            // The height is half the screen width, e.g. 1080 px wide gives 540 px.
            layoutParams.height = (int) (HipuApplication.getInstance().getDisplayMetrics().widthPixels / 2);
            requestLayout();
            pageCount = adData.imageUrls.length;
            // Pad both ends with the opposite end's image so the pager can loop
            String[] images = new String[pageCount + 2];
            // For three images A, B, C the array becomes C, A, B, C, A, so pages 0 and 4 are the
            // wrap-around copies.
            images[0] = adData.imageUrls[pageCount - 1];
            System.arraycopy(adData.imageUrls, 0, images, 1, pageCount);
            images[pageCount + 1] = adData.imageUrls[0];
            pagerAdapter.setImageUrls(images);
            // notifyDataSetChanged runs on every bind of this view.
            pagerAdapter.notifyDataSetChanged();
            // Page 1 is the first real image; false skips the scroll animation.
            viewPager.setCurrentItem(1, false);
            indicatorView.setTotalCount(pageCount);
            // Runs before a new handler is assigned, so the previous handler, still reachable
            // through the field, gets stopAutoScroll's message.
            stopAutoScroll();
            if (adData.autoScroll) {
                autoScrollHandler = new SlideAutoScrollHandler(this);
                // The first message is delayed by 4000 ms.
                autoScrollHandler.sendEmptyMessageDelayed(1, 4000);
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // With C, A, B, C, A and pageCount 3, landing on page 0 jumps without animation to page 3
        // (the real C), and landing on page 4 jumps to page 1 (the real A); position - 1 then
        // gives 2 or 0.
        if (position == 0) {
            viewPager.setCurrentItem(pageCount, false);
            position = pageCount;
        } else if (position > pageCount) {
            viewPager.setCurrentItem(1, false);
            position = 1;
        }
        currentPosition = position - 1;
        // Titles and links use the same real index, so each of these arrays needs at least
        // pageCount entries.
        titleView.setText(adData.imageTitles[currentPosition]);
        indicatorView.setCurrentIndex(currentPosition);
        currentLink = adData.linkUrls[currentPosition];

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    public void stopAutoScroll() {
        if (autoScrollHandler != null) {
            autoScrollHandler.sendEmptyMessage(2);
        }
    }
}
