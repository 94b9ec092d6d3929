/*
 * Base class for a Runnable that posts itself to an Android Handler, either after a delay or at
 * once.
 */
package unnamed;

import android.os.Handler;

public abstract class DelayedTask2 implements Runnable {

    public Handler handler;
    public final long delayMillis;
    /**
     * This value is only stored and returned by getInterval; nothing in this class reposts the
     * task.
     */
    public final long intervalMillis;

    public DelayedTask2(Handler handler, long delayMillis, long intervalMillis) {
        this.handler = handler;
        this.delayMillis = delayMillis;
        this.intervalMillis = intervalMillis;
    }

    public void schedule() {
        // A delay of zero or less posts the task at once instead of calling postDelayed.
        if (getDelay() > 0) {
            handler.postDelayed(this, getDelay());
        } else {
            handler.post(this);
        }
    }

    public long getDelay() {
        return delayMillis;
    }

    public long getInterval() {
        return intervalMillis;
    }

    public void scheduleWithDelay(long delayMillis) {
        // The delay passed here overrides delayMillis for this one post only; the same
        // zero-or-less rule applies.
        if (delayMillis > 0) {
            handler.postDelayed(this, delayMillis);
        } else {
            handler.post(this);
        }
    }
}
