/*
 * Shows a guide overlay with a replay button and a get-more button. Each constructor calls
 * inflateLayout, bindViews and then setListeners, in that order, because the listeners need the
 * bound buttons. resetPlayer and setVideoInfo show it, and updateVideoInfo shows it unless the
 * data is an inter ad. Preview, error, loading, dismissError and showVideoDetail hide it. The
 * get-more click forwards whatever setClickData last stored, which is null if setClickData was
 * never called.
 */
package com.wellatro.news.view.controller;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatro.news.util.AnimationUtil;
import com.wellatro.video.R;
import com.wellatro.video.VideoManager;
import com.wellatro.video.model.IVideoData;

import unnamed.ClickDataAware;
import unnamed.AdStatsSource;
import unnamed.PlayerQualitySpeedView;
import unnamed.VideoPlayerView;

public class VideoGuideControllerView extends FrameLayout implements PlayerQualitySpeedView, ClickDataAware {
    public VideoPlayerView presenter;
    public LinearLayout guideLayout;
    public TextView replayButton;
    public TextView getMoreButton;
    public AdStatsSource clickData;

    public VideoGuideControllerView(@NonNull Context context) {
        super(context);
        initView();
    }

    public VideoGuideControllerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public VideoGuideControllerView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * This is public and not final, as are initViews and setup, and all three are called from the
     * constructor. A subclass override therefore runs before that subclass's own fields are
     * initialised.
     */
    public void inflateLayout(){
        LayoutInflater.from(getContext()).inflate(R.layout.video_guide_controller_view, this, true);
    }

    public final void bindViews() {
        guideLayout = findViewById(R.id.guide_view);
        replayButton = findViewById(R.id.replay_button);
        getMoreButton = findViewById(R.id.get_more_button);
        getMoreButton = findViewById(R.id.get_more_button);
    }

    public final void setListeners() {
        // The whole view starts GONE until resetPlayer or setVideoInfo shows it.
        setVisibility(GONE);
        replayButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The guide panel fades out before the replay request. The cast throws
                // ClassCastException when the context is not an Activity.
                AnimationUtil.fadeOutAndGone(guideLayout);
                presenter.replayVideo((Activity) getContext());
            }
        });
        getMoreButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // clickData is read at click time, so a later setClickData call changes what is
                // sent.
                presenter.onGetMoreButtonClick(getClickData());
            }
        });
    }

    public AdStatsSource getClickData() {
        return clickData;
    }

    public void initViews(){
        bindViews();
    }

    public void setup(){
        setListeners();
    }

    public final void initView() {
        inflateLayout();
        initViews();
        setup();
    }

    @Override
    public void showVideoPreview(IVideoData iVideoData) {
        setVisibility(GONE);
    }

    @Override
    public void showVideoCover(IVideoData videoData) {

    }

    @Override
    public void showPlayButton() {

    }

    @Override
    public void dismissError() {
        setVisibility(GONE);
    }

    @Override
    public void setMuted(boolean isMuted) {

    }

    @Override
    public void hideControls() {

    }

    @Override
    public void onVideoError() {
        setVisibility(GONE);
    }

    @Override
    public void showRecommendation(IVideoData iVideoData) {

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
        // Always false, so callers treat this view as a real controller.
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
        setVisibility(GONE);
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void resetPlayer() {
        // Shows only the outer view. guideLayout stays hidden after a replay click until
        // setVideoInfo makes it visible again.
        setVisibility(VISIBLE);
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
    public void setVideoData(IVideoData videoData) {

    }

    @Override
    public void setVideoInfo(IVideoData data) {
        guideLayout.setVisibility(VISIBLE);
        setVisibility(VISIBLE);
        if(data != null && data.getCard() != null && data.getCard().cTypeIs("quick_news")){
            if(VideoManager.getInstance().isFullScreen()){
                VideoManager.getInstance().disableFullScreen();
            }
            presenter.canFullScreen(false);
        }
    }

    @Override
    public void setVideoDataAndPlay(IVideoData data, boolean autoPlay) {

    }

    @Override
    public void setVideoInfoWithAutoPlay(IVideoData data, boolean autoPlay) {

    }

    @Override
    public void updateVideoInfo(IVideoData data) {
        // data must be non-null. Inter ads hide the guide and all other data show it.
        setVisibility(data.isInterAd() ? GONE : VISIBLE);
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
        setVisibility(GONE);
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
    public void onVideoRelease() {

    }

    @Override
    public void onDoubleTap(MotionEvent e) {

    }

    @Override
    public boolean isQualityAvailable(IVideoData data) {
        // Always reports the quality as available and, unlike the error view, changes no
        // visibility.
        return true;
    }

    @Override
    public void hideQualities() {

    }

    @Override
    public void hideSpeedList() {

    }

    @Override
    public void setClickData(AdStatsSource clickData) {
        this.clickData = clickData;
    }

}
