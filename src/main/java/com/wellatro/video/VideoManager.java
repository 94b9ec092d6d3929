/*
 * Coordinates one shared media player and decides which presenter plays each video for whichever
 * screen is in front. Activities and fragments act as hosts, keyed by their hashCode. Their
 * create, resume, pause and destroy callbacks register presenter maps and views per host, then
 * point hostId, currentPresenters and currentPresenter at the resumed one. The play entry points
 * check canPlay, pick a presenter from the video type in prepareVideoData, record the data source
 * and hand the views to that presenter. beforeSwitchVideo and afterSwitchVideo carry a playing
 * video across a presenter change by saving and restoring the status. Saved positions, mute, audio
 * focus, the wake lock and PlaybackManager host activation live here too.
 */
package com.wellatro.video;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.media.AudioManager;
import android.os.PowerManager;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.view.View;

import com.wellatro.news.presenter.VideoPresenterFactory;
import com.wellatro.news.presenter.VrVideoPresenter;
import com.wellatro.news.view.controller.VideoShareControllerView;
import com.wellatro.refreshlayout.RefreshLayout;
import com.wellatro.video.model.IVideoData;
import com.wellatro.video.view.FloatView;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.EnumMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import tv.danmaku.ijk.media.player.AndroidMediaPlayer;
import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

import unnamed.MediaPlayerControl;
import unnamed.PreferenceStore;
import unnamed.AdEventListener;
import unnamed.PageStackManager;
import unnamed.VideoDataFactory;
import unnamed.VideoLifecycleListener;
import unnamed.SubscribeChannelListener;
import unnamed.ContextHolder4;
import unnamed.BaseVideoPlayer;
import unnamed.AdInfoData;
import unnamed.VideoPlayerView;
import unnamed.EmptyVideoPresenter;
import unnamed.PlaybackManager;
import unnamed.FloatViewTarget;
import unnamed.ThreadUtil;
import unnamed.LogUtil2;
import unnamed.AnalyticsTracker;
import unnamed.ViewVisibilityUtil;

/**
 * A lazily built singleton whose state sits in public fields. Only getPlayer, getOrCreatePlayer
 * and releaseWakeLock are synchronized, and only instance, lastStatus, status and buffering are
 * volatile, so other fields are meant for one thread.
 */
public final class VideoManager implements VideoLifecycleListener {

    public static final String TAG = "VideoManager";

    /**
     * Volatile so that the double-checked locking in getInstance never hands out a partly built
     * object.
     */
    public static volatile VideoManager instance = null;

    /**
     * Set by beforeSwitchVideo just before the status becomes SWITCHING, and put back by
     * afterSwitchVideo when the same source continues.
     */
    public volatile Status lastStatus;
    public volatile Status status;
    public IMediaPlayer mediaPlayer;
    public AudioManager audioManager;
    public PowerManager.WakeLock wakeLock;

    /**
     * True when the bound auto-play item is an ad, or when an ad presenter is current and the
     * player is busy.
     */
    public boolean isAdContent() {
        return currentData.isAd() || isAdPlaying();
    }
    /**
     * The item bound for auto play by bindVideo or bindVideoDefault. clearData resets it to the
     * same empty data, so the URL comparisons in the bind methods always have an object to call.
     */
    public IVideoData currentData = VideoDataFactory.emptyData();

    public boolean tinyMode;

    public boolean fullScreen;

    public boolean halfScreen;

    public boolean floatingEnabled;

    public boolean muted;

    /**
     * Set only when requestAudioFocus2 is granted and cleared by abandonAudioFocus. unmute
     * restores the player volume only while this is true.
     */
    public boolean audioFocused;

    /**
     * While true, abandonAudioFocus returns early and focus is kept.
     */
    public boolean focusLossPending;

    /**
     * Cleared by prepareForPlay and playVideoInternal each time a play starts.
     */
    public boolean userStopped;

    public boolean playInBackground;

    public boolean coverHidden;

    /**
     * Loaded from the "no_wifi_play_alert" preference, default true, and written back by
     * setNoWifiAlert.
     */
    public boolean noWifiAlert;

    public int videoWidth;

    public int videoHeight;

    /**
     * Loaded from the "continuous_play_video" preference, default true, and written back by
     * setContinuousPlay.
     */
    public boolean continuousPlay;

    public boolean floatingShowing;

    /**
     * Views captured by bindVideo for tryAutoPlay. They are held weakly, so tryAutoPlay must
     * null-check every get() before using a view.
     */
    public WeakReference<View> secondaryView;

    public WeakReference<View> primaryView;

    public WeakReference<View> tertiaryView;


    /**
     * Auto-play permission per activity hashCode. SparseBooleanArray.get returns false for a
     * missing key, so an activity that never bound data never auto-plays.
     */
    public final SparseBooleanArray activityAutoPlay = new SparseBooleanArray(2);
    /**
     * Compared by isPendingSource; only setPendingUrl and clearPendingUrl change it.
     */
    public String pendingUrl;

    /**
     * The last URL given to setDataSource. Unlike the host's entry in dataSourceByHost,
     * beforeSwitchVideo does not remove it, so afterSwitchVideo can still tell whether the same
     * source is coming back.
     */
    public String dataSource;

    public boolean restoredFlag;

    public boolean autoPlayEnabled;

    public int pendingIndex;

    public int pendingPosition;

    /**
     * Creates an IJK player on first use through getOrCreatePlayer, which also resets it and sets
     * the status to IDLE. Both methods lock on this instance, so two threads cannot create two
     * players.
     */
    public synchronized IMediaPlayer getPlayer() {
        if (mediaPlayer == null) {
            getOrCreatePlayer(PlayerType.IJK_PLAYER);
        }
        return mediaPlayer;
    }

    /**
     * Records the URL both globally and under the current host. Before any host has been created,
     * hostId is null and only the field is set.
     */
    public void setDataSource(String dataSource) {
        this.dataSource = dataSource;
        if (hostId != null) {
            dataSourceByHost.put(hostId, dataSource);
        }
    }


    public Status getStatus() {
        return status;
    }

    /**
     * The early return keeps a preparing VR video from being knocked back to END or IDLE.
     */
    public void setStatus(Status status) {
        if (currentPresenter instanceof VrVideoPresenter &&
                isPreparing() && (status == Status.END || status == Status.IDLE)) {
            // a VR video that is still preparing keeps its status on END or IDLE
            return;
        }

        this.status = status;
        // The map is cleared before the put, so it only ever holds the current host's status;
        // getStatusForHost gives null for every other host.
        statusByHost.clear();
        statusByHost.put(hostId, status);
    }

