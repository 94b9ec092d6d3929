/*
 * Hosts a video player inside a FrameLayout: it inflates the layout, builds a TextureView- or
 * SurfaceView-backed video view, and wires the cover, controller, completion and gesture views
 * around it. Player callbacks (prepared, buffering, info, error, completion, size change) become
 * numbered messages posted to a UI handler. User actions such as play, replay, seeking and release
 * become numbered messages posted to a controller handler that runs on the PlayerManager worker
 * thread's looper. The player and its state live in the PlayerManager singleton, and full-screen
 * and activity flags live on HipuApplication. playVideo starts fresh playback, while switchVideo
 * adopts the player PlayerManager already holds by rebinding its listeners to this view.
 */
package com.wellatro.news.ui.widgets.video;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.SurfaceTexture;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.ui.widgets.video.impl.VideoSurfaceView;
import com.wellatro.news.ui.widgets.video.impl.VideoTextureView;

import java.util.Formatter;
import java.util.Locale;

import tv.danmaku.ijk.media.player.IMediaPlayer;

import unnamed.CardData;
import unnamed.ActionReporter;
import unnamed.UrlVideoInfo;
import unnamed.SwipeDirection;
import unnamed.SeekBarDirection;
import unnamed.MediaPlayerListener;
import unnamed.ProgressHandler;
import unnamed.FullScreenListener;
import unnamed.PlayerState;
import unnamed.PlayerHandler;
import unnamed.UiHandler;
import unnamed.VideoView;
import unnamed.PlayerManager;
import unnamed.Logger;
import unnamed.ShortVideoInfo;

/**
 * Implements four player callback interfaces itself, while completion and error use the separate
 * listener fields; bindPlayerListeners registers all six on a player.
 */
