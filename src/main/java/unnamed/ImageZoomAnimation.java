/*
 * Animates an image's scale and position over durationMs. The animation advances through repeated
 * onLongPress calls, each passing the time since the previous one. The first call after
 * construction or reset captures the view's current state and fixes the deltas, so the target and
 * focus setters must run before it. Calls return true until the duration ends; the last one
 * reports exact end values and onComplete, then returns false.
 */
package unnamed;

import android.graphics.PointF;

import com.wellatro.news.ui.pinch2zoom.GestureImageView;

public class ImageZoomAnimation implements ImageGestureListener {
    public OrientationListener listener;
    /**
     * True means the next step must capture the start state. reset sets it back to true and clears
     * the elapsed time.
     */
    public boolean initialized = true;

    public long elapsedMs;
    public long durationMs = 200;

    public float startImageX;
    public float startImageY;
    public float startScale;

    public float deltaX;
    public float deltaY;
    public float deltaScale;

    public float focusX;
    public float focusY;
    public float targetScale;

    public void setListener(OrientationListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onLongPress(GestureImageView view, long deltaTimeMs) {
        if (initialized) {
            initialized = false;
            startImageX = view.getImageX();
            startImageY = view.getImageY();
            startScale = view.getScale();
            // targetScale multiplies the current scale: a start of 2 and a target of 1.5 give
            // deltaScale 1 and an end scale of 3.
            deltaScale = (startScale * targetScale) - startScale;

            if (deltaScale > 0) {
                TwoFingerGestureTracker tracker = new TwoFingerGestureTracker();
                tracker.setStartPoint(new PointF(focusX, focusY));
                tracker.setEndPoint(new PointF(startImageX, startImageY));
                tracker.computeAngle();
                tracker.distance = tracker.computeDistance() * targetScale;
                tracker.computeEndPoint();
                deltaX = tracker.endPoint.x - startImageX;
                deltaY = tracker.endPoint.y - startImageY;
            } else {
                // When targetScale is 1 or below, the image moves toward the view's centre instead
                // of using the focus point.
                deltaX = view.getCenterX() - startImageX;
                deltaY = view.getCenterY() - startImageY;
            }
        }
        elapsedMs += deltaTimeMs;

        // Progress is linear: 50 ms of 200 gives 0.25, so the scale moves a quarter of deltaScale.
        float f = (float) elapsedMs / durationMs;
        if (f < 1f) {
            if (f > 0) {
                float scale = startScale + (deltaScale * f);
                float x = startImageX + (deltaX * f);
                float y = startImageY + (deltaY * f);
                if (listener != null) {
                    listener.onOrientationChanged(scale, x, y);
                }
            }
            return true;
        }

        // Once the duration has passed, the fraction is no longer used, so the final values land
        // exactly on the targets instead of overshooting.
        float scale = startScale + deltaScale;
        float x = startImageX + deltaX;
        float y = startImageY + deltaY;
        if (listener != null) {
            listener.onOrientationChanged(scale, x, y);
            listener.onComplete();
        }
        return false;
    }

    public void setTargetScale(float targetScale) {
        this.targetScale = targetScale;
    }

    public void setFocusX(float focusX) {
        this.focusX = focusX;
    }

    public void setFocusY(float focusY) {
        this.focusY = focusY;
    }

    public void reset() {
        initialized = true;
        elapsedMs = 0;
    }
}
