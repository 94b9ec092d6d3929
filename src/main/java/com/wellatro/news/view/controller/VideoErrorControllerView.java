/*
 * Shows an error overlay with a replay control. It is hidden at construction, on preview, by
 * dismissError and during the quality check, and shown only by onVideoError. A click on
 * errorReplay hides the overlay and asks the presenter to replay, so setPresenter must have run
 * first. The other interface callbacks are left empty and do not affect it.
 */
package com.wellatro.news.view.controller;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.wellatro.video.R;
import com.wellatro.video.model.IVideoData;

import unnamed.PlayerQualitySpeedView;
import unnamed.VideoPlayerView;

public class VideoErrorControllerView extends FrameLayout implements PlayerQualitySpeedView, View.OnClickListener {
    public VideoPlayerView presenter;

    public VideoErrorControllerView(@NonNull Context context) {
        super(context);
        initView();
    }

    public VideoErrorControllerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public VideoErrorControllerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Every constructor ends here. The layout is inflated and the errorReplay listener attached
     * before dismissError, so the overlay starts GONE with its background taken from the
     * black_66000000 colour resource.
     */
    public final void initView() {
        inflate(getContext(), R.layout.video_error_controller_layout, this);
        setBackgroundColor(getContext().getResources().getColor(R.color.black_66000000));
        findViewById(R.id.errorReplay).setOnClickListener(this);
        dismissError();
    }

    @Override
    public void showVideoPreview(IVideoData videoData) {
        dismissError();
    }

    @Override
    public void showVideoCover(IVideoData videoData) {

    }

    @Override
    public void showPlayButton() {

    }

    @Override
    public void setVideoData(IVideoData videoData) {

    }

    @Override
    public void dismissError() {
        setVisibility(GONE);
    }

    @Override
    public void hideControls() {

    }

    @Override
    public void setMuted(boolean isMuted) {

    }

    @Override
    public void onVideoError() {
        setVisibility(VISIBLE);
    }

    @Override
    public void onClick(View view) {
        // The click is ignored when the context is not an Activity, because replayVideo needs one.
        // In that case the overlay stays visible.
        if (view.getId() == R.id.errorReplay
                && getContext() instanceof Activity) {
            dismissError();
            presenter.replayVideo((Activity) getContext());
        }
    }

    @Override
    public void canFullScreen(boolean canFullScreen) {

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
    public boolean isNullable() {
        return false;
    }

    @Override
    public void setPresenter(VideoPlayerView presenter) {
        this.presenter = presenter;
    }

    @Override
    public void setPlayerState(boolean isPause, int duration) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void resetPlayer() {

    }

    @Override
    public void setControlsVisibility(boolean isShow, boolean fromEnd) {

    }

    @Override
    public void updateProgress(long currentPosition, long duration, int percent) {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void setTitle(String titleString, String videoTitle) {

    }

    @Override
    public void onBrightChangeStart() {

    }

    @Override
    public void onVolumeChangeStart() {

    }

    @Override
    public void setVideoInfoWithAutoPlay(IVideoData data, boolean autoPlay) {

    }

    @Override
    public void setVideoInfo(IVideoData data) {

    }

    @Override
    public void setVideoDataAndPlay(IVideoData data, boolean isContinuousPlay) {

    }

    @Override
    public void updateVideoInfo(IVideoData data) {

    }

    @Override
    public void showSpeedList() {

    }

    @Override
    public void showQualities() {

    }

    @Override
    public void hideBottomBar() {

    }

    @Override
    public void showVideoDetail(IVideoData data) {

    }

    @Override
    public void onVideoPrepared() {

    }

    @Override
    public void showLoading2() {

    }

    @Override
    public void onVideoBufferStart() {

    }

    @Override
    public void onVideoSeek(long duration) {

    }

    @Override
    public void onVideoDragStart() {

    }

    @Override
    public void onVideoDragEnd(int curSeek) {

    }

    @Override
    public void onVideoPause() {

    }

    @Override
    public void showRecommendation(IVideoData data) {

    }

    @Override
    public void onVideoRelease() {

    }

    @Override
    public void onDoubleTap(MotionEvent e) {

    }

    @Override
    public boolean isQualityAvailable(IVideoData data) {
        dismissError();
        return true;
    }

    @Override
    public void hideQualities() {

    }

    @Override
    public void hideSpeedList() {

    }
}
