/*
 * Plays a local video file full-bleed inside a `TextureView`, used for feed and splash ads.
 * `startPlayback` creates an IJK player, gives it the current `Surface` if one exists, mutes the
 * music stream, prepares the player and starts it once its seek to 0 completes. The texture
 * listener keeps the `Surface` in step with the `TextureView`, and size changes re-apply a
 * center-crop matrix. On completion a replay view is shown and a finish event is reported once. A
 * click, or for splash configs an `AdCardEvent`, opens the ad, reports the click, and one second
 * later releases the player and hides the view. `playerReleased` and `finishReported` are shared
 * by every release and report path, so each happens at most once per playback.
 */
package com.wellatro.ad.ui.feed;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.ad.data.SplashScreenConfig;
import com.wellatro.ad.ui.widget.AdVideoReplyView;
import com.wellatro.video.VideoManager;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tv.danmaku.ijk.media.player.IMediaPlayer;

import unnamed.AdCardBase;
import unnamed.AdCardEvent;
import unnamed.AdReporter;
import unnamed.SplashAdManager;
import unnamed.ThreadUtil;

public class ScaleVideoView extends FrameLayout
        implements IMediaPlayer.OnBufferingUpdateListener, IMediaPlayer.OnCompletionListener,
        IMediaPlayer.OnErrorListener, IMediaPlayer.OnVideoSizeChangedListener, View.OnClickListener {

    /**
     * Set from `onVideoSizeChanged`; while either is 0, `applyScaleMatrix` does nothing.
     */
    public int videoWidth;
    public int videoHeight;

    public IMediaPlayer mediaPlayer;
    /**
     * The player that the click paths release: `startPlayback` sets it to `mediaPlayer`, and
     * `transferPlayer` sets it to the old view's player.
     */
    public IMediaPlayer pendingPlayer;
    public AdVideoReplyView replyView;

    /**
     * Checked by both `releasePlayer` and `releaseAndReport`, so whichever runs first keeps the
     * other from releasing again; `startPlayback` and `transferPlayer` reset it.
     */
    public boolean playerReleased;
    public boolean playbackCompleted;
    /**
     * Makes `reportFinish` send only one of "video_finish" or "video_end" per playback.
     */
    public boolean finishReported;
    public boolean surfaceReady;
    public TextureView textureView;
    public SurfaceTexture surfaceTexture;
    public Surface surface;
    /**
     * Lets only the first `AdCardEvent` after `startPlayback` be acted on.
     */
    public boolean splashTriggered;

    public AdvertisementCard adCard;
    public OnClickListener replayClickListener;
    public FrameLayout videoContainer;

    public ScaleVideoView(Context context) {
        this(context, null);
    }

    public ScaleVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ScaleVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * EventBus registration happens here, at construction, and is undone only by `detach`.
     */
    public void initView() {
        textureView = new TextureView(getContext());
        textureView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(textureView);

        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                setSurfaceTexture(surface);
                if (mediaPlayer != null && !playerReleased) {
                    // A player created before the texture was available gets its output surface
                    // here.
                    mediaPlayer.setSurface(attachSurface(surface));
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
                // Re-crops with the new view size, using the last reported video size.
                applyScaleMatrix(videoWidth, videoHeight, width, height);
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                clearSurface();
                return false;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {
            }
        });

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * 复用之前的播放器
     */
    public void transferPlayer(ScaleVideoView oldView) {
        // The click listener is installed even when no player is adopted, so clicks are handled
        // from here on.
        setOnClickListener(this);
        if (oldView == null || oldView.mediaPlayer == null) return;
        // The old player is adopted only when this view already has a surface. `mediaPlayer` is
        // left unset, so `releasePlayer` will not release it, but `releaseAndReport(pendingPlayer,
        // ...)` will.
        if (surfaceReady) {
            oldView.mediaPlayer.setSurface(surface);
            pendingPlayer = oldView.mediaPlayer;
            playerReleased = false; // 标记新的播放器没有被释放
        }
    }

    public final void setSurfaceTexture(@NonNull SurfaceTexture surfaceTexture) {
        // Passing the texture already in use is a no-op; a different one first releases the old
        // `Surface`, then wraps the new texture.
        if (this.surfaceTexture != surfaceTexture) {
            clearSurface();
            this.surfaceTexture = surfaceTexture;
            this.surface = new Surface(this.surfaceTexture);
            surfaceReady = true;
        }
    }

    public final Surface attachSurface(@NonNull SurfaceTexture surfaceTexture) {
        setSurfaceTexture(surfaceTexture);
        return this.surface;
    }

    public final void clearSurface() {
        if (surface != null) surface.release();
        surface = null;
        surfaceTexture = null;
        surfaceReady = false;
    }

    @Override
    public void onClick(View v) {
        // Splash configs are handled through `AdCardEvent` instead; for other cards, nothing is
        // reported unless `handleClick` returns true.
        if (!(adCard instanceof SplashScreenConfig) && AdCardBase.from(adCard).handleClick(getContext())) {
            AdReporter.reportClick(adCard, true, UUID.randomUUID().toString());
            // The 1000 ms delay runs before the player is released, the splash manager is notified
            // and the view is hidden.
            ThreadUtil.postDelayed(new Runnable() {
                @Override
                public void run() {
                    releaseAndReport(pendingPlayer, false);
                    SplashAdManager.getInstance().onAction(SplashAdManager.ACTION_NONE);
                    ScaleVideoView.this.setVisibility(GONE);
                }
            }, 1000);
        }
    }

    public void detach() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
            this.setVisibility(GONE);
        }
    }

    /**
     * For example, an error after completion calls this with true, but the earlier completion
     * already sent "video_finish", so nothing more is sent.
     */
    public final void reportFinish(boolean finish) {
        if (!finishReported) {
            if (finish)
                AdReporter.reportEvent(adCard, "video_finish", true);
            else
                AdReporter.reportEvent(adCard, "video_end", true);
            finishReported = true;
        }
    }

    @Override
    public void onBufferingUpdate(IMediaPlayer mp, int percent) {
    }

    @Override
    public void onCompletion(IMediaPlayer mp) {
        // Any previous replay view is removed first, so repeated completions leave one replay view
        // in the container.
        if (videoContainer != null) {
            if (replyView != null) videoContainer.removeView(replyView);
            replyView = SplashAdManager.getInstance().createReplyView(getContext());
            replyView.setOnReplayClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (replayClickListener != null) {
                        replayClickListener.onClick(v);
                    }
                }
            });
            videoContainer.addView(replyView);
            replyView.setVisibility(VISIBLE);
        }
        playbackCompleted = true;
        reportFinish(true);
    }

    @Override
    public boolean onError(IMediaPlayer mp, int what, int extra) {
        // Reports "video_finish" if playback had already completed, otherwise "video_end".
        stopPlayback(playbackCompleted);
        return false;
    }

    @Override
    public void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sar_num, int sar_den) {
        videoWidth = width;
        videoHeight = height;
        // Before layout the measured size is 0 and the matrix is skipped;
        // `onSurfaceTextureSizeChanged` applies it later.
        applyScaleMatrix(videoWidth, videoHeight, textureView.getMeasuredWidth(), textureView.getMeasuredHeight());
    }

    /**
     * Listeners are cleared before `release()` so no callback reaches this view afterwards; the
     * music stream muted by `startPlayback` is unmuted again.
     */
    public final void releasePlayer() {
        if (mediaPlayer != null && !playerReleased) {
            mediaPlayer.setOnBufferingUpdateListener(null);
            mediaPlayer.setOnCompletionListener(null);
            mediaPlayer.setOnErrorListener(null);
            mediaPlayer.setOnVideoSizeChangedListener(null);
            mediaPlayer.release();
            unmuteAudio();
            playerReleased = true;
        }
    }

    /**
     * Mutes the device-wide music stream, with `ADJUST_MUTE` from API 23 and `setStreamMute`
     * before that; `unmuteAudio` undoes it when the player is released.
     */
    public final void muteAudio() {
        AudioManager audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        if (audioManager == null) return;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_MUTE, 0);
        } else {
            audioManager.setStreamMute(AudioManager.STREAM_MUSIC, true);
        }
    }

    public final void unmuteAudio() {
        AudioManager audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        if (audioManager == null) return;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_UNMUTE, 0);
        } else {
            audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
        }
    }

    public final boolean fileExists(String filePath) {
        return (new File(filePath)).exists();
    }

    public void setAdCard(AdvertisementCard adCard) {
        this.adCard = adCard;
    }

    public boolean startPlayback(AdvertisementCard card, String filePath) throws IOException {
        splashTriggered = false;
        setOnClickListener(null);
        if (TextUtils.isEmpty(filePath) || !fileExists(filePath)) {
            return false;
        }
        if (!filePath.startsWith("file://")) {
            filePath = "file://" + filePath;
        }
        mediaPlayer = VideoManager.getInstance().createPlayer(VideoManager.PlayerType.IJK_PLAYER);
        // Without a surface yet, the player is attached later in `onSurfaceTextureAvailable`.
        if (surfaceReady) mediaPlayer.setSurface(surface);
        muteAudio();
        mediaPlayer.setDataSource(getContext(), Uri.parse(filePath));
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnBufferingUpdateListener(this);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnVideoSizeChangedListener(this);
        mediaPlayer.prepareAsync();
        mediaPlayer.seekTo(0);
        // Playback begins from the seek-complete callback, not right after `prepareAsync`.
        mediaPlayer.setOnSeekCompleteListener(new IMediaPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete(IMediaPlayer mp) {
                mediaPlayer.start();
            }
        });
        this.pendingPlayer = mediaPlayer;
        this.adCard = card;

        // Per-playback flags are reset here, after the player is set up.
        playerReleased = false;
        playbackCompleted = false;
        finishReported = false;
        return true;
    }

    public void stopPlayback(boolean isEnded) {
        releasePlayer();
        reportFinish(isEnded);
    }

    public final void releaseAndReport(IMediaPlayer mp, boolean isEnded) {
        if (mp != null && !playerReleased) {
            mp.setOnBufferingUpdateListener(null);
            mp.setOnCompletionListener(null);
            mp.setOnErrorListener(null);
            mp.setOnVideoSizeChangedListener(null);
            mp.release();
            unmuteAudio();
            playerReleased = true;
        }
        reportFinish(isEnded);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AdCardEvent event) {
        final AdvertisementCard card = event.card;
        // Only splash configs act on these events, once per playback; the card handled and
        // reported is the event's card, not `adCard`.
        if (adCard instanceof SplashScreenConfig && !splashTriggered) {
            splashTriggered = true;

            if (AdCardBase.from(card).handleClick(getContext())) {
                AdReporter.reportClick(card, true, UUID.randomUUID().toString());
                ThreadUtil.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        releaseAndReport(pendingPlayer, false);
                        SplashAdManager.getInstance().onAction(SplashAdManager.ACTION_NONE);
                        ScaleVideoView.this.setVisibility(GONE);
                    }
                }, 1000);
            }
        }
    }

    public void setOnReplayClickListener(OnClickListener replayClickListener) {
        this.replayClickListener = replayClickListener;
    }

    public void setVideoContainer(FrameLayout videoContainer) {
        this.videoContainer = videoContainer;
    }

    /**
     * Crops to fill: TextureView stretches the frame to the view, and one axis is scaled back
     * around the center. For a 720x1280 video (0.5625) in a 1080x1080 view (1.0), `currentRatio`
     * is larger, so `scaleY` = 1.0/0.5625 ≈ 1.78, which restores the video's proportions and crops
     * the top and bottom.
     */
    public final void applyScaleMatrix(final int VIDEO_WIDTH, final int VIDEO_HEIGHT, int surfaceWidth, int surfaceHeight) {
        if (VIDEO_WIDTH == 0 || VIDEO_HEIGHT == 0 || surfaceHeight == 0 || surfaceWidth == 0) {
            return;
        }

        float targetRatio = ((float) VIDEO_WIDTH) / VIDEO_HEIGHT;
        float currentRatio = ((float) surfaceWidth) / surfaceHeight;

        float scaleX = 1.0f, scaleY = 1.0f;
        if (currentRatio > targetRatio) {
            scaleY = currentRatio / targetRatio;
        } else {
            scaleX = targetRatio / currentRatio;
        }

        int px = surfaceWidth / 2;
        int py = surfaceHeight / 2;

        Matrix matrix = new Matrix();
        matrix.setScale(scaleX, scaleY, px, py);

        textureView.setTransform(matrix);
    }
}
