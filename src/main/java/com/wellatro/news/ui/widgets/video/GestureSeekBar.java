/*
 * Extends a SeekBar so that free swipes fed to resolveSwipe move its progress along one chosen
 * axis. On touch down the start point is recorded. Moves then fix the gesture's axis once it
 * travels more than 20 px, and if that axis matches the direction set by setDirection, the
 * caller's listener gets the start, change and stop callbacks. setOnSeekBarChangeListener keeps
 * the caller's listener and installs a proxy on the framework, and that listener must be set
 * before a matching gesture arrives.
 */
package com.wellatro.news.ui.widgets.video;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.SeekBar;

import unnamed.Logger;
import unnamed.SeekBarChangeListenerProxy;
import unnamed.SeekBarDirection;
import unnamed.SwipeDirection;

public class GestureSeekBar extends SeekBar
{
    public static final String TAG = GestureSeekBar.class.getSimpleName();

    private float touchDownY;

    private float touchDownX;

    /**
     * The axis the caller accepts; gestures on the other axis change nothing.
     */
    private SeekBarDirection direction;

    private OnSeekBarChangeListener userSeekListener;

    private float lastX;

    private float lastY;

    /**
     * Scales each progress change; with 1, a swipe across the bar's full width spans the whole
     * range.
     */
    private float factor = 1.0f;

    /**
     * The axis detected for the current gesture, reset to NONE on every touch down.
     */
    private SeekBarDirection orientation;

    private boolean handled = false;

    /**
     * Set once an axis is detected, even a non-matching one, and cleared on up or cancel.
     */
    private boolean dragging = false;

    private boolean locked = false;

    public GestureSeekBar(Context context)
    {
        super(context);
        init();
    }

    public GestureSeekBar(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }

    public GestureSeekBar(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs);
        init();
    }

    private void init()
    {
    }

    @Override
    public void setOnSeekBarChangeListener(OnSeekBarChangeListener listener)
    {
        this.userSeekListener = listener;
        super.setOnSeekBarChangeListener(new SeekBarChangeListenerProxy(this));
    }

    /** The listener the caller set (SeekBarChangeListenerProxy hands the framework's callbacks to it). */
    public OnSeekBarChangeListener getUserSeekListener()
    {
        return userSeekListener;
    }

    public void setDirection(SeekBarDirection direction)
    {
        this.direction = direction;
    }

    public SeekBarDirection getOrientation()
    {
        return this.orientation;
    }

    public float getFactor()
    {
        return factor;
    }

    public void setFactor(float factor)
    {
        this.factor = factor;
    }

    /**
     * Returns NONE for down, up and cancel, for moves on the wrong axis, and for moves that leave
     * progress unchanged. Otherwise it returns the swipe's direction relative to the previous
     * point.
     */
    public SwipeDirection resolveSwipe(MotionEvent event)
    {
        SwipeDirection swipeDirection = SwipeDirection.NONE;
        final float x = event.getX();
        final float y = event.getY();
        switch (event.getAction())
        {
            case MotionEvent.ACTION_DOWN:
                touchDownX = x;
                touchDownY = y;
                orientation = SeekBarDirection.NONE;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Tracking is ended only if the gesture's axis matched, which mirrors the start
                // call in detectOrientation.
                if (direction == orientation)
                {
                    userSeekListener.onStopTrackingTouch(this);
                }
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging)
                {
                    // Measured from the touch-down point, so a slow drift still counts once it
                    // passes the threshold.
                    detectOrientation(Math.abs(x - touchDownX), Math.abs(y - touchDownY));
                }
                else if (direction == orientation)
                {
                    int newProgress = calculateProgress(x, y);
                    if (newProgress == getProgress())
                    {
                        // Returning here skips the lastX and lastY update, so small moves add up
                        // until they change progress by at least one step.
                        return SwipeDirection.NONE;
                    }

                    // The result is clamped to 0..max before it is applied and reported as a user
                    // change.
                    if (newProgress < 0)
                    {
                        newProgress = 0;
                    }
                    if (newProgress > getMax())
                    {
                        newProgress = getMax();
                    }
                    setProgress(newProgress);
                    userSeekListener.onProgressChanged(this, newProgress, true);
                }
                else
                {
                    return SwipeDirection.NONE;
                }

                // Direction is taken relative to the previous point. On the vertical axis, a
                // decreasing y is reported as UP.
                swipeDirection =
                        direction != orientation ? SwipeDirection.NONE :
                                orientation == SeekBarDirection.HORIZONTAL
                                        ? (x > lastX ? SwipeDirection.RIGHT : SwipeDirection.LEFT) :
                                        (y < lastY ? SwipeDirection.UP : SwipeDirection.DOWN);
                lastX = x;
                lastY = y;
                break;
        }
        return swipeDirection;
    }

    /**
     * Uses the distance since the last point, with the vertical distance negated so an upward
     * swipe raises progress. The distance is divided by the bar's width even on the vertical axis.
     * For example, with a width of 500, max 1000 and factor 1, a 50 px move right adds 0.1*1000 =
     * 100.
     */
    private int calculateProgress(float currentX, float currentY)
    {
        int newProgress;
        float distance = 0f;
        switch (orientation)
        {
            case HORIZONTAL:
                distance = currentX - lastX;
                break;
            case VERTICAL:
                distance = -(currentY - lastY);
                break;
        }

        logMessage("setProgress: distance" + distance);
        logMessage("setProgress: length" + (getRight() - getLeft()));
        float progressDelta = distance / (getRight() - getLeft());

        int oldProgress = getProgress();
        newProgress = (int) (progressDelta * getMax() * factor) + oldProgress;
        return newProgress;
    }

    /**
     * Horizontal is tested first, so it wins when both distances exceed 20 px. While neither does,
     * orientation stays NONE and this runs again on the next move.
     */
    private void detectOrientation(float distanceX, float distanceY)
    {
        if (distanceX > 20)
        {
            orientation = SeekBarDirection.HORIZONTAL;
            dragging = true;
        }
        else if (distanceY > 20)
        {
            orientation = SeekBarDirection.VERTICAL;
            dragging = true;
        }

        if (direction == orientation)
        {
            userSeekListener.onStartTrackingTouch(this);
        }
    }

    private void logMessage(String message)
    {
        if (Logger.getLevel() <= Log.VERBOSE)
        {
            Log.d(TAG, message);
        }
    }
}
