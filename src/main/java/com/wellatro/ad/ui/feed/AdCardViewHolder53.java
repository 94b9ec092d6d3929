/*
 * Shows an ad as a swipeable carousel of images whose page indicator and current click target
 * follow the selected page. bindContent saves the ad's click URL, type and deeplink, sizes the
 * pager, and fills the adapter with one view per image URL. Tapping an image rewrites those three
 * ad fields from the selected page's entry in multiUrls before onAdDismissed runs. onClick puts
 * the saved values back before the base click handling, so both click paths share one ad object in
 * a fixed order.
 */
package com.wellatro.ad.ui.feed;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.wellatro.ad.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.widgets.IndicatorView;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdMonitorReporter;
import unnamed.ScreenUtil;

public class AdCardViewHolder53 extends AdCardWithFeedbackViewHolder {


    public final ViewPager imagePager;
    public final ImagePagerAdapter imageAdapter;

    public final IndicatorView indicator;

    /**
     * Copies of the ad's own click values, taken at bind time so onClick can restore them after an
     * image tap has overwritten them on the shared ad.
     */
    public String clickUrl;
    public String deeplinkUrl;
    public int type;

    /**
     * The multiUrls entry for the page on screen, used to build the click URL when an image is
     * tapped.
     */
    public String currentUrl;

    public AdCardViewHolder53(ViewGroup viewGroup) {
        super(viewGroup, R.layout.ad_news_list_53);
        imagePager = findView(R.id.ad_image_pager);
        imagePager.addOnPageChangeListener(pageChangeListener);

        imageAdapter = new ImagePagerAdapter();

        indicator = findView(R.id.indicator);
        indicator.setCircle(5, 6);
        indicator.setColors(getResources().getColor(R.color.ad_white), getResources().getColor(R.color.ad_white_40_alpha), getResources().getColor(R.color.ad_white_30_alpha));
    }

    @Override
    public void bindContent() {
        // Without at least one image there is nothing to page, so the holder keeps whatever it
        // showed before.
        if (ad.image_urls == null || ad.image_urls.length < 1) {
            return;
        }

        clickUrl = ad.url;
        type = ad.getType();
        deeplinkUrl = ad.getDeeplinkUrl();

        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) imagePager.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Height is the screen width less 30 dp, e.g. 1080 px at density 3 gives 1080 - 90 = 990
        // px.
        layoutParams.height = ScreenUtil.getScreenWidth() - (int) (30 * ScreenUtil.getDensity());
        itemView.requestLayout();

        currentUrl = ad.multiUrls.length > 0 ? ad.multiUrls[0] : null;

        imageAdapter.loadImages(ad.image_urls);
        imagePager.setAdapter(imageAdapter);
        // Rebinding a recycled holder resets both the pager and the indicator to the first page.
        imagePager.setCurrentItem(0, true);
        indicator.setCurrentIndex(0);
        indicator.setTotalCount(ad.image_urls.length);
    }

    @Override
    public void onClick(View v) {
        ad.setType(type);
        ad.setClickUrl(clickUrl);
        ad.setDeeplinkUrl(deeplinkUrl);
        super.onClick(v);
    }

    public final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            indicator.setCurrentIndex(position);

            // A page past the end of multiUrls falls back to its first entry, or to null when it
            // is empty.
            if (ad.multiUrls.length > position) {
                currentUrl = ad.multiUrls[position];
            } else {
                currentUrl = ad.multiUrls.length > 0 ? ad.multiUrls[0] : null;
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    public class ImagePagerAdapter extends PagerAdapter {

        public List<ImageView> images;

        public void loadImages(String[] url) {
            images = new ArrayList<>();
            YdNetworkImageView imageView;
            for (int i = 0; i < url.length; i++) {
                imageView = new YdNetworkImageView(getContext());
                imageView.setmScaleType(ImageView.ScaleType.FIT_XY);
                loadImage(imageView, url[i], 0);

                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        onAdDisplayed();

                        ad.setType(0);
                        ad.setDeeplinkUrl(null);
                        ad.setClickUrl(AdMonitorReporter.buildClickUrl(currentUrl, String.valueOf(ad.getAid()), false));
                        onAdDismissed();
                    }
                });
                images.add(imageView);
            }

        }

        @Override
        public int getCount() {

            if (images == null || images.size() < 1) {
                return 0;
            }
            return images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {

            return view == object;
        }

        /**
         * Pages are never removed from the container, so instantiateItem adds a view only when it
         * has no parent yet and returns the view itself, which isViewFromObject then matches by
         * identity.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            if (images.get(position).getParent() == null) {
                container.addView(images.get(position), 0);
            }
            return images.get(position);
        }
    }

}
