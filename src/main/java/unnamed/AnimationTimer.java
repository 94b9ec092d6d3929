package unnamed;

import android.graphics.drawable.Drawable;
import android.os.SystemClock;

/**
 * A timer driven by a drawable's frames (WaveDrawable.WaveTimer): each draw calls tick, which
 * hands the subclass the fraction (0..1) of the current cycle of duration ms and asks the
 * drawable for the next frame. The cycle repeats; restart begins a new cycle at 0.
 */
public abstract class AnimationTimer {

    private long duration = 1000;
    private long startTime;
    private boolean started;

    public void setDuration(long duration) {
        this.duration = Math.max(1, duration);
    }

    public boolean isStarted() {
        return started;
    }

    public void start() {
        started = true;
        startTime = SystemClock.uptimeMillis();
    }

    public void restart() {
        startTime = SystemClock.uptimeMillis();
    }

    /** One frame of the drawable: updates with the cycle's fraction and schedules the next frame. */
    public void tick(Drawable drawable) {
        if (!started) {
            return;
        }
        long elapsed = SystemClock.uptimeMillis() - startTime;
        onUpdate((elapsed % duration) / (float) duration);
        if (drawable != null) {
            drawable.invalidateSelf();
        }
    }

    /** Called on every frame with the fraction (0..1) of the current cycle. */
    public abstract void onUpdate(float value);
}
