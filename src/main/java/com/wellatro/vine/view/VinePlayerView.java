/*
 * Displays video from the shared VideoManager player on a TextureView inside a container, with a
 * centered play icon above it. Playback callbacks show or hide the view itself, the container and
 * the icon. When a SurfaceTexture arrives, the view wraps it in a cached Surface, hands it to the
 * player, and fits the frame with a scale-and-rotate matrix. pendingPlay carries a play request
 * from surface creation, made while the manager is still loading, until onVideoPrepared. The
 * presenter must be set before surface callbacks, detachment or hideControls, because those calls
 * use it without a null check.
 */
package com.wellatro.vine.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.wellatro.video.R;
import com.wellatro.video.VideoManager;
import com.wellatro.video.VideoTextureView;
import com.wellatro.video.model.IVideoData;

import unnamed.LogUtils3;
import unnamed.PlaybackManager;
import unnamed.ProgressBarBinder;
import unnamed.VideoPlayerView;
import unnamed.VideoPlayerView2;

public class VinePlayerView extends FrameLayout implements ProgressBarBinder, TextureView.SurfaceTextureListener {
    public static final String TAG = VinePlayerView.class.getSimpleName();
    /**
     * True while a black background may still be scheduled. scheduleBlackBackground clears it and
     * restoreBackground sets it again, so the black fill is posted at most once per playback
     * cycle.
     */
    public boolean backgroundPendingSet = true;

    // views
    public VideoTextureView textureView;
    public FrameLayout textureContainer;
    public ImageView playIcon;
    public ProgressBar progressBar;

    // surface
    public Surface surface;
    public SurfaceTexture surfaceTexture;
    public VideoPlayerView presenter;
    /**
     * Set when the surface becomes ready before the player has prepared; onVideoPrepared consumes
     * it once.
     */
    public boolean pendingPlay;

    public VinePlayerView(@NonNull Context context) {
        super(context);
        init(null);
    }

    /**
     * setupViews runs last, so overrides of the hook methods run before textureView and playIcon
     * exist.
     */
    public final void init(AttributeSet attrs) {
        setupCallbacks();
        setupOverlays();
        setupAnimations();
        setupViews();
    }

    public final void setupViews() {
        // first layer
        FrameLayout.LayoutParams wrapParams = new FrameLayout.LayoutParams(-1, -1);
        wrapParams.gravity = Gravity.CENTER_HORIZONTAL;
        textureContainer = new FrameLayout(getContext());
        textureView = new VideoTextureView(getContext());
        textureView.setClickable(false); // turn off clickable
        addView(textureContainer, 0, wrapParams); // the container view holds the texture view
        textureContainer.addView(textureView, wrapParams); // the texture view is added into the container view

        // second layer
        playIcon = new ImageView(getContext());
        hide(playIcon);
        playIcon.setImageResource(R.drawable.video_vine_play);
        // -2 is WRAP_CONTENT, which keeps the icon at its drawable size in the center.
        FrameLayout.LayoutParams wrapParams2 = new FrameLayout.LayoutParams(-2, -2);
        wrapParams2.gravity = Gravity.CENTER;
        addView(playIcon, wrapParams2);
    }

    public void setupCallbacks() {

    }

    public void setupAnimations() {

    }

    public void setupOverlays() {
    }

    @Override
    public void showRecommendation(IVideoData data) {
        // With no texture there is nothing to render into, so the shared player's view is released
        // instead.
        if (surfaceTexture == null) {
            VideoManager.getInstance().hideAndReleaseVideoView();
            return;
        }
        VideoManager manager = VideoManager.getInstance();
        try {
            manager.getPlayer().setSurface(obtainSurface(surfaceTexture));
        } catch (IllegalStateException e) {
            VideoManager.getInstance().hideAndReleaseVideoView(); // directly release as it's illegal
        }
        scheduleBlackBackground();
    }

    @Override
    public void resetPlayer() {
        show(this);
    }

    @Override
    public void dismissError() {
        hide(this);
    }

    @Override
    public void showVideoPreview(IVideoData data) {
        recreateTextureView();
        show(this);
    }

    @Override
    public void showVideoDetail(IVideoData data) {
        // Hides the old frame and resets progress to 0 while a new texture view is built.
        hide(textureContainer);
        setBackgroundColor(0); // restore background
        recreateTextureView();
        if (progressBar != null) {
            progressBar.setProgress(0);
        }
    }

    @Override
    public void updateVideoInfo(IVideoData data) {
        show(this);
    }


    public void updateTransform() {
        // Uses the texture view's last measured size. Before a layout pass both sizes are 0, so
        // applyTransform returns without changing anything.
        int viewWidth = textureView.getMeasuredWidth();
        int viewHeight = textureView.getMeasuredHeight();
        applyTransform(presenter.getVideoWidth(), presenter.getVideoHeight(), viewWidth, viewHeight);
    }

