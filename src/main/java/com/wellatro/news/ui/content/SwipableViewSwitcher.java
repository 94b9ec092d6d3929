/*
 * ViewSwitcher that turns horizontal swipes, flings and a quick second tap into next and previous
 * callbacks on an OnSwipeListener. onInterceptTouchEvent records the start point and tap time,
 * feeds a VelocityTracker, and sets mSwipeState to 1 once horizontal travel beats vertical by more
 * than the touch slop, after which it claims the gesture. onTouchEvent calls resolveSwipe on up or
 * cancel, which reads the velocity, recycles the tracker, resets the state and picks a fling, a
 * timed swipe or nothing. Themeable support reapplies a resolved background when the theme
 * changes.
 */
package com.wellatro.news.ui.content;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ViewSwitcher;

import unnamed.Themeable;
import unnamed.ScreenUtil;
import unnamed.ThemeAttrUtils;

public class SwipableViewSwitcher extends ViewSwitcher implements Themeable {
    public OnSwipeListener mListener;
    public long mDownEventTime;
    public float mDownX;
    public float mDownY;
    public boolean mSwipeArmed;
    public boolean mSwipeEnabled;
    /**
     * 0 means idle and 1 means a horizontal swipe was detected; it is cleared on up or cancel and
     * in resolveSwipe.
     */
    public int mSwipeState = 0;
    /**
     * Fling threshold in pixels per second, matching computeCurrentVelocity(1000) in resolveSwipe.
     */
    public int mMaxVelocity = 1000;
    public int mVelocityX;
    public int mActivePointerId = -1;
    public int mTouchSlop = 20;
    public float mDensity = 2;
    /**
     * Minimum horizontal travel, in pixels, for a timed swipe in resolveSwipe.
     */
    public int mMinSwipeDistance = 80;
    /**
     * Minimum travel, in pixels, between start and end for a fling.
     */
    public int mMinFlingDistance = 50;

    public long mLastTapTime;
    public float mTouchStartX;
    public float mTouchStartY;
    public VelocityTracker mVelocityTracker;
    public boolean mTapPending;
    public int mThemeAttrRes = -1;
    public long mAttrFlags;

    public SwipableViewSwitcher(Context context) {
        super(context);
        // The platform's scaled touch slop replaces the default of 20.
        mTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        updateDensity();
    }

