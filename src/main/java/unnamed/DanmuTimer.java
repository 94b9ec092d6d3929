package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.List;

/**
 * The clock of one danmu lane (DanmuController). Once started it waits its start delay (the
 * lanes start one after another) and then calls its listeners about every frame with the time
 * (ms) it has been running since, leaving out the time it was paused. The controller's runnables
 * drive it: onReady / dispatch start it for a controller, onFailed stops it, pause and
 * pauseUpdates hold it, prepare sets its time back to zero.
 */
public class DanmuTimer {

    /** Gets the lane clock's time on every tick. */
    public interface UpdateListener {
        void onUpdate(long timeCounter);
    }

    private static final long FRAME_MILLIS = 16L;

    public final long startDelay;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<UpdateListener> listeners = new ArrayList<>();
    private boolean running;
    private boolean paused;
    /** Running time counted up to the last pause, in ms. */
    private long elapsed;
    /** Uptime at which the current run (since start or resume) began. */
    private long resumedAt;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!running || paused) {
                return;
            }
            long time = getTime() - startDelay;
            if (time >= 0) {
                List<UpdateListener> copy = new ArrayList<>(listeners);
                for (UpdateListener listener : copy) {
                    listener.onUpdate(time);
                }
            }
            handler.postDelayed(this, FRAME_MILLIS);
        }
    };

    public DanmuTimer(long startDelay) {
        this.startDelay = startDelay;
    }

    public void addListener(UpdateListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(UpdateListener listener) {
        listeners.remove(listener);
    }

    public boolean isRunning() {
        return running && !paused;
    }

    public boolean isPaused() {
        return running && paused;
    }

    /** Running time in ms, pauses left out. */
    public long getTime() {
        if (!running) {
            return elapsed;
        }
        return paused ? elapsed : elapsed + SystemClock.uptimeMillis() - resumedAt;
    }

    /** The lane is ready to show its danmus: starts, or resumes, ticking for it. */
    public void onReady(DanmuController controller) {
        dispatch(controller);
    }

    /** The lane can't show danmus (none, or its view not ready): stops the clock. */
    public void onFailed() {
        running = false;
        paused = false;
        elapsed = 0;
        handler.removeCallbacks(tick);
    }

    /** Sets the clock back to zero (a run starts anew). */
    public void prepare() {
        elapsed = 0;
        resumedAt = SystemClock.uptimeMillis();
    }

    /** Ticks for the controller: starts the clock, or resumes it where it was paused. */
    public void dispatch(DanmuController controller) {
        addListener(controller);
        if (running && !paused) {
            return;
        }
        running = true;
        paused = false;
        resumedAt = SystemClock.uptimeMillis();
        handler.removeCallbacks(tick);
        handler.post(tick);
    }

    /** Holds the clock; dispatch / onReady go on from the same time. */
    public void pause() {
        if (running && !paused) {
            elapsed += SystemClock.uptimeMillis() - resumedAt;
            paused = true;
        }
        handler.removeCallbacks(tick);
    }

    /** Holds the clock while the lane has nothing to show. */
    public void pauseUpdates() {
        pause();
    }
}
