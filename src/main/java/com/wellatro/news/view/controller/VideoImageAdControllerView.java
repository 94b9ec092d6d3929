/*
 * Shows an image or native ad with a countdown over the player, as a controller view driven by the
 * VideoPlayerView presenter's callbacks. onVideoComplete and onVideoSwitched fill the view in
 * showView. The countdown starts there for ads after a video, or in onVideoStart for inter ads,
 * and hideView or onVideoReset take the view down and zero the counters. AdCountDownTimer ticks
 * every 100 ms, writes remaining and on-screen time back into the view, and when it finishes calls
 * presenter.onVideoComplete. A click on an inter ad waits in interAdPending until the next
 * non-inter video starts, and activity pause and resume stop the countdown and restart it from the
 * cached time.
 */
package com.wellatro.news.view.controller;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.video.R;
import com.wellatro.video.VideoManager;
import com.wellatro.video.model.IVideoData;

import java.lang.ref.WeakReference;

import unnamed.AdEventListener;
import unnamed.AdInfoData;
import unnamed.DualStringListManager;
import unnamed.PageStackManager;
import unnamed.PlayerQualitySpeedView;
import unnamed.VideoDataFactory;
import unnamed.VideoPlayer;
import unnamed.VideoPlayerView;

public class VideoImageAdControllerView extends FrameLayout implements PlayerQualitySpeedView, View.OnClickListener {
    public YdNetworkImageView adImage;
    public TextView detailText;
    public TextView counterView;
    public VideoPlayerView presenter;
    public ImageView fullScreenButton;
    public ImageView thirdAdIcon;
    public AdCountDownTimer countDownTimer;

    public AdEventListener adEventListener;
    /**
     * Holds the milliseconds the ad has been at least half on screen, not the ad's length; it is
     * copied from the timer on each tick, and onActivityResume passes it back as the new timer's
     * starting visible time so exposure progress survives a pause.
     */
    public long totalDuration;
    /**
     * Milliseconds left in the countdown as of the last tick; only a value above zero lets
     * onActivityResume restart the timer.
     */
    public long remainingTime;
    public IVideoData videoData = VideoDataFactory.createEmpty();
    public FrameLayout nativeContainer;
    /**
     * Set when a click lands on an inter ad, so that the listener's onClick is delivered from
     * onVideoStart instead of at once; onVideoReset clears it unless the presenter reports an
     * inter switch in progress.
     */
    public boolean interAdPending;

    public VideoImageAdControllerView(@NonNull Context context) {
        super(context);
        init();
    }

    public VideoImageAdControllerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VideoImageAdControllerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void findViews() {
        adImage = findViewById(R.id.adPic);
        detailText = findViewById(R.id.adDetail);
        counterView = findViewById(R.id.counter);
        fullScreenButton = findViewById(R.id.adFullScreen);
        thirdAdIcon = findViewById(R.id.adThirdAdIcon);
        nativeContainer = findViewById(R.id.ttNativeConatiner);
    }

    /**
     * The layout must be inflated before findViews looks up its children, and setListeners needs
     * those children to be non-null.
     */
    public final void init() {
        inflateLayout();
        findViews();
        setListeners();
    }

    public void setListeners() {
        fullScreenButton.setOnClickListener(this);
        // Loads the counter's digital font from the app assets, once for each new instance.
        Typeface type = Typeface.createFromAsset(getContext().getApplicationContext().getAssets(), "fonts/digital_7.ttf");
        counterView.setTypeface(type);
        findViewById(R.id.closeArea).setOnClickListener(this);
        // Clicks on the root itself, as opposed to the close area or the full-screen button, take
        // the ad-click branch of onClick.
        this.setOnClickListener(this);
    }

