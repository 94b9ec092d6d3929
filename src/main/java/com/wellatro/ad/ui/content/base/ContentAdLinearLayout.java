/*
 * Reports one ad exposure when scrolling brings this linear layout onto the screen. The ad is the
 * AdvertisementCard stored as the view's tag, so the tag must be set before the scroll check
 * fires. The view is registered on the EventBus only while it is attached to a window.
 */
package com.wellatro.ad.ui.content.base;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;

import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.ad.thirdad.ThirdAdData;
import com.wellatro.news.event.IBaseEvent;
import com.wellatro.nightmode.widget.YdLinearLayout;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AdReporter;
import unnamed.EmptyEvent4;
import unnamed.LogUtil2;
import unnamed.ScreenUtil;

public class ContentAdLinearLayout extends YdLinearLayout {
    /**
     * Once added to this view's tree observer, this listener reports once and then removes itself,
     * so later scrolls cost nothing.
     */
    public final ViewTreeObserver.OnScrollChangedListener scrollListener = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            // With a non-Activity context the check is skipped and the listener stays registered.
            if (!(getContext() instanceof Activity)) {
                return;
            }

            int screenHeight = ScreenUtil.getScreenHeight();
            int[] location = new int[2];
            getLocationOnScreen(location);
            // This compares the view's top edge with the screen height. For example, with a screen
            // height of 1920, a top at 1900 reports and a top at 2000 does not. A negative top,
            // scrolled past, also reports.
            if (location[1] < screenHeight) {
                reportAdExposure();
                getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
            }
        }
    };

    public ContentAdLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ContentAdLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ContentAdLinearLayout(Context context) {
        super(context);
    }

    @TargetApi(21)
    public ContentAdLinearLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IBaseEvent event) {
        // The event type is checked but not acted upon.
        boolean matchesEvent = event instanceof EmptyEvent4;
    }

    /**
     * If the tag holds no AdvertisementCard, nothing is reported and only a log line is written.
     */
    public final void reportAdExposure() {
        Object data = getTag();
        if (data instanceof AdvertisementCard) {
            AdvertisementCard ad = (AdvertisementCard) data;
            // Third-party ads go through the original-view report with no extra parameters, and
            // all other ads use the plain view report.
            if (ThirdAdData.isThirdAd(ad)) {
                AdReporter.reportViewOriginal(ad, (HashMap) null);
            } else {
                AdReporter.reportView(ad);
            }
        } else {
            LogUtil2.log("AdvertisementLog", "No AdCard data in view");
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // This pairs with the unregister on detach, so the bus holds this view only while it is in
        // a window.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }
}
