/*
 * Binds a video feed ad card: a large image with a play button, a duration label and an optional
 * row of four bottom images, with inline playback handed to VideoManager. When SplashAdManager
 * reports an active scale ad, the constructor also wires a zoom transition. initVideoView attaches
 * a fresh videoView and the shared coverView, and prepareVideo waits for the next pre-draw to
 * start the zoom from largeImage's window position. playerCallback then moves coverView on each
 * frame and, when the animation ends, hands the player from videoView to coverView. onAttach
 * triggers autoPlay, check builds a new videoData before every bind or play, and onDetach clears
 * that data and hides both video views.
 */
package com.wellatro.ad.ui.feed;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.PointF;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatro.ad.R;
import com.wellatro.news.event.IBaseEvent;
import com.wellatro.news.image.YdRatioImageView;
import com.wellatro.video.VideoManager;
import com.wellatro.video.model.IVideoData;

import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.FontSizeManager;
import unnamed.PushNewsConfig;
import unnamed.AdReporter;
import unnamed.SplashAdManager;
import unnamed.VideoDataFactory;
import unnamed.VisibilityEvent;
import unnamed.AdPanelInflater;
import unnamed.ThreadUtil;
import unnamed.AdVideoDataBuilder;
import unnamed.ScaleAnimationHelper;
import unnamed.BooleanCheck;

public class AdCardViewHolder7 extends AdCardViewHolder3 implements BooleanCheck {
    /**
     * 0.5625 is 9/16; the constructor passes it to largeImage.setLengthWidthRatio.
     */
    public float aspectRatio = 0.5625F;// 默认宽高比
    public final ImageView playButton;
    public final TextView durationView;
    public final View durationBackground;
    /**
     * Replaced by check and prepareVideo before each bind or play, and handed to
     * VideoManager.clearData in onDetach.
     */
    public IVideoData videoData;
    public ScaleAnimationHelper playerManager;
    public ScaleAnimationHelper.AnimationCallback playerCallback;
    public ScaleVideoView videoView;
    public ScaleVideoView coverView;
    public FrameLayout videoFrame;
    /**
     * Created lazily by getPreDrawListener and reused, so the deferred autoplay bind registers the
     * same listener object each time.
     */
    public ViewTreeObserver.OnPreDrawListener preDrawListener;
    public final View bottomLine;

    public AdCardViewHolder7(ViewGroup parent) {
        this(parent, R.layout.ad_news_list_7);
    }

    public AdCardViewHolder7(ViewGroup parent, int layout) {
        super(parent, layout);

        Rect location = new Rect();


        // playerManager and playerCallback must be assigned before initVideoView runs below,
        // because it registers this callback on playerManager.
        playerManager = SplashAdManager.getInstance().getZoomAnimator();
        playerCallback = new ScaleAnimationHelper.AnimationCallback() {

            @Override
            public void onStateChanged(boolean start) {
                if (coverView == null) {
                    return;
                }
                if (videoView == null) {
                    return;
                }

                // A start value of false marks the end of the zoom: playback moves to coverView,
                // which receives this card's ad, and the card is counted as displayed with a
                // video_start report.
                if (!start) {
                    videoView.transferPlayer(coverView);
                    coverView.setAdCard(ad);
                    reportVideoStart();
                }
                // In both states coverView is detached 100 ms later; the runnable reads the
                // coverView field when it runs, not when it is posted.
                Runnable r = new Runnable() {

                    @Override
                    public void run() {
                        coverView.detach();
                    }
                };
                ThreadUtil.postDelayed(r, 100);
            }

            @Override
            public void onFrame(ValueAnimator animator) {
                if (coverView == null) {
                    return;
                }
                // The animator's values are PointF positions, applied directly as coverView's x
                // and y on each frame.
                PointF point = (PointF) animator.getAnimatedValue();
                coverView.setX(point.x);
                coverView.setY(point.y);
            }

            private void reportVideoStart() {
                onAdDisplayed();
                AdReporter.reportVideoEvent(ad, "video_start", null);
            }
        };
        // Tags the item view with whatever scale ad is active at construction time, which may be
        // null.
        itemView.setTag(R.id.ad_feed_scale, SplashAdManager.getInstance().getActiveScaleAd());
        playButton = (ImageView) findView(R.id.video_play_button);
        durationView = (TextView) findView(R.id.video_duration);
        durationBackground = findView(R.id.video_duration_gradient_background);
        bottomLine = findView(R.id.ad_bottom_imgLine);
        if (bottomLine != null) {
            bottomLine.setOnClickListener(this);
            bottomLine.setOnTouchListener(this);
        }

        playButton.setOnClickListener(this);

        // FIT_XY stretches the bitmap to the view's box, whose shape comes from aspectRatio.
        largeImage.setScaleType(ImageView.ScaleType.FIT_XY);
        largeImage.setLengthWidthRatio(aspectRatio);

        // A default instance, so onDetach has data to clear even if neither check nor prepareVideo
        // ran.
        videoData = VideoDataFactory.create();

        initVideoView();

    }

