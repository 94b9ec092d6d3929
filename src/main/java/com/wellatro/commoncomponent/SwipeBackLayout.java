package com.wellatro.commoncomponent;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Frame that lets the user drag its content (the first child) off the screen to go back. The
 * edges a drag may start from are ViewDragHelper edge flags (BaseActivity's SWIPE_* directions
 * map onto them); with edge slide off a drag may start anywhere. A drag released past a third of
 * the way (or flung) slides the content out, tells the listener (onSwipeBack) and finishes the
 * activity unless that is switched off; otherwise the content slides back.
 */
public class SwipeBackLayout extends FrameLayout {

    /** Told about swipes; every method has a default, so listeners implement what they need. */
    public interface OnSwipeBackListener {
        /** The content has been swiped out. */
        default void onSwipeBack() {
        }

        /** Whether a drag that starts at this point may swipe back (asked when areas are excluded). */
        default boolean allowSwipeBackAtPosition(float downX, float downY) {
            return true;
        }

        /** Whether some areas must not start a swipe back (then allowSwipeBackAtPosition is asked). */
        default boolean hasDisableSwipeBackArea() {
            return false;
        }

        /** Progress of a drag (0 to 1) and the content's offset; true keeps the content from going. */
        default boolean onSwipe(float percent, float x) {
            return false;
        }

        /** Whether swiping back is possible at all right now. */
        default boolean isSwipeBackEnabled() {
            return true;
        }
    }

    private static final float FINISH_THRESHOLD = 0.3f;
    private static final float FLING_VELOCITY = 1500f;

    private final ViewDragHelper dragHelper;
    private boolean enableGesture = true;
    private boolean edgeSlideEnabled = true;
    private boolean enableFinishActivity = true;
    private int edgeFlags = ViewDragHelper.EDGE_LEFT;
    private OnSwipeBackListener listener;
    private float scrollPercent;
    private boolean heldByListener;
    private boolean swipedOut;

    public SwipeBackLayout(Context context) {
        this(context, null);
    }

    public SwipeBackLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeBackLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        dragHelper = ViewDragHelper.create(this, new DragCallback());
        dragHelper.setEdgeTrackingEnabled(edgeFlags);
    }

    public void setEnableGesture(boolean enable) {
        enableGesture = enable;
    }

    /** The edges (ViewDragHelper.EDGE_* flags) that a swipe may start from. */
    public void setEdgeTrackingEnabled(int edgeFlags) {
        this.edgeFlags = edgeFlags;
        dragHelper.setEdgeTrackingEnabled(edgeFlags);
    }

    /** True: a swipe must start at a tracked edge; false: anywhere on the content. */
    public void setEdgeSlideEnabled(boolean enable) {
        edgeSlideEnabled = enable;
    }

    /** Whether a finished swipe also finishes the activity (off when a panel handles it). */
    public void setEnableFinishActivity(boolean enable) {
        enableFinishActivity = enable;
    }

    public void setOnSwipeBackListener(OnSwipeBackListener listener) {
        this.listener = listener;
    }

    private View content() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    private boolean canSwipe() {
        return enableGesture && edgeFlags != 0 && content() != null
                && (listener == null || listener.isSwipeBackEnabled());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!canSwipe()) {
            return super.onInterceptTouchEvent(ev);
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && listener != null
                && listener.hasDisableSwipeBackArea()
                && !listener.allowSwipeBackAtPosition(ev.getX(), ev.getY())) {
            dragHelper.cancel();
            return false;
        }
        try {
            return dragHelper.shouldInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // pointer index out of range on multi-touch
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!canSwipe()) {
            return super.onTouchEvent(event);
        }
        dragHelper.processTouchEvent(event);
        return true;
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private void onSwipedOut() {
        if (swipedOut) {
            return;
        }
        swipedOut = true;
        if (listener != null) {
            listener.onSwipeBack();
        }
        if (enableFinishActivity && getContext() instanceof Activity) {
            Activity activity = (Activity) getContext();
            if (!activity.isFinishing()) {
                activity.finish();
                activity.overridePendingTransition(0, 0);
            }
        }
    }

    private class DragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            if (child != content()) {
                return false;
            }
            if (edgeSlideEnabled && !dragHelper.isEdgeTouched(edgeFlags, pointerId)) {
                return false;
            }
            swipedOut = false;
            heldByListener = false;
            return true;
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            return (edgeFlags & (ViewDragHelper.EDGE_LEFT | ViewDragHelper.EDGE_RIGHT)) != 0 ? getWidth() : 0;
        }

        @Override
        public int getViewVerticalDragRange(View child) {
            return (edgeFlags & (ViewDragHelper.EDGE_TOP | ViewDragHelper.EDGE_BOTTOM)) != 0 ? getHeight() : 0;
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            int min = (edgeFlags & ViewDragHelper.EDGE_RIGHT) != 0 ? -child.getWidth() : 0;
            int max = (edgeFlags & ViewDragHelper.EDGE_LEFT) != 0 ? child.getWidth() : 0;
            return Math.max(min, Math.min(left, max));
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            int min = (edgeFlags & ViewDragHelper.EDGE_BOTTOM) != 0 ? -child.getHeight() : 0;
            int max = (edgeFlags & ViewDragHelper.EDGE_TOP) != 0 ? child.getHeight() : 0;
            return Math.max(min, Math.min(top, max));
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            float horizontal = changedView.getWidth() == 0 ? 0 : Math.abs(left) / (float) changedView.getWidth();
            float vertical = changedView.getHeight() == 0 ? 0 : Math.abs(top) / (float) changedView.getHeight();
            scrollPercent = Math.max(horizontal, vertical);
            if (listener != null && listener.onSwipe(scrollPercent, left)) {
                heldByListener = true;
            }
            invalidate();
        }

        @Override
        public void onViewReleased(View child, float xvel, float yvel) {
            int left = 0;
            int top = 0;
            boolean flung = (child.getLeft() > 0 && xvel > FLING_VELOCITY) || (child.getLeft() < 0 && xvel < -FLING_VELOCITY)
                    || (child.getTop() > 0 && yvel > FLING_VELOCITY) || (child.getTop() < 0 && yvel < -FLING_VELOCITY);
            boolean out = !heldByListener && (scrollPercent > FINISH_THRESHOLD || flung);
            if (out) {
                if (child.getLeft() > 0) {
                    left = child.getWidth();
                } else if (child.getLeft() < 0) {
                    left = -child.getWidth();
                } else if (child.getTop() > 0) {
                    top = child.getHeight();
                } else if (child.getTop() < 0) {
                    top = -child.getHeight();
                }
            }
            dragHelper.settleCapturedViewAt(left, top);
            invalidate();
        }

        @Override
        public void onViewDragStateChanged(int state) {
            if (state == ViewDragHelper.STATE_IDLE && scrollPercent >= 1f) {
                onSwipedOut();
            }
        }
    }
}
