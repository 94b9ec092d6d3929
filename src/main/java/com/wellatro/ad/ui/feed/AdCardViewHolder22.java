/*
 * Large-image card with inline vine video, built on AdCardViewHolder7. The image, cover and video
 * views all route taps through onClick. The toggle opens feedback, the video view or play button
 * reports the click and routes to the vine screen with the whole ad, and any other tap goes to
 * onAdDismissed. check builds video data and binds it to the image area through VideoManager,
 * waiting for a one-shot pre-draw listener when the image is not measured yet. autoPlay calls
 * check for inline play.
 */
package com.wellatro.ad.ui.feed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.wellatro.ad.R;
import com.wellatro.ad.thirdad.ThirdAdData;
import com.wellatro.video.VideoManager;
import com.wellatro.video.model.IVideoData;

import java.util.HashMap;
import java.util.UUID;

import unnamed.AdReporter;
import unnamed.AdVideoDataBuilder;
import unnamed.AdViewFactory;
import unnamed.RouterHelper;

/**
 * 卡片22：大图 + Vine视频，点击视频进入Vine页面
 */
public class AdCardViewHolder22 extends AdCardViewHolder7 {

    public AdFlowVineVideoView videoView2;
    public AdFlowVineCoverView coverView2;

    public AdCardViewHolder22(ViewGroup parent) {
        super(parent, R.layout.ad_news_list_22);
        // The ratio is set once here, not per ad.
        largeImage.setLengthWidthRatio(1.128f);
        videoView2 = (AdFlowVineVideoView) findView(R.id.video_view);
        coverView2 = (AdFlowVineCoverView) findView(R.id.cover_view);
        // A tap on the cover view itself, whose id is cover_view, ends up in the final else branch
        // of onClick.
        videoView2.setOnClickListener(this);
        coverView2.setOnClickListener(this);
    }

    @Override
    public void bindContent() {
        super.bindContent();
        // The cover and video views are bound after the parent's content, so they show the same
        // ad.
        coverView2.bind(ad);
        videoView2.bindCard(ad);
    }

    @Override
    public void loadImage() {
        // Replaces the inherited image loading with a custom-size load of the ad image.
        largeImage.withImageUrl(ad.getImageUrl()).withCustomSize(true).withImageSize(4).build();
    }

    @Override
    public void onClick(View view) {
        onAdDisplayed();
        if (view.getId() == R.id.btnToggle) {
            showFeedback(itemView, toggleButton);
        } else if (view.getId() == R.id.video_view || view.getId() == R.id.video_play_button) {
            // Third-party ads report through the click handler AdViewFactory creates. Others report
            // directly with a fresh UUID.
            if (ThirdAdData.isThirdAd(ad)) {
                AdViewFactory.createAdView(getContext(), ad, buildAdParams()).cancel(); // cancel() reports the third-party click
            } else {
                AdReporter.reportClickWithExtras(ad, true, UUID.randomUUID().toString(), (HashMap) null);
            }

            // Routing happens after either reporting path, and it passes the whole ad as a
            // Serializable along with its ids.
            RouterHelper.RouteRequest request = RouterHelper.getInstance()
                    .build("/m/vine");
            request.withInt("vine_type", 8);
            request.withSerializable("ad_card", ad);
            request.withString("vine_from_id", ad.channelFromId);
            request.withString("vine_play_card_id", ad.id);
            request.navigate(getContext());
        } else {
            // Taps outside the video view and play button, including on the cover view, go to
            // onAdDismissed.
            onAdDismissed();
        }
    }

    @Override
    public void autoPlay() {
        // Auto-play only attempts inline play.
        if (isVideoAutoPlay()) {
            check(true);
        }
    }

    @Override
    public ViewTreeObserver.OnPreDrawListener getPreDrawListener() {
        // The listener is created once and reused, so the same instance can be added and later
        // removed.
        if (preDrawListener == null) {
            preDrawListener = new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // By pre-draw time the image has been measured, so its real size is used. The
                    // listener then removes itself and returns true so drawing goes ahead.
                    VideoManager.getInstance().bindVideo((Activity) getContext(), largeImage, coverView2, playButton,
                            largeImage.getMeasuredWidth(), largeImage.getMeasuredHeight(),
                            videoData);
                    largeImage.getViewTreeObserver().removeOnPreDrawListener(this);
                    return true;
                }
            };
        }
        return preDrawListener;
    }

    @Override
    public IVideoData.VideoType getVideoType() {
        return IVideoData.VideoType.AD_FLOW_VINE;
    }

    @Override
    public boolean check(boolean inlinePlay) {
        // videoData is rebuilt on every check and kept in the field so the pre-draw listener can
        // use it.
        videoData = AdVideoDataBuilder.buildVideoData(ad, getVideoType(), inlinePlay, true);
        boolean result = false;
        VideoManager videoManager = VideoManager.getInstance();
        if (inlinePlay) {
            int width = largeImage.getMeasuredWidth();
            int height = largeImage.getMeasuredHeight();
            // With a measured size the video binds right away, and the binding result is returned.
            if (width != 0 && height != 0) {
                return videoManager.bindVideo((Activity) getContext(), largeImage, coverView2, playButton, width,
                        height, videoData);
            } else {
                // 尺寸未测量完成时，等绘制前再绑定视频
                largeImage.getViewTreeObserver().addOnPreDrawListener(getPreDrawListener());
                // The deferred case returns true whenever a context exists, before the binding has
                // actually happened.
                return getContext() != null;
            }
        } else {
            // For non-inline play, the video plays with the top view at the image's current
            // measured size.
            result = videoManager.playVideoWithTopView((Activity) getContext(), largeImage, coverView2, playButton,
                    largeImage.getMeasuredWidth(), largeImage.getMeasuredHeight(), videoData);
        }
        return result;
    }

    @Override
    public boolean canPlayVideo() {
        return false;
    }
}
