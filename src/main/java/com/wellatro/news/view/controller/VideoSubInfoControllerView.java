/*
 * Shows a subscription info panel (a VideoSubInfoPartView) inside the player, bound to the current
 * video. It starts hidden. showVideoDetail, showVideoPreview and setVideoDataAndPlay reset its
 * visibility and rebind the panel, while setVideoInfoWithAutoPlay and setMuted hide it.
 * setPlayerState shows it only in full screen when the panel reports a subscription, and can
 * schedule an automatic hide after a delay. The other player callbacks do nothing.
 */
package com.wellatro.news.view.controller;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;

import com.wellatro.news.view.controller.imp.VideoSubInfoPartView;
import com.wellatro.nightmode.widget.YdLinearLayout;
import com.wellatro.video.R;
import com.wellatro.video.VideoManager;
import com.wellatro.video.model.IVideoData;

import unnamed.PlayerQualitySpeedView;
import unnamed.SubscribeChannelListener;
import unnamed.ViewVisibilityUtil;
import unnamed.VideoPlayerView;

public class VideoSubInfoControllerView extends YdLinearLayout implements PlayerQualitySpeedView {
    /**
     * Found once during construction; it stays null if the layout has no view with that id.
     */
    public VideoSubInfoPartView subInfoView;

    public VideoSubInfoControllerView(@NonNull Context context) {
        super(context);
        initView();
    }

    public VideoSubInfoControllerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public VideoSubInfoControllerView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }


    /**
     * Called from the constructors through initView, so an override in a subclass runs before that
     * subclass's own field initializers.
     */
    public void inflateLayout() {
        LayoutInflater.from(getContext()).inflate(R.layout.video_sub_controller_view, this, true);
    }

    public final void initView() {
        inflateLayout();
        findViews();
    }

    public void findViews() {
        subInfoView = (VideoSubInfoPartView) findViewById(R.id.subInfo);
        // Starts hidden until a data-binding call reveals it.
        ViewVisibilityUtil.hide(this);
    }

    @Override
    public void setVideoInfo(IVideoData videoData) {

    }

    @Override
    public void setVideoInfoWithAutoPlay(IVideoData data, boolean autoPlay) {
        ViewVisibilityUtil.hide(this);
    }

    @Override
    public void showVideoDetail(IVideoData videoData) {
        ViewVisibilityUtil.reset(this);
        subInfoView.bindData(videoData);
    }

    @Override
    public void showVideoPreview(IVideoData videoData) {
        ViewVisibilityUtil.reset(this);
        subInfoView.bindData(videoData);
    }


    @Override
    public void showRecommendation(IVideoData videoData) {

    }

    @Override
    public void hideControls() {

    }

    @Override
    public void resetPlayer() {

    }

    @Override
    public void showPlayButton() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void dismissError() {

    }

    @Override
    public void setMuted(boolean isMuted) {
        ViewVisibilityUtil.hide(this);
    }

    @Override
    public void setControlsVisibility(boolean showOrHide, boolean fullscreen) {

    }


    @Override
    public void updateProgress(long progress, long duration, int quality) {

    }

    @Override
    public void canFullScreen(boolean canFullScreen) {

    }

    @Override
    public void setVideoData(IVideoData videoData) {

    }

    @Override
    public void setVideoDataAndPlay(IVideoData videoData, boolean shouldPlay) {
        ViewVisibilityUtil.reset(this);
        subInfoView.bindData(videoData);
    }

    @Override
    public void setPresenter(VideoPlayerView presenter) {

    }


    @Override
    public void setTitle(String title, String channel) {

    }

    @Override
    public void setPlayerState(boolean isFullScreen, int hideTime) {
        //全屏且订阅了才显示
        if (VideoManager.getInstance().isFullScreen() && subInfoView != null && subInfoView.isSubscribed()) {
            ViewVisibilityUtil.show(this);
        } else {
            ViewVisibilityUtil.hide(this);
        }

        // Cancelling first leaves at most one pending hide, so each call restarts the countdown.
        // For example, hideTime 3000 hides the view 3000 ms after the latest call, and 0 or a
        // negative value leaves no hide pending.
        removeCallbacks(hideRunnable);
        if (hideTime > 0) {
            postDelayed(hideRunnable, hideTime);
        }
    }

    /**
     * Posted on this view's message queue by setPlayerState and removed there before each repost.
     */
    public final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            setMuted(true);
        }
    };
    @Override
    public void showQualities() {

    }

    @Override
    public void hideQualities() {

    }

    public void setSubscribeChannelListener(SubscribeChannelListener listener) {
        // If the panel was not found, the listener is dropped without notice.
        if (subInfoView != null) {
            subInfoView.setSubscribeChannelListener(listener);
        }

    }

    @Override
    public void showVideoCover(IVideoData videoData) {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void dismissMessage() {

    }

    @Override
    public void showSpeedList() {

    }

    @Override
    public void hideSpeedList() {

    }

    @Override
    public void updateVideoInfo(IVideoData videoVidalyInfoEntity) {

    }

    @Override
    public void hideBottomBar() {

    }

    @Override
    public boolean isQualityAvailable(IVideoData videoVidalyInfoEntity) {
        return true;
    }

    @Override
    public boolean isNullable() {
        return false;
    }

    @Override
    public void onVideoPrepared() {

    }

    @Override
    public void onVideoBufferStart() {

    }

    @Override
    public void onVideoPause() {

    }

    @Override
    public void onVideoDragStart() {

    }

    @Override
    public void onVideoDragEnd(int position) {

    }

    @Override
    public void onVideoError() {

    }

    @Override
    public void onActivityResume() {

    }

    @Override
    public void onActivityPause() {

    }

    @Override
    public void onVideoRelease() {

    }

    @Override
    public void onVideoSeek(long duration) {

    }

    @Override
    public void onVolumeChangeStart() {

    }

    @Override
    public void onBrightChangeStart() {

    }

    @Override
    public void onDoubleTap(MotionEvent e) {

    }

    @Override
    public void onDestroy() {

    }


}
