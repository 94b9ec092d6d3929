/*
 * Wraps an AacPlayer for the voice module. Playback requests are posted as SetDataSourceTask
 * runnables to the main looper, and each one rebuilds the current player through initPlayer, sets
 * its source and starts it. The player reports back through five listener objects held in fields,
 * and those listener and task classes reach this object's state through the static accessors
 * below. playState is the value exposed to MediaCallback.onStateChanged; this file sets it to 0,
 * 1, 3 or 4, and 3 means playing. With a pause delay set, replaced players wait in the players
 * list instead of being stopped at once, and the list is cleared once a new player is prepared.
 */
package com.torbedor.iReader.voice.media;

import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;

import com.torbedor.aac.player.AacPlayer;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;

import java.util.ArrayList;

/**
 * 基于AAC开发的播放器。运行在主线程中，需要注意线程不能阻塞。
 */

public class AacMediaPlayer implements IFocusPlayer {

    public static final String TAG = "TingMediaPlayer";
    public MediaCallback callback;
    public Handler handler;
    public AudioFocusManager focusManager;

    public AacPlayer player;
    public PowerManager.WakeLock wakeLock;
    public String networkUrl; // 网络播放地址
    public String localPath; // 本地播放地址
    /**
     * Last state passed through updateState or setState; isPlaying treats only 3 as playing.
     */
    public int playState = 0;
    public ArrayList<AacPlayer> players = new ArrayList<>(); // play用于当前播放,players用于缓存,缓存模式不断更新变化
    /**
     * Returned by getPosition; written through setLastPosition.
     */
    public float lastPosition;

    public float speed = 1; // 播放速度
    /**
     * Passed to each new AacPlayer. A nonzero value makes SetDataSourceTask cache the old player
     * instead of stopping it.
     */
    public int pauseDelay = 0; // 停止缓冲时间
    /**
     * Mode of the most recent play request. The task reads it when it runs, so a later request
     * overrides an earlier one that is still queued.
     */
    public int requestedMode; // 播放器初始化模式
    /**
     * Set true by stop and by completion; setAutoStop clears it only for mode-2 players that are
     * not in state 4 or 5.
     */
    public boolean stopped = true;

    public AacMediaPlayer(MediaCallback callback) {
        this.callback = callback;
        handler = new Handler(Looper.getMainLooper());
        focusManager = new AudioFocusManager(this);
        // requestedMode is still 0 here, so the first player is built in mode 0 at the default
        // speed. The listener fields are already set, because field initializers run before the
        // constructor body.
        initPlayer(requestedMode);
    }

    /**
     * Static accessors let the listener and task classes in this package read and write this
     * player's fields. applyState and applyRequestedMode go through updateState and initPlayer;
     * the setters only assign.
     */
    public static float setLastPosition(AacMediaPlayer owner, float position) {
        owner.lastPosition = position;
        return position;
    }

    public static AacPlayer getPlayer(AacMediaPlayer owner) {
        return owner.player;
    }

    public static int setState(AacMediaPlayer owner, int state) {
        owner.playState = state;
        return state;
    }

    public static int getRequestedMode(AacMediaPlayer owner) {
        return owner.requestedMode;
    }

    public static Handler getHandler(AacMediaPlayer owner) {
        return owner.handler;
    }

    public static MediaCallback getCallback(AacMediaPlayer owner) {
        return owner.callback;
    }

    /**
     * Returns the newest cached player in mode 2, or null if there is none.
     */
    public static AacPlayer getActivePlayer(AacMediaPlayer owner) {
        return owner.findStreamingPlayer();
    }

    public static float getLastPosition(AacMediaPlayer owner) {
        return owner.lastPosition;
    }

    public static int getPauseDelay(AacMediaPlayer owner) {
        return owner.pauseDelay;
    }

    public static String setLocalPath(AacMediaPlayer owner, String localPath) {
        owner.localPath = localPath;
        return localPath;
    }

    public static ArrayList getPlayers(AacMediaPlayer owner) {
        return owner.players;
    }

    public static String setNetworkUrl(AacMediaPlayer owner, String networkUrl) {
        owner.networkUrl = networkUrl;
        return networkUrl;
    }

    public static void applyState(AacMediaPlayer owner, int state) {
        owner.updateState(state);
    }

    public static void applyRequestedMode(AacMediaPlayer owner, int mode) {
        owner.initPlayer(mode);
    }

    public static boolean setStopped(AacMediaPlayer owner, boolean stopped) {
        owner.stopped = stopped;
        return stopped;
    }

    public float getPosition() {
        return lastPosition;
    }

    @Override
    public boolean isPlaying() {
        return getState() == 3;
    }

    public int getState() {
        return playState;
    }

    /**
     * Replaces player with a new instance wired to this object's listeners. The previous instance
     * is not stopped or detached here.
     */
    private void initPlayer(int mode) {
        player = new AacPlayer();
        player.setContext(IreaderApplication.getInstance());
        player.setOnPreparedListener(preparedListener);
        player.setNetWorkListener(networkListener);
        player.setOnCompletionListener(completionListener);
        player.setOnProgressListener(progressListener);
        player.setOnErrorListener(errorListener);
        player.setPlayMode(mode);
        // Speed is forced to 1 when the requestedMode field is 2; this reads the field, not the
        // mode argument.
        player.setSpeed(requestedMode == 2 ? 1 : speed);
        player.setPauseDelay(pauseDelay);
        player.setOnLoadingListener(loadingListener);
    }

    public void play(String url, String token, float seekPosition, boolean isNeedContinue) {
        playInternal(url, token, seekPosition, 0, isNeedContinue);
    }