    public boolean isTinyMode() {
        return tinyMode;
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    public boolean isHalfScreen() {
        return halfScreen;
    }

    public boolean isPlayInBackground() {
        return playInBackground;
    }

    public boolean isCoverHidden() {
        return coverHidden;
    }

    public boolean isNoWifiAlert() {
        return noWifiAlert;
    }

    public boolean isFloatingShowing() {
        return floatingShowing;
    }

    public boolean isAutoPlayEnabled() {
        return autoPlayEnabled;
    }

    public boolean isFloatingEnabled() {
        return floatingEnabled;
    }

    /**
     * Busy means any playback state plus PREPARING, FETCHING or PROCESSING. IDLE, END, ERROR,
     * RESETING, RELEASING, VR_END and UNKNOWN all count as not busy.
     */
    public boolean isBusy() {
        return isInPlaybackState() || isPreparing() || isFetching() || isProcessing();
    }

    public boolean isFetching() {
        return status == Status.FETCHING;
    }

    /**
     * Both the ordinary pause and the render pause count as paused.
     */
    public boolean isPaused() {
        return status == Status.PAUSED || status == Status.RENDER_PAUSED;
    }

    public boolean isPlaying() {
        return status == Status.PLAYING;
    }

    /** Set between the player's buffering-start and buffering-end infos (PlaybackManager). */
    public volatile boolean buffering;

    public boolean isBuffering() {
        return buffering;
    }

    public boolean isPreparing() {
        return status == Status.PREPARING;
    }

    public boolean isProcessing() {
        return status == Status.PROCESSING;
    }

    /**
     * SWITCHING and COMPLETE count as playback states here, so isBusy stays true while a video is
     * being switched or has just finished.
     */
    public boolean isInPlaybackState() {
        return status == Status.PLAYING || status == Status.PAUSED || status == Status.RENDER_PAUSED || status == Status.SWITCHING || status == Status.PREPARED || status == Status.COMPLETE;
    }

    public boolean isSwitching() {
        return status == Status.SWITCHING;
    }

    /**
     * Fetched lazily from the application context that init stores in ContextHolder4, so init must
     * run before the first call.
     */
    public AudioManager getAudioManager() {
        if (audioManager == null) {
            audioManager = (AudioManager) ContextHolder4.getContext().getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        }

        return audioManager;
    }

    public final PageStackManager activityHelper = PageStackManager.getInstance();

    /**
     * Per-host sets of played items. saveVideoData fills them and getSavedPosition reads them; the
     * sets are removed when their host is destroyed.
     */
    public final SparseArray<Set<IVideoData>> dataByHost = new SparseArray<>();
    /**
     * Insertion-ordered despite the HashSet type. getRecentPosition moves the matched item to the
     * end, so the order runs from least to most recently read. Only ad items are ever added.
     */
    public final HashSet<IVideoData> recentData = new LinkedHashSet<>();

    /**
     * Activity hash to fragment hash to views, filled by addFragmentHostView and read into
     * visibleViews when the fragment resumes.
     */
    public final SparseArray<SparseArray<Set<View>>> fragmentViewsByHost;
    /**
     * Same shape as fragmentViewsByHost; onFragmentResumeInternal reads it into
     * visibleFragmentViews.
     */
    public final SparseArray<SparseArray<Set<View>>> fragmentViewsByActivity;
    /**
     * Views of the resumed host that showViews and hideViews toggle. Both sets are rebuilt on
     * every resume and emptied on pause.
     */
    public final Set<View> visibleViews;
    public final Set<View> visibleFragmentViews;
    /**
     * Activity hash to views, filled by addHostView and addFragmentView respectively.
     */
    public final SparseArray<Set<View>> hostViews;
    public final SparseArray<Set<View>> hostFragmentViews;
    public final SparseArray<Status> statusByHost;
    public final SparseArray<String> dataSourceByHost;
    /**
     * Hash of the activity last created or resumed; for a fragment it is the fragment's activity.
     * tryAutoPlay only proceeds for this activity.
     */
    public Integer lastHostId;
    /**
     * Hash of the current host, either an activity or a fragment. It is boxed because no host
     * exists until the first create callback.
     */
    public Integer hostId;
    /**
     * The presenter that cachePresenter last chose for each host. getActivePresenter uses it to
     * restore that presenter on resume, and the destroy callbacks use it to release the video
     * view.
     */
    public final SparseArray<VideoPlayerView> presenterHistory;
    /**
     * Type-to-presenter maps registered per host by onActivityCreate and onFragmentCreate.
     */
    public final SparseArray<Map<VideoPresenterFactory.VIDEO_TYPE, VideoPlayerView>> presentersByHost;
    /**
     * The current host's map. releaseHostState, notifyPresenterSwitched and cachePresenter find
     * the host key with SparseArray.indexOfValue, which compares by identity, so this must be the
     * very map stored in presentersByHost.
     */
    public Map<VideoPresenterFactory.VIDEO_TYPE, VideoPlayerView> currentPresenters;
    /**
     * Starts as the empty presenter and is set back to it, never to null, by resetToEmptyPresenter
     * and the fallback lookups.
     */
    public VideoPlayerView currentPresenter;

    /**
     * Only the IJK player supports a speed change; with the Android player or no player this does
     * nothing.
     */
    public void setSpeed2(float speed) {
        if (mediaPlayer != null) {
            if (mediaPlayer instanceof IjkMediaPlayer) {
                ((IjkMediaPlayer) mediaPlayer).setSpeed(speed);
            }
        }
    }

    /**
     * Reports 1.0 whenever the player is not an IJK player or does not exist.
     */
    public float getSpeed2() {
        if (mediaPlayer != null) {
            if (mediaPlayer instanceof IjkMediaPlayer) {
                return ((IjkMediaPlayer) mediaPlayer).getSpeed(0.0f);
            } else {
                return 1.0f;
            }
        }
        return 1.0f;
    }

    public boolean isContinuousPlay() {
        return continuousPlay;
    }

    public void setFocusLossPending(boolean focusLossPending) {
        this.focusLossPending = focusLossPending;
    }

    /**
     * Only a permanent loss acts, by hiding and releasing the video view. Transient loss and gain
     * are just logged, so playback is neither paused nor resumed here.
     */
    public final AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focuxChange) {
            logDebug("onAudioFocusChange:" + focuxChange);
            if (focuxChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
                logDebug("AUDIOFOCUS_LOSS_TRANSIENT");
            } else if (focuxChange == AudioManager.AUDIOFOCUS_GAIN) {
                logDebug("AUDIOFOCUS_GAIN");
            } else if (focuxChange == AudioManager.AUDIOFOCUS_LOSS) {
                logDebug("AUDIOFOCUS_LOSS");
                hideAndReleaseVideoView();
            }
        }
    };

    public boolean isAdPlayable() {
        return this.adPlayable;
    }

    /**
     * Defaults to true. In this class it is written only by setAdPlayable and read only by
     * isAdPlayable.
     */
    public boolean adPlayable = true;
    /**
     * Adjusted by adjustPlayRequestCount, which never lets it drop below zero.
     */
    public int playRequestCount;

    /**
     * resumed starts true so that tryAutoPlay can run before the first resume callback arrives.
     */
    public VideoManager() {
        resumed = true;
        presentersByHost = new SparseArray<>();
        currentPresenters = new EnumMap<>(VideoPresenterFactory.VIDEO_TYPE.class);
        presenterHistory = new SparseArray<>();
        dataSourceByHost = new SparseArray<>();
        currentPresenter = EmptyVideoPresenter.getInstance();
        statusByHost = new SparseArray<>();
        visibleViews = new HashSet<>(4);
        visibleFragmentViews = new HashSet<>(4);
        hostViews = new SparseArray<>();
        hostFragmentViews = new SparseArray<>();
        fragmentViewsByHost = new SparseArray<>();
        fragmentViewsByActivity = new SparseArray<>();
        continuousPlay = PreferenceStore.getBoolean("continuous_play_video", Boolean.TRUE);
        PreferenceStore.getLong("no_wifi_alert_next_timeMillis");
        noWifiAlert = PreferenceStore.getBoolean("no_wifi_play_alert", Boolean.TRUE);
    }

    public boolean resumed;

    /**
     * Double-checked locking: the unsynchronized read avoids the lock once the instance exists,
     * and the second check stops two threads that raced past the first from both constructing it.
     */
    public static VideoManager getInstance() {
        if (instance == null) {
            synchronized (VideoManager.class) {
                if (instance == null) {
                    instance = new VideoManager();
                }
            }
        }
        return instance;
    }

    /**
     * A decrement at zero is ignored, so the count stays 0; five increases followed by six
     * decreases also leave 0.
     */
    public void adjustPlayRequestCount(boolean increase) {
        if (increase) {
            ++playRequestCount;
        } else {
            if (playRequestCount > 0) {
                --playRequestCount;
            }
        }
    }

    public int getPlayRequestCount() {
        return playRequestCount;
    }

    /**
     * Full screen is left first, then the presenter hides and releases its view.
     */
    public void hideAndReleaseVideoView() {
        if (fullScreen) {
            currentPresenter.disableFullScreen();
        }

        currentPresenter.hideAndReleaseVideoView();
    }

    /**
     * Calling getPlayer may create a player. muted is set only after setVolume succeeds, so after
     * an IllegalStateException it stays false and the next call tries again.
     */
    public void mute() {
        if (muted) return;

        try {
            getPlayer().setVolume(0, 0);
            muted = true;
        } catch (IllegalStateException e) {

        }
    }

    /**
     * Without audio focus only the flag is cleared and the player volume is left untouched. Volume
     * is restored to 1 only while focus is held.
     */
    public void unmute() {
        if (muted) {
            if (audioFocused) {
                try {
                    getPlayer().setVolume(1, 1);
                    muted = false;
                } catch (IllegalStateException e) {

                }
            } else {
                muted = false;
            }
        }
    }

    public void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
    }

    public void setPlayInBackground(boolean playInBackground) {
        this.playInBackground = playInBackground;
    }

    public void setCoverHidden(boolean coverHidden) {
        this.coverHidden = coverHidden;
    }

    /**
     * Turning the alert on also removes the stored no_wifi_alert_next_timeMillis value. The new
     * flag is persisted in either case.
     */
    public void setNoWifiAlert(boolean noWifiAlert) {
        this.noWifiAlert = noWifiAlert;
        if (this.noWifiAlert) {
            clearNoWifiAlertTime();
        }
        PreferenceStore.putBoolean("no_wifi_play_alert", this.noWifiAlert);
    }

    public void setFloatingShowing(boolean floatingShowing) {
        this.floatingShowing = floatingShowing;
    }

    public void clearNoWifiAlertTime() {
        PreferenceStore.remove("no_wifi_alert_next_timeMillis");
        logDebug("清除非wifi网络不提醒时间点");
    }

    public void setHalfScreen(boolean halfScreen) {
        this.halfScreen = halfScreen;
    }

    public void setContinuousPlay(boolean continuousPlay) {
        this.continuousPlay = continuousPlay;
        PreferenceStore.putBoolean("continuous_play_video", continuousPlay);
    }

    public void setAutoPlayEnabled(boolean autoPlayEnabled) {
        this.autoPlayEnabled = autoPlayEnabled;
    }

    public void setFloatingEnabled(boolean floatingEnabled) {
        this.floatingEnabled = floatingEnabled;
    }

    /**
     * False for a null activity, an activity never created here, or one that registered no
     * presenter holders.
     */
    public boolean hasPresenters(Activity activity) {
        if (activity == null) {
            return false;
        }

        Map<VideoPresenterFactory.VIDEO_TYPE, VideoPlayerView> videoPlayerViewEnumMap = presentersByHost.get(activity.hashCode());
        return videoPlayerViewEnumMap != null && !videoPlayerViewEnumMap.isEmpty();
    }

    /**
     * Both sets are filled only for the resumed host, so this touches nothing while no host is
     * resumed.
     */
    public void showViews() {
        for (View visibleView : visibleViews) {
            if (visibleView != null) {
                visibleView.setVisibility(View.VISIBLE);
            }
        }

        for (View visibleFragmentView : visibleFragmentViews) {
            if (visibleFragmentView != null) {
                visibleFragmentView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * GONE rather than INVISIBLE, so the hidden views also give up their layout space.
     */
    public void hideViews() {
        for (View visibleView : visibleViews) {
            if (visibleView != null) {
                visibleView.setVisibility(View.GONE);
            }
        }

        for (View visibleFragmentView : visibleFragmentViews) {
            if (visibleFragmentView != null) {
                visibleFragmentView.setVisibility(View.GONE);
            }
        }
    }

    public void disableFullScreen() {
        currentPresenter.disableFullScreen();
    }

    public void markNotResumed() {
        this.resumed = false;
    }

    /**
     * Compares against the current host's recorded source, and matches only while fetching,
     * playing or preparing. A paused video at the same URL does not count, so canPlay lets it be
     * played again.
     */
    public boolean isPlayingSource(CharSequence targetUrl) {
        return TextUtils.equals(targetUrl, dataSourceByHost.get(hostId)) && (isFetching() || isPlaying() || isPreparing());
    }

    public boolean isAdPlaying() {
        return currentPresenter.isAd() && isBusy();
    }

    public boolean isPendingSource(CharSequence source) {
        return TextUtils.equals(source, pendingUrl);
    }

    /**
     * Must run before anything that reaches ContextHolder4, such as getAudioManager or
     * acquireWakeLock.
     */
    public void init(@NonNull final Context context) {
        ContextHolder4.setContext(context);
        final int flags = context.getApplicationInfo().flags;
        final boolean debuggable = 0 != (flags & ApplicationInfo.FLAG_DEBUGGABLE);
    }

    /**
     * The requested type matters only when no player exists yet. An existing player is returned
     * whatever type is asked for.
     */
    public final synchronized IMediaPlayer getOrCreatePlayer(PlayerType type) {
        if (mediaPlayer == null) {
            mediaPlayer = createPlayer(type);
        }
        return mediaPlayer;
    }

    /**
     * A new activity becomes both hostId and lastHostId, and any source left under the same hash
     * is dropped. When two holders share a type, the later one wins in the EnumMap.
     * getPresentersForHost then returns the map just stored, so currentPresenters is that same
     * object.
     */
    @Override
    public void onActivityCreate(@NonNull final Activity activity, @NonNull final FloatViewTarget floatViewTarget, final VideoPresenterFactory.PresenterHolder... presenterHolders) {
        if (activity == null) {
            return;
        }
        hostId = activity.hashCode();
        lastHostId = hostId;
        dataSourceByHost.remove(lastHostId);
        Map<VideoPresenterFactory.VIDEO_TYPE, VideoPlayerView> videoPlayerViewEnumMap = new EnumMap<>(VideoPresenterFactory.VIDEO_TYPE.class);
        if (presenterHolders != null) {
            for (VideoPresenterFactory.PresenterHolder holder : presenterHolders) {
                videoPlayerViewEnumMap.put(holder.type, holder.presenter);
            }
        }
        presentersByHost.put(hostId, videoPlayerViewEnumMap);
        currentPresenters = getPresentersForHost(hostId);
        for (VideoPlayerView presener : currentPresenters.values()) {
            presener.onActivityCreate(activity, floatViewTarget);
        }
    }

    /**
     * The video view is released only when the activity is finishing, so a destroy without
     * finishing keeps it.
     */
    @Override
    public void onActivityDestroy(@NonNull final Activity activity) {
        if (activity == null) {
            return;
        }

        final int hostId = activity.hashCode();
        final VideoPlayerView activePresenter = presenterHistory.get(hostId);
        presenterHistory.remove(hostId);
        activityHelper.clearActivityStack(activity);
        if (activePresenter != null && activity.isFinishing()) {
            activePresenter.hideAndReleaseVideoView();
        }

        // This must run before the host's map is removed from presentersByHost, because
        // releaseHostState finds the host by looking up currentPresenters there; once the map is
        // removed it would report -1.
        if (this.hostId != null && hostId == this.hostId) {
            releaseHostState();
        }

        Map<VideoPresenterFactory.VIDEO_TYPE, VideoPlayerView> videoPlayerViewEnumMap = presentersByHost.get(hostId);
        presentersByHost.remove(hostId);
        if (videoPlayerViewEnumMap != null) {
            for (VideoPlayerView presener : videoPlayerViewEnumMap.values()) {
                presener.onActivityDestroy(activity);
            }
        }

        // Clearing the shared object empties currentPresenters in place, so canPlay and
        // afterSwitchVideo see no presenters for the dead host.
        if (currentPresenters == videoPlayerViewEnumMap) {
            currentPresenters.clear();
        }

        hostViews.remove(hostId);
        hostFragmentViews.remove(hostId);
        dataSourceByHost.remove(hostId);
        dataByHost.remove(hostId);
    }

    /**
     * currentPresenter is chosen before currentPresenters is updated, because getActivePresenter
     * reads hostId and presenterHistory, not the map. notifyPresenterSwitched then runs against
     * the new host's map.
     */
    @Override
    public void onActivityResume(@NonNull final Activity activity) {
        if (activity == null) {
            return;
        }
        resumed = true;
        hostId = activity.hashCode();
        lastHostId = hostId;
        currentPresenter = getActivePresenter();
        currentPresenters = getPresentersForHost(hostId);
        notifyPresenterSwitched();
        visibleViews.clear();
        visibleFragmentViews.clear();
        Set<View> views = hostViews.get(hostId);
        if (views != null) {
            visibleViews.addAll(views);
        }
        Set<View> views2 = hostFragmentViews.get(hostId);
        if (views2 != null) {
            visibleFragmentViews.addAll(views2);
        }
        // An empty presenter, or one that is not among this host's presenters (left from another
        // host), is replaced by the empty presenter rather than resumed.
        if (currentPresenter.isNullable() || !currentPresenters.containsValue(currentPresenter)) {
            resetToEmptyPresenter();
        } else {
            currentPresenter.onActivityResume(activity);
        }
    }

    /**
     * The presenter hears about the pause before it is dropped. During SWITCHING,
     * resetToEmptyPresenter keeps it current.
     */
    @Override
    public void onActivityPause(Activity activity) {
        if (activity == null) {
            return;
        }

        currentPresenter.onActivityPause(activity);
        resetToEmptyPresenter();
        visibleViews.clear();
        visibleFragmentViews.clear();
    }

    /**
     * Unlike the activity callback, this has no null check and leaves lastHostId unchanged, so
     * lastHostId stays on the activity.
     */
    @Override
    public void onFragmentCreate(Fragment fragment, FloatViewTarget floatViewTarget, VideoPresenterFactory.PresenterHolder... presenterHolders) {
        hostId = fragment.hashCode();
        dataSourceByHost.remove(hostId);
        Map<VideoPresenterFactory.VIDEO_TYPE, VideoPlayerView> videoPlayerViewEnumMap = new EnumMap<>(VideoPresenterFactory.VIDEO_TYPE.class);
        if (presenterHolders != null) {
            for (VideoPresenterFactory.PresenterHolder holder : presenterHolders) {
                videoPlayerViewEnumMap.put(holder.type, holder.presenter);
            }
        }
        presentersByHost.put(hostId, videoPlayerViewEnumMap);
        currentPresenters = getPresentersForHost(hostId);
        for (VideoPlayerView presener : currentPresenters.values()) {
            presener.onFragmentCreate(fragment, floatViewTarget);
        }
    }

    /**
     * Hidden fragments are ignored. The public internal method repeats the check, so direct
     * callers get the same guard.
     */
    @Override
    public void onFragmentResume(Fragment fragment) {
        if (fragment.isHidden()) {
            return;
        }
        onFragmentResumeInternal(fragment);
    }

    /**
     * lastHostId becomes the fragment's activity and hostId the fragment itself. Views come from
     * both levels: the fragment's own sets under its activity, plus the activity-wide sets. If the
     * fragment has no activity, lastHostId keeps its earlier value.
     */
    public void onFragmentResumeInternal(Fragment fragment) {
        if (fragment.isHidden()) {
            return;
        }
        resumed = true;
        if (fragment.getActivity() != null) {
            lastHostId = fragment.getActivity().hashCode();
        }
        hostId = fragment.hashCode();
        currentPresenter = getActivePresenter();
        currentPresenters = getPresentersForHost(hostId);
        notifyPresenterSwitched();
        visibleViews.clear();
        visibleFragmentViews.clear();
        SparseArray<Set<View>> sparseArray = fragmentViewsByHost.get(lastHostId);
        if (sparseArray != null) {
            Set<View> views = sparseArray.get(hostId);
            if (views != null) {
                visibleViews.addAll(views);
            }
        }
        Set<View> views = hostViews.get(lastHostId);
        if (views != null) {
            visibleViews.addAll(views);
        }
        SparseArray<Set<View>> sparseArray2 = fragmentViewsByActivity.get(lastHostId);
        if (sparseArray2 != null) {
            Set<View> views3 = sparseArray2.get(hostId);
            if (views3 != null) {
                visibleFragmentViews.addAll(views3);
            }
        }
        Set<View> views2 = hostFragmentViews.get(lastHostId);
        if (views2 != null) {
            visibleFragmentViews.addAll(views2);
        }
        if (currentPresenter.isNullable() || !currentPresenters.containsValue(currentPresenter)) {
            resetToEmptyPresenter();
        } else {
            currentPresenter.onFragmentResume(fragment);
        }
    }

    @Override
    public void onFragmentPause(Fragment fragment) {
        if (fragment.isHidden()) {
            return;
        }
        onFragmentPauseInternal(fragment);
    }

    /**
     * Mirrors onActivityPause for a visible fragment.
     */
    public void onFragmentPauseInternal(Fragment fragment) {
        if (fragment.isHidden()) {
            return;
        }
        currentPresenter.onFragmentPause(fragment);
        resetToEmptyPresenter();
        visibleViews.clear();
        visibleFragmentViews.clear();
    }

    /**
     * Drops the fragment's presenters and data source but keeps presenterHistory and dataByHost,
     * which only onFragmentDestroy removes.
     */
    @Override
    public void onFragmentRemove(Fragment fragment) {
        final int hostId = fragment.hashCode();
        Map<VideoPresenterFactory.VIDEO_TYPE, VideoPlayerView> videoPlayerViewEnumMap = presentersByHost.get(hostId);
        presentersByHost.remove(hostId);
        if (videoPlayerViewEnumMap != null) {
            for (VideoPlayerView videoPresenter : videoPlayerViewEnumMap.values()) {
                videoPresenter.onFragmentRemove(fragment);
            }
        }
        dataSourceByHost.remove(hostId);
    }

    /**
     * Unlike the activity version, the cached presenter's view is released without any finishing
     * check.
     */
    @Override
    public void onFragmentDestroy(Fragment fragment) {
        int hostId = fragment.hashCode();
        final VideoPlayerView activePresenter = presenterHistory.get(hostId);
        presenterHistory.remove(hostId);
        if (activePresenter != null) {
            activePresenter.hideAndReleaseVideoView();
        }
        if (this.hostId != null && hostId == this.hostId) {
            releaseHostState();
        }
        Map<VideoPresenterFactory.VIDEO_TYPE, VideoPlayerView> videoPlayerViewEnumMap = presentersByHost.get(hostId);
        presentersByHost.remove(hostId);
        if (videoPlayerViewEnumMap != null) {
            for (VideoPlayerView presener : videoPlayerViewEnumMap.values()) {
                presener.onFragmentDestroy(fragment);
            }
        }
        if (currentPresenters == videoPlayerViewEnumMap) {
            currentPresenters.clear();
        }
        // These maps are keyed by the activity, so destroying one fragment drops the fragment
        // views of every fragment in that activity.
        if (fragment.getActivity() != null) {
            fragmentViewsByHost.remove(fragment.getActivity().hashCode());
            fragmentViewsByActivity.remove(fragment.getActivity().hashCode());
        }
        dataSourceByHost.remove(hostId);
        dataByHost.remove(hostId);
    }

    /**
     * Reports -1 to PlaybackManager when currentPresenters is not a registered map, for example
     * the fresh empty map returned for an unknown host.
     */
    public final void releaseHostState() {
        int keyIndex = presentersByHost.indexOfValue(currentPresenters);
        int hostId = -1;
        if (keyIndex != -1) {
            hostId = presentersByHost.keyAt(keyIndex);
        }
        PlaybackManager.getInstance().releaseHost(hostId);
    }

    public void onHideFromTopOrBottom() {
        currentPresenter.onHideFromTopOrBottom();
    }

    public void onShowFromTopOrBottom() {
        currentPresenter.onShowFromTopOrBottom();
    }

    /**
     * During SWITCHING the presenter is kept, so a pause or resume in the middle of a switch does
     * not lose the presenter that afterSwitchVideo continues with.
     */
    public void resetToEmptyPresenter() {
        if (!isSwitching()) {
            currentPresenter = EmptyVideoPresenter.getInstance();
        }
    }

    /**
     * With checkAlso true, only the URL is compared. With false, the player must also be busy: a
     * matching URL in the IDLE state gives true for checkAlso true and false for checkAlso false.
     */
    public boolean isSourceCurrent(CharSequence targetUrl, boolean checkAlso) {
        boolean sameSource = TextUtils.equals(targetUrl, dataSourceByHost.get(hostId));
        if (!checkAlso) {
            sameSource = sameSource && isBusy();
        }
        return sameSource;
    }

    /**
     * Sources are matched by getPlayUrl throughout.
     */
    public final boolean containsInHost(IVideoData videoData) {
        // Only the current host's saved items are searched; data saved under other hosts is not
        // found here.
        Set<IVideoData> iVideoDatas = dataByHost.get(hostId);
        if (iVideoDatas == null) {
            return false;
        }
        for (IVideoData iVideoData : iVideoDatas) {
            if (isSameSource(videoData.getPlayUrl(), iVideoData.getPlayUrl())) {
                return true;
            }
        }
        return false;
    }

    public final boolean containsRecent(IVideoData videoData) {
        for (IVideoData iVideoData : recentData) {
            if (isSameSource(videoData.getPlayUrl(), iVideoData.getPlayUrl())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Non-ad and empty items are ignored. For an ad whose URL is already present, the old object
     * is removed, updated from the new one and added back at the end. So for an ad A1 and a new A2
     * with the same URL, A1 stays, now last and carrying A2's state and type.
     */
    public void addRecentData(IVideoData videoData) {
        if (videoData.isNullable()) {
            return;
        }
        if (videoData.isAd()) {
            IVideoData existing = null;
            for (IVideoData iVideoData : recentData) {
                if (isSameSource(videoData.getPlayUrl(), iVideoData.getPlayUrl())) {
                    existing = iVideoData;
                    break;
                }
            }
            if (existing != null) {
                recentData.remove(existing);
                existing.setPrevious(videoData);
                existing.setVideoType(videoData.getVideoType());
                videoData = existing;
            }
            recentData.add(videoData);
        }
    }

    /**
     * First every host's entries with the same URL are updated from the new item. Then the current
     * host's set, created on first use, either updates its matching entry and returns, or adds the
     * item. An item is therefore stored once per host, and only its first object is kept.
     */
    public void saveVideoData(IVideoData videoData) {
        if (videoData.isNullable()) {
            return;
        }
        for (int i = 0; i < dataByHost.size(); i++) {
            Set<IVideoData> iVideoDatas = dataByHost.valueAt(i);
            if (iVideoDatas != null) {
                for (IVideoData iVideoData : iVideoDatas) {
                    if (isSameSource(iVideoData.getPlayUrl(), videoData.getPlayUrl())) {
                        iVideoData.setPrevious(videoData);
                    }
                }
            }
        }
        Set<IVideoData> hostDatas = dataByHost.get(hostId);
        if (hostDatas == null) {
            hostDatas = new HashSet<>();
            dataByHost.put(hostId, hostDatas);
        }
        for (IVideoData iVideoData : hostDatas) {
            if (isSameSource(iVideoData.getPlayUrl(), videoData.getPlayUrl())) {
                iVideoData.setPrevious(videoData);
                return;
            }
        }
        hostDatas.add(videoData);
    }

    /**
     * The loop does not break, so the last match wins. That match is moved to the end of the
     * insertion order. A completed item gives 0, so playback starts over.
     */
    public long getRecentPosition(IVideoData videoData) {
        IVideoData result = null;
        for (IVideoData iVideoData : recentData) {
            if (isSameSource(videoData.getPlayUrl(), iVideoData.getPlayUrl())) {
                result = iVideoData;
            }
        }
        long position = 0;
        if (result != null) {
            recentData.remove(result);
            recentData.add(result);
            if (!result.isComplete()) {
                position = result.getCurrentPosition();
            }
        }
        return position;
    }

    /**
     * Returns the first matching item's position in the current host's set, or 0 when nothing
     * matches or the item has completed.
     */
    public long getSavedPosition(IVideoData videoData) {
        Set<IVideoData> iVideoDatas = dataByHost.get(hostId);
        if (iVideoDatas == null) {
            return 0;
        }
        for (IVideoData iVideoData : iVideoDatas) {
            if (isSameSource(videoData.getPlayUrl(), iVideoData.getPlayUrl())) {
                return !iVideoData.isComplete() ? iVideoData.getCurrentPosition() : 0;
            }
        }
        return 0;
    }

    /**
     * Refuses empty data, a host with no presenters, playable data while an ad presenter is
     * playing or paused, and a source that isPlayingSource already reports as active. The last
     * check runs against the current host's recorded URL.
     */
    public final boolean canPlay(int videoWidth, IVideoData videoData) {
        if (videoData.isNullable()) {
            return false;
        }
        if (currentPresenters.isEmpty()) {
            return false;
        }
        if (videoData.isPlayable() && (isPlaying() || isPaused()) && currentPresenter.isAd()) {
            return false;
        }

        return !getInstance().isPlayingSource((CharSequence) videoData.getPlayUrl());
    }

    public void setAdPlayable(boolean adPlayable) {
        this.adPlayable = adPlayable;
    }

    /**
     * prepareVideoData hides the current view before it can fail, so a false result may still
     * leave the screen without a video. userStopped and the source change only after both checks
     * pass.
     */
    public final boolean prepareForPlay(Activity activity, int videoWidth, IVideoData videoData) {
        if (!canPlay(videoWidth, videoData)) {
            return false;
        }
        if (!prepareVideoData(videoData)) {
            return false;
        }

        userStopped = false;
        setDataSource(videoData.getPlayUrl());
        return true;
    }

    /**
     * Clears the activity stack only once preparation has succeeded, then hands the views and
     * sizes to the presenter chosen in prepareVideoData.
     */
    public boolean playVideo(Activity activity, View secondaryView, View primaryView, int adVideoWidth, int videoWidth, IVideoData videoData) {
        if (activity == null) {
            return false;
        }
        if (!prepareForPlay(activity, adVideoWidth, videoData)) {
            return false;
        }
        activityHelper.clearActivityStack(activity);
        return currentPresenter.playVideo(activity, secondaryView, primaryView, adVideoWidth, videoWidth, videoData);
    }

    /**
     * getPlayer creates a player if none exists, only to release it. After the listeners are
     * detached and the field is nulled, the next getPlayer builds a fresh player, which ends in
     * status IDLE.
     */
    public void stopVideo() {
        setStatus(Status.RELEASING);
        getPlayer().release();
        setStatus(Status.END);
        if (mediaPlayer != null) {
            mediaPlayer.setOnPreparedListener(null);
            mediaPlayer.setOnBufferingUpdateListener(null);
            mediaPlayer.setOnErrorListener(null);
            mediaPlayer.setOnCompletionListener(null);
            mediaPlayer.setOnVideoSizeChangedListener(null);
            mediaPlayer.setOnInfoListener(null);
            mediaPlayer = null;
        }
        setStatus(Status.IDLE);
    }

    /**
     * Only a playing or paused video that has not completed can be switched. Removing the host's
     * source makes isPlayingSource and isSourceCurrent stop matching, while the dataSource field
     * is kept for afterSwitchVideo. In any other state the view is released and false is returned.
     */
    public boolean beforeSwitchVideo() {
        if ((isPlaying() || isPaused()) && !currentPresenter.isComplete()) {
            currentPresenter.beforeSwitchVideo();
            lastStatus = status;
            setStatus(Status.SWITCHING);
            if (hostId != null) {
                dataSourceByHost.remove(hostId);
            }
            return true;
        }
        currentPresenter.hideAndReleaseVideoView();
        return false;
    }

    /**
     * Plays on whatever presenter is already current. No presenter is picked by type and no saved
     * position is restored, unlike prepareForPlay. A busy presenter is released first.
     */
    public boolean playVideoInternal(Activity activity, View secondaryView, View primaryView, int videoWidth, int adVideoWidth, IVideoData videoData) {
        if (activity == null) {
            return false;
        }
        if (!canPlay(videoWidth, videoData)) {
            return false;
        }

        if (isBusy()) {
            currentPresenter.release();
        }
        userStopped = false;
        setDataSource(videoData.getPlayUrl());
        return currentPresenter.playVideo(activity, secondaryView, primaryView, videoWidth, adVideoWidth, videoData);
    }

    public boolean playVideoInActivity(Activity activity, View secondaryView, View primaryView, int videoWidth, int adVideoWidth, IVideoData videoData) {
        activityHelper.clearActivityStack(activity);
        return playVideoInternal(activity, secondaryView, primaryView, videoWidth, adVideoWidth, videoData);
    }

    /**
     * A BaseVideoPlayer gets all three views. Any other presenter gets only secondaryView and
     * topView, and primaryView is not passed on.
     */
    public boolean playVideoWithTopView(Activity activity, View secondaryView, View primaryView, View topView, int videoWidth, int videoHeight, IVideoData videoData) {
        if (activity == null) {
            return false;
        }
        if (!prepareForPlay(activity, videoWidth, videoData)) {
            return false;
        }

        activityHelper.clearActivityStack(activity);
        if (currentPresenter instanceof BaseVideoPlayer) {
            return ((BaseVideoPlayer) currentPresenter).playVideoInView(activity, secondaryView, primaryView, topView, videoWidth, videoHeight, videoData);
        }
        return currentPresenter.playVideo(activity, secondaryView, topView, videoWidth, videoHeight, videoData);
    }

    public boolean isAudioFocused() {
        return audioFocused;
    }

    public boolean isMuted() {
        return muted;
    }

    /**
     * VR and VR_FULL map to VR_VIDEO, IMMERSE to IMMERSE, the two ARTICLE types and LOCAL to
     * CONTINUOUS_VIDEO, their V2 forms to CONTINUOUS_VIDEO_V2, VINE and AD_VINE to VINE, and
     * anything else, including null, to NORMAL_VIDEO. A type the current host did not register
     * gives the empty presenter.
     */
    public final VideoPlayerView presenterForType(final IVideoData.VideoType videoType) {
        return (videoType == IVideoData.VideoType.VR || videoType == IVideoData.VideoType.VR_FULL) ? getPresenterOrDefault(VideoPresenterFactory.VIDEO_TYPE.VR_VIDEO) : videoType == IVideoData.VideoType.IMMERSE ? getPresenterOrDefault(VideoPresenterFactory.VIDEO_TYPE.IMMERSE) : videoType == IVideoData.VideoType.ARTICLE_STICK || videoType == IVideoData.VideoType.ARTICLE_SCROLL || videoType == IVideoData.VideoType.LOCAL ? getPresenterOrDefault(VideoPresenterFactory.VIDEO_TYPE.CONTINUOUS_VIDEO) : (videoType == IVideoData.VideoType.ARTICLE_STICK_V2 || videoType == IVideoData.VideoType.ARTICLE_SCROLL_V2) ? getPresenterOrDefault(VideoPresenterFactory.VIDEO_TYPE.CONTINUOUS_VIDEO_V2) : (videoType == IVideoData.VideoType.VINE || videoType == IVideoData.VideoType.AD_VINE) ? getPresenterOrDefault(VideoPresenterFactory.VIDEO_TYPE.VINE) : getPresenterOrDefault(VideoPresenterFactory.VIDEO_TYPE.NORMAL_VIDEO);
    }


    /**
     * VR_PLAYER has no case of its own and falls through to the IJK player. Every new player is
     * reset and the status set to IDLE before it is returned.
     */
    public IMediaPlayer createPlayer(final PlayerType playerType) {
        switch (playerType) {
            case ANDROID_PLAYER:
                switchToAndroidPlayer();
                break;
            case IJK_PLAYER:
            default:
                createIjkPlayer();
                break;
        }
        mediaPlayer.reset();
        setStatus(Status.IDLE);
        return mediaPlayer;
    }

    public final void switchToAndroidPlayer() {
        mediaPlayer = new AndroidMediaPlayer();
        usingAndroidPlayer = true;
    }

    /**
     * Constructing the IJK player can throw UnsatisfiedLinkError when its native code cannot load.
     * That case falls back to the Android player; other errors are not caught.
     */
    public final void createIjkPlayer() {
        try {
            IjkMediaPlayer ijkPlayer = new IjkMediaPlayer();
            ijkPlayer.setOption(1, "http-detect-range-support", 0L);
            ijkPlayer.setOption(1, "fflags", "fastseek");
            ijkPlayer.setOption(4, "enable-accurate-seek", 1L);
            ijkPlayer.setOption(1, "analyzemaxduration", 100L);
            ijkPlayer.setOption(1, "probesize", 10240L);
            ijkPlayer.setOption(1, "flush_packets", 1L);
            ijkPlayer.setOption(4, "packet-buffering", 0L);
            ijkPlayer.setOption(4, "framedrop", 1L);
            mediaPlayer = ijkPlayer;
            usingAndroidPlayer = false;
        } catch (UnsatisfiedLinkError e) {
            switchToAndroidPlayer();
        }
    }

    /**
     * Treats the data source as a file path. Any exception, such as a missing player or a null
     * source that File rejects, gives false.
     */
    public boolean isDataSourceLocal() {
        try {
            File file = new File(mediaPlayer.getDataSource());
            return file.exists();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public enum Status {
        UNKNOWN,
        IDLE,
        FETCHING,
        PREPARING,
        PREPARED,
        PLAYING,
        RENDER_PAUSED,
        SWITCHING,
        PAUSED,
        COMPLETE,
        END,
        ERROR,
        RESETING,
        RELEASING,
        VR_END,
        PROCESSING;
    }

    /**
     * createPlayer builds an IJK player for VR_PLAYER too.
     */
    public static enum PlayerType {
        IJK_PLAYER,
        ANDROID_PLAYER,
        VR_PLAYER;
    }

    /**
     * Never returns null; a host without a cached presenter gets the empty presenter.
     */
    public VideoPlayerView getPresenterById(final int id) {
        VideoPlayerView videoPlayerView = presenterHistory.get(id);
        return videoPlayerView == null ? EmptyVideoPresenter.getInstance() : videoPlayerView;
    }

    /**
     * Returns null when the current host has no presenter of that type, unlike
     * getPresenterOrDefault.
     */
    public VideoPlayerView getPresenter(VideoPresenterFactory.VIDEO_TYPE videoType) {
        return currentPresenters.get(videoType);
    }

    /**
     * The current presenter of the type, as the player class the caller expects (null when none
     * is registered for the type).
     */
    @SuppressWarnings("unchecked")
    public <T extends VideoPlayerView> T findPresenter(VideoPresenterFactory.VIDEO_TYPE videoType) {
        return (T) getPresenter(videoType);
    }

    public void attachFragmentRefreshLayout(Fragment fragment, RefreshLayout refreshLayout) {
        if (fragment == null || fragment.isHidden()) {
            return;
        }
        attachFloatViewsToRefresh(fragment.hashCode(), refreshLayout);
    }

    public void attachActivityRefreshLayout(Activity activity, RefreshLayout refreshLayout) {
        if (activity == null) {
            return;
        }
        attachFloatViewsToRefresh(activity.hashCode(), refreshLayout);
    }

    /**
     * An unknown host yields a fresh empty map, so nothing is attached.
     */
    public final void attachFloatViewsToRefresh(Integer hashCode, RefreshLayout refreshLayout) {
        Map<VideoPresenterFactory.VIDEO_TYPE, VideoPlayerView> videoPlayerViewEnumMap = getPresentersForHost(hashCode);
        for (VideoPlayerView videoPlayerView : videoPlayerViewEnumMap.values()) {
            videoPlayerView.attachFloatViewToRefreshLayout(refreshLayout);
        }
    }

    /**
     * Throws NullPointerException, with its message, when the activity has no registered
     * presenters, so this must follow onActivityCreate.
     */
    public void updateFloatView(Activity activity, final FloatView floatView) {
        if (activity == null) {
            return;
        }

        Map<VideoPresenterFactory.VIDEO_TYPE, VideoPlayerView> videoPlayerViewEnumMap = presentersByHost.get(activity.hashCode());
        if (videoPlayerViewEnumMap == null) {
            throw new NullPointerException("请在create presenter之后调用该方法");
        }

        for (VideoPresenterFactory.VIDEO_TYPE type : videoPlayerViewEnumMap.keySet()) {
            VideoPlayerView presenter = videoPlayerViewEnumMap.get(type);
            presenter.updateFloatView(floatView);
        }
    }

    /**
     * A hidden fragment is skipped silently; otherwise the fragment must already have been created
     * here.
     */
    public void updateFragmentFloatView(Fragment fragment, final FloatView floatView) {
        if (fragment.isHidden()) {
            return;
        }

        Map<VideoPresenterFactory.VIDEO_TYPE, VideoPlayerView> videoPlayerViewEnumMap = presentersByHost.get(fragment.hashCode());
        if (videoPlayerViewEnumMap == null) {
            throw new NullPointerException("请在create presenter之后调用该方法");
        }

        for (VideoPresenterFactory.VIDEO_TYPE type : videoPlayerViewEnumMap.keySet()) {
            VideoPlayerView presenter = videoPlayerViewEnumMap.get(type);
            presenter.updateFloatView(floatView);
        }
    }

    /**
     * Clears the fragment-level view sets and fragmentViewsByActivity, while clearActivityViews
     * clears the activity-level sets and fragmentViewsByHost.
     */
    public void clearFragmentViews() {
        visibleFragmentViews.clear();
        hostFragmentViews.clear();
        fragmentViewsByActivity.clear();
    }

    public void clearActivityViews() {
        visibleViews.clear();
        hostViews.clear();
        fragmentViewsByHost.clear();
    }

    /**
     * TextUtils.equals treats two nulls as equal, so two items that both lack a play URL count as
     * the same source.
     */
    public static boolean isSameSource(CharSequence dataSource, CharSequence source) {
        return TextUtils.equals(dataSource, source);
    }

    public void clearDataSources() {
        dataSourceByHost.clear();
    }

    /**
     * Lets go of what playback holds for the app's screens when the home screen closes: the wake
     * lock, the audio focus, the remembered host views and their data sources.
     */
    public void releaseResources() {
        releaseWakeLock();
        abandonAudioFocus();
        clearActivityViews();
        clearFragmentViews();
        clearDataSources();
    }

    /**
     * An unknown host gets a fresh empty map that is not stored. Writing to it changes nothing,
     * and indexOfValue on it returns -1.
     */
    public final Map<VideoPresenterFactory.VIDEO_TYPE, VideoPlayerView> getPresentersForHost(int hashCode) {
        Map<VideoPresenterFactory.VIDEO_TYPE, VideoPlayerView> videoPlayerViewEnumMap = presentersByHost.get(hashCode);
        if (videoPlayerViewEnumMap == null) {
            videoPlayerViewEnumMap = new EnumMap<>(VideoPresenterFactory.VIDEO_TYPE.class);
        }
        return videoPlayerViewEnumMap;
    }

    public final VideoPlayerView getPresenterOrDefault(VideoPresenterFactory.VIDEO_TYPE videoType) {
        VideoPlayerView videoPlayerViews = currentPresenters.get(videoType);
        if (videoPlayerViews == null) {
            videoPlayerViews = EmptyVideoPresenter.getInstance();
        }
        return videoPlayerViews;
    }

    /**
     * Stored by activity, not by fragment. The HashSet drops a view added twice.
     */
    public void addFragmentView(Activity activity, View view) {
        if (activity == null || view == null) {
            return;
        }
        Set<View> views = hostFragmentViews.get(activity.hashCode());
        if (views == null) {
            views = new HashSet<>(2);
        }
        views.add(view);
        hostFragmentViews.put(activity.hashCode(), views);
    }

    /**
     * Same pattern as addFragmentView, but for the activity-level sets that visibleViews reads on
     * resume.
     */
    public void addHostView(Activity activity, View view) {
        if (activity == null || view == null) {
            return;
        }
        Set<View> views = hostViews.get(activity.hashCode());
        if (views == null) {
            views = new HashSet<>(2);
        }
        views.add(view);
        hostViews.put(activity.hashCode(), views);
    }

    /**
     * A hidden or detached fragment adds nothing. Views are stored under activity, then fragment,
     * as onFragmentResumeInternal reads them.
     */
    public void addFragmentHostView(Fragment fragment, View view) {
        if (fragment != null && view != null && !fragment.isHidden() && fragment.getActivity() != null) {
            Integer activityHashCode = fragment.getActivity().hashCode();
            Integer fragmentHashCode = fragment.hashCode();
            SparseArray<Set<View>> array = fragmentViewsByHost.get(activityHashCode);
            if (array == null) {
                array = new SparseArray<>(2);
            }
            Set<View> views = array.get(fragmentHashCode);
            if (views == null) {
                views = new HashSet<>(2);
            }
            views.add(view);
            array.put(fragmentHashCode, views);
            fragmentViewsByHost.put(activityHashCode, array);
        }
    }

    /**
     * While switching, the real current presenter survives a host change. Otherwise the presenter
     * last cached for hostId is used, or the empty presenter when none was cached.
     */
    public VideoPlayerView getActivePresenter() {
        if (isSwitching() && !(currentPresenter instanceof EmptyVideoPresenter)) {
            return currentPresenter;
        }
        VideoPlayerView videoPlayerView = presenterHistory.get(hostId);
        return videoPlayerView != null ? videoPlayerView : EmptyVideoPresenter.getInstance();
    }

    /**
     * The order matters: the old view is released, a presenter is picked for the type, and a saved
     * position is handed over. Non-ads use the current host's data and ads use the recent list.
     * The presenter is cached before PlaybackManager is told the host is active. A VR presenter
     * skips that notification.
     */
    public final boolean prepareVideoData(IVideoData videoData) {
        hideAndReleaseVideoView();
        currentPresenter = presenterForType(videoData.getVideoType());

        if (currentPresenter.isNullable()) {
            return false;
        }

        if (!videoData.isAd() && containsInHost(videoData)) {
            currentPresenter.setSwitchPosition(getSavedPosition(videoData));
        } else if (videoData.isAd() && containsRecent(videoData)) {
            currentPresenter.setSwitchPosition(getRecentPosition(videoData));
        }
        cachePresenter();
        if (!(currentPresenter instanceof VrVideoPresenter)) {
            notifyPresenterSwitched();
        }
        return true;
    }

    /**
     * Sends -1 when the current map is not registered, for example after onFragmentRemove dropped
     * it.
     */
    public final void notifyPresenterSwitched() {
        int keyIndex = presentersByHost.indexOfValue(currentPresenters);
        int hostId = -1;
        if (keyIndex != -1) {
            hostId = presentersByHost.keyAt(keyIndex);
        }
        PlaybackManager.getInstance().activateHost(hostId);
    }

    /**
     * Nothing is recorded when currentPresenters is not a registered map, so getActivePresenter
     * cannot later restore this choice.
     */
    public final void cachePresenter() {
        int keyIndex = presentersByHost.indexOfValue(currentPresenters);
        if (keyIndex != -1) {
            presenterHistory.put(presentersByHost.keyAt(keyIndex), currentPresenter);
        }
    }

    public void clearPendingUrl() {
        pendingUrl = null;
    }

    public void setPendingUrl(String pendingUrl) {
        this.pendingUrl = pendingUrl;
    }

    /**
     * Immersive-list playback flags, set when a video is opened from VideoImmerseActivity
     * (VideoLiveCardPresenter.playVideoFromDetail): immersive mode, list mode and auto play.
     */
    public boolean immerseMode;
    public boolean immerseListMode;
    public boolean immerseAutoPlay;

    public void setImmerseMode(boolean immerseMode) {
        this.immerseMode = immerseMode;
    }

    public void setImmerseListMode(boolean immerseListMode) {
        this.immerseListMode = immerseListMode;
    }

    public void setImmerseAutoPlay(boolean immerseAutoPlay) {
        this.immerseAutoPlay = immerseAutoPlay;
    }

    /**
     * Seek/volume/brightness gestures outside full screen (BaseVideoPlayerView): only for the
     * immersive player, which like full screen fills the screen.
     */
    public boolean isGestureEnabled() {
        return immerseMode;
    }

    /**
     * This and the setters below reach only the presenter that is current at call time. Calls made
     * before prepareVideoData picks a presenter go to the old or empty one and are not carried
     * over.
     */
    public void setInterVideo(final IVideoData videoData, final MediaPlayerControl mediaPlayerControl) {
        if (currentPresenter != null) {
            currentPresenter.setInterVideo(videoData, mediaPlayerControl);
        }
    }

    public void setAdInfoData(final AdInfoData adInfoData) {
        if (currentPresenter != null) {
            currentPresenter.setAdInfoData(adInfoData);
        }
    }

    public void setImageAdListener(final AdEventListener imageAdListener) {
        if (currentPresenter != null) {
            currentPresenter.setImageAdEventListener(imageAdListener);
        }
    }

    public void setSubscribeListener(final SubscribeChannelListener subscribeChannelListener) {
        if (currentPresenter != null) {
            currentPresenter.setSubscribeChannelListener(subscribeChannelListener);
        }
    }

    public void setShowImageAd(boolean show) {
        if (currentPresenter != null) {
            currentPresenter.setShowImageAd(show);
        }
    }

    public void setOnVideoShareItemClickListener(final VideoShareControllerView.ShareItemClickListener shareItemClickListener) {
        if (currentPresenter != null) {
            currentPresenter.setOnVideoShareItemClickListener(shareItemClickListener);
        }
    }

    /**
     * If the source differs from the remembered dataSource, or no switch is under way, this falls
     * back to a full playVideo. For example, when beforeSwitchVideo ran on a playing URL A:
     * afterSwitchVideo with A restores PLAYING on the newly chosen presenter, while a URL B goes
     * through playVideo.
     */
    public void afterSwitchVideo(Activity activity, View secondaryView, View primaryView, int adVideoWidth, int videoWidth, IVideoData videoData) {
        if (videoData.isNullable()) {
            return;
        }
        if (activity == null) {
            return;
        }
        if (currentPresenters.isEmpty()) {
            return;
        }

        if (!isSameSource(dataSource, videoData.getPlayUrl()) || !isSwitching()) {
            playVideo(activity, secondaryView, primaryView, adVideoWidth, videoWidth, videoData);
            return;
        }

        currentPresenter = presenterForType(videoData.getVideoType());
        cachePresenter();
        if (!(currentPresenter instanceof VrVideoPresenter)) {
            notifyPresenterSwitched();
        }
        setStatus(lastStatus);
        currentPresenter.afterSwitchVideo(activity, secondaryView, primaryView, adVideoWidth, videoWidth, videoData);
    }

    /**
     * Nothing changes when the URL equals the bound one. Otherwise the views, sizes and data are
     * bound and auto play is enabled for the activity.
     */
    public boolean bindVideo(Activity activity, View secondaryView, View primaryView, View tertiaryView, int adVideoWidth, int videoWidth, IVideoData videoData) {
        if (activity == null) {
            return false;
        }
        if (TextUtils.equals(currentData.getPlayUrl(), videoData.getPlayUrl())) {
            return false;
        }
        this.secondaryView = new WeakReference<View>(primaryView);
        this.primaryView = new WeakReference<View>(secondaryView);
        this.tertiaryView = new WeakReference<View>(tertiaryView);
        this.videoWidth = adVideoWidth;
        this.videoHeight = videoWidth;
        currentData = videoData;
        activityAutoPlay.put(activity.hashCode(), true);
        return true;
    }

    /**
     * Binds with no secondary view, so tryAutoPlay will not turn this item into a muted
     * AD_FLOW_VINE.
     */
    public boolean bindVideoDefault(Activity activity, View primaryView, View tertiaryView, int videoWidth, int videoHeight, IVideoData videoData) {
        if (activity == null) {
            return false;
        }
        if (TextUtils.equals(currentData.getPlayUrl(), videoData.getPlayUrl())) {
            return false;
        }
        this.secondaryView = null;
        this.primaryView = new WeakReference<View>(primaryView);
        this.tertiaryView = new WeakReference<View>(tertiaryView);
        this.videoWidth = videoWidth;
        this.videoHeight = videoHeight;
        currentData = videoData;
        activityAutoPlay.put(activity.hashCode(), true);
        return true;
    }

    /**
     * Only replaces the bound item if it has the same URL, and sets that activity's auto-play
     * flag.
     */
    public void updateData(Activity activity, IVideoData videoData, boolean autoPlay) {
        if (activity == null) {
            return;
        }
        if (TextUtils.equals(currentData.getPlayUrl(), videoData.getPlayUrl())) {
            currentData = videoData;
            activityAutoPlay.put(activity.hashCode(), autoPlay);
        }

    }

    /**
     * Resets the bound state and disables auto play only when the URL matches the bound item.
     */
    public void clearData(Activity activity, IVideoData videoData) {
        if (activity == null) {
            return;
        }
        if (TextUtils.equals(currentData.getPlayUrl(), videoData.getPlayUrl())) {
            primaryView = null;
            tertiaryView = null;
            videoWidth = 0;
            videoHeight = 0;
            currentData = VideoDataFactory.emptyData();
            activityAutoPlay.put(activity.hashCode(), false);
        }
    }

    /**
     * Proceeds only for the last host activity while it is resumed, auto play is enabled and the
     * primary view is on screen. Calls are debounced by 200 ms: with lastClickTime at 1000, a call
     * at 1150 is dropped and one at 1200 passes.
     */
    public void tryAutoPlay(Activity activity) {
        if (activity == null || this.primaryView == null || this.tertiaryView == null) {
            return;
        }
        boolean autoPlay = activityAutoPlay.get(activity.hashCode());
        View primaryView = this.primaryView.get();
        View secondaryView = this.secondaryView == null ? null : this.secondaryView.get();
        View tertiaryView = this.tertiaryView.get();
        long thisTime = System.currentTimeMillis();
        // ignore repeated calls within 200 ms
        boolean pass = (thisTime - lastClickTime) >= 200;
        if (pass && autoPlay && resumed && lastHostId == activity.hashCode() && primaryView != null && tertiaryView != null && ViewVisibilityUtil.isVisibleOnScreen(primaryView)) {
            lastClickTime = thisTime;
            // The posted task reads currentData when it runs, not when it is posted. After
            // playing, non-ad data is cleared so it will not auto-play again, while an ad stays
            // bound.
            ThreadUtil.post(new Runnable() {
                @Override
                public void run() {
                    lastClickTime = System.currentTimeMillis();
                    if (secondaryView != null) {
                        currentData.setVideoType(IVideoData.VideoType.AD_FLOW_VINE);
                        currentData.setMuted(true);
                    }
                    playVideoWithTopView(activity, primaryView, secondaryView, tertiaryView, videoWidth, videoHeight, currentData);
                    if (!currentData.isAd()) {
                        clearData(activity, currentData);
                    }
                }
            });
        }
    }

    /**
     * Written both when tryAutoPlay passes and when its task runs, so the 200 ms window counts
     * from the later of the two.
     */
    public long lastClickTime;

    /**
     * Gives null for any host other than the one last set, because setStatus keeps a single entry.
     */
    public Status getStatusForHost(int hostId) {
        return statusByHost.get(hostId);
    }

    public void setTinyMode(boolean tinyMode) {
        this.tinyMode = tinyMode;
    }

    // 是否使用了系统播放器
    public boolean usingAndroidPlayer;

    public void reportAnalytics(Map map) {
        AnalyticsTracker.getInstance().report(map);
    }

    /**
     * Logs only when LogUtil2's level is at or below VERBOSE.
     */
    public static void logDebug(String msg) {
        if (LogUtil2.getLogLevel() <= Log.VERBOSE) {
            Log.d(TAG, msg);
        }
    }

    /**
     * Each call stores a new lock in wakeLock. Any failure, such as ContextHolder4 not yet having
     * a context, is logged instead of thrown.
     */
    public void acquireWakeLock() {
        logDebug("acquire wake lock");
        try {
            // SCREEN_BRIGHT_WAKE_LOCK | ON_AFTER_RELEASE
            wakeLock = ((PowerManager) ContextHolder4.getContext().getApplicationContext().getSystemService(Context.POWER_SERVICE))
                    .newWakeLock(536870922, "VideoLive");
            if (wakeLock != null) {
                logDebug("acquire wake lock success");
                wakeLock.acquire();
            }
        } catch (Exception e) {
            logDebug("acquireWakeLock: " + e.getMessage());
        }
    }

    /**
     * Releases only a held lock, then drops the reference in every case; errors from release are
     * logged.
     */
    public synchronized void releaseWakeLock() {
        logDebug("release wake lock");
        if (wakeLock != null) {
            if (wakeLock.isHeld()) {
                try {
                    logDebug("release wake lock success");
                    wakeLock.release();
                } catch (Throwable e) {
                    logDebug("releaseWakeLock: " + e.getMessage());
                }
            }
            wakeLock = null;
        }
    }

    /**
     * Requests transient focus on the music stream. audioFocused is set only when the request is
     * granted; a refusal leaves the earlier value.
     */
    public void requestAudioFocus2() {
        logDebug("request audio focus");
        int r = getInstance().getAudioManager().requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        if (r == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            logDebug("request audio focus success");
            audioFocused = true;
        }
    }

    /**
     * In this class audioFocused becomes true only in requestAudioFocus2, which goes through
     * getAudioManager, so audioManager has been set whenever this gets past the early return.
     */
    public void abandonAudioFocus() {
        logDebug("abandon audio focus");
        if (!audioFocused || focusLossPending) {
            return;
        }

        logDebug("abandon audio focus success");
        audioManager.abandonAudioFocus(audioFocusListener);
        audioFocused = false;
    }

}
