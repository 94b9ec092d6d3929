/*
 * Carousel ad card with a ViewPager of images, a title that follows the page and a dot indicator.
 * bindContent builds the adapter list with a copy of the last image in front and a copy of the
 * first at the end. onPageSelected jumps from those copies to the real pages, so swiping wraps
 * around. AutoPlayHandler advances one page every 4000 ms while autoplay is on, and onDetach stops
 * it. Tapping an image sets the ad's click URL from the current page's URL, while tapping the
 * outer card restores the ad-level URLs saved at bind.
 */
package com.wellatro.ad.ui.feed;

import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatro.ad.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.widgets.IndicatorView;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdMonitorReporter;
import unnamed.PaddingAdjuster;
import unnamed.ScreenUtil;
import unnamed.WeakHandler2;

/**
 * 轮播图卡片：标题、轮播图片（宽高比 2:1）、指示器
 */

public class AdCardViewHolder19 extends AdBaseViewHolder implements
        ViewPager.OnPageChangeListener {

    public final ViewPager pager;
    public final ImageAdapter imageAdapter;
    /**
     * Number of real images, not counting the two wrap copies.
     */
    public int pageCount;
    /**
     * Index into the real images, from 0 to pageCount-1. It drives the title, the indicator and
     * currentUrl.
     */
    public int currentPosition;
    public final TextView titleView2;
    public final IndicatorView indicator;

    /**
     * Ad-level URLs saved at bind, so that onClick can restore them after an image tap has
     * overwritten the ad's URLs.
     */
    public String clickUrl;
    public String deeplinkUrl;
    /**
     * URL of the selected page. It stays empty until onPageSelected sets it.
     */
    public String currentUrl = "";

    public final AutoPlayHandler autoPlayHandler;

    public AdCardViewHolder19(ViewGroup parent) {
        super(parent, R.layout.ad_news_list_19);
        skipTagStyle = true;

        pager = (ViewPager) findView(R.id.ad_image_pager);
        pager.setOnPageChangeListener(this);
        imageAdapter = new ImageAdapter();
        pager.setAdapter(imageAdapter);

        titleView2 = (TextView) findView(R.id.ad_title);

        indicator = (IndicatorView) findView(R.id.indicator);
        indicator.setCircle(5, 6);
        indicator.setAlignRight(true, 0);
        indicator.setColors(getResources().getColor(R.color.ad_19_indicator_highlight), getResources().getColor(R.color.ad_19_indicator));

        autoPlayHandler = new AutoPlayHandler(this);
    }

    @Override
    public void bindContent() {
        String[] imageUrls = ad.image_urls;
        // With no images the method returns early and leaves the pager and indicator as they were.
        if (imageUrls == null || imageUrls.length < 1) {
            return;
        }

        clickUrl = ad.url;
        deeplinkUrl = ad.getDeeplinkUrl();
        // Example: with screen width 1080, span count 2 and density 3, the width is 1080 - 12 =
        // 1068 and the height is 534.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) pager.getLayoutParams();
        // 图片宽高比 2:1
        params.width = (ScreenUtil.getScreenWidth() - (int) (PaddingAdjuster.getInstance().getSpanCount() * 2 * ScreenUtil.getDensity()));
        params.height = params.width / 2;

        pager.setLayoutParams(params);
        pageCount = ad.image_urls.length;

        // 首尾各补一张，用于循环滚动
        String[] adapterImages = new String[pageCount + 2];
        // For images A, B, C the adapter gets C, A, B, C, A, so index 1 is the real first image.
        adapterImages[0] = ad.image_urls[pageCount - 1];
        System.arraycopy(ad.image_urls, 0, adapterImages, 1, pageCount);
        adapterImages[pageCount + 1] = ad.image_urls[0];

        imageAdapter.setImageUrls(adapterImages);
        // Every bind notifies the adapter after replacing the image list.
        imageAdapter.notifyDataSetChanged();
        // Starting on index 1 without animation keeps the leading copy out of view.
        pager.setCurrentItem(1, false);

        // 轮播图指示器
        indicator.setTotalCount(pageCount);

        if (ad.isAutoplay) {
            // Message 1 moves the pager and reschedules itself every 4000 ms, until message 2
            // removes it.
            autoPlayHandler.sendEmptyMessageDelayed(1, 4000);
        }
    }

    @Override
    public int getTagColor() {
        return getResources().getColor(R.color.ad_white);
    }

    public void stopAutoplay() {
        if (autoPlayHandler != null) {
            autoPlayHandler.sendEmptyMessage(2);
        }
    }

    @Override
    public void onClick(View view) {
        // 外层的clickView只需要跳URL
        ad.setClickUrl(clickUrl);
        // Restores the ad-level URLs, because an earlier image tap may have replaced them with a
        // page URL and a null deeplink.
        ad.setDeeplinkUrl(deeplinkUrl);
        super.onClick(view);
    }

    @Override
    public void onDetach() {
        // Stops the auto-advance loop when the card leaves the window.
        stopAutoplay();
    }

    public class ImageAdapter extends PagerAdapter {

        public List<ImageView> images;

        /**
         * Builds a fresh view for each URL, including the two copies, and starts each image
         * loading right away.
         */
        public void setImageUrls(String[] imageUrls) {
            images = new ArrayList<ImageView>();
            for (int i = 0; i < imageUrls.length; i++) {
                YdNetworkImageView imageView = new YdNetworkImageView(getContext());
                imageView.setmScaleType(ImageView.ScaleType.FIT_XY);
                loadImage(imageView, imageUrls[i], 0);
                imageView.setOnClickListener(new View.OnClickListener(){
                    @Override
                    public void onClick(View v) {
                        // Clears the deeplink and sets the click URL to a monitor URL built from
                        // the selected page's URL and the ad id, then hands off to onAdDismissed.
                        ad.setDeeplinkUrl(null);
                        ad.setClickUrl(AdMonitorReporter.buildMonitorUrl(currentUrl, String.valueOf(ad.getAid()), false));
                        AdCardViewHolder19.this.onAdDismissed();
                    }
                });
                images.add(imageView);
            }
        }

        @Override
        public int getCount() {
            if (images != null && images.size() >= 1) {
                return images.size();
            } else {
                return 0;
            }

        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // 图片尚未加入容器时才添加
            if (images.get(position).getParent() == null) {
                container.addView(images.get(position), 0);
            }
            return images.get(position);

        }

        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE makes notifyDataSetChanged rebuild every page, so a new
            // image list replaces the old views.
            return POSITION_NONE;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // With 3 images, landing on index 0 jumps to 3 (currentPosition 2), landing on 4 jumps to
        // 1 (currentPosition 0), and indexes 1 to 3 map to 0 to 2.
        if (position == 0) {
            pager.setCurrentItem(pageCount, false);
            currentPosition = pageCount - 1;
        } else if (position > pageCount) {
            pager.setCurrentItem(1, false);
            currentPosition = 0;
        } else {
            currentPosition = position - 1;
        }

        // The title and URL are set only when their arrays reach this index; otherwise the
        // previous values stay.
        if (ad.multipleTitles.length > currentPosition) {
            titleView2.setText(ad.multipleTitles[currentPosition]);
        }
        indicator.setCurrentIndex(currentPosition);
        if (ad.multiUrls.length > currentPosition) {
            currentUrl = ad.multiUrls[currentPosition];
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Runs the auto-advance loop. onMessage receives the card as a non-null argument.
     */
    public static class AutoPlayHandler extends WeakHandler2<AdCardViewHolder19> {

        public AutoPlayHandler(AdCardViewHolder19 holder) {
            super(holder);
        }

        @Override
        public void onMessage(Message msg, @NonNull AdCardViewHolder19 holder) {
            switch (msg.what) {
                case 1:
                    // On the last real page (index pageCount) the pager jumps to index 1 instead
                    // of the trailing copy, so with 3 images the order is 1, 2, 3, 1. Moves are
                    // not animated.
                    int item = holder.pager.getCurrentItem();
                    if (item == holder.pageCount) {
                        item = 0;
                    }
                    holder.pager.setCurrentItem(item + 1, false);
                    sendEmptyMessageDelayed(1, 4000);
                    break;
                case 2:
                    // Removes any pending advance, which ends the loop.
                    removeMessages(1);
                    break;
            }
        }
    }
}
