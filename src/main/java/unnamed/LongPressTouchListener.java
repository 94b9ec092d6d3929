/*
 * Detects a long press by posting LongPressTask on the handler at ACTION_DOWN. The task is
 * cancelled on release, on cancel or on a move beyond the slop. Once it has run, onTouch returns
 * true and the view consumes the rest of that gesture; the flag resets on the next down.
 */
package unnamed;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

public final class LongPressTouchListener implements View.OnTouchListener {
    public final View view;
    public final long timeout;
    public final Handler handler;
    public final View.OnLongClickListener listener;
    public int touchSlop;
    public int downX;
    public int downY;
    public boolean longPressFired;
    public Runnable longPressRunnable;

    public LongPressTouchListener(Handler handler, long timeout, View.OnLongClickListener listener, View v) {
        this.handler = handler;
        this.timeout = timeout;
        this.listener = listener;
        this.view = v;
        // The slop is 20 raw pixels and is not scaled by screen density.
        this.touchSlop = 20;
        this.longPressFired = false;
        this.longPressRunnable = new LongPressTask(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int x, y;
        int action;
        x = (int) event.getX();
        y = (int) event.getY();
        action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                handler.removeCallbacks(longPressRunnable);
                downX = x;
                downY = y;
                longPressFired = false; // reset for every new entry
                handler.postDelayed(longPressRunnable, timeout);
                break;

            case MotionEvent.ACTION_MOVE:
                // Distance is checked per axis from the down point: a move of 21 on x and 0 on y
                // cancels, while 15 on each axis does not.
                if (Math.abs(downX - x) > touchSlop || Math.abs(downY - y) > touchSlop) {
                    // making sure it's not a long press
                    handler.removeCallbacks(longPressRunnable);
                }
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                handler.removeCallbacks(longPressRunnable);
                break;
        }
        // Before the delay passes this returns false, so the view's own handling still sees the
        // touches. The ACTION_UP after a fired press returns true.
        return longPressFired;
    }
}
