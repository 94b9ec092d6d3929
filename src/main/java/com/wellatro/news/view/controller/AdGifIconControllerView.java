/*
 * Shows an animated GIF ad icon over the video player and forwards taps on it. It takes every
 * player-controller callback, but only a few of them change anything. showVideoDetail loads the ad
 * image URL into the GIF view, makes the icon and this container visible, and stores the item in
 * data. showRecommendation and setVideoInfoWithAutoPlay (when not autoplaying) can reveal the icon
 * again. Starting playback, dismissError, setVideoInfo, onDestroy and onVideoRelease hide it. A
 * tap notifies the presenter's listeners with the stored item and then fires the ad listener, so
 * setPresenter must be called before the icon can be clicked.
 */
package com.wellatro.news.view.controller;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.wellatro.news.image.YdGifView;
import com.wellatro.video.R;
import com.wellatro.video.VideoManager;
import com.wellatro.video.model.IVideoData;

import unnamed.AdEventListener;
import unnamed.PlayerQualitySpeedView;
import unnamed.VideoDataFactory;
import unnamed.VideoPlayerView;

public class AdGifIconControllerView extends FrameLayout
        implements PlayerQualitySpeedView, View.OnClickListener {
    public YdGifView gifView;
    public VideoPlayerView presenter;
    /**
     * Starts as the factory's empty item. Only showVideoDetail replaces it, and only with data
     * that passes isValidGifAd. onClick hands this value to the listeners.
     */
    public IVideoData data = VideoDataFactory.emptyData();
    /**
     * When this is null, a tap still notifies the presenter's listeners, but it neither leaves
     * full screen nor reports an ad click.
     */
    @Nullable
    public AdEventListener adEventListener;
    public AdGifIconControllerView(@NonNull Context context) {
        super(context);
        this.initViews();
    }

    public AdGifIconControllerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.initViews();
    }

    public AdGifIconControllerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initViews();
    }

    /**
     * Needs all four checks: ad info is present, it is not a nullable placeholder, its type is 2,
     * and its image URL is non-empty. For example, type 2 with an empty URL gives false. The data
     * argument itself must be non-null, because it is dereferenced straight away.
     */
    public static boolean isValidGifAd(IVideoData data) {
        return data.getAdInfoData() != null
                && !data.getAdInfoData().isNullable()
                && data.getAdInfoData().getType() == 2
                && !TextUtils.isEmpty(data.getAdInfoData().getImageUrl());
    }

    @Override
    public void setVideoDataAndPlay(IVideoData data, boolean autoPlay) {
        // Starting playback hides both the icon and the container, so the GIF never overlaps a
        // playing video.
        gifView.setVisibility(GONE);
        setVisibility(GONE);
    }

    /**
     * Inflates the layout into this view and hides both the GIF view and the container. Nothing is
     * visible until a valid ad arrives. Thumbnail loading and the load container are turned off so
     * that only the GIF itself can appear.
     */
    public final void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.video_gif_icon_layout, this);

        this.gifView = (YdGifView) findViewById(R.id.gifView);
        this.gifView.setVisibility(GONE);
        this.gifView.loadThumb(false);
        this.gifView.setLoadContainerVisible(false);
        this.gifView.setGifImageScaleType(ImageView.ScaleType.FIT_CENTER);
        setVisibility(GONE);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showLoading2() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showRecommendation(IVideoData data) {
        // Only the container is made visible here. The GIF view keeps whatever visibility earlier
        // calls gave it, so the icon shows only if showVideoDetail or setVideoInfoWithAutoPlay
        // already revealed it.
        if (isValidGifAd(data)) {
            this.setVisibility(VISIBLE);
        }
    }

    @Override
    public void updateProgress(long progress, long duration, int secondaryProgress) {

    }

    @Override
    public void setVideoData(IVideoData data) {

    }

    @Override
    public void setMuted(boolean muted) {

    }

    @Override
    public void setTitle(String title, String videoId) {

    }

    @Override
    public void setPlayerState(boolean isFullScreenMode, int playerState) {

    }

    @Override
    public void setControlsVisibility(boolean show, boolean noAnimation) {

    }

    @Override
    public void hideControls() {

    }

    @Override
    public void canFullScreen(boolean canToFullScreen) {

    }

    @Override
    public void resetPlayer() {

    }

    @Override
    public void showVideoCover(IVideoData data) {

    }

    @Override
    public void showPlayButton() {

    }

    @Override
    public void showVideoPreview(IVideoData data) {

    }

    @Override
    public void dismissError() {
        gifView.setVisibility(GONE);
        setVisibility(GONE);
    }

    @Override
    public void showVideoDetail(IVideoData data) {
        if (isValidGifAd(data)) {
            this.data = data;
            this.gifView.setVisibility(VISIBLE);
            // The GIF bypasses the memory cache and gets a timeout of 10, in whatever unit the GIF
            // view uses.
            this.gifView.setSource(data.getAdInfoData().getImageUrl())
                    .setGifTimeout(10)
                    .setSkipMemoryCache(true)
                    .load();
            // The click listener is attached only here, so taps do nothing until a valid ad detail
            // has been shown.
            this.gifView.setOnClickListener(this);
            setVisibility(VISIBLE);
        }
    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void updateVideoInfo(IVideoData data) {

    }

    @Override
    public void setVideoInfoWithAutoPlay(IVideoData data, boolean autoPlay) {
        // The icon appears only when playback is not starting automatically. With autoPlay true,
        // the call leaves visibility unchanged.
        if (isValidGifAd(data) && !autoPlay) {
            gifView.setVisibility(VISIBLE);
            setVisibility(VISIBLE);
        }
    }

    @Override
    public void setVideoInfo(IVideoData data) {
        // Hides only the container and leaves the GIF view's own visibility as it was.
        this.setVisibility(GONE);
    }

    @Override
    public void showSpeedList() {

    }

    @Override
    public void hideSpeedList() {

    }

    @Override
    public void showQualities() {

    }

    @Override
    public void hideQualities() {

    }

    @Override
    public void hideBottomBar() {

    }

    @Override
    public void onActivityResume() {

    }

    @Override
    public void onActivityPause() {

    }

    @Override
    public void onDestroy() {
        setVisibility(GONE);
    }

    @Override
    public void onVideoPrepared() {

    }

    @Override
    public void onVideoSeek(long pos) {

    }

    @Override
    public void onVideoPause() {

    }

    @Override
    public void onVideoError() {

    }

    @Override
    public void onVideoRelease() {
        setVisibility(GONE);
    }

    @Override
    public void onVideoDragStart() {

    }

    @Override
    public void onVideoDragEnd(int position) {

    }

    @Override
    public void onVideoBufferStart() {

    }

    @Override
    public void onBrightChangeStart() {

    }

    @Override
    public void onVolumeChangeStart() {

    }

    @Override
    public boolean isNullable() {
        return false;
    }

    @Override
    public void onDoubleTap(MotionEvent e) {

    }

    @Override
    public boolean isQualityAvailable(IVideoData data) {
        return true;
    }

    public void setAdEventListener(@Nullable AdEventListener adEventListener) {
        this.adEventListener = adEventListener;
    }

    @Override
    public void setPresenter(VideoPlayerView presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View v) {
        // Only taps on the GIF view itself are handled.
        if (v.getId() == R.id.gifView) {
            // presenter must already be set, or this line throws. Each registered player listener
            // receives the item stored by showVideoDetail.
            if (presenter.getVideoPlayerListener() != null) {
                for (VideoPlayerView.VideoPlayerListener listener : presenter.getVideoPlayerListener()) {
                    listener.onVideoLock(data);
                }
            }
            if (adEventListener != null) {
                // Full screen is left before the ad listener is called with this view's context.
                if (VideoManager.getInstance().isFullScreen()) {
                    presenter.switchNormalScreen();
                }
                adEventListener.onClick(getContext());
            }
        }
    }
}
