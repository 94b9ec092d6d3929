/*
 * Receives a MotionEvent together with an int passed as dx.
 */
package unnamed;

import android.view.MotionEvent;

public interface MotionEventListener {
    void onMotionEvent(int dx, MotionEvent ev);
}
