/*
 * Shows an "up next" tip over a video player and moves it up or down as the player's state
 * changes. Playback callbacks feed position and duration into updateProgress. showVideoList
 * combines those values with the player's complete, loading and inter-ad states to show the tip
 * with the first available video's title, hide it, or lift it. The tip's bottom margin takes three
 * levels: 42dp while locked by raiseTip, 47dp from setPlayerState, and 7dp otherwise. Progress,
 * list and click events dereference presenter without a null check, so setPresenter must run
 * before any of them arrive.
 */
package com.wellatro.news.view.controller;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.TouchDelegate;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatro.video.R;
import com.wellatro.video.model.IVideoData;

import java.util.List;

import unnamed.NoOpVideoListener;
import unnamed.ScreenUtil;
import unnamed.VideoListView;
import unnamed.VideoPlayer;
import unnamed.VideoPlayerView;

public class VideoContinueTipControllerView extends FrameLayout implements VideoListView, OnClickListener, OnTouchListener {
    public TextView nextTitle;
    public LinearLayout nextContainer;
    //剩余时长不超过该阈值时展示提示
    public int showThreshold = 10;

    /**
     * Mirrors visibility: true while this view is GONE. showTip and hideTip act only when this
     * flag changes, so repeated calls do nothing.
     */
    public boolean tipHidden = true;
    /**
     * These hold the values last reported by updateProgress, with -1 meaning no report since
     * construction or resetTipState. showVideoList will not show a title tip while either is -1.
     */
    public long duration = -1;
    public long position = -1;
    /**
     * Set by raiseTip and cleared by lowerTip or resetTipState. While it is set, setPlayerState
     * and hideWithDelay leave the 42dp margin alone.
     */
    public boolean marginLocked;
    public VideoPlayer presenter;
    /**
     * Set when the close button is tapped, and it blocks the inter-ad branch of showVideoList from
     * reshowing the tip. resetTipState clears it only for a video that is not an inter-ad.
     */
    public boolean nextTipClosed;

    public VideoContinueTipControllerView(@NonNull Context context) {
        super(context);
        initView();
    }

    public VideoContinueTipControllerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public VideoContinueTipControllerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    /**
     * Order matters: the layout must be inflated before bindViews looks up its children, and
     * nextContainer must be bound before setupTouchDelegate uses it. Starting GONE matches
     * tipHidden's initial true.
     */
    public final void initView() {
        inflateLayout();
        bindViews();
        setupTouchDelegate();
        setVisibility(GONE);
    }

    public void bindViews() {
        nextContainer = findViewById(R.id.nextContainer);
        nextTitle = nextContainer.findViewById(R.id.nextTitle);
    }

    public void setupTouchDelegate() {
        nextContainer.setOnClickListener(this);
        View ivClose = nextContainer.findViewById(R.id.closeNextTip);
        Rect touchArea = new Rect();

        //扩大关闭按钮的点击区域
        touchArea.left = ivClose.getLeft() - ScreenUtil.dpToPx(10);
        // The delegate rect runs from 10dp left of the icon to its right edge and spans the
        // container's full height, using the bounds these views have when this runs. The icon and
        // the container share one listener, and onClick tells them apart by view id.
        touchArea.top = 0;
        touchArea.right = ivClose.getRight();
        touchArea.bottom = nextContainer.getHeight();
        TouchDelegate touchDelegate = new TouchDelegate(touchArea, ivClose);
        nextContainer.setTouchDelegate(touchDelegate);
        ivClose.setOnClickListener(this);
    }

    public void inflateLayout() {
        inflate(getContext(), R.layout.video_continue_tip_layout, this);
    }

    public static void raiseTipOf(VideoContinueTipControllerView view) {
        view.raiseTip();
    }

    /**
     * Sets the tip 42dp above the bottom and locks the margin. Later setPlayerState calls or a
     * pending hideRunnable cannot move it until lowerTip or resetTipState runs.
     */
    public final void raiseTip() {
        marginLocked = true;
        if (nextContainer != null) {
            FrameLayout.LayoutParams lpNext = (FrameLayout.LayoutParams) nextContainer.getLayoutParams();
            lpNext.bottomMargin = ScreenUtil.dpToPx(42);
            nextContainer.setLayoutParams(lpNext);
        }
    }

    public static void lowerTipOf(VideoContinueTipControllerView view) {
        view.lowerTip();
    }

    /**
     * Unlocks the margin and returns the tip to the resting 7dp margin.
     */
    public final void lowerTip() {
        marginLocked = false;
        if (nextContainer != null) {
            FrameLayout.LayoutParams lpNext = (FrameLayout.LayoutParams) nextContainer.getLayoutParams();
            lpNext.bottomMargin = ScreenUtil.dpToPx(7);
            nextContainer.setLayoutParams(lpNext);
        }
    }


