/*
 * Shows a video ad whose cover can animate between half-height and square when an AdEvent for this
 * ad arrives. Events are matched by ad id: type 0 grows the image and type 1 shrinks it. Flags on
 * the ad let each direction run at most once per ad object, and each is skipped when the measured
 * ratio already equals its target. autoPlay uses the same Wi-Fi or hidden-cover rule as
 * AdCardViewHolder63.
 */
package com.wellatro.ad.ui.feed;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

import com.wellatro.ad.R;
import com.wellatro.video.VideoManager;
import com.wellatro.video.model.IVideoData;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AdEvent;
import unnamed.PushNewsConfig;

public class AdCardViewHolder64 extends AdCardViewHolder7 {

    public float minRatio = 1 / 2f;
    public float maxRatio = 1f;

    public AdCardViewHolder64(ViewGroup viewGroup) {
        super(viewGroup, R.layout.ad_news_list_64);
        largeImage.setLengthWidthRatio(minRatio);
    }

    /**
     * Runs on the main thread for AdEvents posted through EventBus; events whose timestamp differs
     * from this ad's id are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AdEvent event) {
        if (ad == null) {
            return;
        }
        if (event.timestamp == ad.getAid()) { // 根据tag 过滤掉其他事件
            int eventType = event.eventType;
            if (eventType == 0) {
                zoomIn();
            } else if (eventType == 1) {
                zoomOut();
            }
        }
    }

    public float getCurrentRatio() {
        if (largeImage == null) {
            return minRatio;
        }
        int measuredWidth = largeImage.getMeasuredWidth();

        // Before layout the width is 0, so the starting ratio is assumed instead of dividing by
        // zero.
        if (measuredWidth == 0) {
            return minRatio;
        }

        return 1.0f * largeImage.getMeasuredHeight() / measuredWidth;
    }

    @Override
    public boolean canPlayVideo() {
        return false;
    }

    public final void zoomIn() {
        if (ad == null || ad.hasScaleVideo) {
            return;
        }

        if (getCurrentRatio() == maxRatio) {
            return;
        }

        // Set before animating, so a later zoomIn for the same ad does nothing, even after a
        // zoomOut.
        ad.hasScaleVideo = true;

        ValueAnimator animator = new ValueAnimator();
        animator.setFloatValues(0, maxRatio);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Uses the fraction rather than the animated value: f from 0 to 1 gives 0.5 * (1 +
                // f), so 0.5 at the start, 0.75 halfway and 1 at the end of the 300 ms.
                float value = animation.getAnimatedFraction();
                largeImage.setLengthWidthRatio(minRatio * (maxRatio + value));
            }
        });

        animator.setDuration(300);
        animator.start();
    }

    public void zoomOut() {
        if (ad == null || ad.hasZoomingVideo) {
            return;
        }

        if (getCurrentRatio() == minRatio) {
            return;
        }

        ad.hasZoomingVideo = true;

        ValueAnimator animator = new ValueAnimator();
        animator.setFloatValues(0, 1);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = animation.getAnimatedFraction();
                // f from 0 to 1 gives 1 - 0.5 * f, shrinking the ratio from 1 to 0.5.
                largeImage.setLengthWidthRatio(maxRatio - (maxRatio - minRatio) * value);
            }
        });

        animator.setDuration(300);
        animator.start();
    }

    @Override
    public void loadImage() {
        loadImage(largeImage, ad.getImageUrl(), 7);
    }


    @Override
    public void autoPlay() {
        String netType = PushNewsConfig.getNetworkLabel();
        boolean isWiFiNet = "wifi".equalsIgnoreCase(netType);
        if (ad != null && ad.videoAutoPlay && !VideoManager.getInstance().isAdPlaying()
                && (isWiFiNet || VideoManager.getInstance().isCoverHidden())) {
            check(true);
        }
    }

    @Override
    public IVideoData.VideoType getVideoType() {
        return IVideoData.VideoType.AD_FLOW_SCALE_CHANGE;
    }
}
