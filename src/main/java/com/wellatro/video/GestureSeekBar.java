/*
 * Turns raw touch events into seek-bar progress. A caller passes each MotionEvent to
 * resolveDirection, which records the down point and waits for the finger to move more than 20
 * pixels along one axis. After that it treats each move as a relative drag, scaled by the view
 * width, the maximum and factor. Only a drag whose detected orientation matches the configured
 * direction changes progress or reaches the listener. setOnSeekBarChangeListener must run before
 * events arrive, because the stored listener is called without a null check.
 */
package com.wellatro.video;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.SeekBar;

import unnamed.LogUtil2;

public class GestureSeekBar extends SeekBar {

    public static final String TAG = GestureSeekBar.class.getSimpleName();
    public OnSeekBarChangeListener changeListener;
    /**
     * Point of the last ACTION_DOWN; startTracking measures the 20-pixel threshold from here, not
     * from the previous move.
     */
    public float downX, downY;
    /**
     * Reference point for the next computeProgress delta. Every move updates it except those that
     * return early, so small moves add up until they shift progress by at least one step.
     */
    public float lastX;
    public float lastY;
    public boolean dragging;
    /**
     * Multiplier on the width-to-progress mapping; with 2, a full-width drag covers twice the
     * maximum.
     */
    public float factor = 1F;

    public GestureSeekBar(Context context) {
        super(context);
        init();
    }

    public GestureSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GestureSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs);
        init();
    }

    public final void init() {

    }

    /** Progress reached by moving from the last touch point to (x, y) along the current orientation. */
    public final int computeProgress(float x, float y) {
        // Delta is measured from lastX/lastY, and vertical moves are negated so dragging upward
        // raises progress; both axes divide by the view width. Example: width 400, max 100, factor
        // 1, finger 40 px right of lastX gives 40/400 = 0.1, so 10 is added to getProgress(). With
        // orientation NONE, delta stays 0 and the current progress comes back.
        float delta = 0;
        switch (orientation) {
            case HORIZONTAL:
                delta = x - lastX;
                break;
            case VERTICAL:
                delta = y - lastY;
                delta = -delta;
                break;
        }
        log("setProgress: distance" + delta);
        log("setProgress: length" + (getRight() - getLeft()));
        float percent = delta / (getRight() - getLeft());
        return getProgress() + (int) (percent * getMax() * factor);
    }

    public float getFactor() {
        return factor;
    }

    public void setDirection(ORIENTATION direction) {
        this.direction = direction;
    }

    public void setFactor(float factor) {
        this.factor = factor;
    }

    @Override
    public void setOnSeekBarChangeListener(OnSeekBarChangeListener l) {
        // The caller's listener is kept for direct calls from resolveDirection and startTracking.
        // The wrapper set on the superclass passes on only progress changes not made by the user
        // and drops the base class's own tracking callbacks.
        changeListener = l;
        super.setOnSeekBarChangeListener(
                new OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                        if (!fromUser)
                            changeListener.onProgressChanged(seekBar, progress, false);
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {

                    }
                });
    }

    public enum ORIENTATION {
        VERTICAL, HORIZONTAL, NONE
    }

    public enum DIRECTION {
        UP, DOWN, LEFT, RIGHT, NONE
    }

    /**
     * Axis detected for the current gesture, reset to NONE on each ACTION_DOWN.
     */
    public ORIENTATION orientation;
    /**
     * Axis this bar responds to, compared with orientation at every step; a gesture on the other
     * axis leaves progress and the listener untouched.
     */
    public ORIENTATION direction;

    public ORIENTATION getOrientation() {
        return orientation;
    }

    public DIRECTION resolveDirection(MotionEvent e) {

        DIRECTION direction = DIRECTION.NONE;
        int action = e.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                downX = e.getX();
                downY = e.getY();
                orientation = ORIENTATION.NONE;
                break;
            case MotionEvent.ACTION_CANCEL:
                // Stop is reported only when the gesture matched the configured axis, mirroring
                // the start call in startTracking. Clearing dragging makes the next gesture run
                // threshold detection again.
                if (this.direction == orientation) {
                    changeListener.onStopTrackingTouch(this);
                }
                dragging = false;

                break;
            case MotionEvent.ACTION_UP:
                if (this.direction == orientation) {
                    changeListener.onStopTrackingTouch(this);
                }
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float x = e.getX();
                float y = e.getY();
                // The move that first crosses the threshold only starts tracking and sets
                // lastX/lastY, so distance travelled before that point never counts toward
                // progress.
                if (!dragging) {
                    startTracking(Math.abs(x - downX), Math.abs(y - downY));
                } else {
                    // This early return, like the one for unchanged progress, skips the
                    // lastX/lastY update below.
                    if (this.direction != orientation) {
                        return DIRECTION.NONE;
                    }
                    int progress = computeProgress(x, y);
                    if (progress == getProgress()) {
                        return DIRECTION.NONE;
                    }
                    // Clamp to 0..getMax(); e.g. progress 95 plus a 10-step drag with max 100 is
                    // stored as 100.
                    if (progress < 0) {
                        progress = 0;
                    }
                    if (progress > getMax()) {
                        progress = getMax();
                    }
                    setProgress(progress);
                    changeListener.onProgressChanged(this, progress, true);
                }
                // Direction is taken against the previous point; equal coordinates fall to LEFT or
                // UP.
                direction = this.direction != orientation ? DIRECTION.NONE
                        : orientation == ORIENTATION.HORIZONTAL ?
                        x > lastX ? DIRECTION.RIGHT
                                : DIRECTION.LEFT : y > lastY ? DIRECTION.DOWN : DIRECTION.UP;
                lastX = x;
                lastY = y;
                break;
        }
        return direction;
    }

    /**
     * Horizontal wins when both deltas exceed 20 pixels; if neither does, dragging stays false and
     * detection repeats on the next move.
     */
    public final void startTracking(float delX, float delY) {

        if (delX > 20) {
            orientation = ORIENTATION.HORIZONTAL;
            dragging = true;
        } else if (delY > 20) {
            orientation = ORIENTATION.VERTICAL;
            dragging = true;
        }
        if (direction == orientation)
            changeListener.onStartTrackingTouch(this);
    }

    public static void log(String s) {
        // Logs at debug level only when LogUtil2.getLogLevel() is at most VERBOSE.
        if (LogUtil2.getLogLevel() <= Log.VERBOSE) {
            Log.d(TAG, s);
        }
    }
}
