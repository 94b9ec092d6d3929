/*
 * Refreshes the presenter's progress display when message 2 arrives, then schedules itself again
 * while playback continues.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.wellatro.video.VideoManager;

/**
 * 进度条Handler
 */
public class VideoProgressHandler extends Handler {
    public VideoPlayerView presenter;

    public VideoProgressHandler(Looper looper, VideoPlayerView presenter) {
        super(looper);
        this.presenter = presenter;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 2: {
                long pos = presenter.setProgress();
                try {
                    // Rescheduling stops once the user is dragging or playback is not playing,
                    // except while buffering. When the loop ends, message 2 must be sent again to
                    // restart it.
                    if ((!presenter.isDragging() && VideoManager.getInstance().isPlaying()) || VideoManager.getInstance().isBuffering()) {
                        msg = obtainMessage(2);
                        // refresh again at the next full second of the position
                        long delay = 1000L - (pos % 1000L);
                        // For example, a position of 2350 gives a delay of 650, landing at 3000.
                        // At exactly 3000 the delay is a full 1000.
                        sendMessageDelayed(msg, delay);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            default:
                break;
        }
    }
}