    /**
     * Same as play, except isNeedContinue is always true.
     */
    public void playFrom(String url, String token, float seekPosition) {
        playInternal(url, token, seekPosition, 0, true);
    }

    public void playFile(String file, boolean isNeedContinue) {
        String filePath = file;
        if (file.startsWith("asset://")) {
            String assetName = file.substring(8);
            Util.copy(IreaderApplication.getInstance(), assetName, PATH.getWorkDir(), assetName);
            filePath = PATH.getWorkDir() + assetName;
        }
        // Files play in mode 2, with no key, from position 0.
        playInternal(filePath, null, 0, 2, isNeedContinue);
    }

    public void playFromPosition(String url, float seekPosition) {
        playInternal(url, null, seekPosition, 1, true);
    }

    public void playInternal(String url, String token, float seekPosition, int playMode, boolean isNeedContinue) {
        this.requestedMode = playMode;
        // requestedMode is stored before posting so that initPlayer inside the task sees it. The
        // setup always runs later on the main looper, even when this is called from the main
        // thread.
        new Handler(Looper.getMainLooper()).post(new SetDataSourceTask(this, url, playMode, isNeedContinue, token, seekPosition));
    }

    public void seekRelative(int deltaMs) {
        player.seekBy(deltaMs);
    }

    @Override
    public void stop() {
        // Marks the player stopped, lets it stop after its delay and reports state 0.
        stopped = true;
        player.stopDelay();
        updateState(0);
    }

    /**
     * The listener fields are built at construction time and shared by every player that
     * initPlayer creates.
     */
    public AacPlayer.OnProgressListener progressListener = new PlayProgressListener(this);

    public void seekAndPlay(float seekPosition) {
        // Only network sources report state 1 before seeking; both this and the later state 3
        // reach the callback.
        if (networkUrl != null) {
            updateState(1);
        }

        final long start = System.currentTimeMillis();
        player.seekTo(seekPosition);
        player.start();
        focusManager.requestFocus();
        final long end = System.currentTimeMillis();
        logTiming("seekTo", end - start);

        updateState(3);
    }

    public AacPlayer.OnPreparedListener preparedListener = new PreparedListener(this);

    public AacPlayer.NetworkListener networkListener = new DownloadProgressListener(this);

    public AacPlayer.OnloadingListener loadingListener = new LoadingListener(this);

    public AacPlayer.OnErrorListener errorListener = new ErrorListener(this);

    public AacPlayer.OnCompletionListener completionListener = new CompletionListener(this);

    public void setSpeed(float speed) {
        this.speed = speed;
        this.player.setSpeed(speed);
    }

    /**
     * Detaches listeners from the current player so a cached instance no longer reports into this
     * object; the loading listener is left set.
     */
    public void clearListeners() {
        player.setOnPreparedListener(null);
        player.setNetWorkListener(null);
        player.setOnProgressListener(null);
        player.setOnCompletionListener(null);
        player.setOnErrorListener(null);
    }

    /**
     * 清理players
     */
    public void clearPlayers(boolean all) {
        // Walks backward so removing index i does not shift entries not yet visited. With all
        // false, mode-2 players stay cached. The local player shadows the field.
        for (int i = players.size() - 1; i >= 0; i--) {
            AacPlayer player = players.get(i);
            if (all || player.getPlayMode() != 2) {
                player.stopDelay();
                players.remove(i);
            }
        }
    }

    public int getPlayMode() {
        return player.getPlayMode();
    }

    public int getDataSourceType() {
        return player.getDataSourceType();
    }

    private void logTiming(String tag, long startTime) {
    }

    private AacPlayer findStreamingPlayer() {

        // Scans from the end so the most recently added mode-2 player is the one returned.
        for (int i = players.size() - 1; i >= 0; i--) {
            final AacPlayer output = players.get(i);
            if (output.getPlayMode() == 2) {
                return output;
            }
        }
        return null;
    }

    private void updateState(int state) {

        // A mode-2 player always reports 0, whatever state was asked for; for example, pause on a
        // mode-2 player sends 0, not 4.
        playState = player.getPlayMode() == 2 ? 0 : state;

        if (callback != null)  {
            callback.onStateChanged(playState);
        }
    }

    public void setAutoStop(boolean needStop) {
        if (needStop) {
            // stopped becomes false only for a mode-2 player whose own state is neither 4 nor 5.
            // Every other case, and needStop false, sets it true.
            stopped = ((getPlayMode() == 2 && player.getPlayState() != 4 && player.getPlayState() != 5) ? false : true);
        } else {
            stopped = true;
        }
    }

    @Override
    public void pause() {
        player.pauseDelay();
        updateState(4);
        // Unless the player's own state is 3 or 7 after pauseDelay, the pause becomes a full stop,
        // so the callback sees 4 and then 0.
        if (player.getPlayState() != 3 && player.getPlayState() != 7) {
            stop();
        }
    }

    public void setPauseDelay(int pauseDelay) {
        this.pauseDelay = pauseDelay;
        player.setPauseDelay(this.pauseDelay);
    }

    @Override
    public void start() {
        LOG.D("play_net_fast", "start");
        final long start = System.currentTimeMillis();
        player.start();
        focusManager.requestFocus();
        final long end = System.currentTimeMillis();
        logTiming("start", end - start);
        // Prepare state 2 reports playing at once; otherwise state 1 stands until PreparedListener
        // reports 3.
        if (player.getPrepareSate() == 2) {
            updateState(3);
        } else {
            updateState(1);
        }
    }
}
