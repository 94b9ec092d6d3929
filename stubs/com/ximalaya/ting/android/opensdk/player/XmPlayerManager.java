package com.ximalaya.ting.android.opensdk.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ximalaya.ting.android.opensdk.model.PlayableModel;
import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.ximalaya.ting.android.opensdk.player.service.IXmPlayerStatusListener;
import com.ximalaya.ting.android.opensdk.player.service.XmPlayerException;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/*
 * Stand-in for the Ximalaya open SDK's XmPlayerManager (the SDK is not served). It decodes no
 * audio: it keeps the play list, the current track, the status (the SDK's PlayerConstants
 * numbers), the position and the tempo, advances the position on a clock while playing, and fires
 * the status listeners' callbacks as the real player does (switch, prepared, start, progress,
 * pause, stop, completion, then the next track).
 */
public class XmPlayerManager {
    public static final int STATE_IDLE = 0;
    public static final int STATE_INITIALIZED = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_STARTED = 3;
    public static final int STATE_STOPPED = 4;
    public static final int STATE_PAUSED = 5;
    public static final int STATE_COMPLETED = 6;
    public static final int STATE_ERROR = 7;
    public static final int STATE_END = 8;
    public static final int STATE_PREPARING = 9;

    /** Position updates while playing, in milliseconds. */
    private static final int TICK_MS = 1000;