public class MediaPlayerView extends FrameLayout implements IMediaPlayer.OnBufferingUpdateListener,
        IMediaPlayer.OnInfoListener, IMediaPlayer.OnPreparedListener,
        IMediaPlayer.OnVideoSizeChangedListener {
    private static final String TAG = MediaPlayerView.class.getSimpleName();
    /**
     * Receives every what code sent through sendUiMessage; it is created in initHandlers, so
     * nothing may post to it before construction finishes.
     */
    private UiHandler uiHandler;
    private MediaPlayerListener mediaPlayerListener;
    private FullScreenListener fullScreenListener;

    private View surfaceCover;
    private ProgressBar loadingBar;
    private ImageButton playButton;
    private ProgressBar bottomProgressBar;
    private TextView errorText, currentTimeView, totalTimeView, titleText;
    private String videoUrl;
    private ImageView coverImage;
    private VideoView videoView;
    private Surface surface;
    private SurfaceTexture surfaceTexture;
    private SurfaceHolder surfaceHolder;

    private ImageButton controllerPlayButton, fullScreenButton;
    private SeekBar controllerSeekBar;
    private RelativeLayout bottomOverlay, topBar;
    private ImageView gestureIcon;
    private TextView seekTimeText, seekTotalText;

    private View completionView;
    private View replayView;
    private View controllerView;
    private CardData videoInfo;

    /**
     * Created in initOrientationListener with an empty callback, so orientation changes have no
     * effect here.
     */
    private OrientationEventListener orientationListener;
    /**
     * True while the user drags controllerSeekBar; updateProgress returns early and the
     * full-screen swipe handling in dispatchTouchEvent is skipped while it is set.
     */
    private boolean seeking = false;
    /**
     * Flipped only in toggleFullScreen; it decides whether completion views appear with the
     * controller and whether swipe gestures are handled.
     */
    private boolean fullScreen = false;
    private boolean hasPrepared = false;
    /**
     * Set by playVideo for ShortVideoInfo cards; toggleFullScreen shows errorText only when this
     * is set and the view has just entered full screen.
     */
    private boolean isSpecialVideo = false;
    /**
     * When true, replay clicks are ignored.
     */
    private boolean controllerHidden = false;
    /**
     * Set at the start of every toggleFullScreen call and cleared only by
     * clearFullScreenSwitching, so an outside caller has to poll and reset it.
     */
    private boolean fullScreenSwitching = false;
    /**
     * Blocks the full-screen button while true; disableFullScreen sets it, and completion and
     * replay clear it.
     */
    private boolean fullScreenDisabled = false;
    /**
     * Last percent from onBufferingUpdate, -1 until the first update; updateProgress multiplies it
     * by 10 to fit the 0..1000 bar scale.
     */
    private int bufferPercent = -1;
    /**
     * Duration in milliseconds used by the horizontal gesture seek; it starts at -1 and changes
     * only in updateProgress.
     */
    private long mediaDuration = -1;
    private long lastPosition = -1;
    private boolean lastProgressFlag = false;
    private boolean progressTracking = false;
    private boolean touchLocked = false;
    private PlayerHandler controllerHandler;
    /**
     * Receives what 2 right away and what 1 after the timeout each time showController runs.
     */
    private Handler playerHandlerField = new ProgressHandler(this);
    /**
     * Shared by formatter; formatPlaybackTime clears it on each call, so only one formatting call
     * may run at a time.
     */
    private StringBuilder formatBuilder;
    private Formatter formatter;
    private PowerManager.WakeLock wakeLock;
    private PlayerState playerState = PlayerState.UNKNOWN;
    /**
     * Width divided by height; each change posts UI message 10.
     */
    private float videoSizeRatio;
    private boolean controlsEnabled = true;
    private boolean autoRotateEnabled = true;
    private GestureSeekBar horizontalSeekBar;
    private boolean gestureLocked = false;


    /**
     * Posts UI message 9 and lifts the full-screen block that disableFullScreen may have set.
     */
    private IMediaPlayer.OnCompletionListener completionListener = new IMediaPlayer.OnCompletionListener() {

        @Override
        public void onCompletion(IMediaPlayer mp) {
            logDebug("onCompletion: come");
            sendUiMessage(9);
            fullScreenDisabled = false;
        }
    };

    /**
     * Writes only when the Logger level is VERBOSE or lower, so debug lines cost nothing at higher
     * levels.
     */
    private void logDebug(String msg) {
        if (Logger.getLogLevel() <= Log.VERBOSE) {
            Logger.debug(TAG, msg);
        }
    }

    /**
     * Order matters: the inflate must come first because every later step calls findViewById, and
     * createVideoView must precede addSurfaceCover, which casts videoView to a View. The view's
     * hash code is registered with PlayerManager as the current view id.
     */
    @SuppressLint("NewApi")
    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.media_player_view, this,
                true);
        PlayerManager.getInstance().setCurrentViewId(String.valueOf(hashCode()));
        setClickable(false);
        createVideoView();
        addSurfaceCover();
        initCoverViews();
        initControllerViews(findViewById(R.id.controller_layout));
        initCompletionViews();
        initHandlers();
        initGestureViews();
        initOrientationListener();

    }

    /**
     * The bottom progress bar uses the same 1000-step scale as the controller seek bar, so
     * updateProgress can write one value to both. The empty click listener still makes errorText
     * clickable, so taps on it do not reach views beneath.
     */
    private void initCoverViews() {
        coverImage = (ImageView) findViewById(R.id.cover_image);
        loadingBar = (ProgressBar) findViewById(R.id.loading);
        loadingBar.setVisibility(GONE);

        playButton = (ImageButton) findViewById(R.id.play_button);
        playButton.setOnClickListener(playClickListener);

        bottomProgressBar = (ProgressBar) findViewById(R.id.bottom_progress_bar);
        bottomProgressBar.setMax(1000);

        errorText = (TextView) findViewById(R.id.error_text);
        errorText.setVisibility(GONE);
        errorText.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * Uses a SurfaceView implementation before Ice Cream Sandwich and a TextureView one from then
     * on; setSurfaceListener casts with the same SDK test, so the two checks must stay in step.
     */
    private void createVideoView() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            videoView = new VideoSurfaceView(getContext());
        } else {
            videoView = new VideoTextureView(getContext());
        }
        if (PlayerManager.getInstance().isVideoViewClickable()) {
            ((View) videoView).setClickable(true);
        } else {
            ((View) videoView).setClickable(false);
        }
    }

    /**
     * Both views are inserted at index 0, so the video view, added second, ends up beneath the
     * cover. The cover is created once and reused across resets, and its touch listener returns
     * false so touches pass through it.
     */
    private void addSurfaceCover() {
        View view = (View) videoView;
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        view.setLayoutParams(params);

        if (surfaceCover == null) {
            surfaceCover = new View(getContext());
        }
        surfaceCover.setLayoutParams(params);
        this.addView(surfaceCover, 0);
        this.addView(view, 0);// video view is always at the bottom of surface cover

        surfaceCover.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent ev) {
                return false;
            }

        });
    }

    /**
     * Acts only in PLAYING, PAUSED or SWITCHING; it hides the controller only when it is showing
     * during PLAYING, and in every other allowed case it shows it with the default timeout.
     */
    private void toggleController() {
        logDebug("dispatchTouchEvent: showcontrolleer");
        PlayerState stateRef = PlayerManager.getInstance().getState();
        if (stateRef == PlayerState.PLAYING || stateRef == PlayerState.PAUSED ||
                stateRef == PlayerState.SWITCHING) {
            if (isControllerShowing() && stateRef == PlayerState.PLAYING) {
                hideController();
            } else {
                showControllerDefault();
            }
        }
    }

    /**
     * Both play buttons share playClickListener, and the total-time text toggles full screen just
     * as the full-screen button does.
     */
    private void initControllerViews(View v) {
        this.controllerView = v;

        controllerPlayButton = (ImageButton) v.findViewById(R.id.controller_play_button);
        controllerPlayButton.setOnClickListener(playClickListener);
        controllerPlayButton.setVisibility(GONE);

        fullScreenButton = (ImageButton) v.findViewById(R.id.fullscreen_button);
        fullScreenButton.setOnClickListener(fullScreenClickListener);

        currentTimeView = (TextView) v.findViewById(R.id.curr_time_text);
        controllerSeekBar = (SeekBar) v.findViewById(R.id.controller_seek_bar);
        controllerSeekBar.setOnSeekBarChangeListener(seekBarListener);
        controllerSeekBar.setMax(1000);

        totalTimeView = (TextView) v.findViewById(R.id.total_time_text);
        totalTimeView.setOnClickListener(fullScreenClickListener);
        formatBuilder = new StringBuilder();
        formatter = new Formatter(formatBuilder, Locale.getDefault());
    }

    /**
     * The title size comes from HipuApplication here and again in playVideo, so a size change
     * takes effect on the next video.
     */
    private void initCompletionViews() {
        completionView = findViewById(R.id.completion_container);
        titleText = (TextView) findViewById(R.id.video_title);
        titleText.setTextSize(HipuApplication.getInstance().getVideoTitleTextSize());
        titleText.setVisibility(GONE);
        replayView = findViewById(R.id.replay_view);
        replayView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Replay fades out the completion view, reports action 207 and posts controller
                // message 4, but only when a video URL has been set.
                if (controllerHidden) {
                    return;
                }
                ActionReporter.report(207);
                fullScreenDisabled = false;
                fadeOut(completionView);
                if (!TextUtils.isEmpty(videoUrl)) {
                    sendMessageEmpty(4);
                }
            }
        });
        completionView.setVisibility(GONE);
    }

    public void setOnFullScreenListener(FullScreenListener listener) {
        this.fullScreenListener = listener;
    }

    public void setMediaPlayerListener(MediaPlayerListener listener) {
        this.mediaPlayerListener = listener;
    }

    /**
     * The controller handler is bound to the PlayerManager worker thread's looper, so messages
     * sent through sendMessage are handled on that thread rather than on the UI thread.
     */
    private void initHandlers() {
        controllerHandler = new PlayerHandler(this, PlayerManager.getInstance().getWorkerThread().getLooper());
        uiHandler = new UiHandler(this);
    }


    /**
     * The horizontal gesture bar maps 0..1000 onto the media duration. The vertical bar maps
     * straight onto the music stream volume index from 0 to the stream maximum, starting at the
     * current volume.
     */
    private void initGestureViews() {
        topBar = (RelativeLayout) findViewById(R.id.top_bar);
        topBar.setVisibility(View.GONE);

        horizontalSeekBar = (GestureSeekBar) findViewById(R.id.horizontal_seek);
        seekTimeText = (TextView) findViewById(R.id.seek_time_text);
        seekTotalText = (TextView) findViewById(R.id.seek_total_text);
        gestureIcon = (ImageView) findViewById(R.id.gesture_icon);

        bottomOverlay = (RelativeLayout) findViewById(R.id.bottom_overlay);
        bottomOverlay.setVisibility(View.GONE);
        verticalSeekBar = (GestureSeekBar) findViewById(R.id.vertical_seek);
        horizontalSeekBar.setFactor(0.5f);
        horizontalSeekBar.setMax(1000);
        horizontalSeekBar.setDirection(SeekBarDirection.HORIZONTAL);
        horizontalSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    // Divides before multiplying. With mediaDuration 90500 ms each step is 90 ms,
                    // so progress 1000 seeks to 90000. While mediaDuration is still -1, integer
                    // division gives 0 and every seek goes to the start.
                    seekTo2(mediaDuration / 1000 * progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                logDebug("onStartTrackingTouch: ");
                // Moves the bar to the current playback position so the drag starts from where the
                // video is.
                syncSeekBarProgress();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        verticalSeekBar.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        verticalSeekBar.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        verticalSeekBar.setFactor(0.5f);
        verticalSeekBar.setDirection(SeekBarDirection.VERTICAL);
        verticalSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    // Flag 0 changes the volume without showing the system volume panel.
                    audioManager
                            .setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    /**
     * Takes seconds, not milliseconds. For example, 125 gives 02:05 and 3725 gives 01:02:05, with
     * the hour field added only from 60 minutes on.
     */
    private String formatTime(long second) {
        String timeString = "00:00";
        long hour;
        long minute;
        long secondLong = second % 60;
        minute = second / 60;
        if (minute < 60) {
            timeString = String.format("%02d:%02d", minute, secondLong);
        } else {
            hour = minute / 60;
            minute = minute % 60;
            timeString = String.format("%02d:%02d:%02d", hour, minute, secondLong);
        }
        return timeString;
    }

    /**
     * Multiplies before dividing in long arithmetic. Position 30000 with duration 120000 and max
     * 1000 gives progress 250; a duration of 0 or less leaves progress at 0.
     */
    private void syncSeekBarProgress() {
        IMediaPlayer videoPlayer = PlayerManager.getInstance().getPlayer();
        logDebug("onStartTrackingTouch: videoPlayer.getCurrentPosition()" +
                videoPlayer.getCurrentPosition());
        logDebug("onStartTrackingTouch: videoPlayer.getDuration()" +
                videoPlayer.getDuration());
        int progress = 0;
        logDebug("onStartTrackingTouch: max" + horizontalSeekBar.getMax());
        if (videoPlayer.getDuration() > 0) {
            progress = (int) (videoPlayer.getCurrentPosition() * horizontalSeekBar.getMax() /
                    videoPlayer.getDuration());
        }
        logDebug("onStartTrackingTouch: progress" + progress);
        horizontalSeekBar.setProgress(progress);
    }

    private AudioManager audioManager;
    /**
     * Set on ACTION_DOWN and kept for the whole gesture, so the edge test in dispatchTouchEvent
     * uses where the touch began.
     */
    private float startY = 0.0f;//声明getY变量
    private float startX = 0.0f;//声明getX变量

    private void initOrientationListener() {
        SensorManager sensorManager = (SensorManager) getContext().getSystemService(Context.SENSOR_SERVICE);
        orientationListener = new OrientationEventListener(getContext(), SensorManager.SENSOR_DELAY_NORMAL) {
            @Override
            public void onOrientationChanged(int orientation) {

            }
        };
    }

    /**
     * Treats a missing setting as 0, so it returns true unless accelerometer rotation is
     * explicitly set to 1.
     */
    private boolean isAutoRotateOff() {
        return Settings.System.getInt(getContext().getContentResolver(),
                Settings.System.ACCELEROMETER_ROTATION, 0) != 1;

    }

    public void reset() {
    }

    /**
     * Does nothing unless the context is an Activity. Orientation, immersive mode, secondary views
     * and listener callbacks change only when a full-screen listener is set, but the fullScreen
     * flag, error text and icon update either way.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void toggleFullScreen() {
        fullScreenSwitching = true;
        Context context = getContext();
        if (context instanceof Activity) {
            Activity activity = (Activity) getContext();
            bottomOverlay.setVisibility(View.GONE);
            topBar.setVisibility(View.GONE);
            if (fullScreenListener != null) {
                HipuApplication.getInstance().videoFullScreenToggled = true;
                if (fullScreen) {
                    HipuApplication.getInstance().videoFullScreen = false;
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    this.setClickable(false);
                    this.hideView(completionView);
                    exitImmersive();
                    showSecondaryViews();
                    if (fullScreenListener != null) {
                        fullScreenListener.onExitFullScreen();
                    }
                } else {
                    HipuApplication.getInstance().videoFullScreen = true;
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    this.setClickable(true);
                    enterImmersive();
                    hideSecondaryViews();
                    ActionReporter.report(208);
                    if (fullScreenListener != null) {
                        fullScreenListener.onEnterFullScreen();
                    }
                }
            }
            // The flip comes after the branches so they test the old state, while the
            // isSpecialVideo check below sees the new one.
            fullScreen = !fullScreen;
            if (isSpecialVideo && fullScreen) {
                showView(errorText);
            } else {
                hideView(errorText);
            }

            updateFullScreenIcon();
        }
    }

    public boolean isFullScreenSwitching() {
        return fullScreenSwitching;
    }

    public void clearFullScreenSwitching() {
        fullScreenSwitching = false;
    }

    private void updateFullScreenIcon() {
        if (fullScreen) {
            fullScreenButton.setImageResource(R.drawable.v2_ic_zoom_in);
        } else {
            fullScreenButton.setImageResource(R.drawable.v2_ic_zoom_out);
        }
    }

    /**
     * Hides PlayerManager's primary and then secondary view lists on entering full screen;
     * showSecondaryViews restores both on exit.
     */
    private void hideSecondaryViews() {
        for (View view : PlayerManager.getInstance().getPrimaryHiddenViews()) {
            hideView(view);
        }
        for (View view : PlayerManager.getInstance().getSecondaryHiddenViews()) {
            hideView(view);
        }
    }

    private void showSecondaryViews() {
        for (View view : PlayerManager.getInstance().getPrimaryHiddenViews()) {
            showView(view);
        }
        for (View v : PlayerManager.getInstance().getSecondaryHiddenViews()) {
            showView(v);
        }
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void enterImmersive() {
        HipuApplication.getInstance().enterFullScreenMode(getContext());
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void exitImmersive() {
        HipuApplication.getInstance().exitFullScreenMode(getContext());
    }

    /**
     * Leaves full screen and sets fullScreenDisabled, so the button cannot re-enter until
     * completion or replay clears the flag; nothing happens when not in full screen.
     */
    public void disableFullScreen() {
        logDebug("disableFullScreen: ");
        if (fullScreen) {
            fullScreenDisabled = true;
            toggleFullScreen();
        }
    }

    /**
     * @return current position
     */
    private long updateProgress() {
        long position = 0;
        long duration = 0;
        if (seeking || PlayerManager.getInstance().getState() != PlayerState.PLAYING) {
            return 0;
        }
        try {
            PlayerManager player = PlayerManager.getInstance();
            PlayerState stateRef = player.getState();
            if (controllerView.getVisibility() == VISIBLE) {
            }
            if (!isPlayingOrPaused()) {
                sendUiMessage(-1);
                return 0;
            }

            position = player.getPlayer().getCurrentPosition();
            duration = player.getPlayer().getDuration();
            if (controllerSeekBar != null) {
                if (duration > 0) {
                    // Scales onto the 1000-step bars: position 45000 with duration 180000 gives
                    // 250.
                    int pos = (int) (1000 * position / duration);
                    controllerSeekBar.setProgress(pos);
                    bottomProgressBar.setProgress(pos);
                    if (mediaDuration != duration && mediaPlayerListener != null) {
                        mediaDuration = duration;
                    }
                }
                int percent = bufferPercent;
                // Maps buffering percent 0..100 onto 0..1000; before any buffering update the
                // value is -10.
                controllerSeekBar.setSecondaryProgress(percent * 10);
                bottomProgressBar.setSecondaryProgress(percent * 10);
            }

            if (totalTimeView != null)
                totalTimeView.setText(formatPlaybackTime(duration));
            if (currentTimeView != null)
                currentTimeView.setText(formatPlaybackTime(position));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return position;
    }

    /**
     * Skipped entirely in the PREPARED state, so a freshly prepared video keeps its controller
     * state. Otherwise the views fade and controllerShowing is cleared.
     */
    public void hideController() {
        if (PlayerManager.getInstance().getState() != PlayerState.PREPARED) {
            try {
                hideControllerViews();
                if (fullScreen)
                    hideView(completionView);
            } catch (IllegalArgumentException ex) {
                Logger.warn("MediaController", "already removed");
            }
            controllerShowing = false;
        }
    }

    /**
     * Swaps the thin bottom progress bar for the full controller; the completion pieces appear
     * only in full screen.
     */
    private void showControllerViews() {
        fadeIn(controllerView);
        fadeOut(bottomProgressBar);
        if (fullScreen) {
            fadeIn(completionView);
            fadeIn(titleText);
            fadeIn(replayView);
        }
        fadeIn(playButton);
    }

    private void hideControllerViews() {
        fadeOut(controllerView);
        fadeIn(bottomProgressBar);
        fadeOut(playButton);
        fadeOut(completionView);
    }

    /**
     * Switches views instantly, without animation, for a new video.
     */
    private void resetControllerViews() {
        hideView(controllerView);
        hideView(playButton);
        hideView(completionView);
        showView(bottomProgressBar);
    }

    /**
     * Accepts null and changes nothing when the view is already gone; fadeIn and fadeOut do not
     * accept null and animate only on an actual change.
     */
    private void hideView(View view) {
        if (view != null && view.getVisibility() != GONE) {
            view.setVisibility(GONE);
        }
    }

    private void showView(View view) {
        if (view != null && view.getVisibility() != VISIBLE) {
            view.setVisibility(VISIBLE);
        }

    }

    private void fadeIn(View view) {
        if (view.getVisibility() != VISIBLE) {
            view.setVisibility(VISIBLE);
            Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.media_player_fade_in);
            view.startAnimation(anim);
        }
    }

    private void fadeOut(View view) {
        if (view.getVisibility() != GONE) {
            view.setVisibility(GONE);
            Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.media_player_fade_out);
            view.startAnimation(anim);
        }
    }

    /**
     * Calls PlayerManager's pause or resume on the caller's thread, then posts message 1 or 6 to
     * the controller handler.
     */
    private void togglePlayPause() {
        PlayerManager player = PlayerManager.getInstance();
        if (player.getState() == PlayerState.PLAYING) {
            player.pause();
            doPause();
        } else {
            player.resume();
            doResume();
        }
    }

    private void doPause() {
        logDebug("doPause: ");
        sendMessageEmpty(1);
    }

    private void doResume() {
        logDebug("doResume: ");
        sendMessageEmpty(6);
    }

    /**
     * Unlike togglePlayPause, this only posts the controller message and does not call
     * PlayerManager directly.
     */
    public void pause() {
        doPause();
    }

    public void resume() {
        doResume();
    }

    /**
     * Position is in milliseconds; the current-time text updates at once instead of waiting for
     * the next updateProgress.
     */
    private void seekTo2(long position) {
        PlayerManager.getInstance().getPlayer().seekTo(position);
        if (currentTimeView != null)
            currentTimeView.setText(formatPlaybackTime(position));
    }

    /**
     * Takes milliseconds: 125000 gives 02:05 and 3725000 gives 1:02:05, with unpadded hours. The
     * shared builder is cleared first so formatter output does not pile up.
     */
    private String formatPlaybackTime(long time) {
        long hours = 0;
        long minutes = 0;
        long seconds = 0;
        time /= 1000;
        seconds = time % 60;
        minutes = (time / 60);
        minutes = minutes % 60;
        hours = time / 3600;

        formatBuilder.setLength(0);
        return (hours > 0 ? formatter.format("%d:%02d:%02d", hours, minutes, seconds)
                        : formatter.format("%02d:%02d", minutes, seconds)).toString();
    }

    /**
     * Returns false, so the event counts as unhandled here.
     */
    @Override
    public boolean onInfo(IMediaPlayer mp, int what, int extra) {
        if (what == IMediaPlayer.MEDIA_INFO_BUFFERING_START) {
            sendUiMessage(15);
        } else if (what == IMediaPlayer.MEDIA_INFO_BUFFERING_END) {
            sendUiMessage(16);
        }
        return false;
    }

    public void destroy() {
        release();
    }

    /**
     * Leaves full screen first while fullScreen is still set, then clears pending controller
     * messages 2, 1, 5 and 3 and any queued 4 before posting a single fresh 4.
     */
    public void release() {
        disableFullScreen();
        reset();
        removeHandlerMessages();
        HipuApplication.getInstance().videoFullScreen = false;
        HipuApplication.getInstance().videoActive = false;
        controllerHandler.removeMessages(4);
        sendMessageEmpty(4);
        logDebug("Release media player");
    }


    public void requestUiRefresh() {
        sendUiMessage(11);
    }

    /**
     * Only stores the value; the bars pick it up on the next updateProgress.
     */
    @Override
    public void onBufferingUpdate(IMediaPlayer mp, int percent) {
        bufferPercent = percent;
    }

    private OnClickListener playClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            togglePlayPause();
        }
    };
    private OnClickListener fullScreenClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            logDebug("onClick: ");
            if (!fullScreenDisabled) {
                toggleFullScreen();
            }
        }
    };

    /**
     * ShortVideoInfo supplies videoUrl and marks the video special, UrlVideoInfo supplies url, and
     * any other card leaves the URL empty. The video view is rebuilt so a new surface is created,
     * pending controller messages are cleared, and then messages 4 and 5 are posted, which the
     * handler processes in that order.
     */
    public void playVideo(CardData info) {
        String videoTitle = info.title;
        String videoUrl = "";
        isSpecialVideo = false;
        if (info instanceof ShortVideoInfo) {
            videoUrl = ((ShortVideoInfo) info).videoUrl;
            isSpecialVideo = true;
        } else if (info instanceof UrlVideoInfo) {
            videoUrl = ((UrlVideoInfo) info).url;
        }
        logDebug("playNewVideo title: " + videoTitle + " videoUrl:" +
                videoUrl);
        titleText.setTextSize(HipuApplication.getInstance().getVideoTitleTextSize());
        videoInfo = info;
        fadeIn(loadingBar);
        hideView(coverImage);
        resetControllerViews();
        hideView(topBar);
        hideView(bottomOverlay);
        bottomProgressBar.setProgress(0);
        horizontalSeekBar.setProgress(0);
        hideView(this);
        resetVideoView();
        titleText.setText(videoTitle);
        hideController();
        this.videoUrl = videoUrl;
        PlayerManager.getInstance().setVideoUrl(videoUrl);
        playerPrepared = false;
        removeHandlerMessages();
        sendMessageEmpty(4);
        sendMessageEmpty(5);
    }

    /**
     * Dropping the old video view also drops its surface listener, so setSurfaceListener must run
     * on every new view.
     */
    private void resetVideoView() {
        logDebug("resetVideoView");
        removeVideoViews();
        createVideoView();
        addSurfaceCover();
        setSurfaceListener();
    }

    private void removeVideoViews() {
        this.removeView((View) videoView);
        this.removeView(surfaceCover);
    }

    /**
     * Leaves message 4 queued; release removes it separately.
     */
    private void removeHandlerMessages() {
        controllerHandler.removeMessages(2);
        controllerHandler.removeMessages(1);
        controllerHandler.removeMessages(5);
        controllerHandler.removeMessages(3);
    }

    /**
     * The play button is disabled while the seek bar is set to enabled.
     */
    private void disableControls() {
        controllerPlayButton.setEnabled(false);
        controllerSeekBar.setEnabled(true);
    }

    /**
     * Reuses the player PlayerManager already holds, marks the state SWITCHING and rebinds the
     * player callbacks to this view; unlike playVideo, it posts no controller messages.
     */
    public void switchVideo(CardData info) {
        videoInfo = info;
        PlayerManager.getInstance().setState(PlayerState.SWITCHING);
        resetVideoView();
        setVisibility(VISIBLE);
        showControllerDefault();
        bindPlayerListeners(PlayerManager.getInstance().getPlayer());
    }

    private void bindPlayerListeners(IMediaPlayer player) {
        player.setOnPreparedListener(this);
        player.setOnBufferingUpdateListener(this);
        player.setOnErrorListener(errorListener);
        player.setOnCompletionListener(completionListener);
        player.setOnVideoSizeChangedListener(this);
        player.setOnInfoListener(this);

    }
    /**
     * Last horizontal swipe result; the gesture icon changes only when a new result differs from
     * it.
     */
    SwipeDirection leftRightDirection = SwipeDirection.NONE;

    @SuppressLint("NewApi")
    private void setSurfaceListener() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            TextureView textureView = (TextureView) videoView;
            textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {

                @Override
                public void onSurfaceTextureUpdated(final SurfaceTexture surfaceTexture) {
                    // Cleared on the first rendered frame after something sets it.
                    if (progressTracking) {
                        logDebug("onSurfaceTextureUpdated: come");
                        progressTracking = false;
                    }
                }

                @Override
                public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
                }

                @Override
                public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                    surfaceTexture = null;
                    // Clearing the cached Surface makes getSurface wrap the next texture instead
                    // of reusing one tied to a destroyed texture.
                    MediaPlayerView.this.surface = null;
                    return true;
                }

                @Override
                public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                    surfaceTexture = surface;
                    uiHandler.removeMessages(14);
                    sendUiMessage(14);

                }
            });
        } else {
            ((SurfaceView) videoView).getHolder().addCallback(new SurfaceHolder.Callback() {

                @Override
                public void surfaceDestroyed(SurfaceHolder surfaceHolder) {

                }

                @Override
                public void surfaceCreated(SurfaceHolder surfaceHolder) {
                    MediaPlayerView.this.surfaceHolder = surfaceHolder;
                    sendUiMessage(14);
                }

                @Override
                public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i2, int i3) {

                }
            });
        }
    }

    private IMediaPlayer.OnErrorListener errorListener = new IMediaPlayer.OnErrorListener() {

        @Override
        public boolean onError(IMediaPlayer mp, int what, int extra) {
            sendUiMessage(13);
            return false;
        }
    };

    /**
     * Uses the application context and a screen-bright lock with ON_AFTER_RELEASE, which keeps the
     * screen on during playback; each call stores a new lock in the field.
     */
    private void acquireWakeLock() {
        logDebug("acquire wake lock");
        PowerManager powerManager = (PowerManager) HipuApplication.getInstance().
                getApplicationContext().getSystemService(Context.POWER_SERVICE);
        wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK |
                PowerManager.ON_AFTER_RELEASE, "VideoLive");
        if (wakeLock != null) {
            logDebug("acquire wake lock success");
            wakeLock.acquire();
        }
    }

    /**
     * Releases only a held lock, ignores any failure, and nulls the field either way, so a second
     * call does nothing.
     */
    public synchronized void releaseWakeLock() {
        logDebug("release wake lock");
        if (wakeLock != null) {
            if (wakeLock.isHeld()) {
                try {
                    logDebug("release wake lock success");
                    wakeLock.release();
                } catch (Throwable th) {
                }
            }
            wakeLock = null;
        }
    }

    /**
     * Once cached, the argument is ignored, which is why onSurfaceTextureDestroyed must null
     * surface.
     */
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    private Surface getSurface(final SurfaceTexture surfaceTexture) {
        if (surface == null) {
            logDebug("new surface created");
            surface = new Surface(surfaceTexture);
        }
        return surface;
    }

    /**
     * Picks both buttons' icons from whether the state is PLAYING; only controllerPlayButton is
     * null-checked.
     */
    private void updatePlayButtons() {
        if (controllerPlayButton != null) {
            if (PlayerManager.getInstance().getState() == PlayerState.PLAYING) {
                controllerPlayButton.setImageResource(R.drawable.v2_ic_start_12x18);
                playButton.setImageResource(R.drawable.v2_video_play_icon);
            } else {
                controllerPlayButton.setImageResource(R.drawable.v2_ic_stop_12x18);
                playButton.setImageResource(R.drawable.v2_video_pause_icon);
            }
        }
    }

    /**
     * Carries only the what code, with no data.
     */
    private void sendUiMessage(int what) {
        android.os.Message message = new android.os.Message();
        message.what = what;
        uiHandler.sendMessage(message);
    }

    /**
     * Wraps params in a Bundle under the key "params", turning null or empty into an empty string,
     * so the handler always finds a non-null value.
     */
    private void sendMessage(int what, String params) {
        android.os.Message message = new android.os.Message();
        message.what = what;
        Bundle bundle = new Bundle();
        bundle.putString("params", TextUtils.isEmpty(params) ? "" : params);
        message.setData(bundle);
        controllerHandler.sendMessage(message);
    }

    private void sendMessageEmpty(int what) {
        sendMessage(what, "");
    }

    private boolean isPlayingOrPaused() {
        PlayerState state = PlayerManager.getInstance().getState();
        return state == PlayerState.PLAYING || state == PlayerState.PAUSED;
    }

    /**
     * The default timeout is 3000 ms.
     */
    public void showControllerDefault() {
        showController(3000);
    }

    /**
     * Refreshes progress and animates only if the controller is not already showing and the cover
     * image is hidden. It always updates the buttons, reposts what 2 at once and reschedules what
     * 1 after the timeout; a timeout of 0 leaves any queued 1 in place.
     */
    public void showController(int timeout) {
        logDebug("showControllerView");
        if (!controllerShowing && coverImage.getVisibility() != VISIBLE) {
            updateProgress();
            if (controllerPlayButton != null) {
                controllerPlayButton.requestFocus();
            }
            showControllerViews();
        }
        updatePlayButtons();
        playerHandlerField.removeMessages(2);
        playerHandlerField.sendEmptyMessage(2);
        Message msg = playerHandlerField.obtainMessage(1);
        if (timeout != 0) {
            playerHandlerField.removeMessages(1);
            playerHandlerField.sendMessageDelayed(msg, timeout);
        }
        controllerShowing = true;
    }

    public boolean isControllerShowing() {
        return controllerShowing;
    }

    private boolean controllerShowing;
    private GestureSeekBar verticalSeekBar;

    /**
     * Progress is turned back into milliseconds: duration 120000 at progress 250 gives 30000.
     */
    private SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {

        public void onProgressChanged(SeekBar bar, int progress, boolean fromuser) {
            if (!fromuser) {
                // We're not interested in programmatically generated changes to
                // the progress bar's position.
                return;
            }
            IMediaPlayer player = PlayerManager.getInstance().getPlayer();
            long duration = player.getDuration();
            long newPosition = (duration * progress) / 1000L;
            seekTo2(newPosition);
        }

        public void onStartTrackingTouch(SeekBar bar) {
            logDebug("onStartTrackingTouch: ");
            // Starting a drag blocks updateProgress, clears the app full-screen flag, posts UI
            // message 17, keeps the controller up for an hour and cancels any queued controller
            // message 3.
            seeking = true;
            syncSeekBarProgress();
            HipuApplication.getInstance().videoFullScreen = false;

            sendUiMessage(17);
            MediaPlayerView.this.showController(3600 * 1000);
            controllerHandler.removeMessages(3);
        }

        public void onStopTrackingTouch(SeekBar bar) {
            // Restores the full-screen flag only if full screen was toggled earlier, then restarts
            // the 3 s timeout and posts message 3.
            if (HipuApplication.getInstance().videoFullScreenToggled) {
                HipuApplication.getInstance().videoFullScreen = true;
            }
            seeking = false;
            MediaPlayerView.this.showController(3000);
            sendMessageEmpty(3);
        }
    };
    private boolean playerPrepared = false;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * In full screen, ACTION_DOWN asks the parents not to intercept, so later move events arrive
     * here. Each event is passed to both gesture bars while the conditions below hold, ACTION_UP
     * gives interception back, and super always runs so child views still get every event.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            startX = event.getX();
            startY = event.getY();
            logDebug("dispatchTouchEvent: startX" + startX);

            if (fullScreen) {
                requestDisallowInterceptTouchEvent(true);
            }
        }

        // gestures only count when they start away from the right edge and below the top bar
        if (fullScreen && !seeking && startX < HipuApplication.getInstance().screenWidth - 50 &&
                startY > 100) {
            SwipeDirection value = horizontalSeekBar.resolveSwipe(event);
            if (value != leftRightDirection) {
                if (value == SwipeDirection.RIGHT) {
                    gestureIcon.setImageResource(R.drawable.video_gesture_like);
                } else if (value == SwipeDirection.LEFT) {
                    gestureIcon.setImageResource(R.drawable.video_gesture_dislike);
                }
            }
            leftRightDirection = value;
            verticalSeekBar.resolveSwipe(event);
        }

        if (event.getAction() == MotionEvent.ACTION_UP) {
            requestDisallowInterceptTouchEvent(false);
        }

        return super.dispatchTouchEvent(event);
    }

    SwipeDirection lastDirection = SwipeDirection.NONE;

    /**
     * The state becomes PREPARED before UI message 2 is posted, so hideController does nothing
     * until the state moves on.
     */
    @Override
    public void onPrepared(IMediaPlayer iMediaPlayer) {
        PlayerManager.getInstance().setState(PlayerState.PREPARED);
        sendUiMessage(2);
    }

    @Override
    public void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sar_num, int sar_den) {
        if (height == 0) {
            // fall back to a default aspect ratio when the height is unknown
            videoSizeRatio = 1.667f;
        } else {
            // For example, 1280 by 720 gives about 1.778.
            videoSizeRatio = (float) width / height;
        }
        sendUiMessage(10);
    }

    /**
     * Lets a caller set the ratio without a size callback; it posts the same UI message 10.
     */
    public void setVideoSizeRatio(float ratio) {
        videoSizeRatio = ratio;
        sendUiMessage(10);
    }

    public float getVideoSizeRatio() {
        return videoSizeRatio;
    }

    /**
     * Every constructor calls initViews; this four-argument form needs API 21.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public MediaPlayerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
    }

    public MediaPlayerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    public MediaPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public MediaPlayerView(Context context) {
        super(context);
        initViews();
    }
}
