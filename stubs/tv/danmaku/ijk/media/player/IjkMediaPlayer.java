package tv.danmaku.ijk.media.player;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/*
 * Stand-in for ijkplayer's IjkMediaPlayer (its native FFmpeg player is not served). It decodes
 * nothing: it keeps the player's state (idle, initialized, preparing, prepared, started, paused,
 * stopped, completed), the options set on it, the speed and a position that advances with the
 * clock while started, and fires the callbacks its callers rely on: prepared (with the video
 * size that MediaMetadataRetriever reads, where it can), rendering start, seek complete and
 * completion at the end of the duration.
 */
public final class IjkMediaPlayer extends AbstractMediaPlayer {
    public static final int OPT_CATEGORY_FORMAT = 1;
    public static final int OPT_CATEGORY_CODEC = 2;
    public static final int OPT_CATEGORY_SWS = 3;
    public static final int OPT_CATEGORY_PLAYER = 4;

    private static final int STATE_IDLE = 0;
    private static final int STATE_INITIALIZED = 1;
    private static final int STATE_PREPARING = 2;
    private static final int STATE_PREPARED = 3;
    private static final int STATE_STARTED = 4;
    private static final int STATE_PAUSED = 5;
    private static final int STATE_STOPPED = 6;
    private static final int STATE_COMPLETED = 7;
    private static final int STATE_END = 8;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Map<String, Object> mOptions = new HashMap<>();
    private Context mContext;
    private String mDataSource;
    private int mState = STATE_IDLE;
    private long mDuration;
    private int mVideoWidth;
    private int mVideoHeight;
    private long mPositionAtMark;
    private long mMarkUptime;
    private float mSpeed = 1.0f;
    private boolean mLooping;
    private boolean mRenderingStarted;

    private final Runnable mCompletion = new Runnable() {
        @Override
        public void run() {
            if (mState != STATE_STARTED) {
                return;
            }
            if (mLooping) {
                mPositionAtMark = 0;
                mMarkUptime = SystemClock.uptimeMillis();
                scheduleCompletion();
                return;
            }
            mPositionAtMark = mDuration;
            mState = STATE_COMPLETED;
            notifyOnCompletion();
        }
    };

    public IjkMediaPlayer() {
    }

    /** Sets an FFmpeg option of a category (OPT_CATEGORY_*); the stand-in keeps it. */
    public void setOption(int category, String name, String value) {
        mOptions.put(category + ":" + name, value);
    }

    public void setOption(int category, String name, long value) {
        mOptions.put(category + ":" + name, value);
        if (category == OPT_CATEGORY_PLAYER && "seek-at-start".equals(name)) {
            mPositionAtMark = Math.max(0, value);
        }
    }

    public void setSpeed(float speed) {
        if (speed > 0) {
            mPositionAtMark = getCurrentPosition();
            mMarkUptime = SystemClock.uptimeMillis();
            mSpeed = speed;
            scheduleCompletion();
        }
    }

    public float getSpeed(float defaultSpeed) {
        return mSpeed > 0 ? mSpeed : defaultSpeed;
    }

    @Override
    public void setDisplay(SurfaceHolder sh) {
        // Nothing is rendered.
    }

    @Override
    public void setSurface(Surface surface) {
        // Nothing is rendered.
    }

    @Override
    public void setDataSource(Context context, Uri uri) throws IOException {
        setDataSource(context, uri, null);
    }

    @Override
    public void setDataSource(Context context, Uri uri, Map<String, String> headers) throws IOException {
        mContext = context;
        setSource(uri != null ? uri.toString() : null);
    }

    @Override
    public void setDataSource(String path) throws IOException {
        setSource(path);
    }

    private void setSource(String source) {
        if (mState != STATE_IDLE) {
            throw new IllegalStateException("setDataSource in state " + mState);
        }
        mDataSource = source;
        mState = STATE_INITIALIZED;
    }

    @Override
    public String getDataSource() {
        return mDataSource;
    }

