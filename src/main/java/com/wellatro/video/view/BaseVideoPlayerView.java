/*
 * A FrameLayout that holds the video surface under a gesture overlay: a TextureView in its own
 * container, a full-size mask view, and three GestureSeekBar panels for seeking, volume and
 * brightness, inflated from a layout. dispatchTouchEvent picks which bar a drag drives. The bar
 * listeners report to playerController, which must be set before touches or surface callbacks
 * arrive, because most methods use it without a null check. When a SurfaceTexture becomes
 * available it is stored, wrapped once in a cached Surface and handed to the shared player from
 * VideoManager. computeVideoMatrix fits and rotates the picture. The VideoPlayerView2 callbacks
 * mostly switch visibility and the mask colour.
 */
package com.wellatro.video.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.provider.Settings;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.wellatro.news.util.AnimationUtil;
import com.wellatro.video.GestureSeekBar;
import com.wellatro.video.R;
import com.wellatro.video.VideoManager;
import com.wellatro.video.VideoTextureView;
import com.wellatro.video.model.IVideoData;

import tv.danmaku.ijk.media.player.IMediaPlayer;

import unnamed.LogUtil2;
import unnamed.LogUtils3;
import unnamed.PlaybackManager;
import unnamed.ScreenUtil;
import unnamed.VideoPlayerView;
import unnamed.VideoPlayerView2;

public abstract class BaseVideoPlayerView extends FrameLayout implements VideoPlayerView2, TextureView.SurfaceTextureListener {
    public static final String TAG = BaseVideoPlayerView.class.getSimpleName();

    /**
     * The order matches each ScaleType's nativeInt, so index i of the video_scaleType attribute
     * gives the type whose nativeInt is i.
     */
    public static final ScaleType[] SCALE_TYPES = new ScaleType[]{ScaleType.FIT_XY, ScaleType.CENTER_CROP, ScaleType.FIT_CENTER, ScaleType.MATRIX};

    /**
     * Each gesture bar has its own range: the forward bar runs 0..1000 over the video duration,
     * the volume bar uses stream volume times 100, and the brightness bar uses 0..255. Each bar
     * shows its container while a drag is in progress.
     */
    public GestureSeekBar forwardSeekBar;
    public GestureSeekBar volumeSeekBar;
    public GestureSeekBar brightSeekBar;
    public RelativeLayout forwardContainer;
    public RelativeLayout volumeContainer;
    public RelativeLayout brightContainer;

    public RelativeLayout forwardLayout;
    public ImageView volumeImage;
    public ImageView brightImage;
    public TextView forwardTime;
    public TextView forwardDuration;
    public ImageView forwardImage;
    public TextView forwardDivider;


    /**
     * Set on ACTION_DOWN and kept for the rest of the gesture. Used for the edge exclusion zones
     * and the left/right split in dispatchTouchEvent.
     */
    public float touchStartX;
    public float touchStartY;
    /**
     * The direction resolved at the previous event. The forward icon is swapped only when this
     * changes.
     */
    public GestureSeekBar.DIRECTION lastDirection = GestureSeekBar.DIRECTION.NONE;
    /**
     * Receives seek and gesture callbacks and supplies the video size and rotation. Only
     * showVideoCover checks it for null.
     */
    public VideoPlayerView playerController;

    /**
     * A negative value makes setBrightness return at once, so while this stays -1 the calls that
     * reapply it change nothing.
     */
    public int originalBrightness = -1;
    /**
     * The texture last delivered by onSurfaceTextureAvailable. It is cleared only when that same
     * instance is destroyed.
     */
    public SurfaceTexture surfaceTexture;
    // TextureIView 替代 SurfaceView
    public ImageView indicatorImage;
    public FrameLayout textureContainer;
    public VideoTextureView textureView;
    /**
     * Created lazily by obtainSurface and reused until onSurfaceTextureDestroyed releases it and
     * sets it to null.
     */
    public Surface surface;
    /**
     * A full-size view drawn beneath the texture container. Its background is switched between
     * black and transparent by the cover, preview, recommendation and error callbacks.
     */
    public View maskView;

    /**
     * Read from the system setting in initSeekBars and setVideoDataAndPlay. It is -1 when the
     * context is not an Activity or the setting can't be read.
     */
    public int systemBrightness = -1; // 系统的亮度

    /**
     * Logs only when LogUtil2's level is at or below Log.VERBOSE, the lowest android.util.Log
     * level.
     */
    public static void logDebug(String msg) {
        if (LogUtil2.getLogLevel() <= Log.VERBOSE) {
            Log.d(TAG, msg);
        }
    }

