/*
 * Posted by LongPressTouchListener when its delay ends. It calls the long-click listener on the
 * view and then marks the press as fired.
 */
package unnamed;

import android.view.View;

public class LongPressTask implements Runnable {
    public final LongPressTouchListener owner;

    public LongPressTask(LongPressTouchListener touchListener) {
        this.owner = touchListener;
    }

    @Override
    public void run() {
        View.OnLongClickListener listener = owner.listener;
        if (listener != null) {
            listener.onLongClick(owner.view);
            // Set only after a listener has run, so with a null listener later touch events of the
            // gesture are not consumed.
            owner.longPressFired = true;
        }
    }
}