    private static volatile XmPlayerManager sInstance;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<IXmPlayerStatusListener> listeners = new CopyOnWriteArrayList<>();
    private final List<Track> playList = new ArrayList<>();
    private int currentIndex = -1;
    private int status = STATE_IDLE;
    private int positionMs;
    private float tempo = 1.0f;
    private long pauseAtUptime = -1;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (status != STATE_STARTED) {
                return;
            }
            int duration = getDuration();
            positionMs = Math.min(duration, positionMs + Math.round(TICK_MS * tempo));
            for (IXmPlayerStatusListener l : listeners) {
                l.onPlayProgress(positionMs, duration);
            }
            if (pauseAtUptime >= 0 && android.os.SystemClock.uptimeMillis() >= pauseAtUptime) {
                pauseAtUptime = -1;
                pause();
                return;
            }
            if (duration > 0 && positionMs >= duration) {
                complete();
            } else {
                handler.postDelayed(this, TICK_MS);
            }
        }
    };

    private XmPlayerManager(Context context) {
        this.context = context != null ? context.getApplicationContext() : null;
    }

    public static XmPlayerManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (XmPlayerManager.class) {
                if (sInstance == null) {
                    sInstance = new XmPlayerManager(context);
                }
            }
        }
        return sInstance;
    }

    public void addPlayerStatusListener(IXmPlayerStatusListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removePlayerStatusListener(IXmPlayerStatusListener listener) {
        listeners.remove(listener);
    }

    /** Replaces the play list and plays the track at startIndex. */
    public synchronized void playList(List<Track> list, int startIndex) {
        playList.clear();
        if (list != null) {
            playList.addAll(list);
        }
        currentIndex = -1;
        play(startIndex);
    }

    /** Empties the play list and stops. */
    public synchronized void resetPlayList() {
        stop();
        playList.clear();
        currentIndex = -1;
        status = STATE_IDLE;
    }

    public synchronized List<Track> getPlayList() {
        return new ArrayList<>(playList);
    }

    /** Puts the new copy of a track (same data id) in place in the play list. */
    public synchronized void updateTrackInPlayList(Track track) {
        if (track == null) {
            return;
        }
        for (int i = 0; i < playList.size(); i++) {
            if (playList.get(i).getDataId() == track.getDataId()) {
                playList.set(i, track);
            }
        }
    }

    public synchronized int getCurrentIndex() {
        return currentIndex;
    }

    public synchronized PlayableModel getCurrSound() {
        return currentIndex >= 0 && currentIndex < playList.size() ? playList.get(currentIndex) : null;
    }

    public synchronized boolean hasNextSound() {
        return currentIndex + 1 < playList.size();
    }

    public synchronized boolean hasPreSound() {
        return currentIndex > 0;
    }

    public int getPlayerStatus() {
        return status;
    }

    public boolean isPlaying() {
        return status == STATE_STARTED;
    }

    /** Position in milliseconds. */
    public int getPlayCurrPositon() {
        return positionMs;
    }

    /** Length of the current track in milliseconds. */
    public synchronized int getDuration() {
        PlayableModel sound = getCurrSound();
        return sound instanceof Track ? ((Track) sound).getDuration() * 1000 : 0;
    }

    public float getTempo() {
        return tempo;
    }

    public void setTempo(float tempo) {
        if (tempo > 0) {
            this.tempo = tempo;
        }
    }

    /** Resumes a paused track, or starts the current one from where it was left. */
    public synchronized void play() {
        if (status == STATE_STARTED) {
            return;
        }
        if (getCurrSound() == null) {
            if (!playList.isEmpty()) {
                play(0);
            }
            return;
        }
        if (status == STATE_PAUSED || status == STATE_PREPARED || status == STATE_STOPPED
                || status == STATE_COMPLETED) {
            start();
        } else {
            play(currentIndex);
        }
    }

    /** Switches to the track at index and plays it. */
    public synchronized void play(int index) {
        if (index < 0 || index >= playList.size()) {
            for (IXmPlayerStatusListener l : listeners) {
                l.onError(new XmPlayerException(XmPlayerException.ERROR_NO_PLAY_URL, index, "no track at " + index));
            }
            return;
        }
        handler.removeCallbacks(tick);
        PlayableModel last = getCurrSound();
        currentIndex = index;
        Track track = playList.get(index);
        positionMs = Math.max(0, track.getLastPlayedMills());
        for (IXmPlayerStatusListener l : listeners) {
            l.onSoundSwitch(last, track);
        }
        status = STATE_PREPARING;
        for (IXmPlayerStatusListener l : listeners) {
            l.onBufferingStart();
        }
        status = STATE_PREPARED;
        for (IXmPlayerStatusListener l : listeners) {
            l.onBufferingStop();
            l.onSoundPrepared();
        }
        start();
    }

    private void start() {
        status = STATE_STARTED;
        for (IXmPlayerStatusListener l : listeners) {
            l.onPlayStart();
        }
        handler.removeCallbacks(tick);
        handler.postDelayed(tick, TICK_MS);
    }

    public synchronized void pause() {
        if (status != STATE_STARTED) {
            return;
        }
        handler.removeCallbacks(tick);
        status = STATE_PAUSED;
        rememberPosition();
        for (IXmPlayerStatusListener l : listeners) {
            l.onPlayPause();
        }
    }

    /** Pauses once the given time has passed (a sleep timer). */
    public synchronized void pausePlayInMillis(long millis) {
        pauseAtUptime = android.os.SystemClock.uptimeMillis() + Math.max(0, millis);
    }

    public synchronized void stop() {
        if (status == STATE_IDLE || status == STATE_STOPPED) {
            return;
        }
        handler.removeCallbacks(tick);
        status = STATE_STOPPED;
        rememberPosition();
        for (IXmPlayerStatusListener l : listeners) {
            l.onPlayStop();
        }
    }

    public synchronized void playNext() {
        if (hasNextSound()) {
            play(currentIndex + 1);
        }
    }

    public synchronized void playPre() {
        if (hasPreSound()) {
            play(currentIndex - 1);
        }
    }

    /** Moves to a position in milliseconds. */
    public synchronized void seekTo(int pos) {
        int duration = getDuration();
        positionMs = Math.max(0, duration > 0 ? Math.min(pos, duration) : pos);
        for (IXmPlayerStatusListener l : listeners) {
            l.onPlayProgress(positionMs, duration);
        }
    }

    private void rememberPosition() {
        PlayableModel sound = getCurrSound();
        if (sound != null) {
            sound.setLastPlayedMills(positionMs);
        }
    }

    private synchronized void complete() {
        handler.removeCallbacks(tick);
        status = STATE_COMPLETED;
        PlayableModel sound = getCurrSound();
        if (sound != null) {
            sound.setLastPlayedMills(0);
        }
        for (IXmPlayerStatusListener l : listeners) {
            l.onSoundPlayComplete();
        }
        if (hasNextSound()) {
            play(currentIndex + 1);
        }
    }
}
