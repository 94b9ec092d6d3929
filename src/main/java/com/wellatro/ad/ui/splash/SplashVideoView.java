/*
 * Plays a muted splash video into a full-size TextureView and reports its progress. playVideo
 * takes a player from the pool when one is set, otherwise from VideoManager, prepares it
 * asynchronously, starts it once a seek to 0 completes, and reports video_start. Completion and
 * errors branch on the config's template: template 86 loops via replay or pauses, any other
 * releases the player through finishPlayback. reportEvent sends at most one video_finish or
 * video_end per start, and updateTransform scales the texture so the video fills the view without
 * distortion.
 */
package com.wellatro.ad.ui.splash;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.widget.FrameLayout;

import com.wellatro.ad.data.SplashScreenConfig;
import com.wellatro.video.VideoManager;

import java.io.IOException;

import tv.danmaku.ijk.media.player.IMediaPlayer;

import unnamed.AdReporter;
import unnamed.LogUtils3;
import unnamed.VideoPlayerPool;

public class SplashVideoView extends FrameLayout implements IMediaPlayer.OnBufferingUpdateListener,
        IMediaPlayer.OnCompletionListener, IMediaPlayer.OnErrorListener, IMediaPlayer.OnVideoSizeChangedListener {

    public TextureView textureView;

    /**
     * Kept after release; the released flag, not null, marks that it is no longer usable.
     */
    public IMediaPlayer mediaPlayer;
    public boolean released;
    public boolean completed;
    /**
     * Guards reportEvent so one finish or end report is sent per start; playVideo, pauseVideo and
     * replay clear it.
     */
    public boolean finishReported;

    /**
     * Last size from onVideoSizeChanged, 0 until known; reused when the texture resizes.
     */
    public int videoWidth;
    public int videoHeight;
    public SplashScreenConfig config;
    public VideoPlayerPool playerProvider;
    /**
     * Wraps the current SurfaceTexture; created by obtainSurface and released when the texture is
     * destroyed.
     */
    public Surface surface;

    public SplashVideoView(Context context) {
        this(context, null);
    }

    public SplashVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SplashVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public SplashVideoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    public final void initView() {
        textureView = new TextureView(getContext());
        textureView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(textureView);
        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                // This callback is the only place the player gets a surface, and only if a live
                // player exists when the texture becomes available.
                if (mediaPlayer != null && !released) {
                    mediaPlayer.setSurface(obtainSurface(surface));
                }
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                // Releasing and clearing the cached Surface makes obtainSurface wrap the next
                // texture instead of the destroyed one.
                if (SplashVideoView.this.surface != null) {
                    SplashVideoView.this.surface.release();
                    SplashVideoView.this.surface = null;
                }
                return false;
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
                updateTransform(videoWidth, videoHeight, width, height);
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {

            }
        });
    }

    public void setPlayerProvider(VideoPlayerPool playerProvider) {
        this.playerProvider = playerProvider;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public boolean playVideo(final SplashScreenConfig config, String video) throws IOException {
        if (TextUtils.isEmpty(video)) {
            return false;
        }
        if (!video.startsWith("file://")) {
            video = "file://" + video;
        }
        try {
            if (mediaPlayer != null) {
                // A reused player is rewound and muted again without loading the new path; the
                // seek-complete listener from its first setup starts it.
                mediaPlayer.seekTo(0);
                mute();
            } else {
                if (playerProvider != null) {
                    mediaPlayer = playerProvider.obtainPlayer();
                } else {
                    mediaPlayer = VideoManager.getInstance().createPlayer(VideoManager.PlayerType.IJK_PLAYER);
                }
                mute();
                mediaPlayer.setDataSource(getContext(), Uri.parse(video));
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mediaPlayer.setOnCompletionListener(this);
                mediaPlayer.setOnBufferingUpdateListener(this);
                mediaPlayer.setOnErrorListener(this);
                mediaPlayer.setOnVideoSizeChangedListener(this);
                // Playback is not started here: start runs when the seek to 0 completes.
                mediaPlayer.prepareAsync();
                mediaPlayer.seekTo(0);
                mediaPlayer.setOnSeekCompleteListener(new IMediaPlayer.OnSeekCompleteListener() {
                    @Override
                    public void onSeekComplete(IMediaPlayer mp) {
                        mediaPlayer.start();
                    }
                });
            }
        } catch (IllegalStateException e) {
            LogUtils3.logException(e);
            LogUtils3.debug("AdvertisementLog", "Show Videof Splash meet exception, " + e.getMessage());
            return false;
        }
        // State changes only after success, opening a new report cycle.
        this.config = config;
        this.released = false;
        this.completed = false;
        this.finishReported = false;
        AdReporter.report(this.config, "video_start", true);
        return true;
    }

    /**
     * The flag only decides whether video_end is reported; the player is paused, not released.
     * Clearing finishReported first lets a call with true report again after an earlier report.
     */
    public void pauseVideo(boolean releaseMediaPlayer) {
        try {
            if (mediaPlayer != null) {
                mediaPlayer.pause();
                this.released = false;
                this.completed = false;
                this.finishReported = false;
            }
        } catch (IllegalStateException e) {
            LogUtils3.logException(e);
        }
        if (releaseMediaPlayer) {
            reportEvent(false);
        }
    }

    /**
     * Releases first, then reports video_finish when playOver is true, otherwise video_end.
     */
    public void finishPlayback(boolean playOver) {
        releasePlayer();
        reportEvent(playOver);
    }

    public final void releasePlayer() {
        // The released check keeps repeated calls from handing back or releasing the player twice
        // and from unmuting twice.
        if (mediaPlayer != null && !released) {
            if (playerProvider != null) {
                // Pooled players go back to the pool; listeners are cleared only when this view
                // releases the player itself.
                playerProvider.releasePlayer(mediaPlayer);
            } else {
                mediaPlayer.setOnBufferingUpdateListener(null);
                mediaPlayer.setOnCompletionListener(null);
                mediaPlayer.setOnErrorListener(null);
                mediaPlayer.setOnVideoSizeChangedListener(null);
                mediaPlayer.release();
            }
            // Undoes the stream mute set in playVideo.
            unmute();
            released = true;
        }
    }

    @Override
    public void onBufferingUpdate(IMediaPlayer mp, int percent) {
    }

    @Override
    public void onCompletion(IMediaPlayer mp) {
        completed = true;
        // Relies on config set by a successful playVideo. Template 86 loops; any other releases
        // the player and reports video_finish.
        if (config.getTemplate() == 86) {
            replay();
        } else {
            finishPlayback(true);
        }
    }

    @Override
    public boolean onError(IMediaPlayer mp, int what, int extra) {
        if (config.getTemplate() == 86) {
            pauseVideo(true);
        } else {
            // Passing completed reports video_finish if the video already ended, else video_end.
            finishPlayback(completed);
        }
        return false;
    }

    @Override
    public void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sar_num, int sar_den) {
        videoWidth = width;
        videoHeight = height;
        // Measured size is 0 before layout, in which case updateTransform returns without change.
        updateTransform(width, height, textureView.getMeasuredWidth(), textureView.getMeasuredHeight());
    }

    public final void replay() {
        // Reports video_finish for the lap that just ended before clearing the flags, so each loop
        // gets its own finish and start reports; the seek restarts playback through the
        // seek-complete listener.
        reportEvent(true);
        try {
            if (mediaPlayer != null) {
                mediaPlayer.seekTo(0);
                this.released = false;
                this.completed = false;
                this.finishReported = false;
                AdReporter.report(this.config, "video_start", true);
            }
        } catch (IllegalStateException e) {
            LogUtils3.logException(e);
        }
    }

    public final Surface obtainSurface(@NonNull SurfaceTexture surface) {
        if (this.surface == null) {
            // One Surface per texture, reused until the destroy callback clears it.
            this.surface = new Surface(surface);
        }
        return this.surface;

    }

    public final void reportEvent(boolean playOver) {
        if (!this.finishReported) {
            if (playOver) {
                AdReporter.report(this.config, "video_finish", true);
            } else {
                AdReporter.report(this.config, "video_end", true);
            }
            this.finishReported = true;
        }
    }

    public final void updateTransform(int videoWidth, int videoHeight, int viewWidth, int viewHeight) {
        // A zero size would divide by zero, so the transform is left as is.
        if (videoWidth == 0 || videoHeight == 0 || viewHeight == 0 || viewWidth == 0) {
            return;
        }
        // TextureView stretches the video to the view, so scaling one axis back to the video's
        // ratio crops instead of distorting. Example: a 1920x1080 video (1.778) in a 1080x1920
        // view (0.5625) gives scaleX = 1.778 / 0.5625 ≈ 3.16 and scaleY = 1, widening the image to
        // about 3413 px and cropping both sides evenly around the centre pivot.
        float videoRatio = (float) videoWidth / videoHeight;
        float viewRatio = (float) viewWidth / viewHeight;
        // 缩放
        float scaleX = 1, scaleY = 1;
        if (viewRatio > videoRatio) {
            // View更“宽”，viewWidth / viewHeight = videoRatio * scaleY
            // 让Video适配View的宽，放大Y
            scaleY = viewRatio / videoRatio;
        } else {
            // View更“窄”，viewWidth / viewHeight = (videoRatio / scaleX)
            // 让Video适配View的高，放大X
            scaleX = videoRatio / viewRatio;
        }
        int pivotX = viewWidth / 2;
        int pivotY = viewHeight / 2;
        Matrix matrix = new Matrix();
        matrix.setScale(scaleX, scaleY, pivotX, pivotY);
        textureView.setTransform(matrix);
    }

    public final void mute() {
        // Mutes the device's music stream, not only this player, without showing volume UI; API 23
        // and later use ADJUST_MUTE, older versions setStreamMute.
        AudioManager audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        if (audioManager == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_MUTE, 0);
        } else {
            audioManager.setStreamMute(AudioManager.STREAM_MUSIC, true);
        }
    }

    public final void unmute() {
        // Reverses mute on the same stream; called from releasePlayer.
        AudioManager audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        if (audioManager == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_UNMUTE, 0);
        } else {
            audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
        }
    }
}
