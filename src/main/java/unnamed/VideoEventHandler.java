/*
 * A Handler on the given looper that turns integer video-player messages into PlaybackManager
 * callbacks. A message's what selects the callback and arg1 carries the position. Size changes
 * read width and height from the data bundle, and release reads obj. Every message is logged
 * twice: once on sendMessage or sendMessageDelayed, which route through sendMessageAtTime, and
 * once when handled. Pause, resume, prepared, preparing and switching are forwarded only when
 * VideoManager's current status matches, so stale messages of those kinds are dropped.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.wellatro.video.VideoManager;
import com.wellatro.video.model.IVideoData;

public class VideoEventHandler extends Handler {
    public final PlaybackManager listener;

    public VideoEventHandler(Looper mainLooper, PlaybackManager listener) {
        super(mainLooper);
        this.listener = listener;
    }

    public static void logEvent(String info){
        logEvent(info, false);
    }

    /**
     * Logs under BaseVideoPlayer's tag, passing the caller flag through to the trace logger.
     */
    public static void logEvent(String info,boolean caller){
        LogUtils3.infoWithTrace(BaseVideoPlayer.TAG,info,caller);
    }

    /**
     * Maps a code to a readable name for logging only. For example, 5 gives "ON_VIDEO_PLAY", and
     * any code not listed gives "UNDEFINED".
     */
    public static String eventName(int what){
        String event = "UNDEFINED";
        switch (what){
            case 16:
                event = "ON_VIDEO_BUFFER_END";
                break;
            case 15:
                event = "ON_VIDEO_BUFFER_START";
                break;
            case 3:
                event = "ON_VIDEO_COMPlETE";
                break;
            case 13:
                event = "ON_VIDEO_DRAG_END";
                break;
            case 12:
                event = "ON_VIDEO_DRAG_START";
                break;
            case 1:
                event = "ON_VIDEO_ERROR";
                break;
            case -1:
                event = "ON_VIDEO_IGNORE";
                break;
            case 6:
                event = "ON_VIDEO_PAUSE";
                break;
            case 5:
                event = "ON_VIDEO_PLAY";
                break;
            case 7:
                event = "ON_VIDEO_RESUME";
                break;
            case 4:
                event = "ON_VIDEO_PREPARING";
                break;
            case 2:
                event = "ON_VIDEO_PREPARED";
                break;
            case 14:
                event = "ON_VIDEO_SWITCHING";
                break;
            case 9:
                event = "ON_VIDEO_RELEASE";
                break;
            case 8:
                event = "ON_VIDEO_RESET";
                break;
            case 0:
                event = "ON_VIDEO_UNKNOWN";
                break;
            case 10:
                event = "ON_VIDEO_SIZE_CHANGED";
                break;
            case 11:
                event = "ON_AUDIO_FOCUS_LOSS";
                break;
        }
        return event;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        String event = eventName(msg.what);
        logEvent(event);
        int pos = msg.arg1;
        // Codes -1 and 8 have names but no branch here, so they are only logged.
        switch (msg.what){
            case 0:
                notifyUnknown(pos);
                break;
            case 1:
                notifyError(pos);
                break;
            case 4:
                notifyPreparing(pos);
                break;
            case 2:
                notifyPrepared(pos);
                break;
            case 14:
                notifySwitching(pos);
                break;
            case 9:
                notifyRelease(pos,msg.obj);
                break;
            case 3:
                notifyComplete(pos);
                break;
            case 5:
                notifyPlay(pos);
                break;
            case 6:
                notifyPause(pos);
                break;
            case 7:
                notifyResume(pos);
                break;
            case 15:
                notifyBufferStart(pos);
                break;
            case 16:
                notifyBufferEnd(pos);
                break;
            case 12:
                notifyDragStart(pos);
                break;
            case 13:
                notifyDragEnd(pos);
                break;
            case 10:
                notifySizeChanged(msg, pos);
                break;
            case 11:
                notifyAudioFocusLoss(pos);
                break;

        }
    }

    @Override
    public boolean sendMessageAtTime(Message msg, long uptimeMillis) {
        String event = eventName(msg.what);
        logEvent(event);
        return super.sendMessageAtTime(msg, uptimeMillis);
    }

    public final void notifyAudioFocusLoss(int pos) {
        logEvent("onAudioFocusLoss");
        this.listener.onAudioFocusLoss(pos);
    }

    public final void notifySizeChanged(Message msg, int pos) {
        logEvent("onVideoSizeChanged");
        int w = 0;
        int h = 0;
        // Message.getData creates an empty bundle when none was set, so missing keys read as 0. A
        // size message without data reports 0 by 0.
        Bundle bundle = msg.getData();
        if(bundle != null) {
            w = bundle.getInt("width");
            h = bundle.getInt("height");
        }
        this.listener.onSizeChanged(w,h,pos);
    }


    public final void notifyPlay(int pos) {
        logEvent("onVideoPlay");
        this.listener.onPlay(pos);
    }

    public final void notifyDragEnd(int pos) {
        logEvent("onVideoDragEnd");
        this.listener.onDragEnd(pos);
    }

    public final void notifyDragStart(int pos) {
        logEvent("onVideoDragStart");
        this.listener.onDragStart(pos);
    }

    public final void notifyBufferEnd(int pos) {
        logEvent("onVideoBufferEnd");
        this.listener.onBufferEnd(pos);
    }

    public final void notifyBufferStart(int pos) {
        logEvent("onVideoBufferStart");
        this.listener.onBufferStart(pos);
    }

    public final void notifyComplete(int pos){
        logEvent("onVideoComplete");
        this.listener.onComplete(pos);
    }

    public final void notifyError(int pos) {
        logEvent("onVideoError");
        this.listener.onError(pos);
    }

    public final void notifyRelease(int pos, Object data){
        logEvent("onVideoRelease");
        // When obj is not an IVideoData, a default one from VideoDataFactory is passed instead.
        IVideoData o = VideoDataFactory.create();
        if(data instanceof  IVideoData){
            o = (IVideoData) data;
        }
        this.listener.onRelease(pos,o);
    }

    public final void notifyPause(int pos) {
        // Forwarded only while the player status is PAUSED. Otherwise the message is dropped
        // without logging.
        VideoManager.Status status = VideoManager.getInstance().getStatus();
        if(status == VideoManager.Status.PAUSED) {
            logEvent("onVideoPause");
            this.listener.onPause(pos);
        }
    }

    public final void notifyResume(int pos){
        // Forwarded only while the status is PLAYING.
        VideoManager.Status status = VideoManager.getInstance().getStatus();
        if(status == VideoManager.Status.PLAYING) {
            logEvent("onVideoResume");
            this.listener.onResume(pos);
        }
    }

    public final void notifyPrepared(int pos){
        // Forwarded only while the status is PREPARED.
        VideoManager.Status status = VideoManager.getInstance().getStatus();
        if(status == VideoManager.Status.PREPARED) {
            logEvent("onVideoPrepared");
            this.listener.onPrepared(pos);
        }
    }

    public final void notifyPreparing(int pos){
        // Forwarded only while the status is PREPARING.
        VideoManager.Status status = VideoManager.getInstance().getStatus();
        if(status == VideoManager.Status.PREPARING) {
            logEvent("onVideoPreparing");
            this.listener.onPreparing(pos);
        }
    }

    public final void notifySwitching(int pos){
        // Forwarded only while the status is SWITCHING.
        VideoManager.Status status = VideoManager.getInstance().getStatus();
        if(status == VideoManager.Status.SWITCHING) {
            logEvent("onVideoSwitching");
            this.listener.onSwitching(pos);
        }
    }

    public final void notifyUnknown(int pos) {
        logEvent("onVideoUnknown");
        this.listener.onUnknown(pos);
    }

}
