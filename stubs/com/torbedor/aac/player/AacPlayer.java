package com.torbedor.aac.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/*
 * Stand-in for the AAC player library (a native decoder and audio output that can't be had). It
 * keeps a player's state as its callers ask and fires the player's callbacks, but decodes and
 * sounds nothing: a local file is prepared at once; a network source is downloaded (its bytes
 * counted for the download callbacks) before it is prepared. The length of the audio is taken
 * from its size at 64 kbit/s. While playing, the position advances with the clock (times the
 * speed) and is reported every second; at the end the completion is fired. The DRM key is kept
 * and not used.
 *
 * States (getPlayState): 0 idle, 1 preparing, 2 prepared, 3 paused, 4 stopped, 5 completed,
 * 6 playing, 7 paused with a delay. Prepare states: 0 none, 1 preparing, 2 prepared. Source
 * types: 0 none, 1 file, 2 network. Mode 2 is a player kept for caching.
 */
public class AacPlayer {

    public interface OnPreparedListener {
        void onPrepared(AacPlayer player);
    }

    public interface OnCompletionListener {
        void onCompletion(AacPlayer player);
    }

    public interface OnProgressListener {
        void onPlayPositionChange(AacPlayer player, int positionMs);
    }

    public interface OnErrorListener {
        void onError(AacPlayer player, AacError error);
    }

    public interface OnloadingListener {
        void onloading();
    }

    public interface NetworkListener {
        void onPlayerDownloadSpeedChange(AacPlayer player, int bytesPerSecond);

        void onPlayerDownloadingData(AacPlayer player, int loaded, int total);

        void onPlayerStartWaitDownloadData(AacPlayer player);

        void onPlayerStopWaitDownloadData(AacPlayer player);
    }

    private static final int BYTES_PER_SECOND = 8000;
    private static final long TICK_MS = 1000;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private Context mContext;
    private OnPreparedListener mPrepared;
    private OnCompletionListener mCompletion;
    private OnProgressListener mProgress;
    private OnErrorListener mError;
    private OnloadingListener mLoading;
    private NetworkListener mNetwork;