    /**
     * Always true here; both autoPlay and initVideoView consult it before taking the scale-ad
     * path.
     */
    public boolean canPlayVideo() {
        return true;
    }

    @Override
    public void onAttach() {
        super.onAttach();
        autoPlay();
    }

    /**
     * There are two paths. If a scale ad is active and not yet clicked, only the zoom is prepared
     * and the method returns. Once it has been clicked, the zoom is marked started and the
     * ordinary autoplay test below still runs. That test needs the ad's autoplay flag, a template
     * other than 207, no ad video already playing, and either a wifi network label or a hidden
     * cover.
     */
    public void autoPlay() {
        if (canPlayVideo() && SplashAdManager.getInstance().isScaleAdActive()) {
            if (!SplashAdManager.getInstance().isClicked()) {
                prepareVideo();
                return;
            } else {
                SplashAdManager.getInstance().onZoomStarted();
            }
        }
        boolean isWifi = "wifi".equalsIgnoreCase(PushNewsConfig.getNetworkLabel());
        if (ad != null && ad.videoAutoPlay
                && ad.getTemplate() != 207
                && !VideoManager.getInstance().isAdPlaying()
                && (isWifi || VideoManager.getInstance().isCoverHidden())) {
            // coverView is hidden so it does not sit over the inline player bound by check(true).
            if (coverView != null) {
                coverView.setVisibility(View.GONE);
            }
            check(true);
        }
    }


    @Override
    public void loadImage() {
        loadImage(largeImage, ad.getImageUrl(), 7);
    }

    @Override
    public int getTrackType() {
        return 1;
    }

    /**
     * Needs at least four URLs; only the first four are shown, so any further ones are ignored.
     */
    public final boolean hasBottomImages() {
        return ad.bottomImageUrls != null && ad.bottomImageUrls.length >= 4;
    }

