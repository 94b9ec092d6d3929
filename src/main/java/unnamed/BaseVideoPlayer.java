/*
 * Abstract base for an inline video player that binds a presenter view and a list of controller
 * views to a player container inside a floating view, and drives playback through the shared
 * VideoManager and PlaybackManager singletons. Subclass factories build the presenter and the
 * controllers, and both are cached per video type. Most playback callbacks fan out in a fixed
 * order: the presenter, then each controller, then the single listener, then the listener list.
 * The host must call a create hook first, which sets the float view and builds the gesture
 * detector, before playVideo or playVideoInView; the resume, pause and destroy hooks then follow
 * the host's lifecycle. A page stack records which player and data are on top, so inter videos can
 * switch and the page beneath can resume, while an orientation listener and an aspect-ratio check
 * choose between landscape and portrait full screen.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.presenter.VideoPresenterFactory;
import com.wellatro.news.ui.newslist.data.BaseVideoLiveCard;
import com.wellatro.news.view.controller.AdGifIconControllerView;
import com.wellatro.news.view.controller.VideoErrorControllerView;
import com.wellatro.news.view.controller.VideoGuideControllerView;
import com.wellatro.news.view.controller.VideoImageAdControllerView;
import com.wellatro.news.view.controller.VideoRecommendControllerView;
import com.wellatro.news.view.controller.VideoShareControllerView;
import com.wellatro.news.view.controller.VideoSubInfoControllerView;
import com.wellatro.refreshlayout.RefreshLayout;
import com.wellatro.video.VideoManager;
import com.wellatro.video.model.IVideoData;
import com.wellatro.video.view.FloatView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * Subclasses supply createPresenter and createControllerViews, each called lazily at most once per
 * video type until destroy clears the caches. They also supply onVideoDataChanged, which
 * startVideo calls once new data is accepted and the status is FETCHING.
 */
