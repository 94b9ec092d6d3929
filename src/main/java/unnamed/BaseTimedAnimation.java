/*
 * Advances a fixed-length animation by adding each step's elapsed time and either ends it or
 * redraws its painters. Once elapsed reaches duration, findTasks clears running and notifies the
 * finish listener. Otherwise it calls drawAt on every painter with the stored position and the
 * current elapsed value. reset only zeroes elapsed and leaves running unchanged.
 */
package unnamed;

import java.util.List;

public abstract class BaseTimedAnimation implements ReadTaskController {
    public boolean running;
    public double elapsed;
    public long duration;
    public LikeParticleListener finishListener;
    public List<BitmapPainter> updateListeners;
    public int positionX;
    public int positionY;

    public BaseTimedAnimation(long duration) {
        this.duration = duration;
    }

    @Override
    public void reset() {
        this.elapsed = 0.0d;
    }

    @Override
    public List<BitmapPainter> findTasks(long deltaTime) {
        // For example, with duration 300 and steps of 120, elapsed goes 120 and 240 (drawn), then
        // 360 (ends). The finishing step draws nothing.
        this.elapsed += (double) deltaTime;
        if (this.elapsed >= ((double) this.duration)) {
            this.running = false;
            if (this.finishListener != null) {
                this.finishListener.onAnimationEnd(this);
            }
        } else {
            // updateListeners must be assigned before the first unfinished step.
            for (BitmapPainter drawListener : this.updateListeners) {
                drawListener.drawAt(this.positionX, this.positionY, this.elapsed);
            }
        }
        return this.updateListeners;
    }

    @Override
    public void removeTask(LikeParticleListener listener) {
        // This stores the listener as the finish listener and replaces any earlier one; null turns
        // off the end notice.
        this.finishListener = listener;
    }

    @Override
    public boolean isRunning() {
        return this.running;
    }

    @Override
    public boolean isIdle() {
        return false;
    }

    public void setPosition(int x, int y) {
        this.positionX = x;
        this.positionY = y;
    }
}
