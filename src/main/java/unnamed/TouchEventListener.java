/*
 * Callback that receives a touch action, its MotionEvent, the touch size and a time.
 */
package unnamed;

import android.view.MotionEvent;

public interface TouchEventListener {
    void onTouchEvent(int touchAction, MotionEvent event, float touchMajor, long time);
}