    @Override
    public void bindContent() {
        super.bindContent();
        if (ad == null) {
            return;
        }
        if (videoView != null) {
            videoView.setAdCard(ad);
        }
        // Seconds are split into parts: 125 gives 02:05, while 3725 gives min 62, hence hours 1,
        // min 2 and 01:02:05.
        int duration = ad.videoDuration;
        if (duration <= 0) {
            durationView.setVisibility(View.GONE);
            durationBackground.setVisibility(View.GONE);
        } else {
            int sec = duration % 60;
            int min = duration / 60;
            if (min < 60) {
                durationView.setText(String.format("%02d:%02d", min, sec));
            } else {
                int hours = min / 60;
                min = min % 60;
                durationView.setText(String.format("%02d:%02d:%02d", hours, min, sec));
            }
            // Both formats always yield text, so for a positive duration this branch shows both
            // the label and its gradient.
            if (!TextUtils.isEmpty(durationView.getText())) {
                durationView.setVisibility(View.VISIBLE);
                durationBackground.setVisibility(View.VISIBLE);
            } else {
                durationView.setVisibility(View.GONE);
                durationBackground.setVisibility(View.GONE);
            }
        }

        if (bottomLine != null) {
            // A GIF ad hides the bottom row even when four bottom images are present.
            if (!TextUtils.isEmpty(ad.gifUrl)) {
                bottomLine.setVisibility(View.GONE);
            } else if (hasBottomImages()) {
                bottomLine.setVisibility(View.VISIBLE);
                YdRatioImageView bottomImg1 = (YdRatioImageView) findView(R.id.bottom_img1);
                // The same arguments, 3 and true, are used for all four thumbnails.
                bottomImg1.setImageUrl(ad.bottomImageUrls[0], 3, true);

                YdRatioImageView bottomImg2 = (YdRatioImageView) findView(R.id.bottom_img2);
                bottomImg2.setImageUrl(ad.bottomImageUrls[1], 3, true);

                YdRatioImageView bottomImg3 = (YdRatioImageView) findView(R.id.bottom_img3);
                bottomImg3.setImageUrl(ad.bottomImageUrls[2], 3, true);

                YdRatioImageView bottomImg4 = (YdRatioImageView) findView(R.id.bottom_img4);
                bottomImg4.setImageUrl(ad.bottomImageUrls[3], 3, true);
            } else {
                bottomLine.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Releases this card's current videoData; the cast assumes the holder's context is an
        // Activity.
        VideoManager.getInstance().clearData((Activity) getContext(), videoData);
        if (coverView != null) {
            coverView.setVisibility(View.GONE);
            coverView.stopPlayback(false);
        }
        if (videoView != null) {
            videoView.setVisibility(View.GONE);
        }
    }

    /**
     * Handles the deferred autoplay bind. On the first pre-draw largeImage has a measured size, so
     * VideoManager binds with real dimensions. The listener then removes itself, so it fires once
     * per registration, and returning true lets the frame draw.
     */
    public ViewTreeObserver.OnPreDrawListener getPreDrawListener() {
        if (preDrawListener == null) {
            preDrawListener = new ViewTreeObserver.OnPreDrawListener() {

                @Override
                public boolean onPreDraw() {
                    VideoManager.getInstance().bindVideoDefault((Activity) getContext(), largeImage,
                            playButton, largeImage.getMeasuredWidth(), largeImage.getMeasuredHeight(), videoData);
                    largeImage.getViewTreeObserver().removeOnPreDrawListener(this);
                    return true;
                }

            };
        }
        return preDrawListener;
    }

    @Override
    public float getSourceTextSize() {
        // Video-button panels use a scaled size of 14; all other panels keep the parent's size.
        int panelType = AdPanelInflater.getPanelType(ad);
        if (panelType == AdPanelInflater.TYPE_VIDEO_BUTTON) {
            return FontSizeManager.scaleFontSize(14);
        }
        return super.getSourceTextSize();
    }

    @Override
    public void onClick(View v) {
        // Every click first counts the ad as displayed, whichever branch follows.
        onAdDisplayed();
        if (v.getId() == R.id.btnToggle) {
            showFeedback(this.itemView, findView(R.id.btnToggle));
        } else if (v.getId() == R.id.video_play_button && ad != null && ad.video_type != 1) {
            // The mask refresh and the click report happen only when there is a video URL and
            // VideoManager accepted the play request.
            if (!TextUtils.isEmpty(ad.videoUrl) && check(false)) {
                refreshMask(true);
                AdReporter.reportVideoClick(ad, UUID.randomUUID().toString());
            }
        } else {
            onAdDismissed();
        }
    }

    @Override
    public boolean check(boolean isAutoPlay) {
        videoData = AdVideoDataBuilder.buildVideoData(ad, getVideoType(), isAutoPlay, true);
        VideoManager videoManager = VideoManager.getInstance();
        if (isAutoPlay) {// 自动播放
            int width = largeImage.getMeasuredWidth();
            int height = largeImage.getMeasuredHeight();
            if (width != 0 && height != 0) {
                boolean rtn = videoManager.bindVideoDefault((Activity) getContext(), largeImage, playButton, width,
                        height, videoData);
                return rtn;
            } else {
                largeImage.getViewTreeObserver().addOnPreDrawListener(getPreDrawListener());
                return getContext() != null;
            }
        } else {
            boolean rtn = videoManager.playVideo((Activity) getContext(), largeImage, playButton,
                    largeImage.getMeasuredWidth(),
                    largeImage.getMeasuredHeight(), videoData);
            return rtn;
        }
    }

    /**
     * Unlike getPreDrawListener, this returns a new one-shot listener on each call. On the first
     * pre-draw, if the scale ad is showing, it records largeImage's window position as the zoom's
     * start point and starts the zoom; otherwise it only marks the zoom as started.
     */
    public ViewTreeObserver.OnPreDrawListener createPreDrawListener() {
        return new ViewTreeObserver.OnPreDrawListener() {

            @Override
            public boolean onPreDraw() {
                if (SplashAdManager.getInstance().isScaleAdShowing()) {
                    // 开启放大动画
                    int[] loc = new int[2];
                    largeImage.getLocationInWindow(loc);
                    playerManager.setPoint(new PointF(loc[0], loc[1]));
                    SplashAdManager.getInstance().startZoomAnimation(ad, largeImage);
                } else {
                    SplashAdManager.getInstance().onZoomStarted();
                }
                largeImage.getViewTreeObserver().removeOnPreDrawListener(this);
                return true;
            }
        };
    }

    public IVideoData.VideoType getVideoType() {
        // Template 7 plays as AD_FLOW; every other template plays as AD_LARGE.
        return ad.getTemplate() == 7 ? IVideoData.VideoType.AD_FLOW : IVideoData.VideoType.AD_LARGE;
    }


    /**
     * Does nothing unless canPlayVideo holds and a scale ad is active, and in that case videoView
     * and coverView stay null. videoView is created per holder, while coverView comes from
     * SplashAdManager. Without a videoFrame, the video view is not added and no replay listener is
     * set, yet the callback is still registered.
     */
    public final void initVideoView() {
        if (!canPlayVideo()) {
            return;
        }
        if (!SplashAdManager.getInstance().isScaleAdActive()) {
            return;
        }
        videoFrame = (FrameLayout) findView(R.id.videoFrame);
        videoView = SplashAdManager.getInstance().createScaleVideoView(getContext());
        coverView = SplashAdManager.getInstance().getScaleVideoView();
        SplashAdManager.getInstance().attachViews((Activity) getContext());
        if (videoFrame != null) {
            videoFrame.addView(videoView);
            coverView.setVideoContainer(videoFrame);
            coverView.setOnReplayClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    coverView.setVisibility(View.GONE);
                    check(false);
                }

            });
        }
        playerManager.setListener(playerCallback);
    }

    public final void prepareVideo() {
        // The final true matches the call in check; the zoom begins on the next pre-draw, once
        // largeImage has a window position.
        videoData = AdVideoDataBuilder.buildVideoData(ad, getVideoType(), true, true);
        largeImage.getViewTreeObserver().addOnPreDrawListener(createPreDrawListener());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IBaseEvent baseEvent) {
        // Only VisibilityEvents with visible set matter; everything else, null included, is
        // ignored.
        if (baseEvent == null || !(baseEvent instanceof VisibilityEvent)) {
            return;
        }
        if (((VisibilityEvent) baseEvent).visible) {
            showContent();
        }
    }


    /**
     * Shows the image and both duration views, then unregisters this holder from the default
     * EventBus, so later visibility events no longer reach it.
     */
    public void showContent() {
        largeImage.setVisibility(View.VISIBLE);
        durationView.setVisibility(View.VISIBLE);
        durationBackground.setVisibility(View.VISIBLE);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