    public SwipableViewSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        // Background attribute resolved for setTheme; it stays -1 when built without attributes.
        mThemeAttrRes = ThemeAttrUtils.resolveBackground(getContext(), attrs);
        updateDensity();
    }

    public final void updateDensity() {
        if (isInEditMode()) {
            return;
        }
        mDensity = ScreenUtil.getDensity();
        // Converts 80 into pixels by screen density; for example, density 3 gives 240.
        mMinSwipeDistance = (int) (mDensity * 80);
    }

    @Override
    public boolean isAttrStable(long attrFlag) {
        // True when any bit of attrFlag is also set in mAttrFlags; setTheme passes 1 to ask
        // whether the background is fixed.
        return (attrFlag & mAttrFlags) != 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        boolean handled = super.onTouchEvent(event);
        // don't intercept if we are not clickable or swiping is disabled
        if (!isEnabled() || !isClickable() || !mSwipeEnabled) {
            return false;
        }

        int action = event.getAction();
        // The tracker is created lazily on the first intercepted event and recycled in
        // resolveSwipe.
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
        // Once a swipe is detected, every further event is claimed.
        if (mSwipeState == 1) {
            return true;
        }
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mActivePointerId = event.getPointerId(0);
                mTouchStartX = event.getX();
                mTouchStartY = event.getY();
                final long now = System.currentTimeMillis();
                // A down within 500 ms of the previous down marks a possible second tap.
                mTapPending = Math.abs(now - mLastTapTime) < 500;
                mLastTapTime = now;
                break;
            case MotionEvent.ACTION_MOVE:
                int pointerIndex = event.findPointerIndex(mActivePointerId);
                // findPointerIndex gives -1 when the tracked pointer is gone, and the move is then
                // ignored.
                if (pointerIndex < 0) {
                    break;
                }
                float currentX = event.getX(pointerIndex);
                float currentY = event.getY(pointerIndex);
                int xDiff = (int) Math.abs(mTouchStartX - currentX);
                int yDiff = (int) Math.abs(mTouchStartY - currentY);
                // For example, with a slop of 16, moving 40 px across and 10 px down gives 30 >
                // 16, so swiping starts.
                if (xDiff - yDiff > mTouchSlop) {
                    mSwipeState = 1;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mTapPending && mSwipeArmed) {
                    mTapPending = false;
                    // mLastTapTime was set at this gesture's down, so this is the press duration;
                    // 80 limits the sum of both axes in pixels.
                    long downTime = System.currentTimeMillis() - mLastTapTime;
                    float xDistance = Math.abs(event.getX() - mTouchStartX);
                    float yDistance = Math.abs(event.getY() - mTouchStartY);
                    // a quick, short second tap shows the previous item
                    if (downTime < 100 && (xDistance + yDistance) < 80) {
                        mListener.showPreviousItem();
                        return true;
                    }
                }
                mSwipeState = 0;
                break;
            default:
                break;
        }
        // During a swipe the base handling result is returned; otherwise the children keep the
        // events.
        if (mSwipeState != 0) {
            return handled;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = super.onTouchEvent(event);
        if (isClickable() && mSwipeEnabled) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    if (mSwipeState == 1) {
                        handled = true;
                    }
                    break;

                case MotionEvent.ACTION_CANCEL:
                    handled = resolveSwipe(event);
                    break;
                case MotionEvent.ACTION_UP:
                    handled = resolveSwipe(event);
                    break;
            }
        }
        if (handled || isClickable()) {
            return true;
        }
        return false;
    }

    public void setOnSwipingListener(OnSwipeListener listener) {
        mListener = listener;
        updateDensity();
    }

    public void setSwipeEnabled(boolean enabled) {
        mSwipeEnabled = enabled;
    }

    @Override
    public void setTheme(Resources.Theme theme) {
        // Reapplies the background from the new theme unless no attribute was resolved or the
        // background flag is marked stable.
        if (mThemeAttrRes != -1 && !isAttrStable(1)) {
            ThemeAttrUtils.applyBackground(this, theme, mThemeAttrRes);
        }
    }

    /**
     * Called on up and cancel with the final event; the return value becomes onTouchEvent's
     * handled flag.
     */
    public final boolean resolveSwipe(MotionEvent event) {
        mDownX = event.getX();
        mDownY = event.getY();
        mDownEventTime = event.getEventTime();
        // Reset here so the next gesture starts idle.
        mSwipeState = 0;
        // end of velocity tracking
        int velocityX = 0;
        int velocityY = 0;
        if (mVelocityTracker != null) {
            // A unit of 1000 gives velocity in pixels per second.
            mVelocityTracker.computeCurrentVelocity(1000);
            velocityX = (int) mVelocityTracker.getXVelocity();
            velocityY = (int) mVelocityTracker.getYVelocity();
            mVelocityX = velocityX;
        } else {
            mVelocityX = 0;
        }
        if (mVelocityTracker != null) {
            // Recycled on every resolution so the next gesture obtains a fresh tracker.
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }

        float confirmedSwipeOffset = Math.abs(mDownX - mTouchStartX);
        float otherSwipeOffset = Math.abs(mDownY - mTouchStartY);
        if (Math.abs(velocityX) > Math.abs(velocityY)) {
            // A fling needs speed past mMaxVelocity in the branch's direction, at least
            // mMinFlingDistance between start and end, horizontal travel over 1.5 times the
            // vertical, and more than 80 px; for example, 200 px across and 50 px down passes the
            // ratio, since 200 > 75.
            if (mVelocityX > mMaxVelocity
                    && (mDownX + mMinFlingDistance < mTouchStartX)
                    && (confirmedSwipeOffset > otherSwipeOffset * 1.5)
                    && confirmedSwipeOffset > 80.0F) {
                if (mListener != null) {
                    mListener.showPreviousItem();
                }
                return true;
            } else if (mVelocityX < -mMaxVelocity
                    && (mDownX > mTouchStartX + mMinFlingDistance)
                    && (confirmedSwipeOffset > otherSwipeOffset * 1.5)
                    && confirmedSwipeOffset > 80.0F) {
                if (mListener != null) {
                    mListener.showNextItem();
                }
                return true;
            }
        }

        // Mostly vertical gestures are left alone; for example, 100 px down and 70 px across gives
        // 100 > 84.
        if (Math.abs(mTouchStartY - mDownY) > Math.abs(mTouchStartX - mDownX) * 1.2) {
            return false;
        }
        // Milliseconds from the gesture's down to this final event.
        long swipeTime = mDownEventTime - event.getDownTime();
        // Ending right of the start shows the previous item and ending left shows the next one.
        // Both need under 500 ms, more than mMinSwipeDistance across, and horizontal travel over
        // 1.2 times the vertical.
        if (mTouchStartX < mDownX) {
            if (swipeTime < 500L && confirmedSwipeOffset > (float) mMinSwipeDistance &&
                    confirmedSwipeOffset > otherSwipeOffset * 1.2) {
                if (mListener != null) {
                    mListener.showPreviousItem();
                }
                return true;
            }
        } else if (swipeTime < 500L && confirmedSwipeOffset > (float) mMinSwipeDistance &&
                confirmedSwipeOffset > otherSwipeOffset * 1.2) {
            if (mListener != null) {
                mListener.showNextItem();
            }
            return true;
        }

        return false;
    }

    @Override
    public View getView() {
        return this;
    }

    // always reports edit mode, so the density scaling in updateDensity() is skipped
    @Override
    public boolean isInEditMode() {
        return true;
    }

    public interface OnSwipeListener {
        void showNextItem();

        void showPreviousItem();
    }

}
