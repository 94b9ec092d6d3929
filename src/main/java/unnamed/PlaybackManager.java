package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.text.TextUtils;

import com.wellatro.video.VideoManager;
import com.wellatro.video.model.IVideoData;

import java.util.ArrayList;
import java.util.List;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * Drives VideoManager's shared player for the video presenters: loads a url, prepares it, starts,
 * pauses, resumes, stops and resets it, and keeps VideoManager's status in step. What the player
 * reports (prepared, playing, buffering, size, completion, errors) goes as an event message
 * through a VideoEventHandler on the main looper (what = event code, arg1 = the playback position
 * in ms) and comes back to the on... methods here, which hand it to the active presenter
 * (VideoManager.getActivePresenter). The query methods answer PlayerMessageHandler.
 * <p>
 * A prepared video starts when the presenter confirms (onPrepared) unless a pause was asked for
 * while it was preparing (pendingPause). Some presenters call the same steps under other names
 * (load, startDrag, endDrag, notifyPrepared, notifyUrlFailed, save); those hand on to the others.
 */
public class PlaybackManager {

    // Event codes, as VideoEventHandler reads them.
    public static final int EVENT_UNKNOWN = 0;
    public static final int EVENT_ERROR = 1;
    public static final int EVENT_PREPARED = 2;
    public static final int EVENT_COMPLETE = 3;
    public static final int EVENT_PREPARING = 4;
    public static final int EVENT_PLAY = 5;
    public static final int EVENT_PAUSE = 6;
    public static final int EVENT_RESUME = 7;
    public static final int EVENT_RELEASE = 9;
    public static final int EVENT_SIZE_CHANGED = 10;
    public static final int EVENT_DRAG_START = 12;
    public static final int EVENT_DRAG_END = 13;
    public static final int EVENT_BUFFER_START = 15;
    public static final int EVENT_BUFFER_END = 16;

    private static final String TAG = "PlaybackManager";
    private static volatile PlaybackManager instance;

    /** A pause was asked for before the video started: a prepared video then waits for resume. */
    public boolean pendingPause;
    /** The accelerated-player experiment's switch (ExperimentConfig, "xyvodsdk_enable"). */
    public boolean enabled;

    private final VideoEventHandler eventHandler;
    /** The url loaded now (null after reset), and every url loaded, in order (getVideoIndexByUrl). */
    private String url;
    private final List<String> urls = new ArrayList<>();
    private int bufferPercent;
    private int activeHost = -1;
    private IMediaPlayer listenedPlayer;

    public static PlaybackManager getInstance() {
        if (instance == null) {
            synchronized (PlaybackManager.class) {
                if (instance == null) {
                    instance = new PlaybackManager();
                }
            }
        }
        return instance;
    }