    /** Reads the duration and video size where MediaMetadataRetriever can, then reports prepared. */
    @Override
    public void prepareAsync() {
        if (mState != STATE_INITIALIZED && mState != STATE_STOPPED) {
            throw new IllegalStateException("prepareAsync in state " + mState);
        }
        mState = STATE_PREPARING;
        readMetadata();
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mState != STATE_PREPARING) {
                    return;
                }
                mState = STATE_PREPARED;
                notifyOnPrepared();
                if (mVideoWidth > 0 && mVideoHeight > 0) {
                    notifyOnVideoSizeChanged(mVideoWidth, mVideoHeight, 1, 1);
                }
            }
        });
    }

    private void readMetadata() {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            if (mDataSource == null) {
                return;
            }
            Uri uri = Uri.parse(mDataSource);
            if (mContext != null && uri.getScheme() != null && !"file".equals(uri.getScheme())
                    && !uri.getScheme().startsWith("http")) {
                retriever.setDataSource(mContext, uri);
            } else if (uri.getScheme() != null && uri.getScheme().startsWith("http")) {
                retriever.setDataSource(mDataSource, new HashMap<String, String>());
            } else {
                retriever.setDataSource(uri.getPath() != null ? uri.getPath() : mDataSource);
            }
            mDuration = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            mVideoWidth = (int) parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            mVideoHeight = (int) parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
        } catch (RuntimeException e) {
            // The source can't be read here: the player reports no duration and no size.
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // Nothing to release.
            }
        }
    }

    private static long parse(String s) {
        try {
            return s != null ? Long.parseLong(s) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    public void start() {
        if (mState == STATE_COMPLETED) {
            mPositionAtMark = 0;
        } else if (mState != STATE_PREPARED && mState != STATE_PAUSED && mState != STATE_STARTED) {
            throw new IllegalStateException("start in state " + mState);
        }
        if (mState == STATE_STARTED) {
            return;
        }
        mMarkUptime = SystemClock.uptimeMillis();
        mState = STATE_STARTED;
        scheduleCompletion();
        if (!mRenderingStarted) {
            mRenderingStarted = true;
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    notifyOnInfo(MEDIA_INFO_VIDEO_RENDERING_START, 0);
                }
            });
        }
    }

    private void scheduleCompletion() {
        mHandler.removeCallbacks(mCompletion);
        if (mState == STATE_STARTED && mDuration > 0) {
            long left = (long) ((mDuration - mPositionAtMark) / mSpeed);
            mHandler.postDelayed(mCompletion, Math.max(0, left));
        }
    }

    @Override
    public void stop() {
        mPositionAtMark = getCurrentPosition();
        mHandler.removeCallbacks(mCompletion);
        mState = STATE_STOPPED;
    }

    @Override
    public void pause() {
        if (mState == STATE_STARTED) {
            mPositionAtMark = getCurrentPosition();
            mHandler.removeCallbacks(mCompletion);
            mState = STATE_PAUSED;
        }
    }

    @Override
    public void setScreenOnWhilePlaying(boolean screenOn) {
        // No window is held.
    }

    @Override
    public int getVideoWidth() {
        return mVideoWidth;
    }

    @Override
    public int getVideoHeight() {
        return mVideoHeight;
    }

    @Override
    public boolean isPlaying() {
        return mState == STATE_STARTED;
    }

    @Override
    public void seekTo(long msec) {
        long pos = Math.max(0, mDuration > 0 ? Math.min(msec, mDuration) : msec);
        mPositionAtMark = pos;
        mMarkUptime = SystemClock.uptimeMillis();
        if (mState == STATE_COMPLETED) {
            mState = STATE_PAUSED;
        }
        scheduleCompletion();
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                notifyOnSeekComplete();
            }
        });
    }

    @Override
    public long getCurrentPosition() {
        if (mState != STATE_STARTED) {
            return mPositionAtMark;
        }
        long pos = mPositionAtMark + (long) ((SystemClock.uptimeMillis() - mMarkUptime) * mSpeed);
        return mDuration > 0 ? Math.min(pos, mDuration) : pos;
    }

    @Override
    public long getDuration() {
        return mDuration;
    }

    @Override
    public void release() {
        mHandler.removeCallbacksAndMessages(null);
        mState = STATE_END;
        resetListeners();
    }

    @Override
    public void reset() {
        mHandler.removeCallbacksAndMessages(null);
        mState = STATE_IDLE;
        mDataSource = null;
        mDuration = 0;
        mVideoWidth = 0;
        mVideoHeight = 0;
        mPositionAtMark = 0;
        mRenderingStarted = false;
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        mOptions.put("volume", leftVolume + "," + rightVolume);
    }

    @Override
    public int getAudioSessionId() {
        return 0;
    }

    @Override
    public void setAudioStreamType(int streamtype) {
        mOptions.put("stream-type", (long) streamtype);
    }

    @Override
    public void setLooping(boolean looping) {
        mLooping = looping;
    }

    @Override
    public boolean isLooping() {
        return mLooping;
    }
}
