/*
 * Shows a horizontal list of recommended videos and a replay button when playback ends, as a
 * controller view driven by the VideoPlayerView presenter. onVideoComplete makes the view visible
 * and asks the presenter to fetch recommendations. The answer comes back through
 * onVideoListChanged, which fills the adapter and fades the list in. Replay fades the list out and
 * asks the presenter to play again, while the switch, reset, error and dismiss callbacks hide the
 * whole view.
 */
package com.wellatro.news.view.controller;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatro.news.util.AnimationUtil;
import com.wellatro.video.R;
import com.wellatro.video.model.IVideoData;

import java.util.List;

import unnamed.RecommendAdapter;
import unnamed.VideoListCallback;
import unnamed.VideoPlayerView;

public class VideoRecommendControllerView extends FrameLayout implements VideoListCallback {
    public RecommendAdapter adapter;
    public LinearLayout recommendView;
    public RecyclerView videoList;
    public VideoPlayerView presenter;
    public TextView replayButton;

    public VideoRecommendControllerView(@NonNull Context context) {
        super(context);
        init();
    }

    public VideoRecommendControllerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VideoRecommendControllerView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public final void findViews() {
        recommendView = findViewById(R.id.recommend_view);
        videoList = findViewById(R.id.recommend_video_list);
        replayButton = findViewById(R.id.replay_button);
    }

    public void initViews() {
        findViews();

    }

    /**
     * Order matters: inflation creates the children that findViews looks up, and setup needs those
     * children and creates the adapter that setPresenter later uses.
     */
    public final void init() {
        inflateLayout();
        initViews();
        setup();
    }

    public final void setupRecyclerView() {
        // The list stays hidden until onVideoListChanged delivers data, even while the outer view
        // is visible.
        recommendView.setVisibility(GONE);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        videoList.setLayoutManager(layoutManager);
        adapter = new RecommendAdapter(getContext());
        videoList.setAdapter(adapter);

        replayButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Needs presenter to be set and the view's context to be an Activity, because it
                // is cast for replayVideo; with any other context the cast throws.
                AnimationUtil.fadeOutAndGone(recommendView);
                presenter.replayVideo((Activity) getContext());
            }
        });
    }

    public void setup() {
        setupRecyclerView();
    }

    @Override
    public void onVideoResume() {

    }

    @Override
    public void onActivityPause() {

    }

    @Override
    public void onActivityResume() {

    }

    @Override
    public void onVideoError() {
        setVisibility(GONE);
    }

    @Override
    public void dismiss() {
        setVisibility(GONE);
    }

    @Override
    public void onControlStateChanged(boolean isFullScreen, boolean isQualityControlShowing) {

    }

    @Override
    public void onFullScreenChanged(boolean isFullScreen) {

    }

    @Override
    public void onFullScreenSwitched(IVideoData videoModel, boolean switchOrientation) {

    }

    @Override
    public void onNormalScreenSwitched(IVideoData videoModel, boolean switchOrientation) {

    }

    @Override
    public void onVideoComplete(IVideoData videoData) {
        // Only the outer view is shown here; the list appears once the fetched videos arrive in
        // onVideoListChanged.
        setVisibility(VISIBLE);
        presenter.fetchRecommendVideo();
    }

    @Override
    public void onVideoSwitched(IVideoData model) {
        // Hidden while the new video or an inter ad plays.
        setVisibility(GONE);
    }

    @Override
    public void onVideoReset(IVideoData model) {
        setVisibility(GONE);
    }

    @Override
    public void onVideoPreparing(IVideoData model) {

    }

    @Override
    public void onVideoPlay(IVideoData model) {

    }

    @Override
    public boolean isNullable() {
        return false;
    }

    @Override
    public void onVideoListChanged(List<IVideoData> videoList, IVideoData currentVideo) {
        // The adapter is filled before the list is made visible, so the fade-in starts with the
        // new items.
        showRecommendList(videoList, currentVideo);
        recommendView.setVisibility(VISIBLE);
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
    public void onVideoDragEnd(int dragPercentage) {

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
    public void onPlayStateChanged(boolean isPlaying, int loadingState) {

    }

    @Override
    public void onVideoBufferEnd() {

    }

    @Override
    public void showError(String errMsg) {

    }

    @Override
    public void onVideoRelease() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void canFullScreen(boolean canFullScreen) {

    }

    @Override
    public void showLoading2() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showTip(String title, String text) {

    }

    @Override
    public void onVideoProgress(long currentPosition, long duration, int bufferPercentage) {

    }

    @Override
    public void onVideoLoad(IVideoData data) {

    }

    @Override
    public void onVideoStart(IVideoData data) {

    }

    @Override
    public void onVideoStop() {

    }

    @Override
    public boolean isQualityAvailable(IVideoData data) {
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

    public void inflateLayout() {
        LayoutInflater.from(getContext()).inflate(R.layout.video_recommend_controller_view, this, true);
    }

    @Override
    public void setPresenter(VideoPlayerView presenter) {
        this.presenter = presenter;
        // The adapter, built during init, also gets the presenter as its listener, which is why
        // init must run before this call.
        adapter.setListener(presenter);
    }

    @Override
    public void showView() {
        setVisibility(VISIBLE);
    }

    @Override
    public void hideView() {
        setVisibility(GONE);
        // Unlike the other hiding callbacks, this one also has the presenter report the related
        // videos, so presenter must already be set.
        presenter.reportViewRelatedVideos();
    }

    public final void showRecommendList(List<IVideoData> videoList, IVideoData currentVideo) {
        adapter.setVideos(videoList, currentVideo);
        // Scrolling back to position 0 makes a new list start at its first item, not where the
        // previous list was left.
        this.videoList.scrollToPosition(0);
        AnimationUtil.fadeIn(recommendView);
    }
}