    private int mPlayMode;
    private int mNextPlayMode;
    private float mSpeed = 1f;
    private int mPauseDelay;
    private int mPlayState;
    private int mPrepareState;
    private int mSourceType;
    private String mSource;
    private byte[] mKey;
    private int mDurationMs;
    private int mPositionMs;
    private float mPendingSeek = -1f;
    private boolean mStartWhenPrepared;
    private long mTickStart;
    private int mTickBase;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            if (mPlayState != 6) {
                return;
            }
            mPositionMs = Math.min(mDurationMs, mTickBase + (int) ((System.currentTimeMillis() - mTickStart) * mSpeed));
            if (mProgress != null) {
                mProgress.onPlayPositionChange(AacPlayer.this, mPositionMs);
            }
            if (mPositionMs >= mDurationMs) {
                mPlayState = 5;
                if (mCompletion != null) {
                    mCompletion.onCompletion(AacPlayer.this);
                }
            } else {
                mHandler.postDelayed(this, TICK_MS);
            }
        }
    };

    public void setContext(Context context) {
        mContext = context;
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        mPrepared = listener;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        mCompletion = listener;
    }

    public void setOnProgressListener(OnProgressListener listener) {
        mProgress = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        mError = listener;
    }

    public void setOnLoadingListener(OnloadingListener listener) {
        mLoading = listener;
    }

    public void setNetWorkListener(NetworkListener listener) {
        mNetwork = listener;
    }

    public void setPlayMode(int mode) {
        mPlayMode = mode;
    }

    public int getPlayMode() {
        return mPlayMode;
    }

    /** The mode the player takes when its next source is set. */
    public void setNextPlayMode(int mode) {
        mNextPlayMode = mode;
    }

    public void setSpeed(float speed) {
        rebase();
        mSpeed = speed > 0 ? speed : 1f;
    }

    /** How long (ms) a pause keeps the source buffered. */
    public void setPauseDelay(int delayMs) {
        mPauseDelay = delayMs;
    }

    public int getPlayState() {
        return mPlayState;
    }

    public int getPrepareSate() {
        return mPrepareState;
    }

    public int getDataSourceType() {
        return mSourceType;
    }

    public int getDuration() {
        return mDurationMs;
    }

    /** Sets the audio (a file path or an http(s) address) and prepares it. */
    public void setDataSource(String source, byte[] key) {
        stopTicking();
        mSource = source;
        mKey = key;
        mPositionMs = 0;
        mDurationMs = 0;
        if (mNextPlayMode != 0) {
            mPlayMode = mNextPlayMode;
            mNextPlayMode = 0;
        }
        mPlayState = 1;
        mPrepareState = 1;
        if (source == null) {
            fail(AacError.ErrorType.PLAYER_INIT_FAIL, "no source");
        } else if (source.startsWith("http://") || source.startsWith("https://")) {
            mSourceType = 2;
            if (mLoading != null) {
                mLoading.onloading();
            }
            download(source);
        } else {
            mSourceType = 1;
            File file = new File(source);
            if (!file.isFile()) {
                fail(AacError.ErrorType.FILE_NOT_FOUND, source);
            } else {
                prepared(file.length());
            }
        }
    }

    /** Seeks to a share (0..1) of the audio; before it is prepared, once it is. */
    public void seekTo(float fraction) {
        if (mPrepareState != 2) {
            mPendingSeek = fraction;
            return;
        }
        mPositionMs = (int) (Math.max(0f, Math.min(1f, fraction)) * mDurationMs);
        rebase();
    }

    /** Moves the position by deltaMs (may be negative). */
    public void seekBy(int deltaMs) {
        rebase();
        mPositionMs = Math.max(0, Math.min(mDurationMs, mPositionMs + deltaMs));
        mTickBase = mPositionMs;
    }

    public void start() {
        if (mPrepareState != 2) {
            mStartWhenPrepared = true;
            return;
        }
        if (mPlayState == 6) {
            return;
        }
        if (mPlayState == 5 || mPositionMs >= mDurationMs) {
            mPositionMs = 0;
        }
        mPlayState = 6;
        mTickBase = mPositionMs;
        mTickStart = System.currentTimeMillis();
        mHandler.postDelayed(mTick, TICK_MS);
    }

    /** Pauses and keeps the source for the pause delay. */
    public void pauseDelay() {
        if (mPlayState != 6) {
            return;
        }
        rebase();
        stopTicking();
        mPlayState = mPauseDelay > 0 ? 7 : 3;
    }

    /** Stops; the source is dropped after the pause delay (at once here). */
    public void stopDelay() {
        stop();
    }

    public void stop() {
        rebase();
        stopTicking();
        mStartWhenPrepared = false;
        mPlayState = 4;
    }

    private void rebase() {
        if (mPlayState == 6) {
            mPositionMs = Math.min(mDurationMs, mTickBase + (int) ((System.currentTimeMillis() - mTickStart) * mSpeed));
            mTickBase = mPositionMs;
            mTickStart = System.currentTimeMillis();
        }
    }

    private void stopTicking() {
        mHandler.removeCallbacks(mTick);
    }

    private void prepared(long bytes) {
        mDurationMs = (int) Math.min(Integer.MAX_VALUE, bytes * 1000 / BYTES_PER_SECOND);
        mPrepareState = 2;
        mPlayState = 2;
        if (mPendingSeek >= 0) {
            float seek = mPendingSeek;
            mPendingSeek = -1f;
            seekTo(seek);
        }
        if (mPrepared != null) {
            mPrepared.onPrepared(this);
        }
        if (mStartWhenPrepared) {
            mStartWhenPrepared = false;
            start();
        }
    }

    private void fail(AacError.ErrorType type, String message) {
        mPrepareState = 0;
        mPlayState = 0;
        if (mError != null) {
            mError.onError(this, new AacError(type, message));
        }
    }

    /** Fetches the network source off the main thread, reporting its bytes as they come. */
    private void download(final String address) {
        final String source = address;
        new Thread(new Runnable() {
            @Override
            public void run() {
                long total = 0;
                AacError.ErrorType failure = null;
                try {
                    post(new Runnable() {
                        @Override
                        public void run() {
                            if (mNetwork != null) {
                                mNetwork.onPlayerStartWaitDownloadData(AacPlayer.this);
                            }
                        }
                    });
                    HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
                    if (connection.getResponseCode() / 100 != 2) {
                        failure = AacError.ErrorType.FILE_NOT_FOUND;
                    } else {
                        final int length = connection.getContentLength();
                        InputStream in = connection.getInputStream();
                        byte[] buffer = new byte[16 * 1024];
                        int n;
                        while ((n = in.read(buffer)) > 0) {
                            total += n;
                            final int loaded = (int) total;
                            post(new Runnable() {
                                @Override
                                public void run() {
                                    if (mNetwork != null && length > 0) {
                                        mNetwork.onPlayerDownloadingData(AacPlayer.this, loaded, length);
                                    }
                                }
                            });
                        }
                        in.close();
                    }
                    connection.disconnect();
                } catch (Exception e) {
                    failure = total > 0 ? AacError.ErrorType.NET_INTERRUPTION : AacError.ErrorType.NET_CONNECT_FAIL;
                }
                final AacError.ErrorType error = failure;
                final long bytes = total;
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (!source.equals(mSource)) {
                            return;
                        }
                        if (mNetwork != null) {
                            mNetwork.onPlayerStopWaitDownloadData(AacPlayer.this);
                        }
                        if (error != null) {
                            fail(error, address);
                        } else {
                            prepared(bytes);
                        }
                    }
                });
            }
        }, "AacPlayer-download").start();
    }

    private void post(Runnable task) {
        mHandler.post(task);
    }
}
