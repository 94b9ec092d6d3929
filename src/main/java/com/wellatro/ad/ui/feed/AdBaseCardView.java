/*
 * Base for feed ad views. setItemData stores the list, position and item, runs the one-time
 * initViews, takes the ad from the item's data and binds the button helper. It then calls the
 * subclass bindData and sets the container's visibility. The view is registered with
 * EventDispatcher only while attached, so onEventMainThread gets status events only during that
 * time and updates the button for the matching ad id. Clicks go through one AdClickHelper that is
 * reused and pointed at the current ad.
 */
package com.wellatro.ad.ui.feed;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.NewsListView;

import unnamed.AdActionButtonHelper;
import unnamed.AdClickHelper;
import unnamed.AdStatusEvent;
import unnamed.CardItem;
import unnamed.EventDispatcher;
import unnamed.ShortVideoInfo;

public abstract class AdBaseCardView extends LinearLayout implements View.OnClickListener {

    protected CardItem listItem = null;
    public ShortVideoInfo adData = null;
    protected int position = 0;
    protected boolean nightMode = false;
    protected DisplayMetrics displayMetrics = null;
    /**
     * The 2.0 default applies in the layout editor, where initDisplayMetrics skips the application
     * lookups; at runtime it is replaced by scaledDensity.
     */
    protected float density = 2.0f;
    protected String trackingInfo = null;
    protected AdClickHelper adClickHelper;
    public AdActionButtonHelper buttonHelper;

    int itemIndex = -1;

    NewsListView listView = null;
    View containerView;
    protected boolean initialized = false;
    Context context = null;
    boolean hidden = false;

    public AdBaseCardView(Context context) {
        this(context, null);
    }

    public AdBaseCardView(Context ctx, AttributeSet attrs) {
        super(ctx, attrs);
        context = ctx;
        initDisplayMetrics();
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    protected AdBaseCardView(Context ctx, AttributeSet attrs, int defStyleAttr) {
        super(ctx, attrs, defStyleAttr);
        context = ctx;
        initDisplayMetrics();
    }

    private void initDisplayMetrics() {
        // Skipped in the layout editor so the view can be constructed there without the
        // application singleton.
        if (!isInEditMode()) {
            nightMode = HipuApplication.getInstance().nightMode;
            displayMetrics = HipuApplication.getInstance().getDisplayMetrics();
            density = displayMetrics.scaledDensity;
        }
    }

    @Override
    public void onDetachedFromWindow() {
        Log.d("AdvertisementLog", this.toString() + " onDetachedFromWindow");
        super.onDetachedFromWindow();
        EventDispatcher.getInstance().unregister(this);
    }

    @Override
    protected void onAttachedToWindow() {
        Log.d("AdvertisementLog", this.toString() + " onAttachedToWindow");
        super.onAttachedToWindow();
        // Paired with the unregister on detach, so a detached, recycled card stops receiving
        // AdStatusEvent callbacks.
        EventDispatcher.getInstance().register(this);
    }

    public void setItemData(NewsListView pListView, int index, CardItem item, boolean dayOrNight, boolean flag) {
        listView = pListView;
        position = index;
        listItem = item;
        // initViews runs before the ad is read, so the button helper and child views exist for
        // buttonHelper.bind and bindData.
        initViews();
        if (listItem != null) {
            // The cast requires the item's data to be a ShortVideoInfo; any other type throws
            // ClassCastException.
            adData = (ShortVideoInfo) listItem.data;
            if (buttonHelper != null && adData != null) {
                buttonHelper.bind(adData);
            }
        }
        // bindData runs only when an item is set.
        bindIfReady();
        if (containerView != null) {
            if(hidden){
                // INVISIBLE keeps the container's space in the layout while hiding its content.
                containerView.setVisibility(View.INVISIBLE);
            }else {
                containerView.setVisibility(View.VISIBLE);
            }
        }
        // Set again on every bind; a subclass that wants other click targets must change this
        // after calling super, as AdCardTemplate7 does.
        setOnClickListener(this);
    }

    protected void initViews() {
        if (!initialized) {
            initialized = true;
            containerView = findViewById(2131624077);
        }
    }

    protected void bindIfReady() {
        if (listItem != null) {
            bindData();
        }
    }

    protected abstract void bindData();

    @Override
    public void onClick(View v) {
        handleClick();
    }

    public void handleClick() {
        if (adData != null) {
            getOrCreateHelper(adData).handleCardClick(context);
        }
    }

    protected AdClickHelper getOrCreateHelper(ShortVideoInfo adData) {
        // The first call creates the helper; later calls swap its ad data, so one helper serves
        // every ad this recycled view shows.
        if (adClickHelper == null) {
            adClickHelper = new AdClickHelper(adData);
        } else {
            adClickHelper.setAdData(adData);
        }
        return adClickHelper;
    }

    protected void loadImage(YdNetworkImageView imageView, String imageUrl, int type) {
        // listView must already be set by setItemData; when shouldLoadImage is false, neither the
        // image nor its visibility changes.
        if (listView.shouldLoadImage()) {
            if (!TextUtils.isEmpty(imageUrl)) {
                imageView.setVisibility(VISIBLE);
                imageView.setImageUrl(imageUrl, type, true);
            } else {
                imageView.setVisibility(GONE);
            }
        }
    }

    /**
     * 收到特定广告数据更新时回调
     */
    public void onEventMainThread(AdStatusEvent event) {
        if(adData!=null && adData.adId == event.adId){
            if (buttonHelper != null) {
                buttonHelper.updateStatus(event.state, event.progress);
            }
        }
    }
}
