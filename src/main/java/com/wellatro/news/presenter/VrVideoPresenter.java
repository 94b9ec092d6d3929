/*
 * Presents VR video playback over a list thumbnail. It picks a player view and controller views
 * for the item's video type, building each set once and caching it, and binds them to a FloatView
 * placed over the thumbnail. It drives the shared VideoManager singleton's status, wake lock and
 * data source, and passes each player event to the player view, every controller, the single
 * listener and then the listener list. Activity or fragment create must run before playVideo,
 * because it stores the FloatView, builds the gesture detector and registers with
 * IVrPlayerCallbackImp; destroy clears the caches and resets fields to their empty placeholders.
 */
package com.wellatro.news.presenter;

import android.app.Activity;
import android.content.Context;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.qihoo360.replugin.RePlugin;
import com.wellatro.news.plugexport.IVrPlayerCallback;
import com.wellatro.news.view.controller.VideoShareControllerView;
import com.wellatro.news.view.controller.imp.IVrPlayerCallbackImp;
import com.wellatro.refreshlayout.RefreshLayout;
import com.wellatro.video.VideoManager;
import com.wellatro.video.model.IVideoData;
import com.wellatro.video.view.FloatView;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import unnamed.AdEventListener;
import unnamed.AdInfoData;
import unnamed.AdStatsSource;
import unnamed.EmptyVideoListener;
import unnamed.FloatViewTarget;
import unnamed.LogUtils3;
import unnamed.MediaPlayerControl;
import unnamed.PlayerQualitySpeedView;
import unnamed.ReflectUtil2;
import unnamed.SubscribeChannelListener;
import unnamed.SystemBarUtil2;
import unnamed.VideoControllerFactory;
import unnamed.VideoDataHolder;
import unnamed.VideoDataHolder2;
import unnamed.VideoDataHolderFactory;
import unnamed.VideoPlayerFactory;
import unnamed.VideoPlayerView;
import unnamed.VideoPlayerView2;
import unnamed.VideoProgressHandler;

public class VrVideoPresenter implements VideoPlayerView, IVrPlayerCallback {

    public static final String TAG = VrVideoPresenter.class.getSimpleName();

    /**
     * Activity and Context
     */
    public Activity mContext;
    /**
     * Set to the hash code of the hosting activity on every create, resume and destroy, and passed
     * to the internal lifecycle methods.
     */
    public Integer mCurrentHashCode;
    /**
     * Controller views
     */
    public FloatView mFloatView;
    /**
     * When true, playVideo skips the controller confirmation; playVideo clears it again on the
     * confirmed path.
     */
    public boolean isReplay;
    /**
     * Starts as the empty placeholder so player calls made before the first playVideo go to an
     * object instead of null; onDestroyInternal restores it.
     */
    public VideoPlayerView2 mVideoView = EmptyVideoListener.getInstance();
    /**
     * Starts as an empty holder; prepareVideoViewAndModel replaces it with a VideoDataHolder2 only
     * while isNullable reports true, and onDestroyInternal puts an empty one back.
     */
    public VideoDataHolder mVideoModel = VideoDataHolderFactory.createEmpty();
    /**
     * Always the controller list for the current video type, taken from mVideoControllerViewsMap;
     * every event loop in the class walks this list.
     */
    public List<PlayerQualitySpeedView> mVideoControllerViews = new ArrayList<>();

    /**
     * Caches one player view per video type, so switching between items of the same type reuses
     * the same view; cleared in onDestroyInternal.
     */
    public Map<IVideoData.VideoType, VideoPlayerView2> mVideoViewsMap = new EnumMap<IVideoData.VideoType, VideoPlayerView2>(IVideoData.VideoType.class);
    /**
     * Caches one controller list per video type, built together with the player cache; cleared in
     * onDestroyInternal.
     */
    public Map<IVideoData.VideoType, List<PlayerQualitySpeedView>> mVideoControllerViewsMap = new EnumMap<IVideoData.VideoType, List<PlayerQualitySpeedView>>(IVideoData.VideoType.class);

    /**
     * Runs on the main looper; showControllerView queues message 1 on it to schedule the
     * controller hide after a delay.
     */
    public final VideoProgressHandler mVideoProgressHandler = new VideoProgressHandler(Looper.getMainLooper(), this);

    /**
     * Shared singleton that holds playback status, full-screen flag, data source and wake lock;
     * every presenter reads and writes the same state.
     */
    public VideoManager mVideoManager;
    /**
     * Created only in onCreateInternal; the thumbnail touch listener and the FloatView dispatch
     * listener both feed events into it.
     */
    public GestureDetector mGestureDetector;
    /**
     * Controller value
     */
    public boolean mIsControllerViewShowing;
    /**
     * Thumbnail the video sits over; also reused by replayVideo as the anchor for the new
     * playVideo call.
     */
    public View mVideoThumbnail;
    /**
     * Play button of the current item; shown again whenever playback is released or restarted and
     * hidden once the video is prepared.
     */
    public View mPlayButton;

    /**
     * Video Data and State
     */
    public boolean mIsVideoComplete;
    /**
     * Latest drag position from doVideoDragging; doVideoDragEnd hands this last value to the
     * player and controllers.
     */
    public int mProgress;

    /**
     * Video State Record
     */
    public boolean mDragging;
    /**
     * Width for the player and controller layout params; playVideo stores it before initVideoView
     * reads it.
     */
    public int mVideoViewWidth;
    public int mVideoViewHeight;
    /**
     * Local full-screen flag toggled by switchFullScreen and switchNormalScreen; isFullScreen
     * instead reads the VideoManager flag set through onFullScreenState.
     */
    public boolean mIsFullScreen;

    // 用户手动暂停时为true，页面恢复时不自动续播
    public boolean mIsPauseManually;

    public GetMoreButtonListener mOnGetMoreButtonClickListener;
    public FullScreenListener mVideoFullScreenListener;
    public ReplayClickListener mOnReplayButtonClickListener;
    public VideoPlayerListener mVideoPlayerListener;
    /**
     * Created lazily on the first add, so it stays null until then; every notification checks it
     * for null before looping.
     */
    public List<VideoPlayerListener> mVideoPlayerListeners;

