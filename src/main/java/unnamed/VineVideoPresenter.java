/*
 * Runs one floating video player. For each video type it keeps a main presenter view and a list of
 * controller views, drives playback through the shared VideoManager and PlaybackManager
 * singletons, and passes player events on to those views and to registered listeners. playVideo
 * binds the views in setupVideoView and then calls startPlayback, which either shows a loading
 * state or goes through onVideoDataChanged and onProcessVideoUrlSuccess to playNewVideo, where
 * PlaybackManager loads the play URL. Player callbacks update the complete, replaying, hasError
 * and activityPaused flags that the host lifecycle methods also read. On destroy, releaseAll sets
 * destroyed, after which many callbacks return early, and drops every view and listener.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.presenter.VideoPresenterFactory;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;
import com.wellatro.news.view.controller.VideoErrorControllerView;
import com.wellatro.news.view.controller.VideoImageAdControllerView;
import com.wellatro.news.view.controller.VideoShareControllerView;
import com.wellatro.video.VideoManager;
import com.wellatro.video.model.IVideoData;
import com.wellatro.vine.view.VineFloatView;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class VineVideoPresenter extends NoOpVideoPlayerCallback {
    /**
     * Log tag used by logDebug and by the trace logs in hideAndReleaseVideoView and
     * onVideoRelease.
     */
    public static final String TAG = "ze6";

    /**
     * Caches one presenter view per video type, so returning to a type reuses the view made by
     * createPresenter. bindPresenter fills it lazily and releaseAll clears it.
     */
    public final Map<IVideoData.VideoType, VideoPlayerView2> presenterByType = new EnumMap<>(IVideoData.VideoType.class);
    /**
     * Per-type cache of controller lists, filled lazily by bindControllerList. After binding, the
     * controllers field is the same list object stored here.
     */
    public final Map<IVideoData.VideoType, List<PlayerQualitySpeedView>> controllersByType =
        new EnumMap<>(IVideoData.VideoType.class);
    /**
     * Cards of related videos reported as viewed, with no duplicates by equals.
     * reportViewRelatedVideos sends them and release clears them.
     */
    public final List<Card> relatedCards = new ArrayList<>();
    /**
     * Starts as the EmptyVideoListener instance, and releaseAll restores it, so calls made before
     * binding reach a placeholder. onVideoPrepared checks isNullable on it to decide whether to
     * stop the video.
     */
    public VideoPlayerView2 mainController = EmptyVideoListener.getInstance();
    public List<PlayerQualitySpeedView> controllers = new ArrayList<>(4);
    /**
     * Holder of the current video that getCurrentData reads. It is replaced in beforeSwitchVideo
     * and releaseAll, and setupVideoView swaps a holder that reports isNullable for a
     * VideoDataHolder2.
     */
    public VideoDataHolder dataHolder = VideoDataHolderFactory.create();
    public VideoManager videoManager;

    public PlaybackManager playbackManager;

    public VineFloatView floatView;
    public View touchView;
    public View containerView;
    public Activity activity;
    public VideoProgressHandler handler;

    /**
     * Set by onVideoError and cleared by setupVideoView. In onVideoComplete it decides which
     * controllers reset and which only dismiss errors.
     */
    public boolean hasError;
    /**
     * Set first thing in releaseAll and cleared by setupFloatView. While it is true, many player
     * callbacks return without touching views.
     */
    public boolean destroyed;
    /**
     * Set by pausePlayback and cleared on resume. While it is set, onVideoPlay and onVideoPrepared
     * pause again, so a video that becomes ready in the background stays paused.
     */
    public boolean activityPaused;
    /**
     * Set by setupFloatView, so handleActivityResume ignores the first resume after a create.
     * pausePlayback clears it, so any later resume is handled.
     */
    public boolean skipNextResume;
    /**
     * Set by onVideoSizeChanged. The switch methods also pass this pair through
     * videoManager.pendingPosition and pendingIndex.
     */
    public int videoWidth;
    public int videoHeight;
    public boolean complete;
    /**
     * Set by replayVideo. While it is set, startPlayback skips the controller-readiness check, and
     * onVideoResume only clears it and skips the controller and listener updates.
     */
    public boolean replaying;
    /**
     * Size handed to playVideo or afterSwitchVideo. It is reused by onVideoSwitching, replayVideo
     * and resumeVideo, and as the size for newly created views.
     */
    public int viewWidth;
    public int viewHeight;
    public VideoPlayerView.ConvertedUrlListener urlConverterListener;
    /**
     * hashCode of the host activity, or of the fragment for fragment hosts. It is passed to
     * releaseAll and to handleActivityResume.
     */
    public Integer activityHashCode;
    /**
     * Holds a bar only when bindProgressBar found no main presenter able to take it.
     * createPresenter hands it to the next presenter that implements ProgressBarBinder and then
     * sets it back to null.
     */
    public ProgressBar progressBar;
    public VideoPlayerView.ReplayClickListener replayListener;
    public VideoPlayerView.GetMoreButtonListener getMoreButtonListener;
    public VideoPlayerView.VideoPlayerListener primaryListener;
    /**
     * volatile because onBufferingUpdate writes it and notifyProgress reads it, possibly from
     * different threads.
     */
    public volatile int bufferingPercent;
    /**
     * Milliseconds taken from nowMillis, not wall-clock time, so only differences between stamps
     * mean anything.
     */
    public long lastStampTime;
    /**
     * Set by startPlayback when the controllers were not ready. replayVideo then reloads through
     * videoManager.playVideoInternal instead of seeking to 0.
     */
    public boolean needsReload;
    /**
     * -1 means no pending switch position. onVideoPlay seeks to it once and then resets it to -1.
     */
    public long switchPosition = -1L;
    /**
     * Pending seek target in the player's raw units. getCurrentPosition and getDuration divide
     * those units by 1000. Zero means no seek is pending.
     */
    public int seekPosition = 0;
    /**
     * Counts retries made by seekToPosition. The seek-complete listener retries while this is at
     * most 3 and resets it to 0 once the player lands on the target.
     */
    public int seekAttempts = 0;
    /**
     * Created lazily by addVideoPlayerListener, so it stays null until the first listener is
     * added.
     */
    public List<VideoPlayerView.VideoPlayerListener> videoPlayerListeners;

    /**
     * Takes the two singletons and creates a handler bound to the main looper, so messages sent
     * later run on the UI thread.
     */
    public VineVideoPresenter() {
        videoManager = VideoManager.getInstance();
        playbackManager = PlaybackManager.getInstance();

        initHandler();
    }

    /**
     * Once the video has completed this does nothing, so a finished video keeps its state.
     * Otherwise it marks the host as paused, pauses playback, stores the data and tells the views.
     */
    public final void pausePlayback() {
        if (isComplete()) {
            return;
        }

        skipNextResume = false;
        activityPaused = true;

        doPause();
        // Runs before bindVideoToManager, so the data handed to the manager already carries the
        // current position.
        saveCurrentPosition();
        bindVideoToManager();

        mainController.onActivityPause();
        for (PlayerQualitySpeedView controller : controllers) {
            controller.onActivityPause();
        }
    }

    /**
     * Shows the current video's details on every view, then clears playbackManager.pendingPause
     * and videoManager.userStopped left over from an earlier pause.
     */
    public void resetPlaybackState() {
        mainController.showVideoDetail(getCurrentData());

        for (PlayerQualitySpeedView controller : controllers) {
            controller.showVideoDetail(getCurrentData());
        }

        playbackManager.pendingPause = false;
        videoManager.userStopped = false;
    }

    public void resetControllers() {
        for (PlayerQualitySpeedView controller : controllers) {
            controller.showLoading2();
        }
    }

    /**
     * Ad data goes to addRecentData and other data goes to saveVideoData. For ads,
     * handleActivityResume later asks the manager for getRecentPosition.
     */
    public final void bindVideoToManager() {
        if (getCurrentData().isAd()) {
            videoManager.addRecentData(getCurrentData());
        } else {
            videoManager.saveVideoData(getCurrentData());
        }
    }

    /**
     * Removes handler message codes 1 and 2. It is called on error, on release and on destroy, so
     * no queued message reaches views that are being torn down.
     */
    public void clearPendingMessages() {
        handler.removeMessages(1);
        handler.removeMessages(2);
    }

    /**
     * Ignored after destroy. Otherwise it forwards the seek position to the main presenter and to
     * each controller.
     */
    public void notifySeek(long pos) {
        if (destroyed) {
            return;
        }

        mainController.onVideoSeek(pos);
        for (PlayerQualitySpeedView controller : controllers) {
            controller.onVideoSeek(pos);
        }
    }

    /**
     * Retry step used by the seek-complete listener. It counts the attempt first, so a run
     * starting at 0 attempts makes at most four retries, at counts 0 through 3.
     */
    public final void seekToPosition() {
        seekAttempts++;
        // On an IjkMediaPlayer it sets the "seek-at-start" option to the same target before
        // seeking.
        if (videoManager.getPlayer() != null && videoManager.getPlayer() instanceof IjkMediaPlayer) {
            ((IjkMediaPlayer) videoManager.getPlayer()).setOption(4, "seek-at-start", seekPosition);
        }
        videoManager.getPlayer().seekTo(seekPosition);
    }

    /**
     * Only for data whose isVisible is true: it mutes the manager and puts each controller into
     * showLoading2. It is called from onVideoPrepared.
     */
    public final void handleCompletePlayback() {
        if (getCurrentData().isVisible()) {
            videoManager.mute();
            resetControllers();
        }
    }

    public final void markStamp() {
        lastStampTime = nowMillis();
    }

    /**
     * Logs the time since the previous stamp and then restamps, so each log measures one interval.
     * For example, a stamp at 1000 and a call at 1350 print 350.
     */
    public final void logTimestamp(String label) {
        long now = nowMillis();
        LogUtils3.info("THI",
            label + " from last stamp: " + (now - lastStampTime) + "\nurl: " + getCurrentData()
                .getPlayUrl());
        lastStampTime = now;
    }

    public static void logDebug(String message) {
        LogUtils3.info(TAG, message);
    }

    /**
     * Duplicates are not checked, so a listener added twice is called twice for each event.
     */
    @Override
    public void addVideoPlayerListener(VideoPlayerView.VideoPlayerListener listener) {
        if (videoPlayerListeners == null) {
            videoPlayerListeners = new ArrayList<>();
        }
        videoPlayerListeners.add(listener);
    }

    /**
     * contains compares cards with equals, so a card equal to one already stored is skipped.
     */
    @Override
    public void addViewRelatedVideo(IVideoData videoData) {
        if (!relatedCards.contains(videoData.getCard())) {
            relatedCards.add(videoData.getCard());
        }
    }

    /**
     * Returns silently when there is no touch view, no data or no float view.
     */
    @Override
    public void afterSwitchVideo(Activity activity, View touchView, View containerView, int width, int height,
                                 IVideoData data) {
        if (touchView == null) {
            return;
        }
        if (data == null) {
            return;
        }
        if (floatView == null) {
            return;
        }

        // The old container is made visible again before the field is replaced, and then the new
        // container is hidden.
        showContainer();
        this.containerView = containerView;
        hideContainer();

        // Reads back the video size that beforeSwitchVideo stored in videoManager.pendingPosition
        // and pendingIndex.
        videoWidth = videoManager.pendingPosition;
        videoHeight = videoManager.pendingIndex;
        viewWidth = width;
        viewHeight = height;

        setupVideoView(activity, touchView, width, height, data);

        // Registers the play URL with the manager without going through startPlayback.
        videoManager.setDataSource(data.getPlayUrl());

        mainController.showVideoPreview(data);

        for (PlayerQualitySpeedView controller : controllers) {
            controller.showVideoPreview(data);
        }

        // The data's duration field is used here to carry the current position, as
        // saveCurrentPosition also does.
        data.setDuration(getCurrentPosition());

        if (primaryListener != null) {
            saveDuration();
            primaryListener.onVideoDownload(data);
        }
        if (videoPlayerListeners != null) {
            saveDuration();
            for (VideoPlayerView.VideoPlayerListener listener : videoPlayerListeners) {
                listener.onVideoDownload(data);
            }
        }

        // Restarts message 2, which beforeSwitchVideo removed.
        handler.sendEmptyMessage(2);
    }

    /**
     * Runs before a switch: it detaches touch handling, dismisses errors, shows the container,
     * stops message 2 and stores the video size in the manager for afterSwitchVideo.
     */
    @Override
    public void beforeSwitchVideo() {
        hideAndStopControllers();
        showContainer();

        handler.removeMessages(2);
        videoManager.pendingPosition = videoWidth;
        videoManager.pendingIndex = videoHeight;

        if (primaryListener != null) {
            saveDuration();
            primaryListener.onVideoShare(getCurrentData());
        }
        if (videoPlayerListeners != null) {
            saveDuration();
            for (VideoPlayerView.VideoPlayerListener listener : videoPlayerListeners) {
                listener.onVideoShare(getCurrentData());
            }
        }

        // For data whose isVisible is true it gets audio focus if needed and unmutes. This is the
        // opposite of onVideoPlay, which mutes such data.
        if (getCurrentData().isVisible()) {
            if (!VideoManager.getInstance().isAudioFocused()) {
                VideoManager.getInstance().requestAudioFocus2();
            }
            videoManager.unmute();
            onVolumeUnMute();
        }

        // A fresh holder. If it reports isNullable, setupVideoView in afterSwitchVideo wraps the
        // next video in a VideoDataHolder2.
        dataHolder = VideoDataHolderFactory.create();
    }

    /**
     * Applies the target computed in doVideoDragging and restarts message 2, which
     * doVideoDragStart removed.
     */
    @Override
    public void doVideoDragEnd() {
        playbackManager.endDrag();

        handler.sendEmptyMessage(2);
        seekTo(seekPosition);

        if (primaryListener != null) {
            IVideoData data = getCurrentData();
            data.setDuration(getCurrentPosition());
            primaryListener.onVideoBrightnessChange(data);
        }
    }

    /**
     * Clears any earlier seek target and stops message 2 while the user drags.
     */
    @Override
    public void doVideoDragStart() {
        seekPosition = 0;

        playbackManager.startDrag();
        handler.removeMessages(2);

        if (primaryListener != null) {
            IVideoData data = getCurrentData();
            data.setDuration(getCurrentPosition());
            primaryListener.onVideoFavorite(data);
        }
    }

    /**
     * progress is read on a 0..1000 scale. For example, a duration of 120000 with progress 250
     * gives a seekPosition of 30000.
     */
    @Override
    public void doVideoDragging(int progress) {
        long duration = 0;
        try {
            // This return leaves the whole method, so seekPosition is not touched while nothing is
            // loaded.
            if (!isPlaybackActive()) {
                return;
            }

            duration = videoManager.getPlayer().getDuration();
        } catch (Exception ex) {
            // If getDuration throws, duration stays 0, so seekPosition becomes 0.
            LogUtils3.logException(ex);
        }

        seekPosition = (int) (duration * progress / 1000);

        if (primaryListener != null) {
            // The listener gets a new VideoData whose currentPosition holds the total duration and
            // whose bufferedPosition holds the drag target.
            IVideoData data = new VideoData();
            data.setCurrentPosition(duration);
            data.setBufferedPosition(seekPosition);
            primaryListener.onVideoBufferEnd2(data);
        }
    }

    public void doPause() {
        logDebug("doPause: ");
        playbackManager.pause();
    }

    /**
     * Marks the stop as the user's own before pausing. resumeByUser clears the mark again.
     */
    public void pauseByUser() {
        videoManager.userStopped = true;
        doPause();
    }

    @Override
    public int getVideoHeight() {
        return videoHeight;
    }

    @Override
    public List<VideoPlayerView.VideoPlayerListener> getVideoPlayerListener() {
        return videoPlayerListeners;
    }

    @Override
    public float getVideoRotate() {
        // Returns 0 when the manager uses the Android player, and otherwise the rotation stored
        // with the data.
        return videoManager.usingAndroidPlayer ? 0.0f : getCurrentData().getRotation();
    }

    @Override
    public int getVideoWidth() {
        return videoWidth;
    }

    /**
     * Shows the container, detaches touch handling, dismisses errors and stores the data. It then
     * clears the data source and releases the player only if the manager is busy.
     */
    @Override
    public void hideAndReleaseVideoView() {
        LogUtils3.infoWithTrace(TAG, "", true);

        showContainer();
        clearTouchListener();

        mainController.dismissError();

        for (PlayerQualitySpeedView controller : controllers) {
            controller.dismissError();
        }

        bindVideoToManager();

        videoManager.setDataSource((String) null);
        if (videoManager.isBusy()) {
            release();
        }

        // Leaves an empty VideoData as the current video, so later getCurrentData calls no longer
        // return the released one.
        dataHolder.setCurrentVideo(VideoDataFactory.create());
    }

    public final void initHandler() {
        handler = new VideoProgressHandler(Looper.getMainLooper(), this);
    }

    /**
     * The views must be bound before the float view receives them below. viewWidth and viewHeight
     * are set by the caller beforehand, because binding may create views at that size.
     */
    public final void setupVideoView(Activity activity, View touchView, int width, int height, IVideoData data) {
        // Replaces a placeholder holder with a VideoDataHolder2 built around the new data.
        if (dataHolder.isNullable()) {
            dataHolder = new VideoDataHolder2(data);
        }

        hasError = false;
        dataHolder.setCurrentVideo(data);

        // bind the presenters
        bindPresenter(activity, data);
        bindControllerList(activity, data);

        this.touchView = touchView;
        resetMainController();

        // float view updates
        floatView.setVisibility(View.VISIBLE);
        // The float view receives the main presenter, the controller list and this presenter, and
        // is then shown and resized over touchView.
        floatView.setPresenterView(mainController);
        floatView.updateItems(controllers);
        floatView.propagatePresenter(this);
        floatView.showAndResize(touchView, width, height);
    }

    public final void clearTouchListener() {
        if (touchView != null) {
            touchView.setOnTouchListener(null);
        }
    }

    public void showContainer() {
        if (containerView != null) {
            containerView.setVisibility(View.VISIBLE);
        }
    }

    public final void hideContainer() {
        if (containerView != null) {
            containerView.setVisibility(View.GONE);
        }
    }

    public void resetMainController() {
        mainController.resetPlayer();
    }

    /**
     * ANDs every controller's isQualityAvailable for the current data. `&=` does not
     * short-circuit, so every controller is queried, and an empty list gives true.
     */
    public boolean areControllersReady() {
        boolean ready = true;
        for (PlayerQualitySpeedView controller : controllers) {
            ready &= controller.isQualityAvailable(getCurrentData());
        }
        return ready;
    }

    @Override
    public boolean isComplete() {
        return complete;
    }

    @Override
    public boolean isReplay() {
        return replaying;
    }

    /**
     * Records the host activity and its hash. setupFloatView then sets skipNextResume and clears
     * destroyed.
     */
    @Override
    public void onActivityCreate(@NonNull Activity activity, @NonNull FloatViewTarget target,
                                 VideoPresenterFactory.PresenterHolder... presenterHolders) {
        this.activity = activity;
        activityHashCode = activity.hashCode();
        setupFloatView(target);
    }

    @Override
    public void onActivityDestroy(@NonNull Activity activity) {
        activityHashCode = activity.hashCode();
        releaseAll(activityHashCode);
    }

    @Override
    public void onActivityPause(Activity activity) {
        pausePlayback();
    }

    /**
     * Stores the resumed activity and its hash before handleActivityResume uses the hash as the
     * host key.
     */
    @Override
    public void onActivityResume(@NonNull Activity activity) {
        this.activity = activity;
        activityHashCode = activity.hashCode();
        handleActivityResume(activityHashCode);
    }

    @Override
    public void onBrightChangeStart() {
        mainController.onBrightChangeStart();
        for (PlayerQualitySpeedView controller : controllers) {
            controller.onBrightChangeStart();
        }
    }

    @Override
    public void onBufferingUpdate(int percent) {
        bufferingPercent = percent;
    }

    /**
     * Fragment hosts are keyed by the fragment's own hashCode, not by the activity's.
     */
    @Override
    public void onFragmentCreate(Fragment fragment, FloatViewTarget target,
                                 VideoPresenterFactory.PresenterHolder... presenterHolders) {
        activity = fragment.getActivity();
        activityHashCode = fragment.hashCode();
        setupFloatView(target);
    }

    @Override
    public void onFragmentDestroy(Fragment fragment) {
        activityHashCode = fragment.hashCode();
        releaseAll(activityHashCode);
    }

    @Override
    public void onFragmentPause(Fragment fragment) {
        pausePlayback();
    }

    @Override
    public void onFragmentResume(Fragment fragment) {
        activity = fragment.getActivity();
        activityHashCode = fragment.hashCode();
        handleActivityResume(activityHashCode);
    }

    /**
     * For non-ad data it marks the video as not resumed and hides it through the manager. The
     * listener is called for ads and non-ads alike.
     */
    @Override
    public void onGetMoreButtonClick(AdStatsSource source) {
        IVideoData data = getCurrentData();
        if (!data.isAd()) {
            videoManager.markNotResumed();
            videoManager.hideAndReleaseVideoView();
        }

        if (getMoreButtonListener != null) {
            getMoreButtonListener.onGetMoreClick(data, source);
        }
    }

    /**
     * Hides the video only if the manager's current source is this video's play URL.
     */
    @Override
    public void onHideFromTopOrBottom() {
        if (videoManager.isSourceCurrent(getCurrentData().getPlayUrl(), false)) {
            videoManager.hideAndReleaseVideoView();
        }
    }

    /**
     * Toggles only from PLAYING or PAUSED. Other states are ignored.
     */
    @Override
    public void onPlayPauseClick() {
        VideoManager.Status state = videoManager.getStatus();

        if (state == VideoManager.Status.PLAYING) {
            pauseByUser();
        } else if (state == VideoManager.Status.PAUSED) {
            resumeByUser();
        }
    }

    public void resumeByUser() {
        videoManager.userStopped = false;
        doResume();
    }

    public void doResume() {
        logDebug("doResume: ");
        playbackManager.resume();
    }

    @Override
    public void onPrepared() {
        logTimestamp("On prepared");

        playbackManager.notifyPrepared();
    }

    @Override
    public void onProcessVideoUrlFailed() {
        playbackManager.notifyUrlFailed();
    }

    @Override
    public void onProcessVideoUrlSuccess(IVideoData data, String url) {
        // The processed URL is stored as the play URL before playback, because playNewVideo and
        // the later setDataSource read getPlayUrl().
        data.setPlayUrl(url);

        // The flag passed on is true only when the processed URL equals the original video URL. It
        // picks whether playNewVideo copies the play URL or the title into setAuthor.
        if (TextUtils.equals(url, data.getVideoUrl())) {
            playNewVideo(data, true);
        } else {
            playNewVideo(data, false);
        }
    }

    /**
     * The data is captured before hideAndReleaseVideoView replaces it with an empty VideoData. It
     * is then restored and started again.
     */
    @Override
    public void onReplayButtonClick(Context context) {
        IVideoData data = getCurrentData();
        hideAndReleaseVideoView();
        dataHolder.setCurrentVideo(data);
        startPlayback(data);

        if (replayListener != null) {
            replayListener.onReplayClick(data);
        }
    }

    @Override
    public void onTouchProgressChange(int percent, int max) {
        // A zero max would divide by zero below.
        if (max == 0) {
            return;
        }

        // abs makes a backward drag show a positive time. For example, percent -30, max 100 and a
        // duration of 200 give 60.
        long duration = Math.abs(percent) * getDuration() / max;
        mainController.showMessage(formatTime(duration));
        for (PlayerQualitySpeedView controller : controllers) {
            controller.showMessage(formatTime(duration));
        }
    }

    @Override
    public void onVideoBufferEnd() {
        // The log line is written even after destroy, because the guard comes after it.
        logTimestamp("buffer end");
        if (destroyed) {
            return;
        }

        mainController.setControlsVisibility(false, complete);
        for (PlayerQualitySpeedView controller : controllers) {
            controller.setControlsVisibility(false, complete);
        }

        if (primaryListener != null) {
            primaryListener.onVideoVolumeChange(getCurrentData());
        }
        if (videoPlayerListeners != null) {
            for (VideoPlayerView.VideoPlayerListener listener : videoPlayerListeners) {
                listener.onVideoVolumeChange(getCurrentData());
            }
        }
    }

    @Override
    public void onVideoBufferStart() {
        logTimestamp("buffer start");
        if (destroyed) {
            return;
        }

        mainController.onVideoBufferStart();
        for (PlayerQualitySpeedView controller : controllers) {
            controller.onVideoBufferStart();
        }

        if (primaryListener != null) {
            primaryListener.onVideoProgress(getCurrentData());
        }
        if (videoPlayerListeners != null) {
            for (VideoPlayerView.VideoPlayerListener listener : videoPlayerListeners) {
                listener.onVideoProgress(getCurrentData());
            }
        }
    }

    /**
     * Marks both the data and this presenter as complete before choosing how each controller
     * reacts.
     */
    @Override
    public void onVideoComplete() {
        if (destroyed) {
            return;
        }

        getCurrentData().setComplete(true);

        complete = true;

        hideQualities();
        hideSpeedList();

        // The first branch runs on error, on unmuted data, or when the video id is in the
        // DualStringListManager secondary list. Without an error, share and image-ad controllers
        // only dismiss errors and the others reset and show info. With an error, every controller
        // except VideoErrorControllerView dismisses errors. Only this branch notifies the
        // listeners.
        if (hasError || !getCurrentData().isMuted() || DualStringListManager.getInstance()
            .containsSecondary(getCurrentData().getVideoId())) {
            for (PlayerQualitySpeedView controller : controllers) {
                if (!hasError && !(controller instanceof VideoShareControllerView)
                    && !(controller instanceof VideoImageAdControllerView)) {
                    controller.resetPlayer();
                    controller.setVideoInfo(getCurrentData());
                } else if (!hasError || !(controller instanceof VideoErrorControllerView)) {
                    controller.dismissError();
                }
            }

            if (primaryListener != null) {
                primaryListener.onVideoStart(getCurrentData());
            }
            if (videoPlayerListeners != null) {
                for (VideoPlayerView.VideoPlayerListener listener : videoPlayerListeners) {
                    listener.onVideoStart(getCurrentData());
                }
            }
        } else {
            // Muted data with no error and no listed id: image-ad controllers show the info and
            // the others dismiss errors.
            for (PlayerQualitySpeedView controller : controllers) {
                if (controller instanceof VideoImageAdControllerView) {
                    controller.setVideoInfo(getCurrentData());
                } else {
                    controller.dismissError();
                }
            }
        }

        // instanceof is false for a null activity, as after releaseAll. It replays only when an
        // Activity is attached and shouldReplayVideo agrees, and it posts ToggleEvent2 first.
        if (getActivityContext() instanceof Activity && shouldReplayVideo()) {
            EventBus.getDefault().post(new ToggleEvent2(true));
            replayVideo((Activity) getActivityContext());
        }
    }

    @Override
    public void onVideoDragEnd() {
        if (destroyed) {
            return;
        }

        // Clears complete, so pausePlayback and handleActivityResume treat the video as not
        // finished.
        complete = false;
        mainController.onVideoDragEnd(0);
    }

    @Override
    public void onVideoDragStart() {
        mainController.onVideoDragStart();
    }

    @Override
    public void onVideoError() {
        if (destroyed) {
            return;
        }

        // Marks the error and stops both handler messages, so no queued message follows the error
        // state.
        replaying = false;
        hasError = true;
        mainController.onVideoError();
        for (PlayerQualitySpeedView controller : controllers) {
            controller.onVideoError();
        }

        clearPendingMessages();

        if (primaryListener != null) {
            primaryListener.onVideoQualityChange(getCurrentData());
        }
        if (videoPlayerListeners != null) {
            for (VideoPlayerView.VideoPlayerListener listener : videoPlayerListeners) {
                listener.onVideoQualityChange(getCurrentData());
            }
        }
    }

    @Override
    public void onVideoPause() {
        if (destroyed) {
            return;
        }

        mainController.onVideoPause();
        // Releases the wake lock that onVideoPlay and onVideoResume acquire.
        videoManager.releaseWakeLock();
        for (PlayerQualitySpeedView controller : controllers) {
            controller.onVideoPause();
        }

        if (primaryListener != null) {
            primaryListener.onVideoUnlock(getCurrentData());
        }
        if (videoPlayerListeners != null) {
            for (VideoPlayerView.VideoPlayerListener listener : videoPlayerListeners) {
                listener.onVideoUnlock(getCurrentData());
            }
        }
    }

    @Override
    public void onVideoPlay() {
        // Cleared even after destroy, because the guard comes after it.
        replaying = false;

        if (destroyed) {
            return;
        }

        // Data whose isVisible is true is muted and shows showLoading2. Other data gets audio
        // focus and hides the loading state.
        if (getCurrentData().isVisible()) {
            videoManager.mute();
            resetControllers();
        } else {
            videoManager.requestAudioFocus2();
            onVolumeUnMute();
        }

        videoManager.acquireWakeLock();

        seekPosition = 0;
        handler.sendEmptyMessage(2);

        // switchPosition is multiplied by 1000 to reach the player's units, so 42 becomes
        // seekTo(42000). It is reset to -1 so it applies only once.
        if (switchPosition != -1L) {
            seekTo(switchPosition * 1000L);
            saveCurrentPosition();
            saveDuration();
            switchPosition = -1L;
        }

        getCurrentData().resetPlayCount();
        mainController.showRecommendation(getCurrentData());
        for (PlayerQualitySpeedView controller : controllers) {
            controller.showRecommendation(getCurrentData());
        }

        if (primaryListener != null) {
            // Position and duration are written into the data before each listener group reads it,
            // and written again when both groups exist.
            saveCurrentPosition();
            saveDuration();
            primaryListener.onVideoStop(getCurrentData());
        }
        if (videoPlayerListeners != null) {
            saveCurrentPosition();
            saveDuration();
            for (VideoPlayerView.VideoPlayerListener listener : videoPlayerListeners) {
                listener.onVideoStop(getCurrentData());
            }
        }

        // A play event that arrives while the host is paused is paused again at once.
        if (activityPaused) {
            doPause();
        }
    }

    @Override
    public void onVideoPrepared() {
        logTimestamp("On video prepared");
        if (destroyed) {
            return;
        }

        // Clears the manager's pending URL, then registers the current play URL as its data
        // source.
        videoManager.clearPendingUrl();
        videoManager.setDataSource(getCurrentData().getPlayUrl());

        handleCompletePlayback();

        // Pauses the raw player directly while the host is paused. Any exception from the player
        // is dropped.
        if (activityPaused) {
            try {
                videoManager.getPlayer().pause();
            } catch (Exception ignored) {
            }
        }

        // With only the placeholder presenter bound, the video is stopped, since no view exists to
        // show it.
        if (mainController.isNullable()) {
            videoManager.stopVideo();
        } else {
            mainController.onVideoPrepared();
        }

        for (PlayerQualitySpeedView controller : controllers) {
            controller.onVideoPrepared();
        }

        if (primaryListener != null) {
            primaryListener.onVideoSeek(getCurrentData());
        }
        if (videoPlayerListeners != null) {
            for (VideoPlayerView.VideoPlayerListener listener : videoPlayerListeners) {
                listener.onVideoSeek(getCurrentData());
            }
        }
    }

    @Override
    public void onVideoPreparing() {
        logTimestamp("On video preparing");
        if (destroyed) {
            return;
        }

        // While preparing, the main presenter and each controller show the video's cover.
        mainController.showVideoCover(getCurrentData());
        for (PlayerQualitySpeedView controller : controllers) {
            controller.showVideoCover(getCurrentData());
        }

        if (primaryListener != null) {
            primaryListener.onVideoReplay(getCurrentData());
        }
        if (videoPlayerListeners != null) {
            for (VideoPlayerView.VideoPlayerListener listener : videoPlayerListeners) {
                listener.onVideoReplay(getCurrentData());
            }
        }
    }

    @Override
    public void onVideoRelease(IVideoData data) {
        LogUtils3.infoWithTrace(TAG, "", true);
        if (destroyed) {
            return;
        }

        onVolumeUnMute();

        clearPendingMessages();

        mainController.onVideoRelease();
        // The only place that checks controllers for null before looping.
        if (controllers != null) {
            for (PlayerQualitySpeedView controller : controllers) {
                controller.onVideoRelease();
            }
        }

        if (primaryListener != null) {
            primaryListener.onVideoRelease(data);
        }
        if (videoPlayerListeners != null) {
            for (VideoPlayerView.VideoPlayerListener listener : videoPlayerListeners) {
                listener.onVideoRelease(data);
            }
        }
    }

    @Override
    public void onVideoResume() {
        if (destroyed) {
            return;
        }

        mainController.setVideoData(getCurrentData());
        handler.sendEmptyMessage(2);
        videoManager.acquireWakeLock();

        // A resume that ends a replay updates only the main presenter and clears the flag.
        // Controllers and listeners are told only about ordinary resumes.
        if (isReplay()) {
            replaying = false;
        } else {
            for (PlayerQualitySpeedView controller : controllers) {
                controller.setVideoData(getCurrentData());
            }

            if (primaryListener != null) {
                primaryListener.onVideoSelected(getCurrentData());
            }

            if (videoPlayerListeners != null) {
                for (VideoPlayerView.VideoPlayerListener listener : videoPlayerListeners) {
                    listener.onVideoSelected(getCurrentData());
                }
            }
        }
    }

    @Override
    public void onVideoSizeChanged(int videoWidth, int videoHeight) {
        this.videoWidth = videoWidth;
        this.videoHeight = videoHeight;
        mainController.hideBottomBar();
        for (PlayerQualitySpeedView controller : controllers) {
            controller.hideBottomBar();
        }
    }

    @Override
    public void onVideoSwitching() {
        if (destroyed) {
            return;
        }

        // Plays the current video again with the stored views and size, then sets each
        // controller's player state with the values true and 3000.
        playVideo(activity, touchView, containerView, viewWidth, viewHeight, getCurrentData());
        for (PlayerQualitySpeedView controller : controllers) {
            controller.setPlayerState(true, 3000);
        }
    }

    @Override
    public void onVideoUnknown() {
        videoManager.hideAndReleaseVideoView();
    }

    @Override
    public void onVolumeChangeStart() {
        mainController.onVolumeChangeStart();
        for (PlayerQualitySpeedView controller : controllers) {
            controller.onVolumeChangeStart();
        }
    }

    @Override
    public void onVolumeUnMute() {
        for (PlayerQualitySpeedView controller : controllers) {
            controller.hideLoading();
        }
    }

    /**
     * Returns false, with no state changed, when there is no touch view, no data or no float view.
     * markStamp starts the timing read by later logTimestamp calls.
     */
    @Override
    public boolean playVideo(Activity activity, View touchView, View containerView, int width, int height,
                             IVideoData data) {
        if (touchView == null) {
            return false;
        }
        if (data == null) {
            return false;
        }
        if (floatView == null) {
            return false;
        }

        markStamp();
        showContainer();
        this.containerView = containerView;

        viewWidth = width;
        viewHeight = height;

        // startPlayback hides the container at its end, so the float view is shown while the
        // container is hidden.
        setupVideoView(activity, touchView, width, height, data);

        startPlayback(data);
        return true;
    }

    /**
     * Clears complete and needsReload before choosing a path.
     */
    public final void startPlayback(@NonNull IVideoData data) {
        complete = false;
        needsReload = false;

        // show the loading state while the controllers are not ready
        if (!replaying && !areControllersReady()) {
            needsReload = true;
            mainController.showLoading();
            for (PlayerQualitySpeedView controller : controllers) {
                controller.showLoading();
            }
        } else {
            mainController.updateVideoInfo(data);
            for (PlayerQualitySpeedView controller : controllers) {
                controller.updateVideoInfo(data);
            }

            // The data is marked not complete, leftover pause flags are cleared and the status is
            // set to FETCHING before URL processing starts.
            data.setComplete(false);

            resetPlaybackState();

            videoManager.setStatus(VideoManager.Status.FETCHING);

            onVideoDataChanged(data);
        }

        // Runs on both paths, including the loading path.
        hideContainer();
    }

    /**
     * Saves the position, resets and stops the playback manager, saves the data and forgets the
     * related cards.
     */
    @Override
    public void release() {
        saveCurrentPosition();
        playbackManager.reset();
        playbackManager.stop();
        playbackManager.save(getCurrentData());
        logDebug("Release media player");
        relatedCards.clear();
    }

    @Override
    public void replayVideo(Activity activity) {
        replaying = true;
        complete = false;

        // After a loading-state start the video is loaded again in full: the data source is
        // cleared, the status is set to COMPLETE and the data's replay and favorite flags are
        // cleared before playVideoInternal.
        if (needsReload) {
            videoManager.setDataSource((String) null);
            videoManager.setStatus(VideoManager.Status.COMPLETE);

            IVideoData data = getCurrentData();
            data.setReplay(false);
            data.setFavorite(false);

            videoManager.playVideoInternal(activity, touchView, containerView, viewWidth, viewHeight, data);
        } else {
            // Otherwise it counts one more play, which shouldReplayVideo reads on the next
            // completion, seeks to the start and resumes as a user action.
            getCurrentData().incrementPlayCount();
            seekTo(0);
            resumeByUser();
        }

        // Live cards record "auto_repeat" as their play method in the report data.
        if (getCurrentData().getCard() instanceof VideoLiveCard) {
            ((VideoLiveCard) getCurrentData().getCard()).onlineReportData.playMethod = "auto_repeat";
        }

        if (primaryListener != null) {
            primaryListener.onVideoSpeedChange(getCurrentData());
        }

        if (videoPlayerListeners != null) {
            for (VideoPlayerView.VideoPlayerListener listener : videoPlayerListeners) {
                listener.onVideoSpeedChange(getCurrentData());
            }
        }
    }

    @Override
    public void reportViewRelatedVideos() {
        if (primaryListener != null) {
            primaryListener.onRecommendCardsShown(getCurrentData().getCard(), relatedCards);
        }
        if (videoPlayerListeners != null) {
            for (VideoPlayerView.VideoPlayerListener listener : videoPlayerListeners) {
                listener.onRecommendCardsShown(getCurrentData().getCard(), relatedCards);
            }
        }
    }

    /**
     * Starts the given data in the stored views at the stored size.
     */
    @Override
    public void resumeVideo(IVideoData data) {
        videoManager.playVideoInternal(activity, touchView, containerView, viewWidth, viewHeight, data);
    }

    public Context getActivityContext() {
        return activity;
    }

    @Override
    public void setGetConvertedVideoUrlListener(VideoPlayerView.ConvertedUrlListener listener) {
        urlConverterListener = listener;
    }

    @Override
    public void setOnGetMoreButtonClickListener(VideoPlayerView.GetMoreButtonListener listener) {
        getMoreButtonListener = listener;
    }

    @Override
    public void setOnReplayButtonClickListener(VideoPlayerView.ReplayClickListener listener) {
        replayListener = listener;
    }

    /**
     * Reports progress only when no seek is pending or the player has reached the target. For
     * example, seekPosition 30000 becomes 30; a position of 28 gives no update and 30 does. It
     * returns the current position either way.
     */
    @Override
    public long setProgress() {
        long currentPosition = getCurrentPosition();
        long duration = getDuration();

        if (seekPosition > 0 && seekPosition / 1000 <= currentPosition) {
            notifyProgress(currentPosition, duration);
        } else if (seekPosition == 0) {
            notifyProgress(currentPosition, duration);
        }

        return currentPosition;
    }

    @Override
    public void setSwitchPosition(long position) {
        // Any negative value is stored as -1, meaning no switch position.
        switchPosition = position < 0 ? -1 : position;
    }

    @Override
    public void setVideoPlayerListener(VideoPlayerView.VideoPlayerListener listener) {
        primaryListener = listener;
    }

    /**
     * Passes position, duration and buffering percent to the main presenter and each controller,
     * and the activity with the same values to each listener.
     */
    public void notifyProgress(long currentPosition, long duration) {
        if (mainController != null) {
            mainController.updateProgress(currentPosition, duration, bufferingPercent);
        }

        for (PlayerQualitySpeedView controller : controllers) {
            controller.updateProgress(currentPosition, duration, bufferingPercent);
        }

        if (primaryListener != null) {
            primaryListener.onPlayVideo(activity, getCurrentData(), currentPosition, duration);
        }
        if (videoPlayerListeners != null) {
            for (VideoPlayerView.VideoPlayerListener listener : videoPlayerListeners) {
                listener.onPlayVideo(activity, getCurrentData(), currentPosition, duration);
            }
        }
    }

    public IVideoData getCurrentData() {
        return dataHolder.getCurrentVideo();
    }

    /**
     * Only VineFloatView targets are taken. Any other target leaves floatView unchanged, and if it
     * is null playVideo returns false.
     */
    @Override
    public void updateFloatView(FloatViewTarget target) {
        if (target instanceof VineFloatView) {
            this.floatView = (VineFloatView) target;
        }
    }

    /**
     * Only PLAYING or PAUSED read the player; any other status, COMPLETE included, gives 0. The
     * raw value is divided by 1000, so 42999 becomes 42.
     */
    public final long getCurrentPosition() {
        VideoManager.Status status = videoManager.getStatus();
        if (status == VideoManager.Status.PLAYING || status == VideoManager.Status.PAUSED) {
            return videoManager.getPlayer().getCurrentPosition() / 1000;
        }

        return 0;
    }

    /**
     * Falls back to the data's duration when the status is neither PLAYING nor PAUSED or the
     * player reports under 1000 raw units. The Double.compare test is the same as duration == 0.
     */
    public final long getDuration() {
        VideoManager.Status status = videoManager.getStatus();

        long duration = 0;
        if (status == VideoManager.Status.PLAYING || status == VideoManager.Status.PAUSED) {
            duration = videoManager.getPlayer().getDuration() / 1000;
        }

        if (Double.compare(duration, 0) == 0) {
            return getCurrentData().getDuration();
        }

        return duration;
    }

    /**
     * Milliseconds from the monotonic nanoTime clock, which suits intervals but not wall-clock
     * times.
     */
    public static long nowMillis() {
        return System.nanoTime() / 1000000L;
    }

    /**
     * Writes the current position into the data's duration field, or 0 when nothing is loaded.
     */
    public void saveCurrentPosition() {
        IVideoData cardData = getCurrentData();
        if (isPlaybackActive()) {
            cardData.setDuration(getCurrentPosition());
        } else {
            cardData.setDuration(0L);
        }
    }

    /**
     * Writes getDuration into the data's start-time field, or 0 when nothing is loaded.
     */
    public void saveDuration() {
        IVideoData cardData = getCurrentData();
        if (isPlaybackActive()) {
            cardData.setStartTime(getDuration());
        } else {
            cardData.setStartTime(0L);
        }
    }

    public void hideAndStopControllers() {
        clearTouchListener();
        mainController.dismissError();
        for (PlayerQualitySpeedView controller : controllers) {
            controller.dismissError();
        }
    }

    public static String formatTime(long milliseconds) {
        return DateUtils.format(milliseconds);
    }

    /**
     * Empties the list but keeps it, so addVideoPlayerListener keeps adding to the same list.
     */
    public void clearListeners() {
        if (videoPlayerListeners != null) {
            videoPlayerListeners.clear();
        }
    }

    /**
     * destroyed is set first, so callbacks arriving during teardown return early. Listeners and
     * then views get onDestroy before every reference is dropped.
     */
    public void releaseAll(Integer activityHashCode) {
        destroyed = true;

        if (primaryListener != null) {
            primaryListener.onDestroy();
        }
        if (videoPlayerListeners != null) {
            for (VideoPlayerView.VideoPlayerListener listener : videoPlayerListeners) {
                listener.onDestroy();
            }
        }

        mainController.onDestroy();
        for (PlayerQualitySpeedView controller : controllers) {
            controller.onDestroy();
        }

        clearPendingMessages();

        mainController = EmptyVideoListener.getInstance();
        presenterByType.clear();
        // This list is the same object stored in controllersByType, so clearing it also empties
        // that cached entry before the map is cleared.
        controllers.clear();
        controllersByType.clear();
        floatView = null;
        dataHolder = VideoDataHolderFactory.create();
        touchView = null;
        containerView = null;
        activity = null;
        primaryListener = null;
        replayListener = null;
        getMoreButtonListener = null;
        clearListeners();
    }

    /**
     * A completed video restarts. The first resume after a create is skipped. A PAUSED status for
     * this host resumes. Ad data is switched to AD_VINE, seeks to its recent position and
     * restarts.
     */
    public final void handleActivityResume(int hashCode) {
        if (isComplete()) {
            activityPaused = false;
            startPlayback(getCurrentData());
            return;
        }

        if (skipNextResume) {
            skipNextResume = false;
            return;
        }

        activityPaused = false;

        VideoManager.Status status = videoManager.getStatusForHost(hashCode);
        if (status == VideoManager.Status.PAUSED) {
            doResume();
        } else if (getCurrentData().isAd()) {
            getCurrentData().setVideoType(IVideoData.VideoType.AD_VINE);
            setSwitchPosition(videoManager.getRecentPosition(getCurrentData()));
            startPlayback(getCurrentData());
            return;
        }

        // A null status or an idle manager hides the float view and shows the container again. The
        // PAUSED path also reaches this check.
        if (status == null || !videoManager.isBusy()) {
            if (floatView != null) {
                floatView.setVisibility(View.GONE);
                showContainer();
            }
        }

        mainController.onActivityResume();
        for (PlayerQualitySpeedView controller : controllers) {
            controller.onActivityResume();
        }
    }

    /**
     * A presenter is created once per type at the viewWidth and viewHeight of that moment. Later
     * size changes do not recreate it. The presenter must be a View for the cast.
     */
    public final void bindPresenter(Activity activity, IVideoData data) {
        if (!presenterByType.containsKey(data.getVideoType())) {
            VideoPlayerView2 presenter = createPresenter(activity, data.getVideoType(), viewWidth, viewHeight, this);
            presenterByType.put(data.getVideoType(), presenter);
        }

        mainController = presenterByType.get(data.getVideoType());
        fixLayoutParams((View) mainController);
    }

    /**
     * Same lazy per-type caching for controller lists, and each controller must be a View.
     */
    public final void bindControllerList(Activity activity, IVideoData data) {
        if (!controllersByType.containsKey(data.getVideoType())) {
            List<PlayerQualitySpeedView> result = createControllerViews(activity, data.getVideoType(), viewWidth, viewHeight, this);
            controllersByType.put(data.getVideoType(), result);
        }

        controllers = controllersByType.get(data.getVideoType());
        for (PlayerQualitySpeedView controller : controllers) {
            fixLayoutParams((View) controller);
        }
    }

    public void seekTo(long timeMs) {
        // Negative times are clamped to 0.
        long position = timeMs < 0 ? 0 : timeMs;

        try {
            videoManager.getPlayer().seekTo(position);
            notifySeek(position);

            setProgress();

            // A new seek-complete listener is installed on every seekTo call. A target of zero or
            // less means a plain seek with no retry.
            videoManager.getPlayer().setOnSeekCompleteListener(new IMediaPlayer.OnSeekCompleteListener() {
                @Override
                public void onSeekComplete(IMediaPlayer iMediaPlayer) {
                    if (seekPosition <= 0) {
                        return;
                    }

                    // retry the seek until the player lands near the requested position
                    if (Math.abs(getCurrentPosition() * 1000L - seekPosition) <= 1L * 1000) {
                        seekPosition = 0;
                        seekAttempts = 0;
                        return;
                    }

                    if (seekAttempts <= 3) {
                        seekToPosition();
                    }
                }
            });


        } catch (IllegalStateException ignored) {
        }
    }

    /** True while the shared player has a video loaded (playing, paused or finished). */
    public boolean isPlaybackActive() {
        VideoManager.Status state = videoManager.getStatus();
        return state == VideoManager.Status.PLAYING || state == VideoManager.Status.PAUSED
                || state == VideoManager.Status.COMPLETE;
    }

    /**
     * Controllers bind the bar whenever they can, but only the main presenter decides whether the
     * bar is kept in the field for createPresenter.
     */
    @Override
    public void bindProgressBar(ProgressBar progressBar) {
        boolean needsField = true;

        if (mainController instanceof ProgressBarBinder) {
            ((ProgressBarBinder) mainController).bindProgressBar(progressBar);
            needsField = false;
        }

        for (PlayerQualitySpeedView controller : controllers) {
            if (controller instanceof ProgressBarBinder) {
                ((ProgressBarBinder) controller).bindProgressBar(progressBar);
            }
        }

        if (needsField) {
            this.progressBar = progressBar;
        }
    }

    /**
     * Reads the type from the current data, not from the argument. Ad types go straight to
     * playNewVideo with true and skip URL conversion.
     */
    public void onVideoDataChanged(IVideoData data) {
        IVideoData.VideoType type = getCurrentData().getVideoType();
        if (type == IVideoData.VideoType.AD_FLOW || type == IVideoData.VideoType.AD_LARGE
            || type == IVideoData.VideoType.AD_ARTICLE || type == IVideoData.VideoType.AD_CONTENT
            || type == IVideoData.VideoType.AD_FLOW_SCALE_CHANGE
            || type == IVideoData.VideoType.AD_FLOW_VINE) {

            playNewVideo(data, true);
        } else {
            // Without a converter, or when it reports it cannot convert, the raw video URL is used
            // as processed. Otherwise nothing further happens in this method.
            if (urlConverterListener != null) {
                boolean willConvertUrl = urlConverterListener.canConvertUrl(data);
                if (!willConvertUrl) {
                    onProcessVideoUrlSuccess(data, data.getVideoUrl());
                }
            } else {
                onProcessVideoUrlSuccess(data, data.getVideoUrl());
            }
        }
    }

    /**
     * Stores the play URL or the title as the author, resets the playback manager, then loads the
     * play URL.
     */
    public void playNewVideo(IVideoData data, boolean set) {
        String s = set ? data.getPlayUrl() : data.getTitle();
        data.setAuthor(s);

        logDebug("playNewVideo title: " + data.getDescription() + " videoUrl:" + data.getVideoUrl());

        playbackManager.reset();

        LogUtils3.info("THI", "Loading video: " + data.getPlayUrl());
        playbackManager.load(data.getPlayUrl());
    }

    /**
     * The view's layout params must be FrameLayout.LayoutParams or the cast throws. Setting the
     * same params again makes Android request a new layout.
     */
    public static void fixLayoutParams(View view) {
        if (view == null) {
            return;
        }

        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) view.getLayoutParams();
        view.setLayoutParams(lp);
    }

    public List<PlayerQualitySpeedView> createControllerViews(Activity activity,
                                                                 IVideoData.VideoType type, int width, int height,
                                                                 VideoPlayerView videoPlayer) {
        return VideoControllerFactory.createControllers(activity, type, width, height, videoPlayer);
    }

    public VideoPlayerView2 createPresenter(Activity activity, IVideoData.VideoType videoType, int width, int height,
                                            VideoPlayerView videoPlayer) {
        // A bar that bindProgressBar kept earlier goes to the first presenter able to take it and
        // is then forgotten.
        VideoPlayerView2 presenter = VideoPlayerFactory.createPlayer(activity, videoType, width, height, videoPlayer);
        ProgressBar bar = progressBar;
        if (bar != null && presenter instanceof ProgressBarBinder) {
            ((ProgressBarBinder) presenter).bindProgressBar(bar);
            progressBar = null;
        }
        return presenter;
    }

    /**
     * Non-ad videos always replay. Ads follow the repeat-count rule below.
     */
    public boolean shouldReplayVideo() {
        boolean shouldRepeat;

        if (getCurrentData().isAd()) {
            int playCount = getCurrentData().getPlayCount();
            // A positive repeat count stops repeats for an ad whose play count + 1 is a multiple of it. For
            // example, play count 2 with repeat count 3 gives 3 % 3 == 0, so it does not repeat, while
            // play count 0 repeats. The repeat count > 0 test also keeps the modulo from dividing by zero.
            shouldRepeat = !(getCurrentData().getRepeatCount() > 0 && ((playCount + 1) % getCurrentData()
                .getRepeatCount() == 0));
        } else {
            shouldRepeat = true;
        }

        return shouldRepeat;
    }

    /**
     * skipNextResume makes the resume that follows creation do nothing, and destroyed is cleared
     * so callbacks act again.
     */
    public final void setupFloatView(FloatViewTarget target) {
        updateFloatView(target);

        skipNextResume = true;
        destroyed = false;
    }

}
