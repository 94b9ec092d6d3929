/*
 * Auto-scrolling image banner of radio station cards. setData finds the pager, gives it a fresh
 * BannerAdapter holding the card list and starts auto-play when there are at least two cards,
 * while the view holder calls startAutoPlay and stopAutoPlay as it attaches and detaches. Each
 * page is one network image that opens the card's article when tapped and logs an action event.
 */
package com.wellatro.news.ui.newslist.cardWidgets.hot;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.oppo.news.R;
import com.wellatro.customwidgets.view.gallery.GalleryViewPager;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.data.RadioStationBannerCard;
import com.wellatro.news.ui.newsmain.NewsActivity;
import com.wellatro.nightmode.widget.YdConstraintLayout;

import java.util.ArrayList;

import unnamed.ActionLogger;

public class RadioStationBanner extends YdConstraintLayout {
    public BannerAdapter adapter;

    /**
     * Assigned only in setData, so startAutoPlay and stopAutoPlay need setData to have run first.
     */
    public GalleryViewPager pager;

    public RadioStationBanner(Context context) {
        super(context);
    }

    /**
     * A hidden banner does not start scrolling, though it can still be stopped.
     */
    public void startAutoPlay() {
        if (getVisibility() == View.VISIBLE) {
            pager.startAutoPlay();
        }
    }

    public void stopAutoPlay() {
        pager.stopAutoPlay();
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
    }

    /**
     * Every call builds a new adapter, so pages are recreated even for the same list; one card, or
     * none, gives no auto-play.
     */
    public void setData(ArrayList<RadioStationBannerCard> mBannerList) {
        pager = (GalleryViewPager) findViewById(R.id.pager);
        adapter = new BannerAdapter(getContext());
        if (adapter != null) {
            adapter.setBannerList(mBannerList);
        }
        pager.setAdapter(adapter);
        if (mBannerList != null && mBannerList.size() > 1) {
            startAutoPlay();
        }
    }

    /**
     * One page per card, each a freshly built image view that destroyItem removes again; page
     * views are not reused.
     */
    public static final class BannerAdapter extends PagerAdapter implements OnClickListener {
        public final Context context;
        public ArrayList<RadioStationBannerCard> bannerList;

        public BannerAdapter(Context context) {
            this.context = context;
        }

        public void setBannerList(ArrayList<RadioStationBannerCard> mBannerList) {
            bannerList = mBannerList;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            // A null list yields an empty pager instead of an exception.
            if (bannerList == null) {
                return 0;
            }
            return bannerList.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            YdNetworkImageView imageView = new YdNetworkImageView(context);
            imageView.setStrokeColor(0);
            imageView.setmScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setImageUrl(((Card) bannerList.get(position)).image, 0, true);
            // The tap reads the card again by position and casts the view's context to Activity,
            // so the banner must live inside an Activity; the logged event uses fixed page, card
            // and channel values.
            imageView.setOnClickListener(v -> {
                NewsActivity.launchActivity((Activity) v.getContext(), ((Card) bannerList.get(position)).docid, null, ((Card) bannerList.get(position)).displayType, null, null);
                ActionLogger.ActionEventBuilder logBuilder = new ActionLogger.ActionEventBuilder(3);
                logBuilder.setPage(16);
                logBuilder.setCard(57);
                logBuilder.setChannelFromId("e2652923");
                logBuilder.setChannelId("e2652923");
                logBuilder.send();
            });
            imageView.clearImage();
            container.addView(imageView, new ViewPager.LayoutParams());
            return imageView;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself, so identity is the match.
            return view == object;
        }

        @Override
        public void onClick(View view) {

        }
    }

    public RadioStationBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RadioStationBanner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setTheme(Resources.Theme theme) {
        super.setTheme(theme);
    }
}