    /**
     * Every constructor funnels into initView0. This one passes null attributes, so the scale-type
     * index falls back to its default of -1.
     */
    public BaseVideoPlayerView(@NonNull Context context) {
        super(context);
        initView0(null);
    }

    public BaseVideoPlayerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView0(attrs);
    }

    public BaseVideoPlayerView(@NonNull Context context, @Nullable AttributeSet attrs,
                               @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView0(attrs);
    }

    /**
     * The order is required: findViewById in bindViews only works after the layout is inflated,
     * and initSeekBars dereferences the fields that bindViews sets. The texture views are added
     * last, at index 0, so they sit beneath the inflated overlay.
     */
    public final void initView0(AttributeSet attrs) {
        inflateLayout();
        readAttributes(attrs);
        bindViews();
        initSeekBars();
        initTextureView();
    }

    /**
     * No surface listener is attached to this first texture view. resetVideoView creates a fresh
     * one and registers this class as its listener.
     */
    public final void initTextureView() {
        LayoutParams textureLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        textureLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        textureContainer = new FrameLayout(getContext());
        textureView = new VideoTextureView(getContext());
        textureView.setClickable(false);
        maskView = new View(getContext());
        maskView.setBackgroundColor(Color.TRANSPARENT);
        addView(textureContainer, 0, textureLayoutParams);
        // Inserting the mask at index 0 after the container pushes the container to index 1. The
        // draw order becomes mask, then texture, then the overlay.
        addView(maskView, 0, textureLayoutParams);
        textureContainer.addView(textureView, textureLayoutParams);
    }


    @Override
    public void resetPlayer() {
        setVisibility(View.VISIBLE);
    }

    /**
     * Hides this whole view, texture included, while the video loads.
     */
    @Override
    public void showLoading() {
        setVisibility(GONE);
    }


    @Override
    public void showMessage(String message) {
        // Reuses the seek-time label to show the text.
        forwardTime.setText(message);
    }

    /**
     * Hides the view and clears any black mask left by the preview or recommendation state.
     */
    @Override
    public void dismissError() {
        setVisibility(GONE);
        maskView.setBackgroundColor(Color.TRANSPARENT);
    }


    @Override
    public void setVideoInfo(IVideoData data) {
        // While the controller reports a replay, the view keeps its current visibility.
        IVideoData.VideoType videoType = data.getVideoType();
        if (playerController.isReplay()) {
            return;
        }
        if (videoType == IVideoData.VideoType.AD_FLOW || videoType == IVideoData.VideoType.AD_LARGE
                || videoType == IVideoData.VideoType.AD_ARTICLE || videoType == IVideoData.VideoType.FLOW
                || videoType == IVideoData.VideoType.LARGE || videoType == IVideoData.VideoType.AD_CONTENT
                || videoType == IVideoData.VideoType.AD_FLOW_SCALE_CHANGE || videoType == IVideoData.VideoType.AD_FLOW_VINE) {
            // The listed flow, large and ad types hide the view until onVideoPrepared shows it
            // again. Other types leave the visibility as it is.
            setVisibility(GONE);
        }
    }


    @Override
    public void onVideoPrepared() {
        setVisibility(View.VISIBLE);
        // Needed because showVideoDetail and onVideoRelease leave the texture container GONE.
        setVisible(textureContainer);
    }

    @Override
    public void onVideoSeek(long seekTime) {

    }

    /** Shows the forward panel with the position and the duration when a progress drag starts. */
    @Override
    public void showSeekStart(String position, String duration) {
        forwardContainer.setVisibility(VISIBLE);
        setTitle(position, duration);
    }

    @Override
    public void showSeekTime(String position) {
        // Only the position label changes. The duration label keeps the value that showSeekStart
        // set.
        forwardTime.setText(position);
    }

    @Override
    public void hideSeekTime() {
        forwardContainer.setVisibility(GONE);
    }

    @Override
    public void onVideoBufferStart() {

    }

    @Override
    public void updateProgress(long currentPosition, long duration, int percent) {

    }

    @Override
    public void showPlayButton() {

    }

    @Override
    public void showVideoCover(IVideoData data) {
        // Black covers the texture during a replay or an inter switch. A null controller gives a
        // transparent mask.
        boolean showControl = playerController != null && (playerController.isReplay() || playerController.isInterSwitching());
        maskView.setBackgroundColor(showControl ? Color.BLACK : Color.TRANSPARENT);

    }

    @Override
    public void showVideoPreview(IVideoData data) {
        // Swaps in a new TextureView, so a fresh surface callback will follow, and covers it with
        // black until playback starts.
        resetVideoView();
        setVisibility(View.VISIBLE);
        maskView.setBackgroundColor(Color.BLACK);
    }

    @Override
    public void onVideoPause() {

    }

    @Override
    public void showVideoDetail(IVideoData data) {
        // Hides all three gesture panels and resets the forward bar to 0. The texture container
        // stays GONE until onVideoPrepared or the next preview.
        setInvisible(forwardContainer);
        setInvisible(volumeContainer);
        setInvisible(brightContainer);
        forwardSeekBar.setProgress(0);
        setGone(indicatorImage);
        setGone(textureContainer);
        resetVideoView();
    }

    @Override
    public void showRecommendation(IVideoData data) {
        // Without a live texture the player has nothing to draw on, so VideoManager tears the
        // video view down.
        if (surfaceTexture == null) {
            VideoManager.getInstance().hideAndReleaseVideoView();
            return;
        }
        VideoManager videoManager = VideoManager.getInstance();
        try {
            // Reattaches the player to the cached Surface. If the player throws
            // IllegalStateException, the video view is released, but the mask below is still set
            // to black.
            videoManager.getPlayer().setSurface(obtainSurface(surfaceTexture));
        } catch (IllegalStateException e) {
            VideoManager.getInstance().hideAndReleaseVideoView();
        }
        maskView.setBackgroundColor(Color.BLACK);
    }

    @Override
    public void onVideoError() {
        setVisibility(GONE);

    }

    @Override
    public void onVideoRelease() {
        setGone(textureContainer);

    }

    /** The player view draws no bottom bar of its own; its controllers hide theirs. */
    @Override
    public void hideBottomBar() {
    }

    @Override
    public void hideControls() {
        // This only delegates to the controller. The visible result depends on the controller's
        // current state.
        playerController.toggleControllerView();
    }

    /** Fits the video into the view again (after the view's size changed). */
    public void refreshVideoViewSize() {
        // Measured sizes are 0 before the first layout pass. In that case updateVideoViewSize
        // returns without applying a transform.
        int measuredWidth = textureView.getMeasuredWidth();
        int measuredHeight = textureView.getMeasuredHeight();
        updateVideoViewSize(playerController.getVideoWidth(), playerController.getVideoHeight(), measuredWidth, measuredHeight);
    }

    @Override
    public void onBrightChangeStart() {

    }

    @Override
    public void onVideoDragStart() {
        // Brings back a texture view that was hidden so the picture is visible while dragging.
        if (textureView != null && textureView.getVisibility() == GONE) {
            textureView.setVisibility(VISIBLE);
        }
    }

    @Override
    public void onVideoDragEnd(int progress) {

    }

    @Override
    public void onDoubleTap(MotionEvent e) {

    }

    @Override
    public void updateVideoInfo(IVideoData videoData) {
        setVisibility(VISIBLE);
    }

    @Override
    public void setVideoInfoWithAutoPlay(IVideoData videoData, boolean autoPlay) {
        // Switches the overlay to the small, non-fullscreen sizes and hides every panel. It also
        // makes the mask non-clickable and reapplies originalBrightness, which does nothing while
        // that value is negative.
        setFullscreenLayout(false);
        volumeContainer.setVisibility(GONE);
        forwardContainer.setVisibility(GONE);
        brightContainer.setVisibility(GONE);
        maskView.setClickable(false);
        setBrightness(originalBrightness, true);
    }

    public final void readAttributes(AttributeSet attributeSet) {
        // The TypedArray is recycled before returning, as the framework requires.
        TypedArray typedArray = getContext().obtainStyledAttributes(attributeSet, R.styleable.VideoPlayerView);
        int scaleTypeIndex = getScaleTypeIndex(typedArray);
        // The negative default, which means the attribute is absent, selects FIT_CENTER. Values 0
        // to 3 select from SCALE_TYPES.
        if (scaleTypeIndex >= 0) {
            ScaleType scaleType = SCALE_TYPES[scaleTypeIndex];
        } else {
            ScaleType scaleType = ScaleType.FIT_CENTER;
        }
        typedArray.recycle();
    }

    public int getScaleTypeIndex(TypedArray typedArray) {
        // Returns -1 when the attribute is not set.
        return typedArray.getInt(R.styleable.VideoPlayerView_video_scaleType, -1);
    }

    public void bindViews() {
        // These ids come from video_gesture_controller_view, so inflateLayout must already have
        // run.
        forwardContainer = (RelativeLayout) findViewById(R.id.video_forward_container);
        forwardSeekBar = (GestureSeekBar) findViewById(R.id.video_forward_seek_bar);
        forwardTime = (TextView) findViewById(R.id.video_forward_time);
        forwardDuration = (TextView) findViewById(R.id.video_forward_duration);
        forwardDivider = (TextView) findViewById(R.id.video_forward_divider);
        forwardImage = (ImageView) findViewById(R.id.video_forward_image);
        volumeContainer = (RelativeLayout) findViewById(R.id.video_volume_container);
        brightContainer = (RelativeLayout) findViewById(R.id.video_bright_container);
        volumeSeekBar = (GestureSeekBar) findViewById(R.id.video_volume_seek_bar);


        forwardLayout = (RelativeLayout) findViewById(R.id.video_forward_layout);
        volumeImage = (ImageView) findViewById(R.id.video_volume_image);
        brightImage = (ImageView) findViewById(R.id.video_bright_image);
        forwardSeekBar = (GestureSeekBar) findViewById(R.id.video_forward_seek_bar);
        brightSeekBar = (GestureSeekBar) findViewById(R.id.video_bright_seek_bar);
    }

    public void initSeekBars() {
        forwardContainer.setVisibility(GONE);
        volumeContainer.setVisibility(GONE);

        // With a maximum of 1000, progress is in thousandths of the duration. For example, 250
        // means the 25% point.
        forwardSeekBar.setFactor(0.5f);
        forwardSeekBar.setMax(1000);
        forwardSeekBar.setDirection(GestureSeekBar.ORIENTATION.HORIZONTAL);
        forwardSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The maximum is passed along with the progress so the controller can map
                // progress/max to a playback time.
                if (getForwardSeekBar().getMax() > 0) {
                    playerController.onTouchProgressChange(progress, getForwardSeekBar().getMax());
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                logTouch("onStartTrackingTouch: ForwardSeekbar");
                showView(getForwardContainer());
                // The bar is first synced to the current playback position, so the drag starts
                // from where the video is.
                updateForwardProgress();
                playerController.onTouchProgressStart();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                logTouch("tonStopTrackingTouch: ForwardSeekbar");
                hideView(getForwardContainer());
                // The final position goes to the controller only when the drag ends. During the
                // drag, onProgressChanged reports only intermediate values.
                if (getForwardSeekBar().getMax() > 0) {
                    playerController.onTouchProgressStop(getForwardSeekBar().getProgress(), getForwardSeekBar().getMax());
                }
            }
        });
        final AudioManager audioManager = VideoManager.getInstance().getAudioManager();
        if (audioManager != null) {
            try {
                // Scaling by 100 gives the drag finer steps. With a maximum stream volume of 15,
                // the bar maximum is 1500, and a progress of 730 sets volume 7 through integer
                // division.
                volumeSeekBar.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) * 100);
                volumeSeekBar.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) * 100);
            } catch (Exception e) {
                LogUtils3.logException(e);
            }
        }
        volumeSeekBar.setFactor(0.5f);
        volumeSeekBar.setDirection(GestureSeekBar.ORIENTATION.VERTICAL);
        volumeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // While muted, volume gestures neither change the stream volume nor show the
                // panel.
                if (VideoManager.getInstance().isMuted()) {
                    return;
                }
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress / 100, 0);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (VideoManager.getInstance().isMuted()) {
                    return;
                }
                logTouch("onStartTrackingTouch: VolumeSeekbar");
                showView(getVolumeContainer());
                // Re-reads the real stream volume at the start of each drag, since the system
                // volume can change outside this view.
                getVolumeSeekBar().setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) * 100);
                playerController.onVolumeChangeStart();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (VideoManager.getInstance().isMuted()) {
                    return;
                }
                logTouch("onStopTrackingTouch: VolumeSeekBar");
                hideView(getVolumeContainer());
            }
        });

        // A -1 result is passed to setProgress below, which clamps it to 0.
        systemBrightness = getBrightness();

        brightContainer = (RelativeLayout) findViewById(R.id.video_bright_container);
        brightContainer.setVisibility(View.GONE);
        brightSeekBar = (GestureSeekBar) findViewById(R.id.video_bright_seek_bar);
        // 0..255 matches the range of Settings.System.SCREEN_BRIGHTNESS.
        brightSeekBar.setMax(255);
        brightSeekBar.setProgress(systemBrightness);
        brightSeekBar.setFactor(0.5f);
        brightSeekBar.setDirection(GestureSeekBar.ORIENTATION.VERTICAL);
        brightSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Changes only this Activity window's brightness, not the system setting. The bar
                // is not updated because it is the source of the change.
                setBrightness(progress, false);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                logTouch("onStartTrackingTouch: BrightSeekBar");
                showView(getBrightContainer());
                playerController.onBrightChangeStart();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                logTouch("onStopTrackingTouch: BrightSeekBar");
                hideView(getBrightContainer());
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Later events of the same gesture are judged against this start point.
            touchStartX = event.getX();
            touchStartY = event.getY();
            logDebug("dispatchTouchEvent: startX" + touchStartX);
        }
        // Falls back to normal dispatch when gestures are off and the player is not fullscreen,
        // during an inter ad, or when the touch began within 50 px of the right screen edge or in
        // the top 100 px. On a 1080 px-wide screen, a start at x=1040 takes the normal path.
        if ((!VideoManager.getInstance().isGestureEnabled() && !VideoManager.getInstance().isFullScreen())
                || playerController.isInterAd()
                || !(touchStartX < ScreenUtil.getScreenWidth() - 50)
                || !(touchStartY > 100)) {
            return super.dispatchTouchEvent(event);
        }
        // The forward bar resolves every qualifying event, and its result chooses the forward or
        // backward icon.
        GestureSeekBar.DIRECTION direction = forwardSeekBar.resolveDirection(event);
        // The icon is set only when the direction changes, not on every move event. NONE and other
        // directions keep the last icon.
        if (direction != lastDirection) {
            if (direction == GestureSeekBar.DIRECTION.RIGHT) {
                if (VideoManager.getInstance().isFullScreen()) {
                    forwardImage.setImageResource(R.drawable.video_forward_big);
                } else {
                    forwardImage.setImageResource(R.drawable.video_forward_normal);
                }
            } else if (direction == GestureSeekBar.DIRECTION.LEFT) {
                if (VideoManager.getInstance().isFullScreen()) {
                    forwardImage.setImageResource(R.drawable.video_backward_big);
                } else {
                    forwardImage.setImageResource(R.drawable.video_backward_normal);
                }
            }
        }
        lastDirection = direction;


        // left half of the screen adjusts brightness, right half adjusts volume
        if (touchStartX < ScreenUtil.getScreenWidth() / 2) {
            // For example, on a 1080 px-wide screen a drag starting at x=400 goes to the
            // brightness bar, and one starting at x=700 goes to the volume bar.
            brightSeekBar.resolveDirection(event);

        } else {
            volumeSeekBar.resolveDirection(event);
        }

        // Returning true without calling super keeps the event away from child views once gesture
        // handling applies.
        return true;
    }

    public void inflateLayout() {
        // Inflates into this view, attached, so bindViews can find the overlay's children.
        LayoutInflater.from(getContext()).inflate(R.layout.video_gesture_controller_view, this, true);
    }

    private RelativeLayout getForwardContainer() {
        return forwardContainer;
    }

    private GestureSeekBar getForwardSeekBar() {
        return forwardSeekBar;
    }

    private RelativeLayout getVolumeContainer() {
        return volumeContainer;
    }

    public static void logTouch(String s) {
        logDebug(s);
    }

    private RelativeLayout getBrightContainer() {
        return brightContainer;
    }

    private GestureSeekBar getVolumeSeekBar() {
        return volumeSeekBar;
    }

    /**
     * Called when a seek drag starts, so the bar begins at the current playback position.
     */
    public final void updateForwardProgress() {
        IMediaPlayer videoPlayer = VideoManager.getInstance().getPlayer();

        logDebug("onStartTrackingTouch: videoPlayer.getCurrentPosition()" + videoPlayer.getCurrentPosition());
        logDebug("onStartTrackingTouch: videoPlayer.getDuration()" + videoPlayer.getDuration());
        logDebug("onStartTrackingTouch: max" + forwardSeekBar.getMax());

        long duration = videoPlayer.getDuration();
        long currentPosition = videoPlayer.getCurrentPosition();

        // 每次点击的时候算出的进度
        int startProgress = 0;

        // If the duration is 0 or less, the bar starts at 0 and no division happens. The product
        // is computed as a long, so large positions don't overflow. For example, position 30000
        // with duration 120000 and max 1000 gives 250.
        if (duration > 0)
            startProgress = (int) (currentPosition * forwardSeekBar.getMax() / duration);

        logDebug("onStartTrackingTouch: progress" + startProgress);

        forwardSeekBar.setProgress(startProgress);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // Without a texture there is nothing to render into, so the video view is released.
        if (surface == null) {
            VideoManager.getInstance().hideAndReleaseVideoView();
            return;
        }
        logDebug("onSurfaceTextureAvailable");
        surfaceTexture = surface;
        final VideoManager.Status state = VideoManager.getInstance().getStatus();
        // Only in states other than paused, playing or switching is PlaybackManager told that the
        // surface is ready. In those three states the player is only moved onto the new surface
        // below.
        if (state != VideoManager.Status.PAUSED && state != VideoManager.Status.PLAYING && state != VideoManager.Status.SWITCHING) {
            PlaybackManager.getInstance().onSurfaceReady();
        }
        // Uses the callback's width and height, since the view may not have been measured yet.
        updateVideoViewSize(playerController.getVideoWidth(), playerController.getVideoHeight(), width, height);
        try {
            VideoManager.getInstance().getPlayer().setSurface(obtainSurface(surfaceTexture));
        } catch (IllegalStateException e) {
            // The player may refuse the surface in its current state. The texture stays stored for
            // a later showRecommendation.
            return;
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Releasing the cached Surface makes obtainSurface wrap the next texture instead of
        // reusing a dead one.
        if (null != this.surface) {
            this.surface.release();
            this.surface = null;
        }
        if (surfaceTexture == surface) {
            surfaceTexture = null;
        }
        // Returning false tells the TextureView not to release the SurfaceTexture by itself after
        // this callback.
        return false;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        // Refits the picture to the new view size, keeping the video's aspect ratio and rotation.
        updateVideoViewSize(playerController.getVideoWidth(), playerController.getVideoHeight(), width, height);

    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }

    public final void resetVideoView() {
        logDebug("resetVideoView");
        // Removing the old view destroys its texture. If this class was its listener, that runs
        // onSurfaceTextureDestroyed. The new view reports onSurfaceTextureAvailable once it is
        // attached and laid out.
        textureContainer.removeView(textureView);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        textureView = new VideoTextureView(getContext());
        textureContainer.addView(textureView, layoutParams);
        bindSurfaceTextureListener();
    }

    @SuppressLint("NewApi")
    public final void bindSurfaceTextureListener() {
        textureView.setSurfaceTextureListener(this);
    }


    @Override
    public void setTitle(String title, String duration) {
        forwardTime.setText(title);
        forwardDuration.setText(duration);
    }

    public final Surface obtainSurface(@NonNull SurfaceTexture surfaceTexture) {
        // Once a Surface exists, it is returned even if a different texture is passed, until
        // onSurfaceTextureDestroyed clears it.
        if (surface == null) {
            logDebug("new surface created");
            surface = new Surface(surfaceTexture);
        }
        return surface;
    }

    @Override
    public void setVideoData(IVideoData data) {

    }

    @Override
    public void setVideoDataAndPlay(IVideoData videoData, boolean needPlay) {
        // Switches to the large overlay and makes the mask clickable. It also re-reads the system
        // brightness before reapplying originalBrightness.
        setFullscreenLayout(true);
        volumeContainer.setVisibility(GONE);
        forwardContainer.setVisibility(GONE);
        brightContainer.setVisibility(GONE);
        maskView.setClickable(true);
        systemBrightness = getBrightness();
        setBrightness(originalBrightness, true);
    }

    public void setBrightness(int brightness, boolean updateSeekBar) {
        // A negative value, including the -1 default, leaves the window as it is. A non-Activity
        // context also changes nothing and doesn't move the bar.
        if (brightness < 0) {
            return;
        }
        if (getContext() instanceof Activity) {
            Activity activity = (Activity) getContext();
            WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
            // Maps 0..255 to the 0..1 window scale. For example, 128 gives about 0.5. Values over
            // 255 clamp to 1.0. A value like 10 (about 0.04) is raised to 0.1, while 0 stays 0
            // because it fails the greater-than-zero test.
            attributes.screenBrightness = (brightness / 255.0F);
            if (attributes.screenBrightness > 1.0F) {
                attributes.screenBrightness = 1.0F;
            } else if (attributes.screenBrightness > 0.0F && attributes.screenBrightness < 0.1D) {
                attributes.screenBrightness = 0.1F;
            }
            activity.getWindow().setAttributes(attributes);
            if (updateSeekBar) {
                brightSeekBar.setProgress(brightness);
            }
        }
    }

    public int getBrightness() {
        int i = -1;
        if (!(getContext() instanceof Activity)) {
            return i;
        }
        // An unreadable setting, such as one that throws SettingNotFoundException, leaves the
        // result at -1.
        try {
            i = Settings.System.getInt(getContext().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
            return i;
        } catch (Exception e) {
        }
        return i;
    }

    public final void setFullscreenLayout(boolean isFullUI) {
        // The forward container's and forward bar's LayoutParams objects are later applied to the
        // brightness and volume panels too. The three panels then share those instances and resize
        // together.
        LayoutParams layoutParams = (LayoutParams) this.forwardContainer.getLayoutParams();
        RelativeLayout.LayoutParams seekParams = (RelativeLayout.LayoutParams) this.forwardSeekBar.getLayoutParams();
        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) this.forwardLayout.getLayoutParams();
        RelativeLayout.LayoutParams layoutParamsVolume = (RelativeLayout.LayoutParams) this.volumeImage.getLayoutParams();
        RelativeLayout.LayoutParams layoutParamsBright = (RelativeLayout.LayoutParams) this.brightImage.getLayoutParams();
        if (isFullUI) {
            // Sizes are in dp, converted to pixels. Text sizes use TextView's default sp unit.
            layoutParams.width = ScreenUtil.dp2px(240.0f);
            layoutParams.height = ScreenUtil.dp2px(76.0f);
            seekParams.height = ScreenUtil.dp2px(4.0f);
            seekParams.bottomMargin = ScreenUtil.dp2px(18.0f);
            seekParams.leftMargin = ScreenUtil.dp2px(41.0f);
            seekParams.rightMargin = ScreenUtil.dp2px(35.0f);
            this.forwardTime.setTextSize(20.0f);
            this.forwardDuration.setTextSize(20.0f);
            this.forwardDivider.setTextSize(20.0f);

            layoutParams1.bottomMargin = ScreenUtil.dp2px(10.0f);
            layoutParamsVolume.bottomMargin = ScreenUtil.dp2px(10.0f);
            layoutParamsBright.bottomMargin = ScreenUtil.dp2px(10.0f);
            this.volumeImage.setImageResource(R.drawable.video_voice_big);
            this.brightImage.setImageResource(R.drawable.video_brightness);
            this.forwardImage.setImageResource(R.drawable.video_forward_big);
        } else {
            layoutParams.width = ScreenUtil.dp2px(140.0f);
            layoutParams.height = ScreenUtil.dp2px(50.0f);
            seekParams.height = ScreenUtil.dp2px(2.0f);
            seekParams.bottomMargin = ScreenUtil.dp2px(13.0f);
            seekParams.leftMargin = ScreenUtil.dp2px(21.0f);
            seekParams.rightMargin = ScreenUtil.dp2px(14.0f);
            this.forwardTime.setTextSize(12.0f);
            this.forwardDuration.setTextSize(12.0f);
            this.forwardDivider.setTextSize(12.0f);

            layoutParams1.bottomMargin = ScreenUtil.dp2px(6.0f);
            layoutParamsVolume.bottomMargin = ScreenUtil.dp2px(6.0f);
            layoutParamsBright.bottomMargin = ScreenUtil.dp2px(6.0f);
            this.volumeImage.setImageResource(R.drawable.video_volum_normal);
            this.brightImage.setImageResource(R.drawable.video_bright_normal);
            this.forwardImage.setImageResource(R.drawable.video_forward_normal);
        }
        this.forwardContainer.setLayoutParams(layoutParams);
        this.brightContainer.setLayoutParams(layoutParams);
        this.volumeContainer.setLayoutParams(layoutParams);
        this.forwardSeekBar.setLayoutParams(seekParams);
        this.brightSeekBar.setLayoutParams(seekParams);
        this.volumeSeekBar.setLayoutParams(seekParams);
        this.brightImage.setLayoutParams(layoutParamsBright);
        this.volumeImage.setLayoutParams(layoutParamsVolume);
    }


    public final void updateVideoViewSize(int videoFileWidth, int videoFileHeight,
                                          int viewWidthWithMaybeZero, int viewHeightWithMaybeZero) {
        logDebug("updateVideoViewSizeAccordingToScaleType: videoWidth = " + videoFileWidth);
        logDebug("updateVideoViewSizeAccordingToScaleType: videoHeight" + videoFileHeight);
        logDebug("updateVideoViewSizeAccordingToScaleType: viewWidth = " + viewWidthWithMaybeZero);
        logDebug("updateVideoViewSizeAccordingToScaleType: viewHeight = " + viewHeightWithMaybeZero);

        // If the controller doesn't know the video size yet, the player's reported size is used
        // instead.
        if (videoFileWidth == 0 || videoFileHeight == 0) {
            videoFileWidth = VideoManager.getInstance().getPlayer().getVideoWidth();
            videoFileHeight = VideoManager.getInstance().getPlayer().getVideoHeight();
        }

        // Any zero dimension skips the transform. This also keeps computeVideoMatrix from dividing
        // by zero.
        if (videoFileWidth == 0 || videoFileHeight == 0 || viewHeightWithMaybeZero == 0 || viewWidthWithMaybeZero == 0) {
            return;
        }
        Matrix matrix = computeVideoMatrix(videoFileWidth, videoFileHeight, viewWidthWithMaybeZero, viewHeightWithMaybeZero);
        textureView.setTransform(matrix);
    }

    public Matrix computeVideoMatrix(int videoFileWidth, int videoFileHeight,
                                     int viewWidthWithMaybeZero, int viewHeightWithMaybeZero) {
        // Only 90 and 270 swap the aspect ratio. Other angles are passed to postRotate unchanged.
        float videoRotate = playerController.getVideoRotate();
        boolean swapDimensions = videoRotate == 90 || videoRotate == 270;
        float videoAspectRatio = (float) videoFileWidth / (float) videoFileHeight;
        if (swapDimensions) {
            videoAspectRatio = 1f / videoAspectRatio;
        }
        float veiwAspectRatio =
                (float) viewWidthWithMaybeZero / (float) viewHeightWithMaybeZero;
        float viewScaleX = 1f;
        float viewScaleY = 1f;
        // TextureView stretches the content to fill the view, so one axis is shrunk back to the
        // video's ratio. For example, 1920x1080 video in a 1080x1920 view gives ratios of 1.778
        // and 0.5625, so scaleY is 0.316, a 1080x607 band centred vertically.
        if (veiwAspectRatio > videoAspectRatio) {
            viewScaleX = videoAspectRatio / veiwAspectRatio;
        } else {
            viewScaleY = veiwAspectRatio / videoAspectRatio;
        }
        // Integer division: a width of 1081 gives a pivot of 540, not 540.5.
        final float pivotPointX = viewWidthWithMaybeZero / 2;
        final float pivotPointY = viewHeightWithMaybeZero / 2;
        Matrix matrix = new Matrix();
        if (swapDimensions) {
            // For a quarter turn, the stretched content is rescaled before rotating so that it has
            // the right shape afterwards. For example, 1920x1080 rotated by 90 makes the ratio
            // 0.5625, so the scale is (1.778, 0.5625).
            matrix.postScale(1f / videoAspectRatio, videoAspectRatio, pivotPointX,
                    pivotPointY);
        }
        matrix.postScale(viewScaleX, viewScaleY, pivotPointX, pivotPointY);
        matrix.postRotate(videoRotate, pivotPointX, pivotPointY);
        return matrix;
    }

    public static void hideAnimated(View view) {
        AnimationUtil.hide(view);
    }

    public static void showAnimated(View view) {
        AnimationUtil.show(view);
    }

    public static void setGone(View view) {
        // Tolerates null and sets the visibility only when it actually changes. The same applies
        // to setInvisible and setVisible.
        if (view != null && view.getVisibility() != GONE) {
            view.setVisibility(GONE);
        }
    }

    public static void setInvisible(View view) {
        if (view != null && view.getVisibility() != View.INVISIBLE) {
            view.setVisibility(View.INVISIBLE);
        }
    }

    public static void setVisible(View view) {
        if (view != null && view.getVisibility() != View.VISIBLE) {
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Animated hide and show for the gesture panels, delegated to AnimationUtil.
     */
    public static void hideView(View view) {
        hideAnimated(view);
    }

    public static void showView(View view) {
        showAnimated(view);
    }

    @Override
    public void onVolumeChangeStart() {

    }

    @Override
    public void setControlsVisibility(boolean isVisible, boolean force) {
    }

    @Override
    public void onActivityPause() {

    }

    @Override
    public void onActivityResume() {

    }

    @Override
    public void onDestroy() {

    }

    /**
     * nativeInt equals the constant's position in SCALE_TYPES and the integer value of the
     * video_scaleType attribute.
     */
    public enum ScaleType {
        FIT_XY(0),
        CENTER_CROP(1),
        FIT_CENTER(2),
        MATRIX(3);

        public final int nativeInt;

        ScaleType(int nativeInt) {
            this.nativeInt = nativeInt;
        }
    }
}