public abstract class BaseVideoPlayer implements VideoPlayerView {
   /**
    * Assigned in the static initializer at the end of the class and used as the log tag by
    * logMessage.
    */
   public static final String TAG;
   /**
    * Milliseconds the controllers stay shown before an UPDATE_CONTROLLERS message is queued;
    * scheduleHide and onVideoSwitching pass this value.
    */
   public static final int CONTROLLERS_TIMEOUT = 3000;
   /**
    * Message codes for the progress handler: SHOW_PROGRESS is sent when playback starts, resumes
    * or a drag ends, and UPDATE_CONTROLLERS is sent with a delay by showControllersDelayed;
    * cancelScheduledHide removes both.
    */
   public static final int SHOW_PROGRESS = 2;
   protected static final int UPDATE_CONTROLLERS = 1;
   /**
    * Sentinel held in switchPosition when no position is to be restored; setSwitchPosition maps
    * any negative input to it.
    */
   private static final long INVALID_POSITION = -1L;
   /**
    * Null until the first addVideoPlayerListener; each fan-out checks for null before looping.
    */
   public List<VideoPlayerView.VideoPlayerListener> videoPlayerListeners;
   public VideoPlayerView.ToggleInfoListener toggleInfoListener;
   public VideoPlayerView.FullScreenListener fullScreenListener;
   public VideoPlayerView.ReplayClickListener replayListener;
   public VideoPlayerView.GetMoreButtonListener getMoreListener;
   public VideoShareControllerView.ShareItemClickListener shareItemListener;
   public OrientationEventListener orientationListener;
   public Activity activity;
   /**
    * Starts as, and is reset by destroy to, EmptyVideoListener's shared instance, so presenter
    * calls never meet null; initPresenter replaces it with the cached presenter for the bound
    * type.
    */
   public VideoPlayerView2 presenter = EmptyVideoListener.getInstance();
   public VideoPlayerView.VideoPlayerListener videoPlayerListener;
   /**
    * Points at the list cached in controllerViewCache for the bound type, so destroy's clear()
    * also empties that cache entry.
    */
   public List<PlayerQualitySpeedView> controllerViews = new ArrayList<>(4);
   /**
    * Identity hash of the host activity or fragment, which resume passes to
    * VideoManager.getStatusForHost.
    */
   public Integer hostHashCode;
   public boolean controllerVisible;
   public boolean destroyed;
   /**
    * Starts empty; bindVideoViews replaces an empty holder with a VideoDataHolder2, and
    * beforeSwitchVideo and destroy reset it to empty again.
    */
   public VideoDataHolder videoState = VideoDataHolderFactory.createEmpty();
   /**
    * Inline container size in pixels, set by the play methods and the global layout listener;
    * layoutWidth and layoutHeight hold the preview view's size.
    */
   public int viewWidth;
   public int viewHeight;
   public int layoutWidth;
   public int layoutHeight;
   /**
    * Decoded video size from onVideoSizeChanged; zero until known, which makes switchFullScreen
    * and adjustVideoSize return early.
    */
   public int videoWidth;
   public int videoHeight;
   /**
    * True when full screen should rotate to landscape; adjustVideoSize recomputes it from the
    * aspect ratio, and canFullScreen sets it directly.
    */
   public boolean landscapeFullScreen = true;
   public VideoProgressHandler handler;
   public FloatView floatView;
   public View playerView;
   public View coverView;
   public boolean complete;
   public boolean replaying;
   public View previewView;
   public boolean autoFullScreen;
   public final Map<IVideoData.VideoType, VideoPlayerView2> presenters = new EnumMap<>(IVideoData.VideoType.class);
   public final Map<IVideoData.VideoType, List<PlayerQualitySpeedView>> controllerViewCache = new EnumMap<>(IVideoData.VideoType.class);
   public boolean activityPaused;
   public boolean dragging;
   /**
    * Set by initHost so that the first resume after create returns early in logMessageInternal; a
    * pause clears it.
    */
   public boolean ignoreNextResume;
   /**
    * Allows the muted-video branch of onVideoComplete once per bind; bindVideoViews sets it back
    * to true.
    */
   public boolean adTriggerEnabled = true;
   /**
    * Set by each screen mode switch; the orientation listener ignores its next matching reading
    * and clears the flag.
    */
   public boolean fullScreenSwitching;
   public AdEventListener imageAdListener;
   public boolean hasError;
   /**
    * True while the current ad config has type 1; updateProgress switches to the next video once
    * playback reaches the config's position.
    */
   public boolean interVideo;
   /**
    * Makes adjustVideoSize run at most once per playVideo or playVideoInView call, both of which
    * reset it.
    */
   public boolean sizeAdjusted;
   public int bufferingPercent;
   /**
    * Target of a pending drag seek in milliseconds, or 0 for none; setProgress withholds progress
    * updates until playback reaches it.
    */
   public int seekPosition = 0;
   public GestureDetector gestureDetector;
   /**
    * Last orientation reading in degrees; the default of 360 makes applyOrientation request normal
    * landscape.
    */
   public int screenAngle = 360;
   public boolean landscapeAllowed = true;
   public boolean portraitAllowed = true;
   /**
    * Counts the seek retries that applySeekPosition makes for the current seekPosition; a drag
    * start and a seek that lands both reset it.
    */
   public int playRequestCount = 0;
   /**
    * Cards of related videos seen during this playback, kept once each by addViewRelatedVideo and
    * cleared by release.
    */
   public final List<Card> relatedCards = new ArrayList<>();
   /**
    * Cleared by quality and speed changes, so the next confirmed single tap only sets it back and
    * does not hide the controls.
    */
   public boolean autoSwitch = true;
   /**
    * Keeps the inline size and the presenter and controller layouts in step with the container
    * while it is not in full screen.
    */
   public ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
      @Override
      public void onGlobalLayout() {
         // Nothing is laid out until a container, a real presenter and a controller list are
         // bound.
         if (playerView == null || videoManager == null || presenter.isNullable() || controllerViews == null) {
            return;
         }
         int outWidth = playerView.getWidth();
         int outHeight = playerView.getHeight();
         // This fires on every layout pass, so an unchanged size returns at once.
         if (getViewWidth(BaseVideoPlayer.this) == outWidth && getViewHeight(BaseVideoPlayer.this) == outHeight) {
            return;
         }
         // In full screen layoutView uses MATCH_PARENT, so full screen dimensions must not
         // overwrite the stored inline size.
         if (videoManager.isFullScreen()) {
            return;
         }
         // The preview size is recorded before the zero check, so it is kept even when the
         // container itself reports zero.
         if (previewView != null) {
            setLayoutWidth(BaseVideoPlayer.this, previewView.getWidth());
            setLayoutHeight(BaseVideoPlayer.this, previewView.getHeight());
         }

         // A zero width or height is not stored, which keeps the last nonzero size in use.
         if (outWidth == 0 || outHeight == 0) return;
         setViewWidth(BaseVideoPlayer.this, outWidth);
         setViewHeight(BaseVideoPlayer.this, outHeight);
         layoutView((View) presenter);
         for (PlayerQualitySpeedView player : controllerViews) {
            layoutView((View) player);
         }
      }
   };
   /**
    * Seconds to seek to when the next play starts, set by switchSource and setSwitchPosition;
    * onVideoPlay consumes it and resets it to INVALID_POSITION.
    */
   public long switchPosition = -1L;
   public VideoManager videoManager;
   public PlaybackManager playbackManager;
   public PageStackManager interSwitchManager;
   public SubscribeChannelListener subscribeListener;

   /**
    * Fetches the shared manager singletons and builds the progress handler on the main looper, so
    * its messages are handled on the UI thread.
    */
   public BaseVideoPlayer() {
      videoManager = VideoManager.getInstance();
      playbackManager = PlaybackManager.getInstance();
      interSwitchManager = PageStackManager.getInstance();
      initHandler();
   }

   /**
    * The result must be a View, because initPresenter and the layout listener cast it to View for
    * layoutView.
    */
   public abstract VideoPlayerView2 createPresenter(Activity activity, IVideoData.VideoType type, int screenWidth, int halfScreenHeight, VideoPlayerView videoPlayer);

   /**
    * Each element must also be a View, because bindControllers and the layout listener cast it for
    * layoutView.
    */
   public abstract List<PlayerQualitySpeedView> createControllerViews(Activity activity, IVideoData.VideoType videoType, int viewWidth, int viewHeight, VideoPlayerView videoPlayer);

   /**
    * Ignored once playback has completed.
    */
   @Override
   public void showQualities() {
      if (!complete)
         for (PlayerQualitySpeedView mediaController : controllerViews) {
            mediaController.showQualities();
         }
   }

   public abstract void onVideoDataChanged(IVideoData d);

   /**
    * True only for an AD_FLOW_VINE ad whose play count is not a multiple of its repeat count. With
    * repeat count 3, play count 4 is pending and play count 6 is not.
    */
   public boolean isVineAdPending() {
      boolean pending = getCurrentVideoData().isAd() && getCurrentVideoData().getVideoType() == IVideoData.VideoType.AD_FLOW_VINE;
      if (pending) {
         int playCount = getCurrentVideoData().getPlayCount();
         // The repeat count check comes first to avoid a modulo by zero, which would throw
         // ArithmeticException. A repeat count of 0 or below always counts as pending.
         pending = getCurrentVideoData().getRepeatCount() <= 0 ||
                 playCount % getCurrentVideoData().getRepeatCount() != 0;
      }
      return pending;
   }

   /**
    * Does nothing until a float view has been set.
    */
   @Override
   public void attachFloatViewToRefreshLayout(RefreshLayout refreshLayout) {
      if (floatView != null) {
         floatView.attachRefreshLayout(refreshLayout);
      }
   }

   /**
    * In every fan-out this listener is notified before the listener list.
    */
   @Override
   public void setVideoPlayerListener(VideoPlayerView.VideoPlayerListener videoPlayerListener) {
      this.videoPlayerListener = videoPlayerListener;
   }

   @Override
   public void addVideoPlayerListener(VideoPlayerView.VideoPlayerListener listener) {
      if (videoPlayerListeners == null) {
         videoPlayerListeners = new ArrayList<>();
      }
      videoPlayerListeners.add(listener);
   }

   /**
    * List.contains removes duplicates by equals, so an equal card is stored once;
    * reportViewRelatedVideos sends the list.
    */
   @Override
   public void addViewRelatedVideo(IVideoData data) {
      if (!relatedCards.contains(data.getCard())) {
         relatedCards.add(data.getCard());
      }
   }

   public void clearVideoPlayerListeners() {
      if (videoPlayerListeners != null)
         videoPlayerListeners.clear();
   }

   @Override
   public void setToggleInfoListener(VideoPlayerView.ToggleInfoListener toggleInfoListener) {
      this.toggleInfoListener = toggleInfoListener;
   }

   @Override
   public void setVideoFullScreenListener(VideoPlayerView.FullScreenListener fullScreenListener) {
      this.fullScreenListener = fullScreenListener;
   }

   @Override
   public void setOnGetMoreButtonClickListener(VideoPlayerView.GetMoreButtonListener getMoreButtonListener) {
      getMoreListener = getMoreButtonListener;
   }

   @Override
   public void setOnReplayButtonClickListener(VideoPlayerView.ReplayClickListener replayClickListener) {
      replayListener = replayClickListener;
   }

   /**
    * The listener is stored for controllers that bindControllers wires later and is passed at once
    * to share controllers in the current list; cached lists of other types get it on their next
    * bind.
    */
   @Override
   public void setOnVideoShareItemClickListener(VideoShareControllerView.ShareItemClickListener shareItemClickListener) {
      shareItemListener = shareItemClickListener;
      for (PlayerQualitySpeedView mediaController : controllerViews) {
         if (mediaController instanceof VideoShareControllerView) {
            ((VideoShareControllerView) mediaController).setOnVideoShareItemClickListener(shareItemListener);
         }
      }
   }

   /**
    * Stored for later binds, and passed at once to image-ad and gif-icon controllers in the
    * current list.
    */
   @Override
   public void setImageAdEventListener(AdEventListener imageAdListener) {
      this.imageAdListener = imageAdListener;
      for (PlayerQualitySpeedView imageAd : controllerViews) {
         if (imageAd instanceof VideoImageAdControllerView) {
            ((VideoImageAdControllerView) imageAd).setAdEventListener(this.imageAdListener);
         } else if (imageAd instanceof AdGifIconControllerView) {
            ((AdGifIconControllerView) imageAd).setAdEventListener(this.imageAdListener);
         }
      }
   }

   /**
    * Static accessors take the player as an argument; the anonymous and nested classes call them
    * with BaseVideoPlayer.this.
    */
   public static int getViewWidth(BaseVideoPlayer videoPlayer) {
      return videoPlayer.viewWidth;
   }

   public static int getViewHeight(BaseVideoPlayer videoPlayer) {
      return videoPlayer.viewHeight;
   }

   public static int setViewWidth(BaseVideoPlayer videoPlayer, int width) {
      videoPlayer.viewWidth = width;
      return width;
   }

   public static int setViewHeight(BaseVideoPlayer videoPlayer, int height) {
      videoPlayer.viewHeight = height;
      return height;
   }

   public static int setLayoutWidth(BaseVideoPlayer videoPlayer, int width) {
      videoPlayer.layoutWidth = width;
      return width;
   }

   public static int setLayoutHeight(BaseVideoPlayer videoPlayer, int height) {
      videoPlayer.layoutHeight = height;
      return height;
   }

   public static int setScreenAngle(BaseVideoPlayer videoPlayer, int angle) {
      videoPlayer.screenAngle = angle;
      return angle;
   }

   public static GestureDetector getGestureDetector(BaseVideoPlayer videoPlayer) {
      return videoPlayer.gestureDetector;
   }

   /**
    * Formats a seconds value for the seek time labels through DateUtils.formatDuration.
    */
   public static String formatTime(long seconds) {
      return DateUtils.formatDuration(seconds);
   }

   /**
    * Called when the page stack top reports type 1. It resumes at the position stored on the data,
    * clamping a negative value to 0 and converting seconds to milliseconds, so 42 s becomes
    * seekToMillis(42000).
    */
   public void seekToCurrentPosition() {
      resetVideoType();
      long duration = getCurrentVideoData().getCurrentPosition();
      long afterSeek = 0L;
      if (duration >= 0L) {
         afterSeek = duration;
      }
      long pos = afterSeek;
      seekToMillis(pos * 1000L);
      saveDuration();
   }

   // Clears the inter video type without seeking.
   public void skipInterVideo() {
      resetVideoType();
   }

   // Seeks to the end of the current video and completes it.
   public void finishInterVideo() {
      resetVideoType();
      saveDuration();
      // getDurationSeconds falls back to the data's stored duration when the player reports 0, so
      // the seek target is still the end.
      seekToMillis(getDurationSeconds() * 1000L);
      pausePlayback();
      onVideoComplete();
   }

   public void notifySeek(long position) {
      // After destroy the presenter is the empty instance and the controllers are cleared, so the
      // notification is skipped.
      if (destroyed) return;

      presenter.onVideoSeek(position);
      for (PlayerQualitySpeedView mediaController : controllerViews) {
         mediaController.onVideoSeek(position);
      }
   }

   /**
    * Called with seconds from setProgress. Returns early while the host is paused; otherwise it
    * may first hand over to the next video, then pushes position, duration and buffering percent
    * to every controller and listener.
    */
   public void updateProgress(long position, long duration) {
      if (activityPaused) {
         return;
      }
      // interVideo is cleared before the switch, so later ticks at the same position do not switch
      // a second time.
      if (interVideo && getCurrentVideoData().getAdConfig().getPosition() == position) {
         interVideo = false;
         switchToVideo(getCurrentVideoData().getNext());
      }
      for (PlayerQualitySpeedView mediaController : controllerViews)
         mediaController.updateProgress(position, duration, bufferingPercent);

      if (videoPlayerListener != null) {
         videoPlayerListener.onPlayVideo(activity, getCurrentVideoData(), position, duration);
      }
      if (videoPlayerListeners != null) {
         for (VideoPlayerView.VideoPlayerListener listener : videoPlayerListeners) {
            listener.onPlayVideo(activity, getCurrentVideoData(), position, duration);
         }
      }
   }

   /**
    * Leaves full screen first and turns auto play back on, so the next resume re-enters full
    * screen. It then pauses, records the position while the status is still PAUSED, stores the
    * data, and freezes the float view.
    */
   public final void handleActivityPause() {
      ignoreNextResume = false;
      activityPaused = true;
      if (videoManager.isFullScreen()) {
         disableFullScreen();
         videoManager.setAutoPlayEnabled(true);
      }
      pausePlayback();
      savePlaybackPosition();
      updateAdRecord();
      if (floatView != null) {
         floatView.disableMove();
      }
      presenter.onActivityPause();
      for (PlayerQualitySpeedView mediaController : controllerViews) {
         mediaController.onActivityPause();
      }
   }

   /**
    * The userStopped flag marks a pause made by the user; resumeByUser and resetPlaybackState
    * clear it.
    */
   public void pauseByUser() {
      videoManager.userStopped = true;
      pausePlayback();
   }

   /**
    * Does nothing once the video is complete, so a finished video is not paused.
    */
   public void pausePlayback() {
      if (isComplete()) {
         return;
      }
      logMessage("doPause: ");
      playbackManager.pause();
   }

   public void resumePlayback() {
      logMessage("doResume: ");
      // Audio focus is requested before the manager resumes.
      videoManager.requestAudioFocus2();
      playbackManager.resume();
   }

   public void resumeByUser() {
      videoManager.userStopped = false;
      resumePlayback();
   }

   /**
    * Records the position and stops the ad config, then marks the page stack paused so release
    * does not pop this entry during the switch.
    */
   public void prepareSwitch() {
      savePlaybackPosition();
      if (getCurrentVideoData().getAdConfig() != null) {
         getCurrentVideoData().getAdConfig().stop();
      }
      interSwitchManager.setPaused(true);
   }

   /**
    * onVideoComplete calls this on the player of the page beneath after popping the stack; the
    * stack stays paused until onVideoPlay clears it.
    */
   @Override
   public void resumeVideo(IVideoData data) {
      interSwitchManager.setPaused(true);
      videoManager.playVideoInternal(activity, playerView, coverView, viewWidth, viewHeight, data);
   }

   /**
    * The listener holds this player through a WeakReference, so it does not keep the player alive.
    */
   public final void initOrientationListener() {
      orientationListener = new OrientationListener(ContextHolder4.getContext(), 3, this);
   }

   @Override
   public boolean isInterSwitching() {
      return interSwitchManager.isPaused();
   }

   public Context getActivityContext() {
      return activity;
   }

   /**
    * Reads the player's duration only while PAUSED or PLAYING; milliseconds are cut down to whole
    * seconds, so 90500 ms gives 90. A result of 0 falls back to the data's stored duration.
    */
   public final long getDurationSeconds() {
      VideoManager.Status currentStatus = videoManager.getStatus();
      long duration;
      if (currentStatus == VideoManager.Status.PAUSED || currentStatus == VideoManager.Status.PLAYING) {
         duration = videoManager.getPlayer().getDuration() / 1000L;
      } else {
         duration = 0L;
      }
      if (Double.compare(duration, 0D) == 0) {
         return getCurrentVideoData().getDuration();
      }
      return duration;
   }

   /**
    * Whole seconds from the player while PAUSED or PLAYING, otherwise 0, so positions saved in
    * other states are 0.
    */
   public long getCurrentPositionSeconds() {
      VideoManager.Status currentStatus = videoManager.getStatus();
      if (currentStatus == VideoManager.Status.PAUSED || currentStatus == VideoManager.Status.PLAYING) {
         return videoManager.getPlayer().getCurrentPosition() / 1000L;
      }
      return 0L;
   }

   public final long getNowMillis() {
      return System.currentTimeMillis();
   }

   public IVideoData getCurrentVideoData() {
      return videoState.getCurrentVideo();
   }

   public IVideoData getVideoData() {
      return getCurrentVideoData();
   }

   public IVideoData getNextVideoData() {
      return videoState.getCurrentVideo().getNext();
   }

   public final String getCurrentVideoUrl() {
      return getCurrentVideoData().getVideoUrl();
   }

   // Returns the type of the current inter video config, or -3 when there is none.
   public int getVideoType() {
      // A config that is currently playing also yields -3. playVideo acts on -1 and
      // onVideoComplete acts on -2.
      if (getCurrentVideoData() != null && getCurrentVideoData().getAdConfig() != null
              && !getCurrentVideoData().getAdConfig().isPlaying()) {
         return getCurrentVideoData().getAdConfig().getType();
      }
      return -3;
   }

   /**
    * With isVideoUrl true the resolved play URL replaces the stored video URL. The manager is
    * stopped before the URL is played, so any current playback ends first.
    */
   public void startPlayingUrl(IVideoData videoData, boolean isVideoUrl) {
      videoData.setVideoUrl(isVideoUrl ? videoData.getPlayUrl() : videoData.getVideoUrl());
      logMessage("playNewVideo title: " + videoData.getTitle() + " videoUrl:" + videoData.getVideoUrl());
      this.playbackManager.stop();
      this.playbackManager.play(videoData.getVideoUrl());
   }

   @Override
   public int getVideoHeight() {
      return videoHeight;
   }

   @Override
   public int getVideoWidth() {
      return videoWidth;
   }

   /**
    * Returns 0 during a drag without notifying anyone. Otherwise it returns the position in
    * seconds and notifies only when no seek is pending or the pending seek has been reached.
    */
   @Override
   public long setProgress() {
      if (dragging) return 0L;

      long progress = getCurrentPositionSeconds();
      long duration = getDurationSeconds();
      // With seekPosition 60000 ms and progress 45 s, 60 > 45 skips the update, so the bar does
      // not jump back to the old position while the seek lands. A negative seekPosition never
      // updates.
      if (seekPosition > 0 && seekPosition / 1000 <= progress) {
         updateProgress(progress, duration);
      } else if (seekPosition == 0) {
         updateProgress(progress, duration);
      }
      return progress;
   }

   /**
    * Does nothing outside full screen.
    */
   @Override
   public void disableFullScreen() {
      if (videoManager.isFullScreen()) {
         // Within 800 ms of the previous switch the call is retried after 800 ms, and the retry
         // checks full screen again.
         if (!DateUtils.isFastClick(800L)) {
            fullScreenSwitching = true;
            switchNormalScreen();
         } else {
            ThreadUtil.postDelayed(new Runnable() {
               @Override
               public void run() {
                  disableFullScreen();
               }
            }, 800L);
         }
      }
   }

   @Override
   public boolean isReplay() {
      return replaying;
   }

   @Override
   public boolean isDragging() {
      return dragging;
   }

   @Override
   public boolean isComplete() {
      return complete;
   }

   @Override
   public boolean needLandscapeFullScreen() {
      return landscapeFullScreen;
   }

   @Override
   public boolean isAd() {
      return getCurrentVideoData().isAd();
   }

   @Override
   public boolean isInterAd() {
      return getCurrentVideoData().isInterAd();
   }

   @Override
   public void hideSpeedList() {
      for (PlayerQualitySpeedView mediaController : controllerViews) {
         mediaController.hideSpeedList();
      }
   }

   @Override
   public void hideQualities() {
      for (PlayerQualitySpeedView mediaController : controllerViews) {
         mediaController.hideQualities();
      }
   }

   /**
    * Clears the complete flag and auto play. It proceeds only when replaying or when every
    * controller accepts the current data; otherwise it leaves full screen and shows loading.
    */
   public final void startVideo(@NonNull IVideoData next) {
      complete = false;
      videoManager.setAutoPlayEnabled(false);
      // The acceptance check reads the current data, so bindVideoViews must have stored the new
      // data first.
      if (replaying || allControllersAccept()) {

         presenter.updateVideoInfo(next);
         for (PlayerQualitySpeedView mediaController : controllerViews)
            mediaController.updateVideoInfo(next);

         next.setComplete(false);
         resetPlaybackState();
         videoManager.setStatus(VideoManager.Status.FETCHING);
         onVideoDataChanged(next);
         hideCoverView();

      } else {
         if (videoManager.isFullScreen()) {
            switchNormalScreen();
         }
         presenter.showLoading();
         for (PlayerQualitySpeedView mediaController : controllerViews) {
            mediaController.showLoading();
         }
      }
   }

   /**
    * Uses &= so that every controller is asked; an empty list yields true.
    */
   public boolean allControllersAccept() {
      boolean allAccept = true;
      for (PlayerQualitySpeedView controllerView : controllerViews) {
         allAccept &= controllerView.isQualityAvailable(getCurrentVideoData());
      }
      return allAccept;
   }

   /**
    * Clears the manager's pending pause and user stop flags so the new video is not held paused.
    */
   public void resetPlaybackState() {
      presenter.showVideoDetail(getCurrentVideoData());
      for (PlayerQualitySpeedView mediaController : controllerViews) {
         mediaController.showVideoDetail(getCurrentVideoData());
      }
      playbackManager.pendingPause = false;
      videoManager.userStopped = false;
   }

   public void showControllersLoading() {
      for (PlayerQualitySpeedView mediaController : controllerViews) {
         mediaController.showLoading2();
      }
   }

   /**
    * The shared resume path for activities and fragments, in spite of its name. The first call
    * after initHost is swallowed; later calls resume a paused player or restart a vine ad, restore
    * full screen, update the float view and notify the views.
    */
   public final void logMessageInternal(int hostHashCode) {

      if (ignoreNextResume) {
         ignoreNextResume = false;
         return;
      }
      activityPaused = false;

      VideoManager.Status currentStatus = videoManager.getStatusForHost(hostHashCode);
      IVideoData videoIVideoData = getCurrentVideoData();
      // A player that is paused for this host is resumed. Otherwise a vine ad is restarted as a
      // flow vine ad from its recent position, with favorite set, through updateData.
      if (currentStatus == VideoManager.Status.PAUSED) {
         resumePlayback();
      } else if (videoIVideoData.getVideoType() == IVideoData.VideoType.AD_VINE ||
              videoIVideoData.getVideoType() == IVideoData.VideoType.AD_FLOW_VINE) {
         videoIVideoData.setVideoType(IVideoData.VideoType.AD_FLOW_VINE);
         videoIVideoData.setCurrentPosition(videoManager.getRecentPosition(videoIVideoData));
         videoIVideoData.setFavorite(true);
         videoManager.updateData(activity, videoIVideoData, true);
      }

      // Auto play is turned on by handleActivityPause when it leaves full screen, so this
      // re-enters full screen once and turns the flag off.
      if ((currentStatus == VideoManager.Status.PLAYING || currentStatus == VideoManager.Status.PAUSED) &&
              videoManager.isAutoPlayEnabled()) {
         switchFullScreen();
         videoManager.setAutoPlayEnabled(false);
      }

      // The float view is shown only when the host has a status, the manager is busy and the video
      // is not complete; otherwise the cover comes back.
      if (floatView != null) {
         floatView.enableMove();
         if (currentStatus != null && videoManager.isBusy() && !isComplete()) {
            floatView.setVisibility(View.VISIBLE);
            hideCoverView();
         } else {
            floatView.setVisibility(View.GONE);
            showCoverView();
         }
      }

      presenter.onActivityResume();
      for (PlayerQualitySpeedView mediaController : controllerViews) {
         mediaController.onActivityResume();
      }
      // When the manager is not playing this data's URL, it is asked to try auto play in the host
      // activity.
      if (!videoManager.isPlayingSource(getCurrentVideoUrl())) {
         videoManager.tryAutoPlay((Activity) getActivityContext());
      }
   }

   /**
    * Returns 1 only when the current data is paused and its author equals the single string case;
    * any other author, or data that is not paused, gives 0.
    */
   @Override
   public int showProviderBackFlow() {
      if (getCurrentVideoData().isPaused()) {
         String provider = getCurrentVideoData().getAuthor();
         switch (provider) {
            case "youku":
               return 1;
         }
      }
      return 0;
   }

   /**
    * Clears touch handling and error views and stops orientation events; beforeSwitchVideo calls
    * it before handing the video over.
    */
   public void stopViews() {
      clearTouchListener();
      presenter.dismissError();
      for (PlayerQualitySpeedView mediaController : controllerViews) {
         mediaController.dismissError();
      }
      disableOrientationListener();
   }

   public final void disableOrientationListener() {
      if (orientationListener != null) {
         orientationListener.disable();
      }
   }

   /**
    * Puts the cover back, stores the data, releases the player when busy, and finally replaces the
    * current data with empty data. Callers that need the data afterwards must read it first, as
    * onReplayButtonClick does.
    */
   @Override
   public void hideAndReleaseVideoView() {
      showCoverView();
      clearTouchListener();
      presenter.dismissError();
      for (PlayerQualitySpeedView mediaController : controllerViews) {
         mediaController.dismissError();
      }
      updateAdRecord();
      if (videoManager.isBusy()) {
         release();
      }
      if (VideoManager.getInstance().isAdPlayable()) {
         videoManager.setDataSource((String) null);
      }
      videoState.setCurrentVideo(VideoDataFactory.emptyData());
   }

   /**
    * Ads are stored through addRecentData and other videos through saveVideoData.
    */
   public final void updateAdRecord() {
      if (getCurrentVideoData().isAd()) {
         videoManager.addRecentData(getCurrentVideoData());
      } else {
         videoManager.saveVideoData(getCurrentVideoData());
      }
   }

   public void clearTouchListener() {
      if (playerView != null)
         playerView.setOnTouchListener(null);
   }

   public void initHandler() {
      handler = new VideoProgressHandler(Looper.getMainLooper(), this);
   }

   /**
    * The position is stored only while playing, paused or complete; in any other state it is set
    * to 0.
    */
   public void savePlaybackPosition() {
      IVideoData data = getCurrentVideoData();
      if (isPlaybackActive()) {
         data.setCurrentPosition(getCurrentPositionSeconds());
      } else {
         data.setCurrentPosition(0L);
      }
   }

   /**
    * Mirrors savePlaybackPosition for the duration.
    */
   public void saveDuration() {
      IVideoData data = getCurrentVideoData();
      if (isPlaybackActive()) {
         data.setDuration(getDurationSeconds());
      } else {
         data.setDuration(0L);
      }
   }

   /**
    * COMPLETE counts as active, so position and duration are still read after the end.
    */
   public boolean isPlaybackActive() {
      VideoManager.Status state = videoManager.getStatus();
      return state == VideoManager.Status.PLAYING ||
              state == VideoManager.Status.PAUSED ||
              state == VideoManager.Status.COMPLETE;
   }

   /**
    * Calls setVolume(-3) on the ad config when there is one; the callers run it before seeking or
    * skipping.
    */
   public final void resetVideoType() {
      if (getCurrentVideoData().getAdConfig() != null) {
         getCurrentVideoData().getAdConfig().setVolume(-3);
      }
   }

   /**
    * A target that is not a FloatView leaves the field unchanged, and a null float view makes the
    * play methods return false.
    */
   @Override
   public void updateFloatView(FloatViewTarget floatDisplayView) {
      if (floatDisplayView instanceof FloatView) {
         floatView = (FloatView) floatDisplayView;
      }
   }

   /**
    * Reports no rotation under the Android player; otherwise it uses the data's rotation, which
    * adjustVideoSize uses to swap the aspect ratio.
    */
   @Override
   public float getVideoRotate() {
      return videoManager.usingAndroidPlayer ? 0f : getCurrentVideoData().getRotation();
   }

   public final void hideCoverView() {
      if (coverView != null) {
         coverView.setVisibility(View.GONE);
      }
   }

   public void showCoverView() {
      if (coverView != null) {
         coverView.setVisibility(View.VISIBLE);
      }
   }

   /**
    * Share and image-ad controllers keep their state; all other views are reset.
    */
   public void dismissControllers() {
      presenter.resetPlayer();
      for (PlayerQualitySpeedView mediaController : controllerViews) {
         if (!(mediaController instanceof VideoShareControllerView) && !(mediaController instanceof VideoImageAdControllerView)) {
            mediaController.resetPlayer();
         }
      }
   }

   public void cancelScheduledHide() {
      handler.removeMessages(UPDATE_CONTROLLERS);
      handler.removeMessages(SHOW_PROGRESS);
   }

   /**
    * Returns false outside a playback state. Otherwise it may unmute, refreshes the progress,
    * re-arms the hide message, shows the controllers and closes the quality and speed lists.
    */
   public boolean showControllersDelayed(int timeOut) {
      if (!videoManager.isInPlaybackState()) {
         return false;
      }

      if (getCurrentVideoData().isVisible()) {
         // Visible data is unmuted unless it is an ad that has a next video.
         if (!getCurrentVideoData().isAd() || !getCurrentVideoData().hasNext()) {
            if (!VideoManager.getInstance().isAudioFocused()) {
               VideoManager.getInstance().requestAudioFocus2();
            }
            videoManager.unmute();
            onVolumeUnMute();
         }

         // Only non-ad data is reported to the listeners through isVideoSwitchable, and their
         // answers are ignored here.
         if (!getCurrentVideoData().isAd()) {
            if (videoPlayerListener != null) {
               videoPlayerListener.isVideoSwitchable(getCurrentVideoData());
            }

            if (videoPlayerListeners != null) {
               for (VideoPlayerView.VideoPlayerListener listener : videoPlayerListeners) {
                  listener.isVideoSwitchable(getCurrentVideoData());
               }
            }
         }
      }

      setProgress();
      // The message is not queued when it is obtained, so removeMessages drops only an earlier
      // pending hide. A timeOut of 0 queues nothing, and the controllers stay shown.
      Message msg = handler.obtainMessage(UPDATE_CONTROLLERS);
      handler.removeMessages(UPDATE_CONTROLLERS);
      if (timeOut != 0) handler.sendMessageDelayed(msg, timeOut);
      for (PlayerQualitySpeedView mediaController : controllerViews) {
         mediaController.setPlayerState(true, timeOut);
      }

      hideQualities();
      hideSpeedList();
      return true;
   }

   @Override
   public void showSpeedList() {
      if (!complete)
         for (PlayerQualitySpeedView mediaController : controllerViews)
            mediaController.showSpeedList();

   }

   /**
    * Returns true only while PLAYING, after calling setMuted(true) on every controller; PREPARED
    * and all other states return false.
    */
   public boolean pauseIfPlaying() {
      VideoManager.Status currentStatus = videoManager.getStatus();
      if (currentStatus == VideoManager.Status.PREPARED) {
         return false;
      }

      if (currentStatus != VideoManager.Status.PLAYING) {
         return false;
      }
      for (PlayerQualitySpeedView mediaController : controllerViews)
         mediaController.setMuted(true);
      return true;
   }

   /**
    * Controllers that are visible go through pauseIfPlaying; hidden ones are shown for
    * CONTROLLERS_TIMEOUT.
    */
   public final void scheduleHide() {
      if (!videoManager.isInPlaybackState()) {
         return;
      }

      if (controllerVisible) {
         pauseIfPlaying();
      } else {
         showControllersDelayed(CONTROLLERS_TIMEOUT);
      }
   }

   /**
    * Returns false without side effects when the container, the data or the float view is missing.
    * Otherwise it binds the views, pushes a page entry, and either skips straight to the next
    * video for inter type -1 or starts the given data.
    */
   @Override
   public boolean playVideo(Activity attachParent, View playerContainer, View coverView, int viewWidth, int viewHeight, IVideoData data) {
      getNowMillis();
      if (playerContainer == null) {
         return false;
      }
      if (data == null) {
         return false;
      }
      if (floatView == null) {
         return false;
      }

      // Resetting sizeAdjusted lets adjustVideoSize run again for the new video.
      sizeAdjusted = false;
      attachFloatTouchListener();
      showCoverView();
      this.coverView = coverView;
      this.viewWidth = viewWidth;
      this.viewHeight = viewHeight;

      bindVideoViews(attachParent, playerContainer, viewWidth, viewHeight, data);

      // Pushed after binding, so the entry holds the newly bound data.
      interSwitchManager.push(attachParent, new PageItem(this, getCurrentVideoData()));

      // Type -1 plays the next video at once, and startVideo is not called for the bound data.
      if (getVideoType() == -1) {
         switchToVideo(getCurrentVideoData().getNext());
         return true;
      }

      startVideo(data);
      return true;
   }

   /**
    * Same path as playVideo, but also records a preview view, hides it while playing, and lets
    * layoutView size the controllers to the larger of the preview and the container.
    */
   public boolean playVideoInView(Activity attachParent, View playerContainer, View scrollView, View coverView, int viewWidth, int viewHeight, IVideoData data) {
      getNowMillis();
      if (playerContainer == null) {
         return false;
      }
      if (data == null) {
         return false;
      }
      if (floatView == null) {
         return false;
      }

      sizeAdjusted = false;
      attachFloatTouchListener();
      showCoverView();
      this.coverView = coverView;
      this.previewView = scrollView;
      // INVISIBLE keeps the preview in the layout, so layoutView can still read its size;
      // onVideoComplete shows it again.
      if (previewView != null) previewView.setVisibility(View.INVISIBLE);
      this.viewWidth = viewWidth;
      this.viewHeight = viewHeight;

      bindVideoViews(attachParent, playerContainer, viewWidth, viewHeight, data);

      interSwitchManager.push(attachParent, new PageItem(this, getCurrentVideoData()));

      if (getVideoType() == -1) {
         switchToVideo(getCurrentVideoData().getNext());
         return true;
      }

      startVideo(data);
      return true;
   }


   /**
    * hideAndReleaseVideoView empties the current data, so the data is read first and put back
    * before the replay.
    */
   @Override
   public void onReplayButtonClick(Context context) {
      IVideoData data = getCurrentVideoData();
      hideAndReleaseVideoView();
      videoState.setCurrentVideo(data);
      replayVideo((Activity) context);
      if (replayListener != null) {
         replayListener.onReplayClick(data);
      }
   }

   /**
    * Non-ad playable data is offered to the listeners first; if any answers true through
    * isVideoSwitchable, no replay happens. Otherwise the source is cleared, the status forced to
    * COMPLETE, and the same data played again.
    */
   @Override
   public void replayVideo(Activity activity) {

      IVideoData data = getCurrentVideoData();
      if (data.isPlayable() && !data.isAd()) {
         // The single listener sets the starting value and each list listener is ORed in, so one
         // true answer is enough.
         boolean canSwitch = false;
         if (videoPlayerListener != null) {
            canSwitch = videoPlayerListener.isVideoSwitchable(data);
         }
         if (videoPlayerListeners != null) {
            for (VideoPlayerView.VideoPlayerListener listener : videoPlayerListeners) {
               canSwitch |= listener.isVideoSwitchable(data);
            }
         }
         if (canSwitch) {
            return;
         }
      }

      // replaying lets startVideo skip the controller check and makes onVideoPlay report the
      // replay before clearing the flag.
      replaying = true;
      videoManager.setDataSource((String) null);
      videoManager.setStatus(VideoManager.Status.COMPLETE);
      data.setReplay(false);
      // The favorite flag is true only for visible data while a vine ad is still pending, and
      // false otherwise.
      data.setFavorite(isVineAdPending() && data.isVisible());
      videoManager.playVideoInternal(activity, playerView, coverView, viewWidth, viewHeight, data);

      if (replayListener != null) {
         replayListener.onReplayClick(getCurrentVideoData());
      }
   }

   /**
    * Rebinds a video handed over from another player. It restores the size and orientation mode
    * that beforeSwitchVideo parked in the manager, reuses the running source without restarting
    * it, and pushes a page entry.
    */
   @Override
   public void afterSwitchVideo(Activity attachParent, View playerContainer, View coverView, int viewWidth, int viewHeight, IVideoData data) {
      if (playerContainer == null) {
         return;
      }
      if (data == null) {
         return;
      }
      if (floatView == null) {
         return;
      }

      attachFloatTouchListener();
      showCoverView();
      this.coverView = coverView;
      hideCoverView();
      // These manager fields carry videoWidth, videoHeight and landscapeFullScreen across the
      // handover, matching the writes in beforeSwitchVideo.
      videoWidth = videoManager.pendingPosition;
      videoHeight = videoManager.pendingIndex;
      landscapeFullScreen = videoManager.restoredFlag;
      this.viewWidth = viewWidth;
      this.viewHeight = viewHeight;

      bindVideoViews(attachParent, playerContainer, viewWidth, viewHeight, data);

      videoManager.setDataSource(data.getPlayUrl());

      presenter.showVideoPreview(data);
      for (PlayerQualitySpeedView mediaController : controllerViews)
         mediaController.showVideoPreview(data);

      // The position is read from the player that is already running, because the source is not
      // reloaded here.
      data.setCurrentPosition(getCurrentPositionSeconds());

      if (videoPlayerListener != null) {
         saveDuration();
         videoPlayerListener.onVideoDownload(data);
      }
      if (videoPlayerListeners != null) {
         saveDuration();
         for (VideoPlayerView.VideoPlayerListener listener : videoPlayerListeners) {
            listener.onVideoDownload(data);
         }
      }

      // Restarts progress updates, which beforeSwitchVideo stopped on the other side.
      handler.sendEmptyMessage(SHOW_PROGRESS);
      startOrientationListener();

      interSwitchManager.push(attachParent, new PageItem(this, getCurrentVideoData()));
   }

   /**
    * Stops views and progress on the old side, parks the size and full screen mode in the manager
    * for afterSwitchVideo, and clears the activity's page stack. It then unmutes visible data and
    * finally drops the current data.
    */
   @Override
   public void beforeSwitchVideo() {
      stopViews();
      showCoverView();
      handler.removeMessages(SHOW_PROGRESS);
      videoManager.pendingPosition = videoWidth;
      videoManager.pendingIndex = videoHeight;
      videoManager.restoredFlag = landscapeFullScreen;

      if (videoPlayerListener != null) {
         saveDuration();
         videoPlayerListener.onVideoShare(getCurrentVideoData());
      }
      if (videoPlayerListeners != null) {
         saveDuration();
         for (VideoPlayerView.VideoPlayerListener listener : videoPlayerListeners) {
            listener.onVideoShare(getCurrentVideoData());
         }
      }
      // The stack for this activity is cleared before the data is dropped.
      interSwitchManager.clearActivityStack(activity);
      if (getCurrentVideoData().isVisible()) {
         if (!VideoManager.getInstance().isAudioFocused()) {
            VideoManager.getInstance().requestAudioFocus2();
         }
         videoManager.unmute();
         onVolumeUnMute();
      }
      // An empty holder makes the next bindVideoViews build a new one.
      videoState = VideoDataHolderFactory.createEmpty();
   }

   /**
    * Null or empty data is ignored. Otherwise the position is recorded, the ad config stopped and
    * the stack paused before the manager plays the data in the stored container.
    */
   public void switchToVideo(IVideoData data) {
      if (data == null || data.isNullable()) {
         return;
      }
      prepareSwitch();
      // When the target is an inter ad, the current video's id is added to the secondary list, and
      // onVideoComplete then skips its muted-ad branch for that id.
      if (data.isInterAd()) {
         DualStringListManager.getInstance().addSecondary(getCurrentVideoData().getVideoId());
      }
      videoManager.playVideoInternal(activity, playerView, coverView, viewWidth, viewHeight, data);
   }

   /**
    * Takes milliseconds. On an IjkMediaPlayer the value is also set as the seek-at-start option,
    * and a negative value is clamped to 0 before seekTo.
    */
   public void seekToMillis(long pos) {

      if (videoManager.getPlayer() != null && videoManager.getPlayer() instanceof IjkMediaPlayer) {
         ((IjkMediaPlayer) videoManager.getPlayer())
                 .setOption(4, "seek-at-start", pos);
      }
      if (pos < 0L) {
         pos = 0L;
      }

      // An IllegalStateException from the player is caught, which also skips notifySeek,
      // setProgress and the listener setup.
      try {
         videoManager.getPlayer().seekTo(pos);
         notifySeek(pos);
         setProgress();
         // The completion listener retries a drag seek that did not land. With seekPosition 60000,
         // a position of 59 s is within 1000 ms and clears the seek; 50 s retries through
         // applySeekPosition.
         videoManager.getPlayer().setOnSeekCompleteListener(new IMediaPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete(IMediaPlayer iMediaPlayer) {
               if (getSeekPosition(BaseVideoPlayer.this) > 0) {
                  if (Math.abs(getCurrentPositionSeconds() * 1000L - getSeekPosition(BaseVideoPlayer.this)) <= 1000L) {
                     setSeekPosition(BaseVideoPlayer.this, 0);
                     setSeekCount(BaseVideoPlayer.this, 0);
                  } else if (getSeekCount(BaseVideoPlayer.this) <= 3) {
                     applySeekPositionFor(BaseVideoPlayer.this);
                  }
               }
            }
         });

      } catch (IllegalStateException e) {
      }
   }

   public void setAutoFullScreen(boolean enabled) {
      this.autoFullScreen = enabled;
   }

   /**
    * Stops progress messages and clears any earlier seek, so the bar follows the finger and not
    * the player.
    */
   @Override
   public void doVideoDragStart() {
      dragging = true;
      seekPosition = 0;
      playRequestCount = 0;
      playbackManager.onDragStart();
      handler.removeMessages(SHOW_PROGRESS);
   }

   /**
    * Maps a per-mille slider value onto the player's duration in milliseconds; with a duration of
    * 120000 ms and a value of 500, seekPosition becomes 60000.
    */
   @Override
   public void doVideoDragging(int value10) {
      long duration;
      try {
         // Outside an active state seekPosition keeps its value; an exception from the player
         // leaves duration 0, which sets seekPosition to 0.
         if (!isPlaybackActive()) return;
         duration = videoManager.getPlayer().getDuration();
      } catch (Exception e) {
         LogUtils.logException(e);
         duration = 0L;
      }
      seekPosition = (int) (duration * value10 / 1000L);
   }

   /**
    * seekPosition already holds milliseconds, so it goes to seekToMillis unchanged after progress
    * messages restart.
    */
   @Override
   public void doVideoDragEnd() {
      dragging = false;
      playbackManager.onDragEnd();
      handler.sendEmptyMessage(SHOW_PROGRESS);
      seekToMillis((long) seekPosition);
   }

   /**
    * Intentionally left empty in this class.
    */
   @Override
   public void fetchRecommendVideo() {

   }

   @Override
   public void reportViewRelatedVideos() {
      if (videoPlayerListener != null) {
         videoPlayerListener.onRecommendCardsShown(getCurrentVideoData().getCard(), relatedCards);
      }
      if (videoPlayerListeners != null) {
         for (VideoPlayerView.VideoPlayerListener listener : videoPlayerListeners)
            listener.onRecommendCardsShown(getCurrentVideoData().getCard(), relatedCards);
      }

   }

   /**
    * Only data whose card is a BaseVideoLiveCard is reported, with the card's channel, group, page
    * and doc ids and the manager's current speed as video_speed.
    */
   @Override
   public void reportSpeed() {
      IVideoData data = getCurrentVideoData();
      if (data.getCard() != null && data.getCard() instanceof BaseVideoLiveCard) {
         BaseVideoLiveCard card = (BaseVideoLiveCard) data.getCard();
         StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(223);
         builder.setChannelFromId(card.channelFromId);
         builder.setChannelId(card.channelId);
         builder.setGroupFromId(card.groupFromId);
         builder.setPageId(card.pageId);
         builder.setDocId(card.docid);
         builder.setActionSource(35);
         builder.setPageType(17);
         builder.addParam("video_speed", String.valueOf(VideoManager.getInstance().getSpeed2()));
         builder.send();
      }
   }

   /**
    * Angles from 0 up to 180 request reverse landscape and all others normal landscape, so a
    * reading of 90 gives reverse and 270 or the default 360 gives normal.
    */
   public final void applyOrientation() {
      Context activity = getActivityContext();

      if (!(activity instanceof Activity)) return;

      if (screenAngle >= 0 && screenAngle < 180) {
         ((Activity) activity).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
      } else {
         ((Activity) activity).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
      }
   }

   public static void logMessage(String message) {
      LogUtils.info(BaseVideoPlayer.TAG, message);
   }

   /**
    * Ignored after destroy. It requests portrait only when full screen was landscape, clears the
    * full screen flags, notifies listeners, and restores the system bars, the hidden views and the
    * inline float size.
    */
   @Override
   public void switchNormalScreen() {
      if (destroyed) {
         return;
      }
      if (videoManager == null) {
         return;
      }

      if (landscapeFullScreen) {
         if (activity != null) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
         }
      }

      fullScreenSwitching = true;
      videoManager.setHalfScreen(false);
      videoManager.setFullScreen(false);

      if (fullScreenListener != null) {
         fullScreenListener.onExitFullScreen(getCurrentVideoData());
      }
      if (videoPlayerListener != null) {
         videoPlayerListener.onVideoBufferStart2(getCurrentVideoData());
      }
      if (videoPlayerListeners != null) {
         for (VideoPlayerView.VideoPlayerListener listener : videoPlayerListeners) {
            listener.onVideoBufferStart2(getCurrentVideoData());
         }
      }

      // Portrait full screen used the application's full screen mode, so the window and system
      // bars are restored here.
      if (!landscapeFullScreen) {
         if (activity != null) {
            ImmersionConfig.restoreWindow(activity.getWindow());
            ImmersionConfig.applySystemBars(activity.getWindow(), null);
         }
      }
      SystemBarUtil2.restoreUiOptions(activity);
      videoManager.showViews();
      if (floatView != null) {
         floatView.setContainerSize(false, viewWidth, viewHeight);
      }

      presenter.setVideoInfoWithAutoPlay(getCurrentVideoData(), complete);
      for (PlayerQualitySpeedView mediaController : controllerViews)
         mediaController.setVideoInfoWithAutoPlay(getCurrentVideoData(), complete);
      hideQualities();
      hideSpeedList();
   }

   /**
    * Refuses to switch until the video height is known. Landscape mode rotates through
    * applyOrientation, while portrait mode enters the application's full screen mode.
    */
   @Override
   public void switchFullScreen() {
      if (destroyed) return;
      if (videoHeight == 0) return;
      if (landscapeFullScreen) {
         applyOrientation();
      }

      fullScreenSwitching = true;
      videoManager.setHalfScreen(true);
      videoManager.setFullScreen(true);

      if (fullScreenListener != null) {
         fullScreenListener.onEnterFullScreen(getCurrentVideoData());
      }
      if (videoPlayerListener != null) {
         videoPlayerListener.onVideoLoadStart(getCurrentVideoData());
      }
      if (videoPlayerListeners != null) {
         for (VideoPlayerView.VideoPlayerListener listener : videoPlayerListeners) {
            listener.onVideoLoadStart(getCurrentVideoData());
         }
      }
      SystemBarUtil2.setStatusBarDarkWithSave(activity, true);
      if (!landscapeFullScreen) {
         HipuApplication.getInstance().enterFullScreenMode(activity);
      }

      // While playing in full screen, the status bar is made dark again whenever the system UI
      // becomes visible and landscape mode applies.
      if (videoManager.isInPlaybackState() && videoManager.isFullScreen() && activity instanceof Activity) {
         activity.getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
               if (videoManager.isInPlaybackState() && videoManager.isFullScreen()) {
                  if (visibility == 0 && isCanFullScreen(BaseVideoPlayer.this)) {
                     SystemBarUtil2.setStatusBarDarkWithSave(activity, true);
                  }
               }
            }
         });
      }

      videoManager.hideViews();
      if (floatView != null) {
         // Landscape full screen uses the shorter screen side as the height; otherwise the height
         // is -1, the value of MATCH_PARENT.
         int smallSize = -1;
         if (landscapeFullScreen) {
            smallSize = Math.min(ScreenUtil.getScreenWidth(), ScreenUtil.getScreenHeight());
         }
         floatView.setContainerSize(true, FrameLayout.LayoutParams.MATCH_PARENT, smallSize);
      }

      presenter.setVideoDataAndPlay(getCurrentVideoData(), complete);
      for (PlayerQualitySpeedView mediaController : controllerViews)
         mediaController.setVideoDataAndPlay(getCurrentVideoData(), complete);
   }

   /**
    * Stores the new index in the settings even when it is unchanged. A real change records the
    * position so that onVideoPlay resumes there, replays the data with the new index, and notifies
    * the listeners.
    */
   @Override
   public void switchSource(int speedIndex) {
      VideoSettings.getInstance().setSpeedIndex(speedIndex);
      IVideoData data = getCurrentVideoData();
      if (data.getQualityIndex() == speedIndex) {
         return;
      }
      // The old index is read before setQualityIndex overwrites it, so listeners receive both values.
      int index = data.getQualityIndex();
      data.setQualityIndex(speedIndex);
      switchPosition = getCurrentPositionSeconds();
      replayVideo((Activity) getActivityContext());
      // The next confirmed single tap only re-enables autoSwitch and does not hide the controls.
      autoSwitch = false;
      if (videoPlayerListener != null) {
         videoPlayerListener.onVideoAspectChanged(data, index, speedIndex);
      }
      if (videoPlayerListeners != null) {
         for (VideoPlayerView.VideoPlayerListener lis : videoPlayerListeners) {
            lis.onVideoAspectChanged(data, index, speedIndex);
         }
      }
   }

   /**
    * Index 0 maps to 0.75x, 1 to 1.0x, 2 to 1.25x, 3 to 1.5x and 4 to 2.0x; any other index falls
    * back to 1.0x.
    */
   @Override
   public void swithSpeed(int speedIndex) {
      float speed = 1.0f;
      switch (speedIndex) {
         case 0:
            speed = 0.75f;
            break;
         case 1:
            break;
         case 2:
            speed = 1.25f;
            break;
         case 3:
            speed = 1.5f;
            break;
         case 4:
            speed = 2.0f;
            break;
      }
      autoSwitch = false;
      VideoManager.getInstance().setSpeed2(speed);
   }

   /**
    * Ignored after destroy.
    */
   @Override
   public void onVideoBufferStart() {
      if (destroyed) return;
      presenter.onVideoBufferStart();
      for (PlayerQualitySpeedView mediaController : controllerViews)
         mediaController.onVideoBufferStart();
      if (videoPlayerListener != null) {
         videoPlayerListener.onVideoProgress(getCurrentVideoData());
      }
      if (videoPlayerListeners != null) {
         for (VideoPlayerView.VideoPlayerListener listener : videoPlayerListeners) {
            listener.onVideoProgress(getCurrentVideoData());
         }
      }
   }

   /**
    * Controllers get the current visibility and complete flags once buffering ends.
    */
   @Override
   public void onVideoBufferEnd() {
      if (destroyed) return;
      presenter.setControlsVisibility(controllerVisible, complete);
      for (PlayerQualitySpeedView mediaController : controllerViews)
         mediaController.setControlsVisibility(controllerVisible, complete);
      if (videoPlayerListener != null) {
         videoPlayerListener.onVideoVolumeChange(getCurrentVideoData());
      }
      if (videoPlayerListeners != null) {
         for (VideoPlayerView.VideoPlayerListener listener : videoPlayerListeners) {
            listener.onVideoVolumeChange(getCurrentVideoData());
         }
      }
   }

   @Override
   public void canFullScreen(boolean canLandscapeFullScreen) {
      landscapeFullScreen = canLandscapeFullScreen;
   }


   @Override
   public void onHideFromTopOrBottom() {
      videoManager.hideAndReleaseVideoView();
   }

   /**
    * Stored and passed to the controllers with each progress update.
    */
   @Override
   public void onBufferingUpdate(int percent) {
      bufferingPercent = percent;
   }

   @Override
   public void onBrightChangeStart() {
      presenter.onBrightChangeStart();
      for (PlayerQualitySpeedView mediaController : controllerViews) {
         mediaController.onBrightChangeStart();
      }
   }

   @Override
   public void onVolumeChangeStart() {
      presenter.onVolumeChangeStart();
      for (PlayerQualitySpeedView mediaController : controllerViews) {
         mediaController.onVolumeChangeStart();
      }
   }

   /**
    * controllerVisible decides whether scheduleHide pauses or shows the controllers.
    */
   @Override
   public void onControllerViewHide() {
      controllerVisible = false;
      if (toggleInfoListener != null) {
         logMessage("hide toggle info listener");
         toggleInfoListener.onHide();
      }
   }

   @Override
   public void onControllerViewShow() {
      controllerVisible = true;
      if (toggleInfoListener != null) {
         logMessage("show toggle info listener");
         toggleInfoListener.onShow();
      }
   }

   /**
    * Reads the data before the view is released, because release replaces it with empty data.
    */
   @Override
   public void onGetMoreButtonClick(AdStatsSource item) {
      videoManager.stopVideo();
      IVideoData data = getCurrentVideoData();
      videoManager.hideAndReleaseVideoView();
      if (getMoreListener != null) {
         getMoreListener.onGetMoreClick(data, item);
      }
   }

   /**
    * Only PLAYING and PAUSED react, and only a resume posts a PlayPauseEvent with false.
    */
   @Override
   public void onPlayPauseClick() {
      VideoManager.Status currentStatus = videoManager.getStatus();
      if (currentStatus == VideoManager.Status.PLAYING) {
         pauseByUser();
      } else if (currentStatus == VideoManager.Status.PAUSED) {
         resumeByUser();
         EventBus.getDefault().post(new PlayPauseEvent(false));
      }
   }

   /**
    * Maps a touch progress onto seconds for the label, e.g. progress 30 of 100 on a 200 s video
    * gives 60 s; a max of 0 is ignored.
    */
   @Override
   public void onTouchProgressChange(int progress, int max) {
      if (max == 0) {
         return;
      }
      long position = Math.abs(progress) * getDurationSeconds() / max;
      presenter.showSeekTime(formatTime(position));
      for (PlayerQualitySpeedView mediaController : controllerViews) {
         mediaController.showSeekTime(formatTime(position));
      }
   }

   /**
    * Position and duration come from the player, so both are 0 outside PAUSED or PLAYING, and the
    * duration then falls back to the stored value.
    */
   @Override
   public void onTouchProgressStart() {
      long position = getCurrentPositionSeconds();
      long duration = getDurationSeconds();
      IVideoData data = getCurrentVideoData();
      data.setCurrentPosition(getCurrentPositionSeconds());
      presenter.showSeekStart(formatTime(position), formatTime(duration));
      for (PlayerQualitySpeedView mediaController : controllerViews) {
         mediaController.showSeekStart(formatTime(position), formatTime(duration));
      }
      if (videoPlayerListener != null) {
         videoPlayerListener.onSeekStart(data);
      }
      if (videoPlayerListeners != null) {
         for (VideoPlayerView.VideoPlayerListener listener : videoPlayerListeners) {
            listener.onSeekStart(data);
         }
      }
   }

   /**
    * Multiplies before dividing, so progress 30 of 100 on a 200 s video gives 30 * 200 / 100 = 60
    * s, sent as 60000 ms; a max of 0 is ignored.
    */
   @Override
   public void onTouchProgressStop(int progress, int max) {
      if (max == 0) {
         return;
      }
      seekToMillis(progress * getCurrentVideoData().getDuration() / max * 1000L);
      IVideoData data = getCurrentVideoData();
      data.setCurrentPosition(getCurrentPositionSeconds());
      presenter.hideSeekTime();
      for (PlayerQualitySpeedView mediaController : controllerViews) {
         mediaController.hideSeekTime();
      }
      if (videoPlayerListener != null) {
         videoPlayerListener.onSeekComplete(data);
      }
      if (videoPlayerListeners != null) {
         for (VideoPlayerView.VideoPlayerListener listener : videoPlayerListeners) {
            listener.onSeekComplete(data);
         }
      }
   }

   /**
    * A drag end clears the complete state on the player and the data, so a finished video can play
    * on after seeking back.
    */
   @Override
   public void onVideoDragEnd() {
      if (destroyed) {
         return;
      }
      complete = false;
      presenter.onVideoDragEnd(0);
      IVideoData data = getCurrentVideoData();
      data.setCurrentPosition(getCurrentPositionSeconds());
      data.setComplete(false);
      for (PlayerQualitySpeedView mediaController : controllerViews) {
         mediaController.onVideoDragEnd(0);
      }
      if (videoPlayerListener != null) {
         videoPlayerListener.onSeekComplete(data);
      }
      if (videoPlayerListeners != null) {
         for (VideoPlayerView.VideoPlayerListener listener : videoPlayerListeners) {
            listener.onSeekComplete(data);
         }
      }
   }

   @Override
   public void onVideoDragStart() {
      if (destroyed) {
         return;
      }
      getCurrentVideoData().setCurrentPosition(getCurrentPositionSeconds());
      presenter.onVideoDragStart();
      for (PlayerQualitySpeedView mediaController : controllerViews) {
         mediaController.onVideoDragStart();
      }
      if (videoPlayerListener != null) {
         videoPlayerListener.onSeekStart(getCurrentVideoData());
      }
      if (videoPlayerListeners != null) {
         for (VideoPlayerView.VideoPlayerListener listener : videoPlayerListeners) {
            listener.onSeekStart(getCurrentVideoData());
         }
      }
   }

   /**
    * The wake lock is released alongside the presenter's pause.
    */
   @Override
   public void onVideoPause() {
      if (destroyed) {
         return;
      }
      presenter.onVideoPause();
      videoManager.releaseWakeLock();
      for (PlayerQualitySpeedView mediaController : controllerViews) {
         mediaController.onVideoPause();
      }
      if (videoPlayerListener != null) {
         videoPlayerListener.onVideoPause(getCurrentVideoData());
      }
      if (videoPlayerListeners != null) {
         for (VideoPlayerView.VideoPlayerListener listener : videoPlayerListeners) {
            listener.onVideoPause(getCurrentVideoData());
         }
      }
   }

   @Override
   public void onPrepared() {
      playbackManager.onPrepared();
   }

   /**
    * Visible data is muted while it prepares, and the presenter and controllers show the cover.
    */
   @Override
   public void onVideoPreparing() {
      if (destroyed) {
         return;
      }
      startPlaybackIfReady();
      presenter.showVideoCover(getCurrentVideoData());
      for (PlayerQualitySpeedView mediaController : controllerViews)
         mediaController.showVideoCover(getCurrentVideoData());
      if (videoPlayerListener != null) {
         videoPlayerListener.onVideoReplay(getCurrentVideoData());
      }
      if (videoPlayerListeners != null) {
         for (VideoPlayerView.VideoPlayerListener listener : videoPlayerListeners) {
            listener.onVideoReplay(getCurrentVideoData());
         }
      }
   }

   /**
    * Only visible data is muted and set to show the secondary loading state; other data is left
    * unchanged.
    */
   public final void startPlaybackIfReady() {
      if (getCurrentVideoData().isVisible()) {
         videoManager.mute();
         showControllersLoading();
      }
   }

   /**
    * Stores the resolved URL as the play URL and plays it in place of the stored video URL.
    */
   @Override
   public void onProcessVideoUrlSuccess(IVideoData next, String url) {
      next.setPlayUrl(url);

      startPlayingUrl(next, true);
   }

   @Override
   public void onProcessVideoUrlFailed() {
      playbackManager.onUrlFailed();
   }


   /**
    * The replay notification is sent before the replaying flag is cleared. The page stack is
    * unpaused before the destroyed check, so even a destroyed player clears it.
    */
   @Override
   public void onVideoPlay() {
      if (replaying) {
         if (this.videoPlayerListener != null) {
            videoPlayerListener.onVideoSpeedChange(this.getCurrentVideoData());
         }
         if (videoPlayerListeners != null) {
            for (VideoPlayerView.VideoPlayerListener listener : videoPlayerListeners) {
               listener.onVideoSpeedChange(this.getCurrentVideoData());
            }
         }
      }
      replaying = false;
      interSwitchManager.setPaused(false);
      if (destroyed) {
         return;
      }

      // Visible data plays muted with the loading state; other data asks for audio focus and hides
      // the loading state.
      if (getCurrentVideoData().isVisible()) {
         videoManager.mute();
         showControllersLoading();
      } else {
         videoManager.requestAudioFocus2();
         onVolumeUnMute();
      }
      getCurrentVideoData().incrementPlayCount();

      startOrientationListener();
      videoManager.acquireWakeLock();

      // A new play clears any stale drag target and restarts progress messages.
      seekPosition = 0;
      handler.sendEmptyMessage(SHOW_PROGRESS);
      // A quality switch resumes at its recorded second, e.g. 75 s seeks to 75000 ms; the position
      // and duration are then saved and the sentinel restored.
      if (switchPosition != INVALID_POSITION) {
         seekToMillis(switchPosition * 1000L);
         savePlaybackPosition();
         saveDuration();
         switchPosition = INVALID_POSITION;
      }
      presenter.showRecommendation(getCurrentVideoData());
      // The top page's inter type decides what happens next: 1 resumes at the stored position, -1
      // skips, and -2 jumps to the end and completes.
      int topVideoType = interSwitchManager.getTopVideoType();
      switch (topVideoType) {
         case 1:
            seekToCurrentPosition();
            break;
         case -1:
            skipInterVideo();
            break;
         case -2:
            finishInterVideo();
            break;
      }
      for (PlayerQualitySpeedView mediaController : controllerViews)
         mediaController.showRecommendation(getCurrentVideoData());
      if (videoPlayerListener != null) {
         savePlaybackPosition();
         saveDuration();
         videoPlayerListener.onVideoStop(getCurrentVideoData());
      }
      if (videoPlayerListeners != null) {
         savePlaybackPosition();
         saveDuration();
         for (VideoPlayerView.VideoPlayerListener listener : videoPlayerListeners) {
            listener.onVideoStop(getCurrentVideoData());
         }
      }

      // A play that starts while the host is paused is paused again at once.
      if (activityPaused) {
         pausePlayback();
      }
   }

   /**
    * Ignored while the current data is empty.
    */
   @Override
   public void setAdInfoData(AdInfoData adInfoData) {
      if (!getCurrentVideoData().isNullable()) {
         getCurrentVideoData().setAdInfoData(adInfoData);
      }
   }

   /**
    * The branch order matters. Without a network the view is only released. A -2 inter
    * config moves to the next video. If this player's page is on top of the stack, it is popped
    * and the page beneath resumes. Only after all of these is the video marked complete.
    */
   @Override
   public void onVideoComplete() {
      if (destroyed) {
         return;
      }

      // Without a network, full screen is left before the view is released.
      if (!PushNewsConfig.isNetworkAvailable()) {
         disableFullScreen();
         videoManager.hideAndReleaseVideoView();
         return;
      }
      if (getVideoType() == -2) {
         switchToVideo(getCurrentVideoData().getNext());
         return;
      }

      if (interSwitchManager.hasTopOfType(this)) {
         interSwitchManager.pop();
         PageItem top = interSwitchManager.peek();
         if (top != null && top.getPlayer() != null) {
            top.getPlayer().resumeVideo(top.getVideoData());
            return;
         }
      }

      getCurrentVideoData().setComplete(true);
      complete = true;
      hideQualities();
      hideSpeedList();
      presenter.setVideoInfo(getCurrentVideoData());

      // The muted branch runs once per bind, only without an error and only for ids not in the
      // secondary list; image-ad controllers show the video info and the rest are dismissed.
      if (!hasError && getCurrentVideoData().isMuted() && adTriggerEnabled &&
              !DualStringListManager.getInstance().containsSecondary(getCurrentVideoData().getVideoId())) {
         adTriggerEnabled = false;
         for (PlayerQualitySpeedView mediaController : controllerViews) {
            if (mediaController instanceof VideoImageAdControllerView) {
               mediaController.setVideoInfo(getCurrentVideoData());
            } else {
               mediaController.dismissError();
            }
         }

      } else {
         // For loading data, share controllers show the info and reset the presenter, guide and
         // recommend controllers are dismissed, and image-ad controllers are left unchanged.
         if (!hasError && getCurrentVideoData().isLoading()) {
            for (PlayerQualitySpeedView mediaController : controllerViews) {
               if (mediaController instanceof VideoShareControllerView) {
                  mediaController.setVideoInfo(getCurrentVideoData());
                  presenter.resetPlayer();
               } else if (mediaController instanceof VideoGuideControllerView || mediaController instanceof VideoRecommendControllerView) {
                  mediaController.dismissError();
               } else {
                  if (!(mediaController instanceof VideoImageAdControllerView)) {
                     mediaController.setVideoInfo(getCurrentVideoData());
                  }
               }
            }
         } else {

            // Without an error, every controller except share and image-ad is reset and shown the
            // info; with an error only the error controller keeps its state.
            for (PlayerQualitySpeedView mediaController : controllerViews) {
               if (!hasError && !(mediaController instanceof VideoShareControllerView) && !(mediaController instanceof VideoImageAdControllerView)) {
                  mediaController.resetPlayer();
                  mediaController.setVideoInfo(getCurrentVideoData());
               } else if (hasError && mediaController instanceof VideoErrorControllerView) {
                  // the error controller stays visible
               } else {
                  mediaController.dismissError();
               }
            }
         }

         // autoFullScreen makes a finished video leave full screen.
         if (autoFullScreen) {
            disableFullScreen();
         }

         if (videoPlayerListener != null) {
            videoPlayerListener.onVideoStart(getCurrentVideoData());
         }
         if (videoPlayerListeners != null) {
            for (VideoPlayerView.VideoPlayerListener listener : videoPlayerListeners) {
               listener.onVideoStart(getCurrentVideoData());
            }
         }
         // A pending vine ad replays at once; otherwise the hidden preview view comes back.
         if (getActivityContext() instanceof Activity) {
            if (isVineAdPending()) {
               replayVideo((Activity) getActivityContext());
            } else {
               if (previewView != null)
                  previewView.setVisibility(View.VISIBLE);
            }
         }
      }
   }

   /**
    * An unknown player state simply releases the view.
    */
   @Override
   public void onVideoUnknown() {
      videoManager.hideAndReleaseVideoView();
   }

   /**
    * Clears the replay state, sets hasError for onVideoComplete, leaves full screen and cancels
    * any pending hide before the listeners are notified.
    */
   @Override
   public void onVideoError() {
      if (destroyed) {
         return;
      }
      replaying = false;
      hasError = true;
      disableFullScreen();
      presenter.onVideoError();
      for (PlayerQualitySpeedView mediaController : controllerViews)
         mediaController.onVideoError();
      cancelScheduledHide();
      if (videoPlayerListener != null) {
         videoPlayerListener.onVideoQualityChange(getCurrentVideoData());
      }
      if (videoPlayerListeners != null) {
         for (VideoPlayerView.VideoPlayerListener listener : videoPlayerListeners) {
            listener.onVideoQualityChange(getCurrentVideoData());
         }
      }
   }

   /**
    * Restarts progress messages, orientation events and the wake lock that a pause released.
    */
   @Override
   public void onVideoResume() {
      if (destroyed) {
         return;
      }
      presenter.setVideoData(getCurrentVideoData());
      handler.sendEmptyMessage(SHOW_PROGRESS);
      startOrientationListener();
      videoManager.acquireWakeLock();
      for (PlayerQualitySpeedView mediaController : controllerViews)
         mediaController.setVideoData(getCurrentVideoData());
      if (videoPlayerListener != null) {
         videoPlayerListener.onVideoSelected(getCurrentVideoData());
      }
      if (videoPlayerListeners != null) {
         for (VideoPlayerView.VideoPlayerListener listener : videoPlayerListeners) {
            listener.onVideoSelected(getCurrentVideoData());
         }
      }
   }

   /**
    * Stops orientation events and pending hides and hides any loading state before the views and
    * listeners get the released data.
    */
   @Override
   public void onVideoRelease(IVideoData data) {
      if (destroyed) {
         return;
      }
      disableOrientationListener();
      onVolumeUnMute();
      cancelScheduledHide();
      presenter.onVideoRelease();
      if (controllerViews != null) {
         for (PlayerQualitySpeedView mediaController : controllerViews)
            mediaController.onVideoRelease();
      }
      if (videoPlayerListener != null) {
         videoPlayerListener.onVideoRelease(data);
      }
      if (videoPlayerListeners != null) {
         for (VideoPlayerView.VideoPlayerListener listener : videoPlayerListeners) {
            listener.onVideoRelease(data);
         }
      }
   }

   /**
    * Replays the bind-and-start path with the stored container, cover and size, then shows the
    * controllers for CONTROLLERS_TIMEOUT.
    */
   @Override
   public void onVideoSwitching() {
      if (destroyed) {
         return;
      }
      playVideo(activity, playerView, coverView, viewWidth, viewHeight, getCurrentVideoData());
      for (PlayerQualitySpeedView mediaController : controllerViews)
         mediaController.setPlayerState(true, CONTROLLERS_TIMEOUT);
   }

   /**
    * The new size feeds adjustVideoSize, which may switch between landscape and portrait full
    * screen.
    */
   @Override
   public void onVideoSizeChanged(int width, int height) {
      videoWidth = width;
      videoHeight = height;
      adjustVideoSize();
      presenter.hideBottomBar();
      for (PlayerQualitySpeedView mediaController : controllerViews)
         mediaController.hideBottomBar();
   }

   /**
    * Fixes the data source to the play URL, and pauses at once when the host is already paused,
    * ignoring any exception from the player.
    */
   @Override
   public void onVideoPrepared() {
      if (destroyed) {
         return;
      }
      videoManager.clearPendingUrl();
      videoManager.setDataSource(getCurrentVideoData().getPlayUrl());
      startPlaybackIfReady();
      if (activityPaused) {
         try {
            videoManager.getPlayer().pause();
         } catch (Exception ignored) {
         }

      }
      // With only the empty presenter bound, the video is stopped instead of being shown.
      if (presenter.isNullable()) {
         videoManager.stopVideo();
      } else {
         presenter.onVideoPrepared();
      }
      for (PlayerQualitySpeedView mediaController : controllerViews)
         mediaController.onVideoPrepared();
      if (videoPlayerListener != null) {
         videoPlayerListener.onVideoPrepared(getCurrentVideoData());
      }
      if (videoPlayerListeners != null) {
         for (VideoPlayerView.VideoPlayerListener listener : videoPlayerListeners) {
            listener.onVideoPrepared(getCurrentVideoData());
         }
      }
   }

   /**
    * Negative input becomes the sentinel, so onVideoPlay skips the seek.
    */
   @Override
   public void setSwitchPosition(long position) {
      switchPosition = position < 0L ? INVALID_POSITION : position;
   }

   /**
    * Acts only in a playback state with real data in the holder.
    */
   @Override
   public void toggleControllerView() {
      if (!videoManager.isInPlaybackState()) return;
      if (!videoState.isNullable() && !getCurrentVideoData().isNullable()) {
         getCurrentVideoData().getVideoType();
         scheduleHide();
      }
   }

   /**
    * The order matters: data is stored before the type-specific presenter and controllers are
    * chosen, and views are laid out before the float view takes them. The float view must be
    * non-null, which every caller checks first.
    */
   public final void bindVideoViews(Activity activity, View playerContainer, int width, int height, IVideoData data) {

      // The first bind after an empty holder wraps the data in a new VideoDataHolder2.
      if (videoState.isNullable()) {
         videoState = new VideoDataHolder2(data);
      }

      // The per-video flags are reset for each bind; an ad config of type 1 marks the data as
      // carrying an inter video.
      adTriggerEnabled = true;
      hasError = false;
      interVideo = false;
      videoState.setCurrentVideo(data);
      if (data.getAdConfig() != null && data.getAdConfig().getType() == 1) {
         interVideo = true;
      }
      // The presenter must be chosen before the controllers, because bindControllers reads
      // listeners but no presenter state.
      initPresenter(activity, data);
      bindControllers(activity, data);
      this.playerView = playerContainer;
      attachTouchListener();

      floatView.setVideoView(presenter);
      floatView.setChildViews(controllerViews);
      floatView.attachWithOverlay(playerContainer, previewView, width, height);
      dismissControllers();
      // release removes this listener, so each bind adds it back.
      this.playerView.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
   }

   /**
    * Controllers are built once per type at the current view size and reused; each bind re-lays
    * them out and re-wires the stored share, ad and subscribe listeners.
    */
   public final void bindControllers(Activity activity, IVideoData data) {
      if (!controllerViewCache.containsKey(data.getVideoType())) {
         List<PlayerQualitySpeedView> controllerViews = createControllerViews(activity, data.getVideoType(), viewWidth, viewHeight, this);
         controllerViewCache.put(data.getVideoType(), controllerViews);
      }

      this.controllerViews = controllerViewCache.get(data.getVideoType());
      for (PlayerQualitySpeedView mediaController : this.controllerViews) {
         layoutView((View) mediaController);
         if (mediaController instanceof VideoShareControllerView) {
            ((VideoShareControllerView) mediaController).setOnVideoShareItemClickListener(shareItemListener);
         } else if (mediaController instanceof VideoImageAdControllerView) {
            ((VideoImageAdControllerView) mediaController).setAdEventListener(imageAdListener);
         } else if (mediaController instanceof AdGifIconControllerView) {
            ((AdGifIconControllerView) mediaController).setAdEventListener(imageAdListener);
         } else if (mediaController instanceof VideoSubInfoControllerView) {
            ((VideoSubInfoControllerView) mediaController).setSubscribeChannelListener(subscribeListener);
         }

      }
   }


   /**
    * The presenter is cached per type and built at the view size current on first use; later binds
    * only re-lay it out.
    */
   public final void initPresenter(Activity activity, IVideoData data) {
      if (!presenters.containsKey(data.getVideoType())) {
         VideoPlayerView2 presenter = createPresenter(activity, data.getVideoType(), viewWidth, viewHeight, this);
         presenters.put(data.getVideoType(), presenter);
      }
      this.presenter = presenters.get(data.getVideoType());
      layoutView((View) this.presenter);
   }

   /**
    * Touches are consumed and sent to the gesture detector only inline and only when the data has
    * no next video; otherwise they pass through to the view.
    */
   public final void attachTouchListener() {
      if (playerView != null) {
         playerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
               if (!videoManager.isFullScreen() &&
                       !getCurrentVideoData().hasNext()) {
                  getGestureDetector(BaseVideoPlayer.this).onTouchEvent(event);
                  return true;
               }
               return false;
            }
         });
      }
   }

   /**
    * Every touch the float view dispatches goes to the gesture detector, whose result is returned.
    */
   public final void attachFloatTouchListener() {
      if (floatView != null) {
         floatView.setOnDispatchTouchEvent(new FloatView.TouchDispatchListener() {
            @Override
            public boolean dispatchTouchEvent(MotionEvent event) {
               return getGestureDetector(BaseVideoPlayer.this).onTouchEvent(event);
            }
         });
      }
   }

   /**
    * Must run before any touch reaches the player, because both touch listeners use the gesture
    * detector built here; it also clears destroyed and arms ignoreNextResume.
    */
   public final void initHost(FloatViewTarget floatView) {
      updateFloatView(floatView);

      gestureDetector = new GestureDetector(getActivityContext(), new GestureListener());
      ignoreNextResume = true;
      destroyed = false;
   }

   /**
    * Notifies everything first and then drops all caches, views and listeners; the presenter goes
    * back to the empty instance, so later calls are harmless until initHost and a new bind.
    */
   public void destroy(Integer HOST_HASHCODE) {
      destroyed = true;
      if (videoPlayerListener != null) {
         videoPlayerListener.onDestroy();
      }
      if (videoPlayerListeners != null) {
         for (VideoPlayerView.VideoPlayerListener listener : videoPlayerListeners) {
            listener.onDestroy();
         }
      }
      presenter.onDestroy();
      for (PlayerQualitySpeedView mediaController : controllerViews)
         mediaController.onDestroy();
      cancelScheduledHide();
      presenter = EmptyVideoListener.getInstance();
      presenters.clear();
      // The current list is a cache entry, so it is cleared before the cache map itself.
      controllerViews.clear();
      controllerViewCache.clear();
      floatView = null;
      videoState = VideoDataHolderFactory.createEmpty();
      playerView = null;
      coverView = null;
      activity = null;
      orientationListener = null;
      toggleInfoListener = null;
      videoPlayerListener = null;
      fullScreenListener = null;
      replayListener = null;
      getMoreListener = null;
      clearVideoPlayerListeners();
   }

   /**
    * Recomputes landscapeFullScreen from the aspect ratio once per play. listWidth ends as the
    * shorter screen side and half as the longer one, and any zero size returns early.
    */
   public final void adjustVideoSize() {
      if (sizeAdjusted) return;
      final boolean oldOrientation = landscapeFullScreen;

      int listWidth = ScreenUtil.getScreenWidth();
      int half = ScreenUtil.getScreenHeight();

      if (listWidth > half) {
         listWidth = ScreenUtil.getScreenHeight();
         half = ScreenUtil.getScreenWidth();
      }

      final int videoHeight = this.videoHeight;
      if (videoHeight == 0 || videoWidth == 0 || half == 0 || listWidth == 0) return;

      // A rotation of 90 or 270 inverts the ratio, so a 1280x720 video rotated by 90 is treated as
      // 720x1280.
      double h = (double) videoWidth / videoHeight;
      if (getVideoRotate() == 90 || getVideoRotate() == 270) {
         h = 1 / h;
      }
      double x = listWidth;

      double y = half;

      // On a 1080x1920 screen, x/y is 0.5625 and y/x is about 1.78: a 720x1280 video (ratio
      // 0.5625) gets portrait, and a 1920x800 video (ratio 2.4) gets landscape.
      if (h <= x / y) {
         landscapeFullScreen = false;
      } else if (h > y / x) {
         landscapeFullScreen = true;
      } else {
         // Ratios between the bounds fall through to this comparison; for a 1000x1000 video on a
         // 1080-wide screen both sides are 1166400, so the result is portrait.
         landscapeFullScreen = listWidth * this.videoHeight / videoWidth * x < x * (listWidth * videoWidth / this.videoHeight);
      }

      // A changed mode while in full screen re-enters it; leaving landscape requests portrait
      // first.
      if (landscapeFullScreen ^ oldOrientation) {
         if (videoManager.isFullScreen()) {
            if (oldOrientation) {
               activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
            switchNormalScreen();
            switchFullScreen();
         }
      }

      sizeAdjusted = true;
   }

   /**
    * Creates the listener on first use and enables it only when the device can detect orientation;
    * a sensor limit error is logged and does not propagate.
    */
   public final void startOrientationListener() {
      if (orientationListener == null) {
         initOrientationListener();
      }

      if (orientationListener.canDetectOrientation()) {
         logMessage("initOrien/tationListener: canDectect");
         if (orientationListener != null) {
            try {
               orientationListener.enable();
            } catch (IllegalStateException e) {
               LogUtils.errorWithThrowable(TAG, "too much sensor", e);
            }
         }
      } else {
         logMessage("initOrientationListener: cannotDectect");
         disableOrientationListener();
      }
   }

   /**
    * The view's layout params must be FrameLayout.LayoutParams. Full screen fills the parent, and
    * inline controllers take the larger of the preview size and the container size in each
    * dimension.
    */
   public void layoutView(View v) {
      if (v == null) {
         return;
      }
      FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) v.getLayoutParams();
      if (videoManager.isFullScreen()) {
         lp.width = FrameLayout.LayoutParams.MATCH_PARENT;
         lp.height = FrameLayout.LayoutParams.MATCH_PARENT;
      } else {
         if (v instanceof PlayerQualitySpeedView) {
            if (previewView != null) {
               lp.width = Math.max(previewView.getWidth(), viewWidth);
               lp.height = Math.max(previewView.getHeight(), viewHeight);
            } else {
               lp.width = this.viewWidth;
               lp.height = this.viewHeight;
            }
         } else {
            lp.width = this.viewWidth;
            lp.height = this.viewHeight;
         }
      }
      v.setLayoutParams(lp);
   }

   /**
    * Records the position before the player stops, then resets it and turns off auto play. It
    * removes the layout listeners and pops this player's stack entry unless a switch has paused
    * the stack.
    */
   @Override
   public void release() {

      savePlaybackPosition();

      playbackManager.stop();

      playbackManager.reset();

      playbackManager.clearVideo(getCurrentVideoData());
      videoManager.setAutoPlayEnabled(false);
      logMessage("Release media player");

      if (playerView != null) {
         // removeOnGlobalLayoutListener exists from API 16; older releases use the earlier method
         // name.
         if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            playerView.getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
         } else {
            playerView.getViewTreeObserver().removeGlobalOnLayoutListener(globalLayoutListener);
         }
      }
      if (floatView != null) {
         floatView.unregisterLayoutListener();
      }
      if (interSwitchManager.isTopVideo(this, getCurrentVideoData())) {
         if (!interSwitchManager.isPaused()) {
            interSwitchManager.pop();
         }
      }
      relatedCards.clear();
   }

   /**
    * Ignored after destroy or while the data is empty; a config of type 1 arms interVideo for
    * updateProgress.
    */
   @Override
   public void setInterVideo(IVideoData next, MediaPlayerControl adConfig) {
      if (destroyed) {
         return;
      }
      IVideoData currentData = getCurrentVideoData();
      if (currentData.isNullable()) return;
      currentData.setNext(next);
      currentData.setAdConfig(adConfig);
      if (adConfig != null && adConfig.getType() == 1) {
         interVideo = true;
      }
   }

   /**
    * Stored for later binds, and passed at once to sub-info controllers in the current list.
    */
   @Override
   public void setSubscribeChannelListener(SubscribeChannelListener listener) {
      this.subscribeListener = listener;
      for (PlayerQualitySpeedView mediaController : controllerViews) {
         if (mediaController instanceof VideoSubInfoControllerView) {
            ((VideoSubInfoControllerView) mediaController).setSubscribeChannelListener(this.subscribeListener);
         }
      }
   }

   /**
    * Stored as the data's paused flag, which showProviderBackFlow reads.
    */
   @Override
   public void setShowImageAd(boolean showImageAd) {
      if (!getCurrentVideoData().isNullable()) {
         getCurrentVideoData().setPaused(showImageAd);
      }
   }

   /**
    * Only hides the loading state on each controller.
    */
   @Override
   public void onVolumeUnMute() {
      for (PlayerQualitySpeedView mediaController : controllerViews)
         mediaController.hideLoading();
   }

   @Override
   public List<VideoPlayerView.VideoPlayerListener> getVideoPlayerListener() {
      return videoPlayerListeners;
   }

   /**
    * Turns device tilt into full screen changes. Readings from 340 to 20 or from 160 to 200 count
    * as portrait and readings from 70 to 110 or from 250 to 290 as landscape; the allowed flags
    * make the device leave one band before the next switch.
    */
   public static class OrientationListener extends OrientationEventListener {
      /**
       * Weak, so the sensor callback does not keep a discarded player alive.
       */
      public final WeakReference<BaseVideoPlayer> owner;

      public OrientationListener(Context context, int rate, BaseVideoPlayer videoPlayer) {
         super(context, rate);
         owner = new WeakReference<>(videoPlayer);
      }

      @Override
      public void onOrientationChanged(int orientation) {
         // A collected or destroyed player turns the listener off for good.
         BaseVideoPlayer videoPlayer = owner.get();
         if (videoPlayer == null) {
            disable();
            return;
         }

         if (videoPlayer.destroyed) {
            disable();
            return;
         }

         // Only landscape mode reacts to tilt.
         if (!isCanFullScreen(videoPlayer)) {
            return;
         }

         // Playable non-ad data returns here, before the angle is stored.
         if (videoPlayer.getCurrentVideoData().isPlayable() && !videoPlayer.getCurrentVideoData().isAd())
            return;

         setScreenAngle(videoPlayer, orientation);

         // A portrait reading re-allows portrait, a landscape reading re-allows landscape, and
         // readings between the bands re-allow both.
         if (orientation >= 340 || (orientation <= 20 && orientation >= 0) || (orientation >= 160 && orientation <= 200)) {
            setPortraitAllowed(videoPlayer, true);
         } else if ((orientation >= 70 && orientation <= 110) || (orientation >= 250 && orientation <= 290)) {
            setLandscapeAllowed(videoPlayer, true);
         } else {
            setLandscapeAllowed(videoPlayer, true);
            setPortraitAllowed(videoPlayer, true);
         }

         // Tilt changes the screen mode only while playing or paused.
         if (!videoPlayer.videoManager.isPlaying() && !videoPlayer.videoManager.isPaused()) {
            return;
         }
         if (videoPlayer.videoManager.isFullScreen()) {
            if (!isRotationLockedNow() && ((orientation >= 340) ||
                    (orientation <= 20 && orientation >= 0) ||
                    (orientation >= 160 && orientation <= 200))) {
               // The first portrait reading after a switch only clears the switching flag and
               // blocks landscapeAllowed, so exiting needs a later reading outside the portrait
               // bands first.
               if (isFullScreenSwitching(videoPlayer)) {
                  setFullScreenSwitching(videoPlayer, false);
                  setLandscapeAllowed(videoPlayer, false);
                  return;
               }
               if (!isLandscapeAllowed(videoPlayer)) {
                  return;
               }
               videoPlayer.exitFullScreenSafely();
            } else {
               // A landscape reading in full screen only flips between normal and reverse
               // landscape.
               if ((orientation >= 70 && orientation <= 110) ||
                       (orientation >= 250 && orientation <= 290)) {
                  applyOrientationFor(videoPlayer);
               }

               if (isFullScreenSwitching(videoPlayer)) {
                  setFullScreenSwitching(videoPlayer, false);
               }
            }
         } else if (!isRotationLockedNow()) {
            if ((orientation >= 70 && orientation <= 110) ||
                    (orientation >= 250 && orientation <= 290)) {
               // The first landscape reading after a switch is consumed and blocks portraitAllowed
               // until a reading outside the landscape bands.
               if (isFullScreenSwitching(videoPlayer)) {
                  setFullScreenSwitching(videoPlayer, false);
                  setPortraitAllowed(videoPlayer, false);
                  return;
               }

               if (!isPortraitAllowed(videoPlayer)) {
                  return;
               }
               toggleFullScreenSafely(videoPlayer);
            } else if (isFullScreenSwitching(videoPlayer)) {
               setFullScreenSwitching(videoPlayer, false);
            }
         }

      }
   }

   public static boolean isRotationLockedNow() {
      return isRotationLockedStatic();
   }

   public static boolean isCanFullScreen(BaseVideoPlayer videoPlayer) {
      return videoPlayer.landscapeFullScreen;
   }

   /**
    * Auto-rotate counts as off, and rotation as locked, unless the system setting reads exactly 1;
    * a missing setting defaults to 0.
    */
   public static boolean isRotationLockedStatic() {
      return Settings.System.getInt(ContextHolder4.getContext()
              .getContentResolver(), "accelerometer_rotation", 0) != 1;
   }

   public static int getSeekPosition(BaseVideoPlayer videoPlayer) {
      return videoPlayer.seekPosition;
   }

   public static int getSeekCount(BaseVideoPlayer videoPlayer) {
      return videoPlayer.playRequestCount;
   }

   public static int setSeekPosition(BaseVideoPlayer videoPlayer, int position) {
      videoPlayer.seekPosition = position;
      return position;
   }

   public static int setSeekCount(BaseVideoPlayer videoPlayer, int count) {
      videoPlayer.playRequestCount = count;
      return count;
   }

   public static void applySeekPositionFor(BaseVideoPlayer videoPlayer) {
      videoPlayer.applySeekPosition();
   }

   /**
    * Counts the retry and seeks again to seekPosition, setting the same seek-at-start option on an
    * IjkMediaPlayer.
    */
   public final void applySeekPosition() {
      playRequestCount++;
      if (videoManager.getPlayer() != null && videoManager.getPlayer() instanceof IjkMediaPlayer) {
         ((IjkMediaPlayer) videoManager.getPlayer())
                 .setOption(4, "seek-at-start", seekPosition);
      }
      videoManager.getPlayer().seekTo(seekPosition);
   }

   public static boolean isAutoSwitch(BaseVideoPlayer videoPlayer) {
      return videoPlayer.autoSwitch;
   }

   public static void applyOrientationFor(BaseVideoPlayer videoPlayer) {
      videoPlayer.applyOrientation();
   }

   public static boolean isPortraitAllowed(BaseVideoPlayer videoPlayer) {
      return videoPlayer.portraitAllowed;
   }

   public static boolean isLandscapeAllowed(BaseVideoPlayer videoPlayer) {
      return videoPlayer.landscapeAllowed;
   }

   public static boolean isFullScreenSwitching(BaseVideoPlayer videoPlayer) {
      return videoPlayer.fullScreenSwitching;
   }

   public static boolean setFullScreenSwitching(BaseVideoPlayer videoPlayer, boolean fullScreenSwitching) {
      videoPlayer.fullScreenSwitching = fullScreenSwitching;
      return fullScreenSwitching;
   }

   public static boolean setLandscapeAllowed(BaseVideoPlayer videoPlayer, boolean landscapeAllowed) {
      videoPlayer.landscapeAllowed = landscapeAllowed;
      return landscapeAllowed;
   }

   public static boolean setPortraitAllowed(BaseVideoPlayer videoPlayer, boolean portraitAllowed) {
      videoPlayer.portraitAllowed = portraitAllowed;
      return portraitAllowed;
   }

   public static boolean setAutoSwitch(BaseVideoPlayer videoPlayer, boolean autoSwitch) {
      videoPlayer.autoSwitch = autoSwitch;
      return autoSwitch;
   }

   public static void toggleFullScreenSafely(BaseVideoPlayer videoPlayer) {
      videoPlayer.switchFullScreenSafely();
   }

   /**
    * Both safe variants skip the switch within 800 ms of the previous click instead of retrying.
    */
   public final void switchFullScreenSafely() {
      if (DateUtils.isFastClick(800L))
         return;
      switchFullScreen();
   }

   public void exitFullScreenSafely() {
      if (DateUtils.isFastClick(800L))
         return;
      switchNormalScreen();
   }

   /**
    * The activity's hash identifies the host for status lookups on resume.
    */
   @Override
   public void onActivityCreate(@NonNull Activity activity, @NonNull FloatViewTarget floatView, VideoPresenterFactory.PresenterHolder... presenterHolders) {
      this.activity = activity;
      hostHashCode = activity.hashCode();
      initHost(floatView);
   }

   @Override
   public void onActivityResume(@NonNull Activity activity) {
      this.activity = activity;
      hostHashCode = activity.hashCode();
      logMessageInternal(hostHashCode);
   }

   @Override
   public void onActivityPause(Activity activity) {
      handleActivityPause();
   }

   @Override
   public void onActivityDestroy(@NonNull Activity activity) {
      hostHashCode = activity.hashCode();
      destroy(hostHashCode);
   }

   @Override
   public void onFragmentCreate(Fragment fragment, FloatViewTarget floatView, VideoPresenterFactory.PresenterHolder... presenterHolders) {
      activity = fragment.getActivity();
      hostHashCode = fragment.hashCode();
      initHost(floatView);
   }

   @Override
   public void onFragmentResume(Fragment fragment) {
      activity = fragment.getActivity();
      hostHashCode = fragment.hashCode();
      logMessageInternal(hostHashCode);
   }

   /**
    * Removing a fragment runs the same resume path as onFragmentResume.
    */
   @Override
   public void onFragmentRemove(Fragment fragment) {
      hostHashCode = fragment.hashCode();
      logMessageInternal(hostHashCode);
   }

   @Override
   public void onFragmentPause(Fragment fragment) {
      handleActivityPause();
   }

   @Override
   public void onFragmentDestroy(Fragment fragment) {
      hostHashCode = fragment.hashCode();
      destroy(hostHashCode);
   }

   /**
    * A click within 800 ms of the previous one is ignored; otherwise it toggles the screen mode.
    */
   @Override
   public void onFullScreenClick() {
      if (DateUtils.isFastClick(800L))
         return;

      if (videoManager.isFullScreen()) {
         switchNormalScreen();
      } else {
         switchFullScreen();
      }
   }

   /**
    * Must be an inner class, since it forwards double taps and single taps to this player's
    * presenter and controllers.
    */
   public class GestureListener extends GestureDetector.SimpleOnGestureListener {
      @Override
      public boolean onDoubleTap(MotionEvent e) {
         presenter.onDoubleTap(e);
         for (PlayerQualitySpeedView controllerView : controllerViews)
            controllerView.onDoubleTap(e);
         return super.onDoubleTap(e);
      }

      @Override
      public boolean onSingleTapConfirmed(MotionEvent e) {
         // After a quality or speed change the first confirmed tap is consumed to re-enable
         // autoSwitch, and the controls stay shown.
         if (!isAutoSwitch(BaseVideoPlayer.this)) {
            setAutoSwitch(BaseVideoPlayer.this, true);
            return false;
         }

         presenter.hideControls();
         for (PlayerQualitySpeedView controllerView : controllerViews)
            controllerView.hideControls();

         return super.onSingleTapConfirmed(e);
      }
   }

   static {
      TAG = "me6";
   }

}
