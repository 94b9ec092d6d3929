/*
 * Answers queries about the player on a given Looper. Each incoming message's what picks a
 * PlaybackManager getter. The int answer goes back to that same PlaybackManager through onReply in
 * a new Message.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class PlayerMessageHandler extends Handler {
    public final PlaybackManager callback;

    public PlayerMessageHandler(Looper looper, PlaybackManager callback) {
        super(looper);
        this.callback = callback;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // The answer travels in the reply's what; obj and arg1 are copied unchanged from the
        // request. A what outside 1 to 6 still gets a reply, with what left at 0.
        Message replyMsg = new Message();

        switch (msg.what) {
            case 1:
                replyMsg.what = getPlayerState();
                break;
            case 2:
                replyMsg.what = getVideoWidth();
                break;
            case 4:
                replyMsg.what = getVideoHeight();
                break;
            case 3:
                replyMsg.what = getCurrentPosition();
                break;
            case 5:
                replyMsg.what = getVideoIndexByUrl(msg);
                break;
            case 6:
                replyMsg.what = getBufferProgress();
                break;
            default:
                break;
        }
        replyMsg.obj = msg.obj;
        replyMsg.arg1 = msg.arg1;
        callback.onReply(replyMsg);
    }

    public final int getPlayerState() {
        return callback.getPlayerState();
    }

    public final int getVideoWidth() {
        return callback.getVideoWidth();
    }

    public final int getVideoHeight() {
        return callback.getVideoHeight();
    }

    public final int getCurrentPosition() {
        return callback.getCurrentPosition();
    }

    public final int getBufferProgress() {
        return callback.getBufferProgress();
    }

    /**
     * Message.getData() creates an empty Bundle when none is set, so url becomes the videoUrl
     * string. getString returns null when that key is missing, so null, not the empty default, is
     * then passed on.
     */
    public final int getVideoIndexByUrl(Message msg) {
        Bundle data = msg.getData();
        String url = "";
        if (data != null) {
            url = data.getString("videoUrl");
        }
        return callback.getVideoIndexByUrl(url);
    }
}