    /**
     * Remove old TextureView and setup new TextureView.
     */
    public final void recreateTextureView() {
        // A new TextureView brings a new SurfaceTexture through onSurfaceTextureAvailable. The
        // listener is bound last because bindTextureListener targets whatever textureView holds
        // after the reassignment.
        log("resetVideoView");
        textureContainer.removeView(textureView);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        textureView = new VideoTextureView(getContext());
        textureContainer.addView(textureView, params);
        hide(playIcon);
        bindTextureListener();
    }

    public final void scheduleBlackBackground() {
        if (backgroundPendingSet) {
            // Posted after 200 ms and only while the flag is set. Clearing the flag right away
            // stops repeated updateProgress calls from posting again.
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    setBackgroundColor(Color.BLACK);
                }
            }, 200L);
            backgroundPendingSet = false;
        }
    }

    public final void restoreBackground() {
        if (!backgroundPendingSet) {
            // 0 is transparent. Setting the flag again lets the next playback post the black fill.
            setBackgroundColor(0);
            backgroundPendingSet = true;
        }
    }

    public final void bindTextureListener() {
        textureView.setSurfaceTextureListener(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // presenter must be non-null here, because it is called without a check.
        presenter.onHideFromTopOrBottom();
    }

    /**
     * This callback means the surface instance is valid.
     */
    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {

        if (surface == null) {
            VideoManager.getInstance().hideAndReleaseVideoView();
            return;
        }

        surfaceTexture = surface;

        // video manager state machine
        VideoManager.Status state = VideoManager.getInstance().getStatus();

        LogUtils3.info(TAG, "available when " + state);

        // IDLE, FETCHING, PREPARING and PROCESSING mean the player is not ready, so play is
        // deferred to onVideoPrepared. PAUSED, PLAYING and SWITCHING need only the surface
        // hand-off below. Any other status starts playback at once.
        if (state == VideoManager.Status.IDLE ||
                state == VideoManager.Status.FETCHING ||
                state == VideoManager.Status.PREPARING ||
                state == VideoManager.Status.PROCESSING) {

            // pending play event
            pendingPlay = true;

        } else if (state == VideoManager.Status.PAUSED ||
                state == VideoManager.Status.PLAYING ||
                state == VideoManager.Status.SWITCHING) {
        } else {
            PlaybackManager.getInstance().play();
        }

        // apply transforms before the surface is set to the player
        applyTransform(presenter.getVideoWidth(), presenter.getVideoHeight(), width, height);

        // An IllegalStateException from the player is caught and ignored here, so the view is left
        // as it is.
        try {
            VideoManager.getInstance().getPlayer().setSurface(obtainSurface(surfaceTexture));
        } catch (IllegalStateException e) {

        }
    }

    /**
     * Falls back to the player's reported size when the given video size has a zero. If either
     * size is still zero, the current transform is kept, because the ratios in computeMatrix would
     * be undefined.
     */
    public final void applyTransform(int videoWidth, int videoHeight, int viewWidth, int viewHeight) {
        // video raw data
        if (videoWidth == 0 || videoHeight == 0) {
            videoWidth = VideoManager.getInstance().getPlayer().getVideoWidth();
            videoHeight = VideoManager.getInstance().getPlayer().getVideoHeight();
        }

        if (videoWidth == 0 || videoHeight == 0) {
            return;
        }

        // size
        if (viewHeight == 0 || viewWidth == 0) {
            return;
        }

        Matrix matrix = computeMatrix(videoWidth, videoHeight, viewWidth, viewHeight);
        textureView.setTransform(matrix);
    }

    /**
     * Fits the video inside the view at its own aspect ratio, then rotates it about the view
     * center. For a 1920x1080 video at rotation 0 in a 1080x1080 view, videoRatio is 1.78 and
     * viewRatio is 1, so xScale is 1 and yScale is 0.5625, a band of about 1080x608. At rotation
     * 90 in a 1080x1920 view, videoRatio becomes 0.5625, equal to viewRatio, so both scales are 1.
     * The pre-scale of 1.78 by 0.5625 then reshapes the box to 1920x1080, and the 90-degree turn
     * makes it 1080x1920.
     */
    @NonNull
    public final Matrix computeMatrix(int videoWidth, int videoHeight, int viewWidth, int viewHeight) {
        // rotation
        float rotation = presenter.getVideoRotate();
        boolean vertical = rotation == 90F || rotation == 270F;

        // compute scale
        float videoRatio = (float) videoWidth / videoHeight;
        if (vertical) {
            videoRatio = 1 / videoRatio;
        }
        float viewRatio = (float) viewWidth / viewHeight;

        // fit the video inside the view
        float xScale, yScale;
        if (viewRatio > videoRatio) {
            xScale = videoRatio / viewRatio;
            yScale = 1;
        } else {
            xScale = 1;
            yScale = viewRatio / videoRatio;
        }
        // Integer division: an odd width such as 1081 puts the pivot at 540.
        int pivotX = viewWidth / 2;
        int pivotY = viewHeight / 2;

        Matrix matrix = new Matrix();
        if (vertical) {
            matrix.postScale(1 / videoRatio, videoRatio, pivotX, pivotY);
        }
        matrix.postScale(xScale, yScale, pivotX, pivotY);
        matrix.postRotate(rotation, pivotX, pivotY);
        return matrix;
    }

    /**
     * This callback is called when surface are to destroyed.
     */
    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // release resources
        if (this.surface != null) {
            // The cached Surface wraps the texture being destroyed, so it is released and cleared,
            // and obtainSurface builds a new one on its next call.
            this.surface.release();
            this.surface = null;
        }
        if (surfaceTexture == surface) {
            surfaceTexture = null;
        }
        // Returning false tells the TextureView not to release the SurfaceTexture itself.
        return false;
    }

    /**
     * This callback is called when surface are re-scaled.
     */
    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        applyTransform(presenter.getVideoWidth(), presenter.getVideoHeight(), width, height);
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }


    @Override
    public void onVideoError() {
        hide(this);
    }

    @Override
    public void onVideoPause() {
        show(playIcon);
    }

    @Override
    public void onVideoPrepared() {
        show(this);

        show(textureContainer);

        // Once the video is ready, any running animation on the progress bar is stopped and
        // removed.
        if (progressBar != null && progressBar.getAnimation() != null) {
            progressBar.getAnimation().cancel();
            progressBar.clearAnimation();
        }

        // Plays the request deferred in onSurfaceTextureAvailable, and only once.
        if (pendingPlay) {
            pendingPlay = false;
            PlaybackManager.getInstance().play();
        }
    }

    @Override
    public void onVideoRelease() {
        LogUtils3.infoWithTrace(TAG, "", true);

        hide(textureContainer);
        // Lets the next playback schedule the black background again.
        restoreBackground();
    }

    @Override
    public void bindProgressBar(ProgressBar progressBar) {
        this.progressBar = progressBar;
        if (this.progressBar != null) {
            // 1000 steps match the per-mille value that updateProgress computes.
            this.progressBar.setMax(1000);
        }
    }

    @Override
    public void setPresenter(VideoPlayerView presenter) {
        this.presenter = presenter;
    }

    public VinePlayerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    // view functions

    public static void show(View view) {
        // show and hide ignore null and return early when the visibility already matches, so the
        // trace is logged only on a real change.
        if (view == null)
            return;
        if (view.getVisibility() == VISIBLE)
            return;
        LogUtils3.infoWithTrace(TAG, "", true);
        view.setVisibility(VISIBLE);
    }

    public static void hide(View view) {
        if (view == null)
            return;
        if (view.getVisibility() == GONE)
            return;
        LogUtils3.infoWithTrace(TAG, "", true);
        // GONE rather than INVISIBLE, so a hidden view takes no layout space.
        view.setVisibility(GONE);
    }

    // callback functions

    @Override
    public void onDestroy() {

    }

    public static void log(String msg) {
        LogUtils3.info(TAG, msg);
    }

    public final Surface obtainSurface(@NonNull SurfaceTexture surface) {
        // Wraps the texture once and returns that same Surface on later calls until
        // onSurfaceTextureDestroyed clears it.
        if (this.surface == null) {
            this.surface = new Surface(surface);
        }
        return this.surface;
    }

    public VinePlayerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    public void onVideoModeChanged(IVideoData data, boolean mode) {}

    public void onVideoDataBound(IVideoData data) {}

    public void onVideoModeChanging(IVideoData data, boolean mode) {}

    @Override
    public void showVideoCover(IVideoData data) {
        show(playIcon);
    }

    public void onVideoStopped(IVideoData data) {}

    @Override
    public void setControlsVisibility(boolean mode, boolean showDownload) {
        show(this);
        show(textureContainer);
    }

    @Override
    public void updateProgress(long position, long buffer, int percent) {

        // Per-mille of position over buffer, or 0 when buffer is 0: position 2500 and buffer 10000
        // give 250. The product is computed as a long before the cast.
        int progress = (int) (buffer != 0 ? position * 1000 / buffer : 0L);

        if (this.progressBar != null) this.progressBar.setProgress(progress);

        // A position of at least 1 counts as playback having started, which schedules the black
        // background.
        if (position >= 1) {
            scheduleBlackBackground();
        }

        show(this);
        show(textureContainer);
    }

    @Override
    public void showLoading() {
        hide(this);
    }

    public void onControllerReset() {}

    @Override
    public void onVideoBufferStart() {}

    @Override
    public void showMessage(String msg) {}

    @Override
    public void onDoubleTap(MotionEvent e) {}

    @Override
    public void onVolumeChangeStart() {}

    @Override
    public void onBrightChangeStart() {}

    @Override
    public void onVideoDragStart() {}

    @Override
    public void onVideoSeek(long progress) {}

    @Override
    public void onVideoDragEnd(int controllerAlpha) {}

    @Override
    public void onActivityResume() {}

    @Override
    public void onActivityPause() {}

    // misc
    @Override
    public void hideControls() {
        // Delegates to the presenter, which must already be set.
        presenter.toggleControllerView();
    }

    public void onVideoInfo(String msg, String ipPort) {}


    @Override
    public boolean isNullable() {
        return false;
    }
}