    public PlaybackManager() {
        eventHandler = new VideoEventHandler(Looper.getMainLooper(), this);
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    // ---- commands ------------------------------------------------------------------------------

    /** Remembers url as the video to play; it is prepared on play(). */
    public void load(String url) {
        this.url = url;
        if (!TextUtils.isEmpty(url) && !urls.contains(url)) {
            urls.add(url);
        }
    }

    /** Loads url and starts preparing it. */
    public void play(String url) {
        boolean changed = !TextUtils.isEmpty(url) && !url.equals(this.url);
        load(url);
        if (changed) {
            prepare(VideoManager.getInstance());
        } else {
            play();
        }
    }

    /**
     * Goes on with the loaded video: prepares it when the player is idle, starts it once prepared.
     * Nothing happens while it is preparing or already playing.
     */
    public void play() {
        VideoManager manager = VideoManager.getInstance();
        VideoManager.Status status = manager.getStatus();
        if (status == VideoManager.Status.PREPARED) {
            onPrepared();
        } else if (status != VideoManager.Status.PREPARING && status != VideoManager.Status.PLAYING
                && status != VideoManager.Status.PAUSED && !TextUtils.isEmpty(url)) {
            prepare(manager);
        }
    }

    /** The video view's surface is there: a waiting video goes on (see play()). */
    public void onSurfaceReady() {
        play();
    }

    private void prepare(VideoManager manager) {
        IMediaPlayer player = manager.getPlayer();
        attachListeners(player);
        bufferPercent = 0;
        try {
            player.reset();
            player.setDataSource(url);
            player.setScreenOnWhilePlaying(true);
            manager.setStatus(VideoManager.Status.PREPARING);
            send(EVENT_PREPARING);
            player.prepareAsync();
        } catch (Exception e) {
            LogUtil2.error(TAG, "prepare failed: " + url + " " + e);
            manager.setStatus(VideoManager.Status.ERROR);
            send(EVENT_ERROR);
        }
    }

    /** The presenter is ready for the prepared video: it starts unless a pause is pending. */
    public void onPrepared() {
        VideoManager manager = VideoManager.getInstance();
        if (manager.getStatus() != VideoManager.Status.PREPARED || pendingPause) {
            return;
        }
        try {
            manager.getPlayer().start();
            manager.setStatus(VideoManager.Status.PLAYING);
            send(EVENT_PLAY);
        } catch (IllegalStateException e) {
            manager.setStatus(VideoManager.Status.ERROR);
            send(EVENT_ERROR);
        }
    }

    public void notifyPrepared() {
        onPrepared();
    }

    /** Pauses a playing video; one still preparing waits for resume once prepared. */
    public void pause() {
        VideoManager manager = VideoManager.getInstance();
        VideoManager.Status status = manager.getStatus();
        if (status == VideoManager.Status.PLAYING) {
            try {
                manager.getPlayer().pause();
            } catch (IllegalStateException e) {
                return;
            }
            manager.setStatus(VideoManager.Status.PAUSED);
            send(EVENT_PAUSE);
        } else if (status == VideoManager.Status.PREPARING || status == VideoManager.Status.PREPARED) {
            pendingPause = true;
        }
    }

    /** Resumes a paused video, starts a prepared one, or prepares the loaded one when idle. */
    public void resume() {
        pendingPause = false;
        VideoManager manager = VideoManager.getInstance();
        if (manager.getStatus() == VideoManager.Status.PAUSED) {
            try {
                manager.getPlayer().start();
            } catch (IllegalStateException e) {
                return;
            }
            manager.setStatus(VideoManager.Status.PLAYING);
            send(EVENT_RESUME);
        } else {
            play();
        }
    }

    /** Stops the player (a stopped video must be prepared again). */
    public void stop() {
        VideoManager manager = VideoManager.getInstance();
        VideoManager.Status status = manager.getStatus();
        if (status == VideoManager.Status.PREPARED || status == VideoManager.Status.PLAYING
                || status == VideoManager.Status.PAUSED || status == VideoManager.Status.COMPLETE) {
            try {
                manager.getPlayer().stop();
            } catch (IllegalStateException ignored) {
                // the player is reset below or on the next prepare
            }
            manager.setStatus(VideoManager.Status.END);
        }
    }

    /** Resets the player to idle and forgets the loaded video and a pending pause. */
    public void reset() {
        VideoManager manager = VideoManager.getInstance();
        manager.setStatus(VideoManager.Status.RESETING);
        try {
            manager.getPlayer().reset();
        } catch (IllegalStateException ignored) {
            // a player in error is dropped by VideoManager when it is released
        }
        manager.setStatus(VideoManager.Status.IDLE);
        url = null;
        pendingPause = false;
        bufferPercent = 0;
    }

    /** The presenter let go of data: the release goes to the presenter as an event. */
    public void clearVideo(IVideoData data) {
        Message message = eventHandler.obtainMessage(EVENT_RELEASE, currentPosition(), 0, data);
        eventHandler.sendMessage(message);
    }

    public void save(IVideoData data) {
        clearVideo(data);
    }

    public void onDragStart() {
        send(EVENT_DRAG_START);
    }

    public void startDrag() {
        onDragStart();
    }

    public void onDragEnd() {
        send(EVENT_DRAG_END);
    }

    public void endDrag() {
        onDragEnd();
    }

    /** The real address of the video could not be resolved: an error for the presenter. */
    public void onUrlFailed() {
        VideoManager.getInstance().setStatus(VideoManager.Status.ERROR);
        send(EVENT_ERROR);
    }

    public void notifyUrlFailed() {
        onUrlFailed();
    }

    /** The host (activity) whose presenters are current now; see VideoManager.notifyPresenterSwitched. */
    public void activateHost(int hostId) {
        activeHost = hostId;
    }

    /** A host is going away: its video stops when it is the active one. */
    public void releaseHost(int hostId) {
        if (hostId == activeHost) {
            stop();
            reset();
            activeHost = -1;
        }
    }

    // ---- player -> events ----------------------------------------------------------------------

    private void attachListeners(IMediaPlayer player) {
        if (player == listenedPlayer) {
            return;
        }
        listenedPlayer = player;
        player.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(IMediaPlayer mp) {
                VideoManager.getInstance().setStatus(VideoManager.Status.PREPARED);
                send(EVENT_PREPARED);
            }
        });
        player.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(IMediaPlayer mp) {
                VideoManager.getInstance().setStatus(VideoManager.Status.COMPLETE);
                send(EVENT_COMPLETE);
            }
        });
        player.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(IMediaPlayer mp, int what, int extra) {
                LogUtil2.error(TAG, "player error " + what + "/" + extra + " " + url);
                VideoManager.getInstance().setStatus(VideoManager.Status.ERROR);
                send(EVENT_ERROR);
                return true;
            }
        });
        player.setOnInfoListener(new IMediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(IMediaPlayer mp, int what, int extra) {
                if (what == IMediaPlayer.MEDIA_INFO_BUFFERING_START) {
                    send(EVENT_BUFFER_START);
                } else if (what == IMediaPlayer.MEDIA_INFO_BUFFERING_END) {
                    send(EVENT_BUFFER_END);
                }
                return false;
            }
        });
        player.setOnVideoSizeChangedListener(new IMediaPlayer.OnVideoSizeChangedListener() {
            @Override
            public void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sarNum, int sarDen) {
                Message message = eventHandler.obtainMessage(EVENT_SIZE_CHANGED, currentPosition(), 0);
                Bundle data = new Bundle();
                data.putInt("width", width);
                data.putInt("height", height);
                message.setData(data);
                eventHandler.sendMessage(message);
            }
        });
        player.setOnBufferingUpdateListener(new IMediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(IMediaPlayer mp, int percent) {
                bufferPercent = percent;
                presenter().onBufferingUpdate(percent);
            }
        });
    }

    private void send(int event) {
        eventHandler.obtainMessage(event, currentPosition(), 0).sendToTarget();
    }

    private int currentPosition() {
        VideoManager manager = VideoManager.getInstance();
        VideoManager.Status status = manager.getStatus();
        if (manager.mediaPlayer == null || status == VideoManager.Status.IDLE
                || status == VideoManager.Status.PREPARING || status == VideoManager.Status.ERROR) {
            return 0;
        }
        try {
            return (int) manager.mediaPlayer.getCurrentPosition();
        } catch (IllegalStateException e) {
            return 0;
        }
    }

    private static VideoPlayerView presenter() {
        return VideoManager.getInstance().getActivePresenter();
    }

    // ---- events -> presenter (VideoEventHandler calls these; pos = position in ms) ------------

    public void onUnknown(int pos) {
        presenter().onVideoUnknown();
    }

    public void onError(int pos) {
        presenter().onVideoError();
    }

    public void onPreparing(int pos) {
        presenter().onVideoPreparing();
    }

    /** The video is prepared: the presenter shows it and then confirms through onPrepared(). */
    public void onPrepared(int pos) {
        VideoPlayerView presenter = presenter();
        presenter.onVideoPrepared();
        presenter.onPrepared();
    }

    public void onSwitching(int pos) {
        presenter().onVideoSwitching();
    }

    public void onRelease(int pos, IVideoData data) {
        presenter().onVideoRelease(data);
    }

    public void onComplete(int pos) {
        presenter().onVideoComplete();
    }

    public void onPlay(int pos) {
        presenter().onVideoPlay();
    }

    public void onPause(int pos) {
        presenter().onVideoPause();
    }

    public void onResume(int pos) {
        presenter().onVideoResume();
    }

    public void onBufferStart(int pos) {
        VideoManager.getInstance().buffering = true;
        presenter().onVideoBufferStart();
    }

    public void onBufferEnd(int pos) {
        VideoManager.getInstance().buffering = false;
        presenter().onVideoBufferEnd();
    }

    public void onDragStart(int pos) {
        presenter().onVideoDragStart();
    }

    public void onDragEnd(int pos) {
        presenter().onVideoDragEnd();
    }

    public void onSizeChanged(int width, int height, int pos) {
        presenter().onVideoSizeChanged(width, height);
    }

    /** Another app took the audio focus: the video pauses. */
    public void onAudioFocusLoss(int pos) {
        pause();
    }

    // ---- queries (PlayerMessageHandler) --------------------------------------------------------

    /** The status as its ordinal in VideoManager.Status. */
    public int getPlayerState() {
        return VideoManager.getInstance().getStatus().ordinal();
    }

    public int getVideoWidth() {
        IMediaPlayer player = VideoManager.getInstance().mediaPlayer;
        return player == null ? 0 : player.getVideoWidth();
    }

    public int getVideoHeight() {
        IMediaPlayer player = VideoManager.getInstance().mediaPlayer;
        return player == null ? 0 : player.getVideoHeight();
    }

    public int getCurrentPosition() {
        return currentPosition();
    }

    public int getBufferProgress() {
        return bufferPercent;
    }

    /** Where url stands among the videos loaded so far (first load), -1 if never loaded. */
    public int getVideoIndexByUrl(String url) {
        return urls.indexOf(url);
    }

    /** Sends a query's answer back to the asker: the Messenger or Handler carried in obj. */
    public void onReply(Message reply) {
        if (reply.obj instanceof Messenger) {
            try {
                ((Messenger) reply.obj).send(reply);
            } catch (RemoteException e) {
                LogUtil2.error(TAG, "reply lost: " + e);
            }
        } else if (reply.obj instanceof Handler) {
            ((Handler) reply.obj).sendMessage(reply);
        }
    }
}