    /**
     * Only the manager is bound here; context, FloatView and gesture detector arrive through the
     * create callbacks.
     */
    public VrVideoPresenter() {
        mVideoManager = VideoManager.getInstance();
    }

    /**
     * 初始化视频UI和Model，并绑定到FloatView
     */
    public void prepareVideoViewAndModel(Activity activity, View thumbnail, int viewWidth, int viewHeight, IVideoData data) {
        // Creates the real holder once; later calls keep the same holder and only swap its current
        // video.
        if (mVideoModel.isNullable()) {
            mVideoModel = new VideoDataHolder2(data);
        }
        mVideoModel.setCurrentVideo(data);

        // 初始化播放器和控制器
        initVideoView(activity, data);
        // The player must exist before the controllers, because the FloatView is handed both and
        // the later loops rely on mVideoView being the view for this type.
        initVideoControllerView(activity, data);

        // 视频子模块加载完成，绑定视频基座
        mVideoThumbnail = thumbnail;
        // The touch listener set here calls mGestureDetector, so a create callback must have run
        // first or a touch would dereference null.
        setVideoThumbnailClickListener();
        showVideoView();

        // mFloatView is used without a null check; playVideo returns false before reaching here
        // when it is null.
        mFloatView.setVideoView(mVideoView);
        mFloatView.setChildViews(mVideoControllerViews);
        mFloatView.attachToView(thumbnail, viewWidth, viewHeight);
    }

