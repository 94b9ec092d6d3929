/*
 * Feed ad card for a short vertical video: it shows a cover image with a fixed ratio, prepares or
 * starts playback through the shared VideoManager, and opens a full vine player screen on tap.
 * check builds fresh video data from the ad and either binds it for cached playback or plays it at
 * once; when the image has not been measured yet it defers binding to a one-shot pre-draw
 * listener. onClick reports the click, first-party or third-party, before routing to the player,
 * and every other click except the feedback toggle dismisses the ad.
 */
package com.wellatro.ad.ui.feed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.wellatro.ad.R;
import com.wellatro.ad.thirdad.ThirdAdData;
import com.wellatro.news.data.card.Card;
import com.wellatro.video.VideoManager;
import com.wellatro.video.model.IVideoData;

import java.util.HashMap;
import java.util.UUID;

import unnamed.AdReporter;
import unnamed.RouterHelper;
import unnamed.AdViewFactory;
import unnamed.AdVideoDataBuilder;

public class AdCardViewHolder24 extends AdCardViewHolder41 {

    public AdFlowVineCoverView coverView;
    public AdFlowVineVideoView videoView;

    public AdCardViewHolder24(ViewGroup parent) {
        super(parent, R.layout.ad_news_list_24);
        // Fixes the cover's length-to-width ratio at 1.128 so its height is known from the width
        // before the image loads.
        largeImage.setLengthWidthRatio(1.128f);
        // Re-reads the title view from this layout after the parent constructor, so titleView
        // points at the ad_news_list_24 title.
        titleView = (TextView) findView(R.id.title);

        coverView = (AdFlowVineCoverView) findView(R.id.cover_view);
        videoView = (AdFlowVineVideoView) findView(R.id.video_view);
        // Both video and cover clicks go through onClick below; the cover's own id is neither
        // video id, so a cover tap reaches the dismiss branch.
        videoView.setOnClickListener(this);
        coverView.setOnClickListener(this);
    }

    @Override
    public void bindContent() {
        super.bindContent();
        videoView.bindCard(ad);
        coverView.bind(ad);
        // The cover is loaded after the parent binding and the video and cover views have been
        // bound to the same ad.
        loadCover();
    }

    @Override
    public void autoPlayIfAllowed() {
        // Autoplay only ever uses the cached path (cacheOnly = true), so it binds prepared video
        // rather than forcing a network play.
        if (isVideoAutoPlay()) {
            check(true);
        }
    }

    @Override
    public void onClick(View v) {
        // Every click first marks the ad as displayed, whatever view was tapped.
        onAdDisplayed();
        int id = v.getId();
        if (id == R.id.btnToggle) {
            showFeedback(itemView, toggleButton);
        } else if (id == R.id.video_view || id == R.id.video_play_button) {
            if (ThirdAdData.isThirdAd(ad)) {
                AdViewFactory.createAdView(getContext4(), ad, buildAdParams()).cancel(); // cancel() reports the third-party click
            } else {
                // Own ads report the click with a new random id per click and no extra map.
                AdReporter.reportClickWithExtras(ad, true, UUID.randomUUID().toString(), (HashMap) null);
            }

            // The route carries the whole ad as a serializable extra plus its channel id and card
            // id, so the player screen can start from this card; vine_type is fixed at 8.
            RouterHelper.RouteRequest request = RouterHelper.getInstance().build("/m/vine");
            request.withInt("vine_type", 8);
            request.withSerializable("ad_card", ad);
            request.withString("vine_from_id", ((Card) ad).channelFromId);
            request.withString("vine_play_card_id", ((Card) ad).id);
            request.navigate(getContext4());
        } else {
            onAdDismissed();
        }
    }

    @Override
    public ViewTreeObserver.OnPreDrawListener getPreDrawListener() {
        // The listener is created once and reused, so the same instance that was added can be
        // removed and repeated deferred checks do not register different listeners.
        if (preDrawListener == null) {
            preDrawListener = new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // By pre-draw time the image has been measured, so the real width and height
                    // are passed to bindVideo.
                    VideoManager.getInstance().bindVideo((Activity) getContext4(), largeImage, coverView, playButton, largeImage.getMeasuredWidth(), largeImage.getMeasuredHeight(), videoData);
                    // Removing itself makes the deferred bind run only once; returning true lets
                    // the frame draw.
                    largeImage.getViewTreeObserver().removeOnPreDrawListener(this);
                    return true;
                }
            };
        }
        return preDrawListener;
    }

    public IVideoData.VideoType getVideoType() {
        return IVideoData.VideoType.AD_FLOW_VINE;
    }

    /**
     * Loads the ad image into the cover with fade-in and a corner radius of 4.
     */
    public void loadCover() {
        largeImage.setImageUrl(ad.getImageUrl()).setFadeIn(true).setCornerRadius(4).build();
    }

    @Override
    public boolean check(boolean cacheOnly) {
        // Video data is rebuilt on each call from the current ad, so a rebound holder never plays
        // the previous ad's video.
        videoData = AdVideoDataBuilder.buildVideoData(ad, getVideoType(), cacheOnly, true);
        int width;
        int height;
        VideoManager videoManager = VideoManager.getInstance();
        if (cacheOnly) {
            width = largeImage.getMeasuredWidth();
            height = largeImage.getMeasuredHeight();
            // 获取不到宽高时，先预绘制，再play
            if (width == 0 || height == 0) {
                largeImage.getViewTreeObserver().addOnPreDrawListener(getPreDrawListener());
                // The deferred case reports success whenever a context exists, before the video is
                // actually bound.
                return getContext4() != null;
            }
            return videoManager.bindVideo((Activity) getContext4(), largeImage, coverView, playButton, largeImage.getMeasuredWidth(), largeImage.getMeasuredHeight(), videoData);
        } else {
            // Without cacheOnly the video is played straight away with the cover and play button
            // as its top views.
            return videoManager.playVideoWithTopView((Activity) getContext4(), largeImage, coverView, playButton, largeImage.getMeasuredWidth(), largeImage.getMeasuredHeight(), videoData);
        }
    }
}
