package unnamed;

import android.view.MotionEvent;

/** Told of the drag gestures on the grid book shelf: state 1 starts a drag (with its event), 2 ends it. */
public interface DragEventListener {
    void onDragEvent(int state, MotionEvent event);
}