    /**
     * Builds the controller list for the data's type on first use and caches it, then resizes each
     * controller's layout params to the stored width and height; the cast assumes each controller
     * is a View with FrameLayout params.
     */
    private void initVideoControllerView(Activity activity, IVideoData data) {
        // 每种视频类型的ControllerView只初始化一次
        if (!mVideoControllerViewsMap.containsKey(data.getVideoType())) {
            List<PlayerQualitySpeedView> controllerView = VideoControllerFactory.createControllers(activity, data.getVideoType(), mVideoViewWidth, mVideoViewHeight, this);
            mVideoControllerViewsMap.put(data.getVideoType(), controllerView);
        }
        // Reassigns the active list even when cached, so a later type switch makes every event go
        // to the new type's controllers.
        mVideoControllerViews = mVideoControllerViewsMap.get(data.getVideoType());

        for (PlayerQualitySpeedView playerQualityView : mVideoControllerViews) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) ((View) playerQualityView).getLayoutParams();
            layoutParams.width = mVideoViewWidth;
            layoutParams.height = mVideoViewHeight;
            ((View) playerQualityView).setLayoutParams(layoutParams);
        }
    }

    /**
     * Same caching as the controllers: the factory runs once per video type, and later calls only
     * resize the cached player to mVideoViewWidth by mVideoViewHeight.
     */
    private void initVideoView(Activity activity, IVideoData data) {
        // 每种视频类型的播放器只初始化一次
        if (!mVideoViewsMap.containsKey(data.getVideoType())) {
            VideoPlayerView2 playerView = VideoPlayerFactory.createPlayer(activity, data.getVideoType(), mVideoViewWidth, mVideoViewHeight, this);
            mVideoViewsMap.put(data.getVideoType(), playerView);
        }
        mVideoView = mVideoViewsMap.get(data.getVideoType());

        LogUtils3.verbose(TAG, "initVideoView mVideoView = " + mVideoView);

        // Assumes the player view already holds FrameLayout params; a null or other params type
        // would throw here.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) ((View) mVideoView).getLayoutParams();
        params.width = mVideoViewWidth;
        params.height = mVideoViewHeight;
        ((View) mVideoView).setLayoutParams(params);
    }

    /**
     * 开始准备视频
     *
     * @return true if the video starts preparing, false otherwise
     */
    @Override
    public boolean playVideo(final Activity activity, final View thumbnail, View playButton, int viewWidth, int viewHeight, IVideoData data) {
        // A null thumbnail, null data or missing FloatView returns false before any state changes,
        // so the previous item's play button stays as it was.
        if (thumbnail == null) {
            return false;
        }

        if (data == null) {
            return false;
        }

        if (mFloatView == null) {
            return false;
        }

        // Re-installs the FloatView touch dispatch each time, since mFloatView may have been
        // replaced by updateFloatView since the last play.
        updateFloatViewListener();

        // 先恢复上一个播放按钮
        reshowPlayButton();

        // Width and height are stored before prepareVideoViewAndModel because initVideoView and
        // initVideoControllerView read the fields, not the arguments.
        mPlayButton = playButton;
        mDragging = false;
        mVideoViewWidth = viewWidth;
        mVideoViewHeight = viewHeight;

        // Prepared before the confirmation check, because onConfirmBeforePlay asks the controllers
        // of this video's type about getVideoData.
        prepareVideoViewAndModel(activity, thumbnail, mVideoViewWidth, mVideoViewHeight, data);

        // A replay skips the check. Otherwise all controllers must agree; when confirmed, the
        // status is reset to IDLE and onVideoPreparing notifies the views and listeners.
        if (isReplay || onConfirmBeforePlay()) {
            isReplay = false;
            reshowPlayButton();
            for (PlayerQualitySpeedView controller : mVideoControllerViews) {
                controller.onPlayConfirmed(data);
            }
            mVideoView.showVideoDetail(data);
            for (PlayerQualitySpeedView controller : mVideoControllerViews) {
                controller.onVideoDataSet(data);
            }
            mVideoManager.setStatus(VideoManager.Status.IDLE);
            onVideoPreparing();
            return true;

        } else {
            // A refusal hides the play button and tells each controller the play was canceled,
            // returning false.
            hidePlayButton();
            for (PlayerQualitySpeedView controller : mVideoControllerViews) {
                controller.onPlayCanceled();
            }
            return false;
        }
    }

    /**
     * 播放前询问所有控制器是否允许播放
     */
    public boolean onConfirmBeforePlay() {
        // Uses &= instead of short-circuiting, so every controller is asked even after one
        // refuses. With answers true, false, true the result is false; with an empty list it stays
        // true.
        boolean isAvailable = true;
        for (PlayerQualitySpeedView controller : mVideoControllerViews) {
            isAvailable &= controller.isQualityAvailable(getVideoData());
        }
        return isAvailable;
    }

    // 开始准备视频
    @Override
    public void onVideoPreparing() {
        // The cover is shown and the listeners are notified through onVideoReplay, both with the
        // current video.
        mVideoView.showVideoCover(getVideoData());
        for (PlayerQualitySpeedView controller : mVideoControllerViews) {
            controller.onVideoPreparing(getVideoData());
        }
        if (mVideoPlayerListener != null) {
            mVideoPlayerListener.onVideoReplay(getVideoData());
        }
        if (mVideoPlayerListeners != null) {
            for (VideoPlayerListener videoPlayerListener : mVideoPlayerListeners) {
                videoPlayerListener.onVideoReplay(getVideoData());
            }
        }
    }

    /**
     * Called from doVideoDragStart after mDragging is set; forwards the start to the player and
     * then to each controller.
     */
    @Override
    public void onVideoDragStart() {
        mVideoView.onVideoDragStart();
        for (PlayerQualitySpeedView controller : mVideoControllerViews) {
            controller.onVideoDragStart();
        }
    }

    /**
     * Does nothing while the manager is paused. Otherwise it hides the play button, loads the play
     * URL into the manager, marks PREPARED and takes the wake lock, then notifies the views and
     * listeners.
     */
    @Override
    public void onVideoPrepared() {
        if (mVideoManager.isPaused()) {
            return;
        }
        hidePlayButton();
        mVideoManager.setDataSource(getVideoData().getPlayUrl());
        mVideoManager.setStatus(VideoManager.Status.PREPARED);
        // Taken here and released in onVideoPause, onVideoComplete, onVideoRelease and
        // hideAndReleaseVideoView, so each exit path from playback drops it.
        mVideoManager.acquireWakeLock();

        if (mVideoView != null) {
            mVideoView.onVideoPrepared();
        }
        for (PlayerQualitySpeedView controller : mVideoControllerViews) {
            controller.onVideoPrepared();
        }
        if (mVideoPlayerListener != null) {
            mVideoPlayerListener.onVideoSeek(getVideoData());
        }
        if (mVideoPlayerListeners != null) {
            for (VideoPlayerListener videoPlayerListener : mVideoPlayerListeners) {
                videoPlayerListener.onVideoSeek(getVideoData());
            }
        }

        // Ends the prepare sequence by sending listeners onVideoStop through onVideoPlay.
        onVideoPlay();
    }

    /**
     * Player-side drag end is not handled here; drag end reaches the views through doVideoDragEnd
     * with the stored progress.
     */
    @Override
    public void onVideoDragEnd() {

    }

    @Override
    public void onVideoBufferStart() {

    }

    @Override
    public void onVideoBufferEnd() {

    }

    @Override
    public void onVideoSwitching() {

    }

    @Override
    public void onVideoUnknown() {

    }

    @Override
    public void onBufferingUpdate(int percent) {

    }

    /**
     * An error goes through the full release path, which shows the play button again and marks the
     * status VR_END if it was in a playback state.
     */
    @Override
    public void onVideoError() {
        mVideoManager.hideAndReleaseVideoView();
    }

    @Override
    public void onControllerViewHide() {
        mIsControllerViewShowing = false;
    }

    @Override
    public void onControllerViewShow() {
        mIsControllerViewShowing = true;
    }

    /**
     * Chooses the direction from the local mIsFullScreen flag; switchFullScreen and
     * switchNormalScreen also pass the video to the player, so the player gets the call twice on
     * each click.
     */
    @Override
    public void onFullScreenClick() {
        if (mIsFullScreen) {
            switchNormalScreen();
            mVideoView.setVideoInfoWithAutoPlay(getVideoData(), mIsVideoComplete);
        } else {
            switchFullScreen();
            mVideoView.setVideoDataAndPlay(getVideoData(), mIsVideoComplete);
        }
    }

    @Override
    public void onGetMoreButtonClick(AdStatsSource clickInfo) {
        if (mOnGetMoreButtonClickListener != null) {
            mOnGetMoreButtonClickListener.onGetMoreClick(getVideoData(), clickInfo);
        }
    }

    @Override
    public void onReplayButtonClick(Context context) {
        if (mOnReplayButtonClickListener != null) {
            mOnReplayButtonClickListener.onReplayClick(getVideoData());
        }
    }

    /**
     * Leaves full screen only when it is being disallowed while the manager reports full screen;
     * the flag still goes to every controller either way.
     */
    @Override
    public void canFullScreen(boolean canFullScreen) {
        if (!canFullScreen && mVideoManager.isFullScreen()) {
            switchNormalScreen();
        }
        for (PlayerQualitySpeedView controller : mVideoControllerViews) {
            controller.canFullScreen(canFullScreen);
        }
    }

    @Override
    public void disableFullScreen() {
        if (mVideoManager.isFullScreen()) {
            switchNormalScreen();
        }
    }

    @Override
    public void onVolumeChangeStart() {
    }

    @Override
    public void onBrightChangeStart() {
    }

    @Override
    public void onTouchProgressStart() {
    }

    @Override
    public void onTouchProgressChange(int progressPercent, int changeProgressPercent) {
    }

    @Override
    public void onTouchProgressStop(int progressPercent, int changeProgressPercent) {
    }

    @Override
    public void onVolumeUnMute() {
    }

    /**
     * Sets mDragging before forwarding so the state is already recorded when the views get
     * onVideoDragStart.
     */
    @Override
    public void doVideoDragStart() {
        mDragging = true;
        onVideoDragStart();
    }

    /**
     * Only records the value; nothing is forwarded until doVideoDragEnd.
     */
    @Override
    public void doVideoDragging(int progress) {
        mProgress = progress;
    }

    /**
     * Dragging to 40 and then to 55 leaves mProgress at 55, and 55 is what the player and every
     * controller receive here.
     */
    @Override
    public void doVideoDragEnd() {
        mDragging = false;
        mVideoView.onVideoDragEnd(mProgress);
        for (PlayerQualitySpeedView controller : mVideoControllerViews) {
            controller.onVideoDragEnd(mProgress);
        }
    }

    /**
     * Any target that is not a FloatView is ignored and the previous mFloatView stays in place.
     */
    @Override
    public void updateFloatView(FloatViewTarget floatView) {
        // 只记录FloatView类型的目标
        if (floatView instanceof FloatView) {
            mFloatView = (FloatView) floatView;
        }
    }

    @Override
    public void attachFloatViewToRefreshLayout(RefreshLayout refreshLayout) {
        if (mFloatView != null) {
            mFloatView.attachRefreshLayout(refreshLayout);
        }
    }

    /**
     * Reads the shared manager flag, which can differ from mIsFullScreen because only
     * onFullScreenState writes the manager flag.
     */
    @Override
    public boolean isFullScreen() {
        return VideoManager.getInstance().isFullScreen();
    }

    @Override
    public void setOnReplayButtonClickListener(ReplayClickListener listener) {
        mOnReplayButtonClickListener = listener;
    }

    @Override
    public void setOnGetMoreButtonClickListener(GetMoreButtonListener listener) {
        mOnGetMoreButtonClickListener = listener;
    }

    @Override
    public void setVideoPlayerListener(VideoPlayerListener listener) {
        mVideoPlayerListener = listener;
    }

    /**
     * The list allows the same listener more than once; it is then notified once per entry.
     */
    @Override
    public void addVideoPlayerListener(VideoPlayerListener listener) {
        if (mVideoPlayerListeners == null) {
            mVideoPlayerListeners = new ArrayList<>();
        }
        mVideoPlayerListeners.add(listener);
    }

    /**
     * Removes only the first matching entry; calling it before any add does nothing.
     */
    public void removeVideoPlayerListener(VideoPlayerListener listener) {
        if (mVideoPlayerListeners != null) {
            mVideoPlayerListeners.remove(listener);
        }
    }

    /**
     * Returns the live list, or null if no listener was ever added.
     */
    @Override
    public List<VideoPlayerListener> getVideoPlayerListener() {
        return mVideoPlayerListeners;
    }

    public void clearVideoPlayerListener() {
        if (mVideoPlayerListeners != null) {
            mVideoPlayerListeners.clear();
        }
    }

    @Override
    public void setVideoFullScreenListener(FullScreenListener listener) {
        mVideoFullScreenListener = listener;
    }

    /**
     * Scrolling the video out at the top or bottom releases it the same way an error does.
     */
    @Override
    public void onHideFromTopOrBottom() {
        mVideoManager.hideAndReleaseVideoView();
    }

    @Override
    public void onShowFromTopOrBottom() {
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * Only a VR_FULL video gets its play button back on completion; for other types the button
     * stays as it is.
     */
    @Override
    public void onVideoComplete() {
        if (getVideoData().getVideoType() == IVideoData.VideoType.VR_FULL) {
            reshowPlayButton();
        }
        // Clearing the data source and wake lock here means a later resume has nothing loaded
        // until playVideo runs again.
        mVideoManager.setDataSource((String) null);
        mVideoManager.releaseWakeLock();

        mVideoView.setVideoInfo(getVideoData());
        for (PlayerQualitySpeedView controller : mVideoControllerViews) {
            controller.onVideoComplete(getVideoData());
        }

        if (mVideoPlayerListener != null) {
            mVideoPlayerListener.onVideoStart(getVideoData());
        }
        if (mVideoPlayerListeners != null) {
            for (VideoPlayerListener videoPlayerListener : mVideoPlayerListeners) {
                videoPlayerListener.onVideoStart(getVideoData());
            }
        }
    }

    @Override
    public void onVideoProgress(long position, long duration) {
        // The third argument is always 0 for both the player and the controllers.
        mVideoView.updateProgress(position, duration, 0);
        for (PlayerQualitySpeedView controller : mVideoControllerViews) {
            controller.onVideoProgress(position, duration, 0);
        }
        if (mVideoPlayerListener != null) {
            mVideoPlayerListener.onVideoProgress(getVideoData());
        }
        if (mVideoPlayerListeners != null) {
            for (VideoPlayerListener videoPlayerListener : mVideoPlayerListeners) {
                videoPlayerListener.onVideoProgress(getVideoData());
            }
        }
    }

    @Override
    public int showProviderBackFlow() {
        return 0;
    }

    /**
     * 显示控制器，second为0时不自动隐藏
     */
    public boolean showControllerView(int second) {
        // Outside a playback state nothing is shown and false is returned.
        if (!mVideoManager.isInPlaybackState()) {
            return false;
        }

        // removeMessages runs after obtainMessage, so it cancels any earlier pending message 1 but
        // not the fresh one, leaving at most one hide queued.
        Message msg = mVideoProgressHandler.obtainMessage(1);
        mVideoProgressHandler.removeMessages(1);

        // With 0 no message is queued, so the controllers stay shown; otherwise the value is used
        // as the delay in milliseconds, so 3000 schedules it three seconds later.
        if (second != 0) {
            mVideoProgressHandler.sendMessageDelayed(msg, second);
        }

        for (PlayerQualitySpeedView controller : mVideoControllerViews) {
            controller.showController(true, second);
        }
        return true;
    }

    /**
     * 播放中时隐藏控制器
     */
    public boolean hideControllerView() {
        // Only PLAYING hides the controllers; PREPARED and every other status return false with
        // the controllers left as they are.
        VideoManager.Status status = mVideoManager.getStatus();
        if (status == VideoManager.Status.PREPARED) {
            return false;
        } else if (status != VideoManager.Status.PLAYING) {
            return false;
        }
        for (PlayerQualitySpeedView controller : mVideoControllerViews) {
            controller.hideController(true);
        }
        return true;
    }

    /**
     * Outside full screen every thumbnail touch is fed to the gesture detector and consumed; in
     * full screen the listener returns false so the thumbnail handles the touch itself.
     */
    private void setVideoThumbnailClickListener() {
        if (mVideoThumbnail != null) {
            mVideoThumbnail.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    // 非全屏时由手势识别处理触摸事件
                    if (!mVideoManager.isFullScreen()) {
                        mGestureDetector.onTouchEvent(event);
                        return true;
                    }
                    return false;
                }
            });
        }
    }

    /**
     * Removing the listener stops thumbnail touches from reaching the gesture detector after the
     * video is hidden.
     */
    private void resetVideoThumbnailClickListener() {
        if (mVideoThumbnail != null) {
            mVideoThumbnail.setOnTouchListener(null);
        }
    }

    @Override
    public void swithSpeed(int speed) {
    }

    @Override
    public void switchSource(int sourcePosition) {
    }

    // Video准备完毕
    @Override
    public void onVideoPlay() {
        // Listeners receive onVideoStop here, sent as the last step of onVideoPrepared.
        if (mVideoPlayerListener != null) {
            mVideoPlayerListener.onVideoStop(getVideoData());
        }
        if (mVideoPlayerListeners != null) {
            for (VideoPlayerListener videoPlayerListener : mVideoPlayerListeners) {
                videoPlayerListener.onVideoStop(getVideoData());
            }
        }
    }

    // 恢复播放
    @Override
    public void onVideoResume() {
        // Clearing the flag lets onResumeInternal resume this video again after the page comes
        // back.
        mIsPauseManually = false;
        mVideoManager.acquireWakeLock();
        mVideoView.setVideoData(getVideoData());

        // Shows the controllers with a 3000 delay for the hide, unlike onVideoPause which keeps
        // them shown.
        showControllerView(3000);
        for (PlayerQualitySpeedView controller : mVideoControllerViews) {
            controller.onVideoResume(getVideoData());
        }
        if (mVideoPlayerListener != null) {
            mVideoPlayerListener.onVideoSelected(getVideoData());
        }
        if (mVideoPlayerListeners != null) {
            for (VideoPlayerListener videoPlayerListener : mVideoPlayerListeners) {
                videoPlayerListener.onVideoSelected(getVideoData());
            }
        }
    }

    /** The play/pause button: pauses a playing video, resumes a paused one. */
    @Override
    public void onPlayPauseClick() {
        // When the manager is neither playing nor paused, for example while preparing, the click
        // does nothing.
        if (mVideoManager.isPlaying()) {
            onVideoPause();
        } else if (mVideoManager.isPaused()) {
            onVideoResume();
        }
    }

    @Override
    public void onVideoPause() {
        // Marks the pause as manual so onResumeInternal will not resume it when the page resumes.
        mIsPauseManually = true;
        mVideoManager.releaseWakeLock();
        mVideoView.onVideoPause();
        // A zero delay keeps the controllers visible for as long as the video is paused.
        showControllerView(0);
        for (PlayerQualitySpeedView controller : mVideoControllerViews) {
            controller.onVideoPause();
        }

        if (mVideoPlayerListener != null) {
            mVideoPlayerListener.onVideoUnlock(getVideoData());
        }
        if (mVideoPlayerListeners != null) {
            for (VideoPlayerListener videoPlayerListener : mVideoPlayerListeners) {
                videoPlayerListener.onVideoUnlock(getVideoData());
            }
        }
    }

    @Override
    public boolean isDragging() {
        return false;
    }

    /**
     * 切换到全屏
     */
    @Override
    public void switchFullScreen() {
        // The flag is set before anything else so a later onFullScreenClick takes the
        // normal-screen branch.
        mIsFullScreen = true;
        SystemBarUtil2.setStatusBarDarkWithSave(mContext, true);
        // The listener is registered only when the manager is already in a playback state and full
        // screen; otherwise only the status bar call above runs.
        if (mVideoManager.isInPlaybackState() && mVideoManager.isFullScreen() && mContext instanceof Activity) {
            ((Activity) mContext).getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
                @Override
                public void onSystemUiVisibilityChange(int visibility) {
                    // Each time the system bars return to fully visible during full-screen
                    // playback, the dark status bar is applied again.
                    if (mVideoManager.isInPlaybackState() && mVideoManager.isFullScreen() && visibility == View.SYSTEM_UI_FLAG_VISIBLE) {
                        SystemBarUtil2.setStatusBarDarkWithSave(mContext, true);
                    }
                }
            });
        }
        mVideoView.setVideoDataAndPlay(getVideoData(), mIsVideoComplete);
    }

    /**
     * 切换到非全屏
     */
    @Override
    public void switchNormalScreen() {
        // Only the local flag and the player are updated; the status bar is restored in
        // onNormalScreenSwitched.
        mIsFullScreen = false;
        mVideoView.setVideoInfoWithAutoPlay(getVideoData(), mIsVideoComplete);
    }

    /**
     * 释放视频
     */
    @Override
    public void onVideoRelease(IVideoData curData) {
        // Full screen is left first so the player is released from the normal layout, then the
        // wake lock is dropped and all views and listeners are told.
        disableFullScreen();
        mVideoManager.releaseWakeLock();
        mVideoView.onVideoRelease();
        for (PlayerQualitySpeedView controller : mVideoControllerViews) {
            controller.onVideoRelease();
        }
        if (mVideoPlayerListener != null) {
            mVideoPlayerListener.onVideoRelease(curData);
        }
        if (mVideoPlayerListeners != null) {
            for (VideoPlayerListener videoPlayerListener : mVideoPlayerListeners) {
                videoPlayerListener.onVideoRelease(curData);
            }
        }
    }

    @Override
    public void onVideoSizeChanged(int width, int height) {

    }

    @Override
    public boolean isAd() {
        return getVideoData().isAd();
    }

    /**
     * The only place that writes the manager's full-screen flag, which isFullScreen, canFullScreen
     * and disableFullScreen read.
     */
    @Override
    public void onFullScreenState(boolean isFullScreen) {
        VideoManager.getInstance().setFullScreen(isFullScreen);
    }

    @Override
    public void onFullScreenSwitched() {
        if (mVideoFullScreenListener != null) {
            mVideoFullScreenListener.onEnterFullScreen(getVideoData());
        }
        for (PlayerQualitySpeedView controller : mVideoControllerViews) {
            controller.onFullScreenSwitched(getVideoData(), mIsVideoComplete);
        }
    }

    /**
     * Restores the system UI options saved by setStatusBarDarkWithSave before notifying the
     * listener and controllers.
     */
    @Override
    public void onNormalScreenSwitched() {
        SystemBarUtil2.restoreUiOptions(mContext);
        if (mVideoFullScreenListener != null) {
            mVideoFullScreenListener.onExitFullScreen(getVideoData());
        }
        for (PlayerQualitySpeedView controller : mVideoControllerViews) {
            controller.onNormalScreenSwitched(getVideoData(), mIsVideoComplete);
        }
    }

    // 将播放器插件回调的状态码转换为播放状态
    @Override
    public void onStatus(int type) {
        // Codes 3, 5, 8 and 6 set PREPARING, PLAYING, PAUSED and RENDER_PAUSED; any other code
        // leaves the status unchanged.
        switch (type) {
            case 3:
                VideoManager.getInstance().setStatus(VideoManager.Status.PREPARING);
                break;
            case 5:
                VideoManager.getInstance().setStatus(VideoManager.Status.PLAYING);
                break;
            case 8:
                VideoManager.getInstance().setStatus(VideoManager.Status.PAUSED);
                break;
            case 6:
                VideoManager.getInstance().setStatus(VideoManager.Status.RENDER_PAUSED);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean needLandscapeFullScreen() {
        return true;
    }

    /**
     * 点击屏幕，控制器开关
     */
    @Override
    public void toggleControllerView() {
        // A tap while idle, or with an empty model or empty current video, does not toggle
        // anything.
        if (!mVideoManager.isInPlaybackState()) {
            return;
        }
        if (!mVideoModel.isNullable() && !getVideoData().isNullable()) {
            toggleControllerViewInternal();
        }
    }

    /**
     * Flips between hide and a show with a 3000 delay, based on the flag set through
     * onControllerViewShow and onControllerViewHide.
     */
    private void toggleControllerViewInternal() {
        if (!mVideoManager.isInPlaybackState()) {
            return;
        }
        if (mIsControllerViewShowing) {
            hideControllerView();
        } else {
            showControllerView(3000);
        }
    }

    @Override
    public boolean isReplay() {
        return false;
    }

    // 重新播放
    @Override
    public void replayVideo(Activity activity) {
        // Set before playVideo so that call skips the controller confirmation. If playVideo
        // returns early on a null thumbnail, data or FloatView, the flag stays set for the next
        // call.
        isReplay = true;
        // Captured before the release so the same item is passed to playVideo and to the replay
        // listener.
        IVideoData curVideo = getVideoData();
        hideAndReleaseVideoView();
        // Reuses the stored thumbnail, play button and size from the previous playVideo call.
        playVideo(activity, mVideoThumbnail, mPlayButton, mVideoViewWidth, mVideoViewHeight, curVideo);
        if (mOnReplayButtonClickListener != null) {
            mOnReplayButtonClickListener.onReplayClick(curVideo);
        }
    }

    /**
     * Stores the FloatView and builds the gesture detector from mContext, so the create callbacks
     * set mContext before calling this.
     */
    private void onCreateInternal(FloatViewTarget floatView) {
        updateFloatView(floatView);
        mGestureDetector = new GestureDetector(getContext(), new GestureListener());
    }

    /**
     * Listeners are told first, then the current player and controllers are destroyed, and the
     * type caches are cleared so the next playVideo builds new views.
     */
    private void onDestroyInternal(Integer hashCode) {
        if (mVideoPlayerListener != null) {
            mVideoPlayerListener.onDestroy();
        }
        if (mVideoPlayerListeners != null) {
            for (VideoPlayerListener videoPlayerListener : mVideoPlayerListeners) {
                videoPlayerListener.onDestroy();
            }
        }

        LogUtils3.verbose(TAG, "onDestroyInternal");
        // Only the current type's player and controllers are destroyed; views cached for other
        // types are dropped from the maps without an onDestroy call.
        mVideoView.onDestroy();
        for (PlayerQualitySpeedView controller : mVideoControllerViews) {
            controller.onDestroy();
        }
        mVideoViewsMap.clear();
        mVideoControllerViewsMap.clear();

        // References are reset to null or to the empty placeholders they started with, so
        // callbacks arriving after destroy do not reach the old views.
        mFloatView = null;
        mVideoModel = VideoDataHolderFactory.createEmpty();
        mVideoThumbnail = null;
        mPlayButton = null;
        mContext = null;
        mVideoView = EmptyVideoListener.getInstance();
        mVideoPlayerListener = null;
        if (mVideoPlayerListeners != null) {
            mVideoPlayerListeners.clear();
        }
        mVideoFullScreenListener = null;
    }

    /**
     * Resumes only a video that is paused and was not paused by the user.
     */
    private void onResumeInternal(int hashCode) {
        if (mIsPauseManually) {
            return;
        }
        // 只恢复处于暂停状态的视频
        if (!mVideoManager.isPaused()) {
            // Any status other than paused means there is nothing to resume.
            return;
        }
        mVideoView.onActivityResume();
        for (PlayerQualitySpeedView controller : mVideoControllerViews) {
            controller.onActivityResume();
        }
    }

    /**
     * A video still preparing is released outright, while a playing video is only told that the
     * page paused.
     */
    private void onPauseInternal() {
        // 准备中的视频直接释放，播放中的视频通知暂停
        if (mVideoManager.isPreparing()) {
            mVideoManager.hideAndReleaseVideoView();
        }
        // After the release above the status is no longer playing, so a preparing video stops here
        // as well.
        if (!mVideoManager.isPlaying()) {
            return;
        }
        mVideoView.onActivityPause();
        for (PlayerQualitySpeedView controller : mVideoControllerViews) {
            controller.onActivityPause();
        }
    }

    public void removeProgressHandlerMessage() {
    }

    public void onCompletion() {
    }

    @Override
    public boolean isComplete() {
        return false;
    }

    @Override
    public void onPrepared() {
    }

    public void onVolumeMute() {
    }

    public void setCurrentVideoPosition() {
    }

    @Override
    public void setSubscribeChannelListener(SubscribeChannelListener subscribeChannelListener) {
    }

    /**
     * Attaches the plugin view to the player only when it has no parent, so repeated calls do not
     * add it twice.
     */
    @Override
    public void addView() {
        View pluginView = getPluginVrView();
        if (pluginView != null && pluginView.getParent() == null) {
            mVideoView.addView(pluginView);
        }
    }

    @Override
    public void removeView() {
        View pluginView = getPluginVrView();
        if (pluginView != null && pluginView.getParent() != null) {
            mVideoView.removeView(pluginView);
        }
        // Drops the cached view so the next getPluginVrView call loads it again from the plugin.
        view = null;
    }

    public View view;

    /**
     * Loads the view once through the class loader of the vrplug plugin, calling getView on the
     * named class by reflection, and caches it in view.
     */
    public View getPluginVrView() {
        if(view == null){
            ClassLoader cl= RePlugin.fetchClassLoader("vrplug");
            if (cl != null) {
                try {
                    view = (View)ReflectUtil2.invokeMethod(cl,"com.wellatro.news.plugexport.imp.VrPlayerImp","getView",null);
                } catch (Exception e) {
                    // On failure the stack trace is printed and view stays null, so addView and
                    // removeView skip the player.
                    e.printStackTrace();
                }
            }
        }

        return view;
    }

    /**
     * The URL, speed, quality, share, recommendation, ad, switch and seek callbacks from here on
     * have empty bodies or fixed return values, so calling them changes no state.
     */
    public void onProcessVideoUrl(IVideoData videoData) {
    }

    @Override
    public void onProcessVideoUrlFailed() {
    }

    @Override
    public void onProcessVideoUrlSuccess(IVideoData videoData, String playUrl) {
    }

    @Override
    public void setGetConvertedVideoUrlListener(ConvertedUrlListener listener) {

    }

    @Override
    public void hideSpeedList() {

    }

    @Override
    public void showSpeedList() {

    }

    @Override
    public void setOnVideoShareItemClickListener(VideoShareControllerView.ShareItemClickListener videoShareItemClickListener) {

    }

    @Override
    public void showQualities() {

    }

    @Override
    public void hideQualities() {

    }

    @Override
    public void setToggleInfoListener(ToggleInfoListener listener) {

    }

    public void disableRecommendVideo() {

    }

    @Override
    public void onRecommendVideoClick(IVideoData recommendVideo) {

    }

    @Override
    public void reportViewRelatedVideos() {

    }

    @Override
    public void addViewRelatedVideo(IVideoData recommendVideo) {

    }

    @Override
    public void setImageAdEventListener(AdEventListener adEventListener) {

    }

    @Override
    public void setShowImageAd(boolean showImageAd) {

    }

    public void interCutVideo(IVideoData videoData) {

    }

    @Override
    public void getBackFlowListener(IVideoData videoData) {

    }

    @Override
    public void setAdInfoData(AdInfoData adInfoData) {

    }

    @Override
    public void setInterVideo(IVideoData videoData, MediaPlayerControl videoViewFull) {

    }

    @Override
    public void setBackFlowListener(BackFlowListener backFlowListener) {

    }

    @Override
    public void beforeSwitchVideo() {

    }

    @Override
    public void afterSwitchVideo(Activity activity, View thumbnail, View playButton, int viewWidth, int viewHeight,
                                 IVideoData videoData) {

    }

    @Override
    public void onFetchRecommendVideoSuccess(IVideoData curVideo, List<IVideoData> mData) {

    }

    @Override
    public void onFetchRecommendVideoFail(IVideoData curVideo) {

    }

    @Override
    public void fetchRecommendVideo() {

    }

    @Override
    public void showBackFlowView(IVideoData data) {

    }

    @Override
    public boolean isInterAd() {
        return false;
    }

    public void onVideoSeek(long seek) {

    }

    @Override
    public void resumeVideo(IVideoData data) {

    }

    @Override
    public void setSwitchPosition(long seek) {

    }

    @Override
    public void setFetchRecommendVideosListener(RecommendVideosListener fetchRecommendVideosListener) {

    }

    @Override
    public boolean isInterSwitching() {
        return false;
    }

    @Override
    public boolean isNullable() {
        return false;
    }

    public void doVideoSeek(long seek) {

    }

    @Override
    public void release() {

    }

    @Override
    public void reportSpeed() {

    }

    @Override
    public long setProgress() {
        return 0;
    }

    /**
     * Before the first playVideo and after destroy this reads from the empty holder, and isAd,
     * onVideoComplete and the listener calls use whatever it returns.
     */
    public IVideoData getVideoData() {
        return mVideoModel.getCurrentVideo();
    }

    public void doVideoForward(long forward) {

    }

    public void doVideoBackward(long backward) {

    }

    /**
     * Returns 0 instead of the stored mVideoViewWidth and mVideoViewHeight.
     */
    @Override
    public int getVideoHeight() {
        return 0;
    }

    @Override
    public int getVideoWidth() {
        return 0;
    }

    @Override
    public float getVideoRotate() {
        return 0;
    }

    public boolean canGetVideoTime() {
        return false;
    }

    public void saveCurrent() {

    }

    /**
     * Notifies and clears everything, then unregisters from IVrPlayerCallbackImp so callbacks stop
     * after the fragment is gone.
     */
    @Override
    public void onFragmentDestroy(Fragment fragment) {
        mCurrentHashCode = fragment.getActivity().hashCode();
        onDestroyInternal(mCurrentHashCode);
        unregisterReceiver();
    }

    /**
     * The context is refreshed on each resume before the resume logic runs.
     */
    @Override
    public void onFragmentResume(Fragment fragment) {
        mContext = fragment.getActivity();
        mCurrentHashCode = fragment.getActivity().hashCode();
        onResumeInternal(mCurrentHashCode);
    }

    @Override
    public void onFragmentPause(Fragment fragment) {
        onPauseInternal();
    }

    /**
     * Sets the context before onCreateInternal because the gesture detector is built from
     * getContext.
     */
    @Override
    public void onFragmentCreate(Fragment fragment, FloatViewTarget floatView, VideoPresenterFactory.PresenterHolder... holders) {
        mContext = fragment.getActivity();
        mCurrentHashCode = fragment.getActivity().hashCode();
        onCreateInternal(floatView);
        // Registration pairs with unregisterReceiver in the two destroy callbacks.
        registerReceiver();
    }

    @Override
    public void onFragmentRemove(Fragment fragment) {
    }

    /**
     * Activity版本实现
     */
    @Override
    public void onActivityDestroy(@NonNull Activity activity) {
        // Same teardown as onFragmentDestroy, keyed on the activity directly.
        mCurrentHashCode = activity.hashCode();
        onDestroyInternal(mCurrentHashCode);
        unregisterReceiver();
    }

    @Override
    public void onActivityPause(Activity activity) {
        onPauseInternal();
    }

    @Override
    public void onActivityResume(@NonNull Activity activity) {
        mContext = activity;
        mCurrentHashCode = activity.hashCode();
        onResumeInternal(mCurrentHashCode);
    }

    /**
     * Same setup as onFragmentCreate: context first, then FloatView and gesture detector, then
     * registration.
     */
    @Override
    public void onActivityCreate(@NonNull Activity activity, @NonNull FloatViewTarget floatView,
                                 VideoPresenterFactory.PresenterHolder... holders) {
        mContext = activity;
        mCurrentHashCode = activity.hashCode();
        onCreateInternal(floatView);
        registerReceiver();
    }

    /**
     * No binder is supplied; callers receive null.
     */
    @Nullable
    @Override
    public IBinder asBinder() {
        return null;
    }

    /**
     * Registers this presenter with the IVrPlayerCallbackImp singleton.
     */
    private void registerReceiver() {
        IVrPlayerCallbackImp.getInstance().registerReceiver(this);
    }

    private void unregisterReceiver() {
        IVrPlayerCallbackImp.getInstance().unregisterReceiver(this);
    }

    /**
     * Gesture callbacks for touches routed from the thumbnail and the FloatView; each one goes to
     * mVideoView and then to every controller.
     */
    public class GestureListener extends GestureDetector.SimpleOnGestureListener{
        /**
         * Forwards the double tap to the player and the controllers.
         */
        @Override
        public boolean onDoubleTap(MotionEvent e) {
            mVideoView.onDoubleTap(e);
            for (PlayerQualitySpeedView controller : mVideoControllerViews) {
                controller.onDoubleTap(e);
            }
            return super.onDoubleTap(e);
        }

        /**
         * Forwards the single tap to the player and the controllers.
         */
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            mVideoView.hideControls();
            for (PlayerQualitySpeedView controller : mVideoControllerViews) {
                controller.onSingleTap();
            }
            return super.onSingleTapConfirmed(e);
        }
    }

    /**
     * The FloatView reports each dispatched touch as handled only when the gesture detector
     * consumes it.
     */
    private void updateFloatViewListener() {
        if (mFloatView != null) {
            // FloatView的触摸事件交给手势识别处理
            mFloatView.setOnDispatchTouchEvent(new FloatView.TouchDispatchListener() {
                @Override
                public boolean dispatchTouchEvent(MotionEvent event) {
                    return mGestureDetector.onTouchEvent(event);
                }
            });
        }
    }

    /**
     * 重新显示播放按钮
     */
    public void reshowPlayButton() {
        if (mPlayButton != null) {
            mPlayButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 隐藏播放按钮
     */
    private void hidePlayButton() {
        if (mPlayButton != null) {
            mPlayButton.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the player error and the controllers without releasing playback or touching the play
     * button, unlike hideAndReleaseVideoView.
     */
    public void hideVideoView() {
        resetVideoThumbnailClickListener();
        if (mVideoView != null) {
            mVideoView.dismissError();
        }
        for (PlayerQualitySpeedView controller : mVideoControllerViews) {
            controller.hideView();
        }
    }

    /**
     * The UI reset always runs, but the release steps run only in a playback state, so calling it
     * twice releases once.
     */
    @Override
    public void hideAndReleaseVideoView() {
        reshowPlayButton();
        resetVideoThumbnailClickListener();
        if (mVideoView != null) {
            mVideoView.dismissError();
        }
        for (PlayerQualitySpeedView controller : mVideoControllerViews) {
            controller.hideView();
        }
        if (!mVideoManager.isInPlaybackState()) {
            return;
        }

        // Marks VR_END before dropping the wake lock and data source, so a later isInPlaybackState
        // check returns early.
        mVideoManager.setStatus(VideoManager.Status.VR_END);
        mVideoManager.releaseWakeLock();
        mVideoManager.setDataSource((String) null);

        if (mVideoView != null) {
            LogUtils3.verbose(TAG, "mVideoView.onVideoRelease()");
            mVideoView.onVideoRelease();
        }
        for (PlayerQualitySpeedView controller : mVideoControllerViews) {
            controller.onVideoRelease();
        }
    }

    /**
     * Resets the player and shows each controller; prepareVideoViewAndModel calls it once the
     * views for the current type are chosen.
     */
    public void showVideoView() {
        if (mVideoView != null) {
            mVideoView.resetPlayer();
        }
        for (PlayerQualitySpeedView controller : mVideoControllerViews) {
            controller.showView();
        }
    }
}