    @Override
    public void setPresenter(VideoPlayerView presenter) {
        // Only a VideoPlayer is accepted because the tip queries state such as isLoading and
        // isInterAd. Any other implementation throws before a listener is registered.
        if (presenter instanceof VideoPlayer) {
            this.presenter = (VideoPlayer) presenter;
        } else {
            throw new IllegalArgumentException("presenter 必须为IContinuousVideoPresenter");
        }
        //响应presenter的事件
        this.presenter.addVideoPlayerListener(new NoOpVideoListener() {
            public void onTipViewShown(IVideoData videoData, View tipView) {
                raiseTipOf(VideoContinueTipControllerView.this);
            }

            public void onTipViewHidden(IVideoData data) {
                lowerTipOf(VideoContinueTipControllerView.this);
            }

            public void onTipViewClosed(IVideoData data, String url) {
                lowerTipOf(VideoContinueTipControllerView.this);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The close button marks the tip closed and calls release2, while a tap elsewhere on the
        // container calls stop.
        int viewId = v.getId();
        if (viewId == R.id.closeNextTip) {
            nextTipClosed = true;
            presenter.release2();
        } else if (viewId == R.id.nextContainer) {
            presenter.stop();
        }
    }

    //展示下一个提示框
    public final void showTip(String title) {
        if (nextContainer != null) {
            if (tipHidden) {
                tipHidden = false;
                // A null or empty title keeps the text already set, which is how the inter-ad
                // branch of showVideoList shows the tip without a new title.
                if (!TextUtils.isEmpty(title)) {
                    nextTitle.setText(title);
                }
                setVisibility(VISIBLE);
            }
        }
    }

    @Override
    public void setVideoInfoWithAutoPlay(IVideoData videoData, boolean autoPlay) {

    }

    @Override
    public void setVideoList(List<IVideoData> videoList) {

    }

    @Override
    public void updateVideoInfo(IVideoData videoData) {

    }

    @Override
    public void updateVideo(IVideoData videoData, boolean next, boolean load) {
        dismissTip();
    }

    @Override
    public void addVideo(IVideoData videoData) {

    }

    @Override
    public void removeVideo(IVideoData videoData) {
        dismissTip();
    }

    public void resetTipState(IVideoData videoData) {
        position = -1;
        duration = -1;
        marginLocked = false;
        // An inter-ad video keeps an earlier close, so a tip closed during an ad stays closed on
        // the next ad item.
        if (!videoData.isInterAd()) {
            nextTipClosed = false;
        }
    }

    @Override
    public void onVideoStart(IVideoData videoData) {
        hideWithDelay(false);
    }

    @Override
    public void onVideoBufferStart() {

    }

    @Override
    public void onVideoError() {

    }

    @Override
    public void onVideoDragStart() {

    }

    @Override
    public void onVideoRelease() {
        dismissTip();
    }

    @Override
    public void onVideoDragEnd(int position) {
        setPlayerState(false, 3000);
    }

    @Override
    public void onVideoPause() {

    }

    @Override
    public void onVideoPrepared() {

    }

    @Override
    public void onVideoSeek(long seekTime) {

    }

    @Override
    public void playVideo(IVideoData videoData) {

    }

    public void onVideoLoadStart(IVideoData videoData) {
        dismissTip();
    }

    @Override
    public void updateProgress(long currentTime, long totalTime, int percent) {
        // Progress during an inter-ad is ignored, so position and duration keep the values from
        // the last regular video.
        if (presenter.isInterAd()) {
            return;
        }
        position = currentTime;
        duration = totalTime;
        // With threshold 10, a total of 100 and a current time of 92 leave 8. If the player is
        // then loading and the tip is hidden, showLoading is called on the player. At a current
        // time of 80, the remaining 20 exceeds the threshold and the tip is hidden. The else
        // branch also hides the tip whenever the player is not loading.
        if (presenter.isLoading() && //处于loading状态，
                (duration - position) <= showThreshold && tipHidden) {
            presenter.showLoading();
        } else {
            if (!presenter.isLoading() ||
                    (duration - position) > showThreshold) {
                hideTip();
            }
        }
    }

    @Override
    public void onVolumeChangeStart() {

    }

    @Override
    public void onBrightChangeStart() {

    }

    @Override
    public void showLoading2() {

    }

    @Override
    public void onLoadMoreFinished() {

    }

    @Override
    public void showVideoList(boolean isViewNull, boolean isLastPage, boolean isFlip, List<IVideoData> availableVideos, List<IVideoData> videoList) {
        // Branches are checked in order, so completion wins over everything else. Complete while
        // loading only hides the tip. Complete while not loading also calls setPlayerState(true,
        // 0), which moves the tip to 47dp and schedules no reset.
        if (presenter.isComplete() && presenter.isLoading()) {//loading and complete
            hideTip();
        } else if (presenter.isComplete()) {
            hideTip();
            setPlayerState(true, 0);
        } else if (!presenter.isComplete() && presenter.isLoading()
                && duration != -1 && position != -1
                && (duration - position) <= showThreshold &&
                tipHidden) {
            //剩余时长不超过阈值时展示第一个可用视频的标题
            if (availableVideos != null && !availableVideos.isEmpty()) {
                showTip(availableVideos.get(0).getDescription());
            }
        } else if (presenter.isInterAd() && !nextTipClosed) {
            raiseTip();
            showTip(null);
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void setLoadingMore(boolean isLoadingMore) {

    }

    @Override
    public void showNoMore() {

    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void hideLoading2() {

    }

    @Override
    public void showVideoDetail2(IVideoData videoData) {
        dismissTip();
    }

    /**
     * The video update, removal, release, load-start and detail callbacks all hide the tip through
     * this single entry point.
     */
    public void dismissTip() {
        hideTip();
    }

    public final void hideTip() {
        if (nextContainer != null) {
            if (!tipHidden) {
                tipHidden = true;
                setVisibility(GONE);
            }
        }
    }

    @Override
    public void setTitle(String title, String source) {

    }

    @Override
    public void setControlsVisibility(boolean show, boolean delay) {

    }

    /**
     * Always reports false, whatever the view's actual visibility.
     */
    @Override
    public boolean isShown() {
        return false;
    }

    @Override
    public boolean isNullable() {
        return false;
    }

    @Override
    public void updateButtons(boolean previousVideoAvail, boolean nextVideoAvail, boolean interceptWindowShowing, boolean isFullScreen) {

    }

    @Override
    public void updateFavoriteState(IVideoData videoData, boolean isFavorite) {

    }

    @Override
    public void canFullScreen(boolean canFullScreen) {

    }

    @Override
    public void addView(View view) {

    }

    @Override
    public void removeView(View view) {

    }

    @Override
    public void hideControls() {

    }

    @Override
    public void resetPlayer() {

    }

    @Override
    public void showVideoCover(IVideoData videoData) {

    }

    @Override
    public void showPlayButton() {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }

    @Override
    public void onDoubleTap(MotionEvent event) {

    }

    @Override
    public void showQualities() {

    }

    @Override
    public void showSpeedList() {

    }

    @Override
    public void hideBottomBar() {

    }

    @Override
    public void hideQualities() {

    }

    @Override
    public void hideSpeedList() {

    }

    @Override
    public void setVideoDataAndPlay(IVideoData videoData, boolean isCreating) {
    }

    @Override
    public void onVideoSelected(IVideoData videoData) {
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
    public void setUnFavorite() {
    }

    @Override
    public void setFavorite() {
    }

    @Override
    public boolean isQualityAvailable(IVideoData videoData) {
        return true;
    }

    /**
     * Short videos get a shorter lead time. A duration of 25 gives a threshold of 3, and 31 gives
     * 10; exactly 30 still gives 3.
     */
    public void setThresholdByDuration(IVideoData data) {
        long Duration = data.getDuration();
        showThreshold = Duration > 30 ? 10 : 3;
    }

    /**
     * Any pending hideRunnable is cancelled first, so only the latest request takes effect. With
     * true, the reset to 7dp is deferred 300 ms; with false, it happens now. Nothing happens while
     * marginLocked is set.
     */
    public void hideWithDelay(boolean setting) {
        if (nextContainer != null) {
            if (!marginLocked) {
                removeCallbacks(hideRunnable);
                if (setting) {//延迟处理
                    postDelayed(hideRunnable, 300);
                } else {//立刻处理
                    FrameLayout.LayoutParams lpNext = (FrameLayout.LayoutParams) nextContainer.getLayoutParams();
                    lpNext.bottomMargin = ScreenUtil.dpToPx(7);
                    nextContainer.setLayoutParams(lpNext);
                }
            }
        }
    }

    /**
     * Posted by hideWithDelay and setPlayerState. Because it calls hideWithDelay(false),
     * marginLocked is checked when it runs, not when it was posted.
     */
    public Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            hideWithDelay(false);
        }
    };

    @Override
    public void setPlayerState(boolean delayHide, int second) {
        if (nextContainer != null) {
            if (!marginLocked) {
                FrameLayout.LayoutParams lpNext = (FrameLayout.LayoutParams) nextContainer.getLayoutParams();
                lpNext.bottomMargin = ScreenUtil.dpToPx(47);
                nextContainer.setLayoutParams(lpNext);

                removeCallbacks(hideRunnable);
                if (second > 0) {
                    postDelayed(hideRunnable, second + 600);
                }
            }
        }
    }

}
