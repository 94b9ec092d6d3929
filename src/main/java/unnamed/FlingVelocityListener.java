/*
 * Keeps the X and Y velocities reported by the most recent fling, for callers that read them after
 * the gesture.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Records the velocities of the last fling.
 */
public class FlingVelocityListener extends GestureDetector.SimpleOnGestureListener {

    /**
     * Stays 0 until the first fling and is overwritten by each later fling.
     */
    public float velocityX;
    public float velocityY;

    public float getVelocityX() {
        return velocityX;
    }

    public float getVelocityY() {
        return velocityY;
    }

    /**
     * Returning true marks the fling as consumed for the gesture detector.
     */
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        this.velocityX = velocityX;
        this.velocityY = velocityY;
        return true;
    }


}
