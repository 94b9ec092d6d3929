/*
 * Shows a swipeable banner strip whose pages are built from the banner list held by UserDataStore.
 * onFinishInflate finds the indicator and pager, creates the adapter and attaches it; auto-play
 * and the dot indicator are used only when there is more than one banner. Each page is a network
 * image tagged with its Banner, and the adapter's click handler reads that tag to open a web page,
 * post an event-bus event or open a news article, then sends a statistics event. setTheme
 * recolours the indicator from the night-mode preference, using the indicator field that
 * onFinishInflate assigns.
 */
package com.wellatro.news.ui.widgets.profile;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.oppo.news.R;
import com.wellatro.customwidgets.view.CircleIndicator;
import com.wellatro.customwidgets.view.gallery.GalleryViewPager;
import com.wellatro.news.data.Banner;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.content.YdWebViewActivity;
import com.wellatro.news.ui.newsmain.NewsActivity;
import com.wellatro.nightmode.widget.YdConstraintLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import unnamed.GameListUrlChecker;
import unnamed.AdvertisementCardEvent;
import unnamed.DateUtils;
import unnamed.NightModePrefs;
import unnamed.StatisticsEvent;
import unnamed.UserDataStore;

public class ProfileBannerLayout extends YdConstraintLayout {

    public CircleIndicator indicator;
    public GalleryViewPager pager;

    public ProfileBannerLayout(Context context) {
        super(context);
    }

    public ProfileBannerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProfileBannerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        // The inflated layout must hold views with the ids indicator and pager; both are used
        // directly below and in setTheme.
        indicator = findViewById(R.id.indicator);
        pager = findViewById(R.id.pager);

        // The adapter copies the store's banners into its own list when it is built, so later
        // changes to the store do not reach this pager.
        BannerPagerAdapter bannerAdapter = new BannerPagerAdapter(getContext());
        pager.setAdapter(bannerAdapter);
        // With zero or one banner the pager stays still and the indicator is GONE; with three
        // banners it auto-plays and the indicator is told about three pages.
        if (bannerAdapter.getCount() > 1) {
            pager.startAutoPlay();
            indicator.setVisibility(View.VISIBLE);
            indicator.setViewPager(pager, bannerAdapter.getCount(), 1);
        } else {
            indicator.setVisibility(View.GONE);
        }
    }

    @Override
    public void setTheme(Resources.Theme resTheme) {
        super.setTheme(resTheme);

        // Night mode picks darker dot colours; all four values are opaque ARGB colours.
        boolean isOppoSkinMode = NightModePrefs.getInstance().isNightMode();
        if (isOppoSkinMode) {
            indicator.setIndicatorBackground(0xFF2E343A);
            indicator.setIndicatorSelectedBackground(0xFF7A7D84);
        } else {
            indicator.setIndicatorBackground(0xFFD8D8D8);
            indicator.setIndicatorSelectedBackground(0xFF222222);
        }
    }

    /**
     * One adapter instance is also the click listener for every page it creates, so all banner
     * taps arrive in its onClick.
     */
    public static final class BannerPagerAdapter extends PagerAdapter implements View.OnClickListener {
        public final Context context;
        public final List<Banner> banners = new ArrayList<>();

        public BannerPagerAdapter(Context context) {
            this.context = context;
            banners.addAll(UserDataStore.getInstance().getDataStore().getBanners());
        }

        @Override
        public int getCount() {
            return banners.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // Each page's key object is the page view itself, which is what instantiateItem
            // returns.
            return arg0 == arg1;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Banner banner = banners.get(position);

            YdNetworkImageView view = new YdNetworkImageView(context);
            view.setStrokeColor(Color.TRANSPARENT);
            view.setmScaleType(ImageView.ScaleType.FIT_XY);
            view.setImageUrl(banner.getImageUrl(), 2, true);
            view.setOnClickListener(this);
            // The tag carries the Banner so onClick can recover it from the tapped view without a
            // position lookup.
            view.setTag(banner);
            view.clearImage();
            // The page is added to the pager here and removed again in destroyItem.
            container.addView(view, new ViewPager.LayoutParams());

            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public void onClick(View v) {
            // When DateUtils.isFastClick(500L) reports a fast click, the tap is dropped before any
            // navigation or statistics.
            if (DateUtils.isFastClick(500L)) {
                return;
            }

            // A view without a Banner tag is ignored, and no statistics event is sent for it.
            if (!(v.getTag() instanceof Banner)) {
                return;
            }

            Banner tagBanner = (Banner) v.getTag();
            switch (tagBanner.getType()) {
                case "link":
                    // A game-list address does not open a page; it posts an AdvertisementCardEvent
                    // with null to the default EventBus for subscribers to handle.
                    if (GameListUrlChecker.isGameAllListUrl(tagBanner.getPageAddress())) {
                        EventBus.getDefault().post(new AdvertisementCardEvent(null));
                        break;
                    }

                    String pageAddress = tagBanner.getPageAddress();
                    // Addresses without the hipuwv=1 marker open in YdWebViewActivity; this cast
                    // needs the adapter's context to be an Activity.
                    if (!pageAddress.contains("hipuwv=1")) {
                        YdWebViewActivity.launchActivity((Activity) context, null, false, pageAddress);
                        break;
                    }
                    HipuWebViewActivity.WebViewIntentBuilder wvBuilder = new HipuWebViewActivity.WebViewIntentBuilder(context);
                    wvBuilder.setUrl(pageAddress);
                    wvBuilder.asBuilder();
                    HipuWebViewActivity.launch(wvBuilder);
                    break;
                case "docid":
                    // For docid banners the page address is passed as the document id, using the
                    // tapped view's context as the Activity.
                    NewsActivity.launchActivity(
                            (Activity) v.getContext(),
                            tagBanner.getPageAddress(),
                            null,
                            -1,
                            null,
                            null);
                    break;
                default:
                    break;
            }
            // Every tap that passes both guards is counted, including banner types that match no
            // case.
            StatisticsEvent.EventBuilder evBuilder = new StatisticsEvent.EventBuilder(2502);
            evBuilder.setPageId(136);
            evBuilder.setCardId(832);
            evBuilder.send();
        }
    }
}
