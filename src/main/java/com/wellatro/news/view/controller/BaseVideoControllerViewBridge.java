/*
 * Implements every player-controller callback as a no-op, so a subclass overrides only the
 * callbacks it needs. For example, the third-party logo view overrides only showRecommendation and
 * onVideoRelease. Besides the empty bodies, isNullable reports false and isQualityAvailable
 * reports true for any data. setPresenter discards its argument, so a subclass that needs the
 * presenter must override it and keep the reference.
 */
package com.wellatro.news.view.controller;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.wellatro.video.model.IVideoData;

import unnamed.PlayerQualitySpeedView;
import unnamed.VideoPlayerView;

/**
 * Abstract although it declares no abstract method, so only subclasses can be created.
 */
public abstract class BaseVideoControllerViewBridge extends FrameLayout
        implements PlayerQualitySpeedView {
    public BaseVideoControllerViewBridge(@NonNull Context context) {
        super(context);
    }

    public BaseVideoControllerViewBridge(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseVideoControllerViewBridge(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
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
    public void updateProgress(long progress, long duration, int secondaryProgress) {

    }

    @Override
    public void setVideoData(IVideoData data) {

    }

    /**
     * Empty here, so a subclass that calls super in its overrides adds nothing from this class.
     */
    @Override
    public void setVideoDataAndPlay(IVideoData data, boolean autoPlay) {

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
    public void setVideoInfo(IVideoData data) {

    }

    @Override
    public void setVideoInfoWithAutoPlay(IVideoData data, boolean autoPlay) {

    }

    @Override
    public void setMuted(boolean muted) {

    }

    @Override
    public void hideControls() {

    }

    @Override
    public void showRecommendation(IVideoData data) {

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

    }

    @Override
    public void showVideoDetail(IVideoData data) {

    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void updateVideoInfo(IVideoData data) {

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

    /**
     * Subclasses call super here. That is harmless, because this body does nothing.
     */
    @Override
    public void onVideoRelease() {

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

    /**
     * Returns false for every subclass that does not override it.
     */
    @Override
    public boolean isNullable() {
        return false;
    }

    @Override
    public void onDoubleTap(MotionEvent e) {

    }

    /**
     * Reports quality as available whatever the data is, including null.
     */
    @Override
    public boolean isQualityAvailable(IVideoData data) {
        return true;
    }

    /**
     * Drops the presenter, so a subclass relying on it must store it itself.
     */
    @Override
    public void setPresenter(VideoPlayerView presenter) {

    }
}