    public final void cancelTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    public void onActivityPause() {
        if (countDownTimer != null) {
            // cancel current count down on pause
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // Only an ad of type 5 is closed outright on pause: hideView zeroes remainingTime so
        // resume won't reopen it, and playback moves on. Other types keep remainingTime and resume
        // from it.
        final AdInfoData adInfoData = videoData.getAdInfoData();
        if (adInfoData == null
                || adInfoData.isNullable()
                || adInfoData.getAdType() != 5) {
            return;
        }
        if (getVisibility() == View.VISIBLE) {
            hideView();
            if (presenter != null) {
                presenter.onVideoComplete();
            }
        }
    }

    @Override
    public void onActivityResume() {
        // resume an unfinished count down
        if (remainingTime > 0) {
            // hideView() and onFinish() zero remainingTime, so an ad that was closed or completed
            // never restarts here.
            startCountDown(remainingTime, totalDuration);
        }
    }

    @Override
    public void onClick(View v) {

        // Remaining seconds must be read before hideView(), because hideView() nulls countDownTimer and
        // the listeners would then get "".
        if (v.getId() == R.id.closeArea) {
            if (presenter.getVideoPlayerListener() != null) {
                for (VideoPlayerView.VideoPlayerListener videoPlayerListener : presenter.getVideoPlayerListener()) {
                    videoPlayerListener.onVideoUrlResolved(videoData, countDownTimer != null ? countDownTimer.getRemainingSeconds() : "");
                }
            }
            hideView();
            presenter.onVideoComplete();
            return;
        }
        // The full-screen button only toggles the player's screen mode and leaves the ad showing.
        if (v.getId() == R.id.adFullScreen) {
            if (VideoManager.getInstance().isFullScreen()) {
                presenter.switchNormalScreen();
            } else {
                presenter.switchFullScreen();
            }
            return;
        }
        // The remaining source is the root view, which counts as an ad click: listeners get
        // onVideoLock, the ad is hidden, and the ad listener is told.
        if (presenter.getVideoPlayerListener() != null) {
            for (VideoPlayerView.VideoPlayerListener videoPlayerListener : presenter.getVideoPlayerListener()) {
                videoPlayerListener.onVideoLock(videoData);
            }
        }
        hideView();
        if (adEventListener != null) {
            adEventListener.onViewClicked(VideoImageAdControllerView.this);
            if (presenter instanceof VideoPlayer) {
                ((VideoPlayer) presenter).setFullscreen(false);
            }
            // For a non-inter ad the listener's onClick runs now, after leaving full screen; for
            // an inter ad it is postponed to onVideoStart. In both cases presenter.onVideoComplete
            // below moves playback on.
            interAdPending = videoData.isInterAd();
            if (!interAdPending) {
                if (VideoManager.getInstance().isFullScreen()) {
                    presenter.disableFullScreen();
                }
                adEventListener.onClick(getContext());
            }
        }
        presenter.onVideoComplete();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Forwards raw down and up events to the listener, then lets FrameLayout handle them.
        // Because setListeners made the view clickable, the super call claims DOWN, so the
        // matching UP also arrives here.
        if (adEventListener != null) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                adEventListener.onDown(event);
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                adEventListener.onUp(event);
            }
        }
        return super.onTouchEvent(event);
    }

    public void setAdEventListener(AdEventListener adEventListener) {
        this.adEventListener = adEventListener;
    }

    @Override
    public void setPresenter(VideoPlayerView presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showLoading2() {

    }

    @Override
    public void onVideoProgress(long currentPosition, long duration, int percentage) {
        // Relays each progress update to every player listener, together with the ad data this
        // view currently holds.
        if (presenter.getVideoPlayerListener() != null) {
            for (VideoPlayerView.VideoPlayerListener videoPlayerListener : presenter.getVideoPlayerListener()) {
                videoPlayerListener.onPlayVideo(getContext(), videoData, currentPosition, duration);
            }
        }
    }

    @Override
    public void dismiss() {

    }

    @Override
    public void onVideoError() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onVideoRelease() {

    }

    @Override
    public void onControlStateChanged(boolean isFullScreen, boolean isQualityControlShowing) {

    }

    @Override
    public void onVolumeChangeStart() {

    }

    @Override
    public void onBrightChangeStart() {

    }

    @Override
    public void onVideoDragStart() {

    }

    @Override
    public void onVideoDragEnd(int percentage) {

    }

    @Override
    public void onVideoSeek(long progress) {

    }

    @Override
    public void onVideoBufferStart() {

    }

    @Override
    public void onDoubleTap(MotionEvent ev) {

    }

    @Override
    public void onVideoPrepared() {

    }

    @Override
    public void onVideoPause() {

    }

    @Override
    public void onPlayStateChanged(boolean isPlaying, int position) {

    }

    @Override
    public void onVideoBufferEnd() {

    }

    @Override
    public void showError(String errMsg) {

    }

    @Override
    public void onFullScreenChanged(boolean isNativeFullscreen) {

    }

    @Override
    public void canFullScreen(boolean canFullScreen) {

    }

    @Override
    public void onFullScreenSwitched(IVideoData videoData, boolean isFromFullScreenChange) {
        // The icon always offers the opposite mode: small-screen while full, full-screen while
        // normal.
        fullScreenButton.setImageResource(R.drawable.video_ad_smallscreen);
    }

    @Override
    public void onNormalScreenSwitched(IVideoData videoData, boolean isFromFullScreenChange) {
        fullScreenButton.setImageResource(R.drawable.video_ad_fullscreen);
    }

    @Override
    public void onVideoComplete(IVideoData videoData) {
        DualStringListManager.getInstance().addSecondary(videoData.getVideoId());
        // Must be assigned before showView, which reads this.videoData and its ad info.
        this.videoData = videoData;
        showView();
    }

    @Override
    public void onVideoPlay(IVideoData videoData) {

    }

    @Override
    public boolean isNullable() {
        return false;
    }

    @Override
    public void onVideoSwitched(IVideoData videoData) {
        this.videoData = videoData;
        // Inter ads are shown straight away, but their countdown is started by onVideoStart, not
        // by showView.
        if (videoData.isInterAd()) {
            showView();
        } else {
            hideView();
        }
    }

    @Override
    public void onVideoStart(IVideoData videoData) {
        // An inter ad's countdown length comes from the video's own duration in seconds (15 gives
        // a 15000 ms timer), and starting a new ad drops any click still held from an earlier one.
        if (videoData.isInterAd()) {
            startCountDown(videoData.getDuration() * 1000L, 0);
            interAdPending = false;
        }
        // A click held from an inter ad is delivered once a following non-inter video starts,
        // after leaving full screen.
        if (interAdPending) {
            interAdPending = false;
            if (adEventListener != null) {
                if (VideoManager.getInstance().isFullScreen()) {
                    presenter.disableFullScreen();
                }
                adEventListener.onClick(getContext());
            }
        }
        if (PageStackManager.getInstance().isRootOnly()) {
            interAdPending = false;
        }
    }

    @Override
    public void onVideoLoad(IVideoData videoData) {

    }

    @Override
    public void showView() {
        final AdInfoData adInfoData = videoData.getAdInfoData();
        // When the ad info reports isNullable, only an inter ad goes on to show the view, and it
        // gets no image, countdown or text.
        if (adInfoData.isNullable() && !videoData.isInterAd()) {
            return;
        }
        setVisibility(View.VISIBLE);
        if (!adInfoData.isNullable()) {
            adImage.setVisibility(VISIBLE);
            adImage.setImageUrl(adInfoData.getImageUrl(), 0, true);
            // Ad types 1 and 4 each get their own source logo in the corner, and every other type
            // hides it.
            int adType = videoData.getAdInfoData().getAdType();
            if (adType == 1) {
                thirdAdIcon.setVisibility(VISIBLE);
                thirdAdIcon.setImageResource(R.drawable.ad_tencent_logo);
            } else if (adType == 4) {
                thirdAdIcon.setVisibility(VISIBLE);
                thirdAdIcon.setImageResource(R.drawable.ad_baidu_logo);
            } else {
                thirdAdIcon.setVisibility(View.GONE);
            }

            if (!videoData.isInterAd()) {
                // An ad after a video counts down for the ad info's duration in seconds; inter ads
                // are timed from onVideoStart instead.
                startCountDown(adInfoData.getDuration() * 1000L, 0);
            }
            // This runs after the image was made visible, so a native view, when present, replaces
            // the image; type 5 also hides the description and the full-screen button.
            showNativeView(adInfoData.getNativeView());
            detailText.setVisibility(adType == 5 ? GONE : VISIBLE);
            fullScreenButton.setVisibility(adType == 5 ? GONE : VISIBLE);
        }
        if (!adInfoData.isNullable()) {
            String adTitle = adInfoData.getDesc();
            // An empty description leaves whatever text the view already showed.
            if (!TextUtils.isEmpty(adTitle)) {
                detailText.setText(adTitle);
            }
        }
        // Listeners are told about the attach even for an inter ad with empty ad info.
        if (presenter.getVideoPlayerListener() != null) {
            for (VideoPlayerView.VideoPlayerListener videoPlayerListener : presenter.getVideoPlayerListener()) {
                videoPlayerListener.onVideoViewAttached(videoData, this);
            }
        }
    }

    @Override
    public void hideView() {
        // Zeroing remainingTime stops onActivityResume from reopening a closed ad; cancelTimer
        // does nothing when no timer exists.
        setVisibility(View.GONE);
        cancelTimer();
        remainingTime = 0;
        totalDuration = 0;
    }

    @Override
    public void onVideoReset(IVideoData videoData) {
        // A held click survives a reset only while the presenter is switching to an inter ad.
        if (!presenter.isInterSwitching()) {
            interAdPending = false;
        }
        // For an inter ad the image and native container are hidden and the background made
        // transparent, leaving the view's visibility unchanged; other videos restore the black
        // background and hide the view.
        if (videoData.isInterAd()) {
            adImage.setVisibility(GONE);
            nativeContainer.setVisibility(GONE);
            setBackgroundColor(Color.TRANSPARENT);
        } else {
            setBackgroundColor(getResources().getColor(R.color.black_000000));
            hideView();
        }
    }

    /**
     * Holds the view only through a WeakReference, so a running timer does not keep a detached
     * view alive; each callback checks the reference and does nothing once it is cleared.
     */
    public static class AdCountDownTimer extends CountDownTimer {

        public final WeakReference<VideoImageAdControllerView> viewRef;
        /**
         * Kept so that onTick can add one interval to visibleTime per visible tick.
         */
        public final long interval;
        public Rect visibleRect = new Rect();
        public long visibleTime;

        public AdCountDownTimer(VideoImageAdControllerView view, long duration, long interval, long visibleTime) {
            super(duration, interval);
            viewRef = new WeakReference<>(view);
            this.interval = interval;
            this.visibleTime = visibleTime;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            VideoImageAdControllerView adView = viewRef.get();
            if (adView != null) {
                adView.remainingTime = millisUntilFinished; // cache remaining time
                adView.counterView.setText(getRemainingSeconds());

                // Exposure is counted only while a listener is set. Each tick with the view at
                // least half on screen adds 100 ms, and once the sum reaches 1000 every later tick
                // calls onExposed again. For example, resuming with 700 needs three more visible
                // ticks.
                if (adView.adEventListener != null) {
                    if (isMostlyVisible(adView)) {
                        visibleTime += interval;
                    }
                    if (visibleTime >= 1000) {
                        adView.adEventListener.onExposed();
                    }
                }
                // Copied back so that a pause and resume carries the exposure count over.
                adView.totalDuration = visibleTime;
            }
        }

        /**
         * Compares the on-screen part of the view with its full size. For example, a 1080x608 view
         * with a 1080x300 visible rect gives 324000 / 656640 ≈ 0.49, which is below 0.5. When both
         * areas are zero, 0/0 is NaN and the result is false.
         */
        public final boolean isMostlyVisible(View view) {
            view.getGlobalVisibleRect(visibleRect);
            long visibleArea = visibleRect.width() * visibleRect.height();
            long totalArea = view.getWidth() * view.getHeight();
            return ((float) visibleArea / totalArea) >= 0.5f;
        }

        @Override
        public void onFinish() {
            VideoImageAdControllerView adView = viewRef.get();
            if (adView != null) {
                // reset counter
                adView.remainingTime = 0;
                adView.totalDuration = 0;

                // Uses setVisibility rather than hideView(). Counters are reset just above, and the
                // timer is dropped just below.
                adView.setVisibility(GONE);  // only hide view when counter comes to an end
                adView.cancelTimer();  // do not hold current object
                // Marks the ad data complete before handing control back to the presenter.
                adView.videoData.setComplete(true);
                adView.presenter.onVideoComplete();
            }
        }

        public String getRemainingSeconds() {
            VideoImageAdControllerView adView = viewRef.get();
            if (adView != null) {
                // Adds one to the truncated seconds: 4300 ms shows 5, 4000 ms shows 5, and 900 ms
                // shows 1.
                return String.valueOf((adView.remainingTime / 1000) + 1);
            }
            return "";
        }
    }

    /**
     * The first label is the truncated seconds (5000 ms shows 5), which matches what
     * getRemainingSeconds gives on the first tick at about 4900 ms; visibleTime seeds the exposure
     * count and is 0 for a fresh ad.
     */
    public final void startCountDown(long duration, long visibleTime) {
        counterView.setText(String.valueOf(duration / 1000));
        countDownTimer = new AdCountDownTimer(this, duration, 100, visibleTime);
        countDownTimer.start();
    }

    /**
     * A view can have only one parent, so the native ad is pulled out of its current one first.
     * Only FrameLayout, LinearLayout and RelativeLayout parents are handled, and all of their
     * children are removed, not just the ad.
     */
    public final void detachFromParent(View nativeView) {
        if (nativeView.getParent() == null) {
            return;
        }
        if (nativeView.getParent() instanceof FrameLayout) {
            ((FrameLayout) nativeView.getParent()).removeAllViews();
        } else if (nativeView.getParent() instanceof LinearLayout) {
            ((LinearLayout) nativeView.getParent()).removeAllViews();
        } else if (nativeView.getParent() instanceof RelativeLayout) {
            ((RelativeLayout) nativeView.getParent()).removeAllViews();
        }
    }

    /**
     * A null native view shows the image instead. A real one forces normal screen, tells the
     * presenter that full screen is unavailable, and is moved into the emptied container.
     */
    public final void showNativeView(View nativeView) {
        nativeContainer.setVisibility(nativeView == null ? GONE : VISIBLE);
        adImage.setVisibility(nativeView == null ? VISIBLE : GONE);
        if (nativeView != null) {
            if (VideoManager.getInstance().isFullScreen()) {
                VideoManager.getInstance().disableFullScreen();
            }
            presenter.canFullScreen(false);  // native views are not shown in full screen
            detachFromParent(nativeView);
            nativeContainer.removeAllViews();
            nativeContainer.addView(nativeView);
        }
    }

    public void inflateLayout() {
        inflate(getContext(), R.layout.video_image_ad_layout, this);
        setBackgroundColor(getResources().getColor(R.color.black_000000));
        // Starts hidden with zeroed counters; no timer exists yet, so cancelTimer does nothing
        // here.
        hideView();
    }

    @Override
    public boolean isQualityAvailable(IVideoData video) {
        return true;
    }

    @Override
    public void showQualities() {

    }

    @Override
    public void hideQualities() {

    }

    @Override
    public void showSpeedList() {

    }

    @Override
    public void hideSpeedList() {

    }

    @Override
    public void onVideoStop() {

    }

    @Override
    public void showTip(String title, String text) {

    }

    @Override
    public void onVideoResume() {

    }

    @Override
    public void onVideoPreparing(IVideoData videoData) {

    }

    @Override
    public void onDestroy() {

    }
}
