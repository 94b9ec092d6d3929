package com.torbedor.iReader.bookshelf.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageView;

import unnamed.AnimStateListener;
import unnamed.DragStateListener;
import unnamed.MotionEventListener;
import unnamed.ThreeIntListener;
import unnamed.TouchEventListener;

/**
 * The floating copy of a shelf cover while it is dragged: drawn centred on the finger (its
 * drawable's bounds are relative to that point), moved by the touches the grid hands on, and
 * animated between places (pick-up, hover, drop, return). Each move animation reports its state
 * (1 started, 2 ended) with its type and value to the state listener; the grids decide what a type
 * means (e.g. 21 picked up, 22 back in place, 12 dropped).
 */
public class BookDragView extends ImageView {

    /** Told when a drag has fully ended and the view can go. */
    public interface OnDragEndListener {
        void onDragEnd();
    }

    /** One move animation of the view: its type and value are reported with its state. */
    public static class DragAnimationState {
        public final BookDragView dragView;
        private final int mFrom;
        private final int mTo;

        public DragAnimationState(BookDragView dragView, int from, int to) {
            this.dragView = dragView;
            mFrom = from;
            mTo = to;
        }

        /** The animation's type (first reported value). */
        public static int getFrom(DragAnimationState state) {
            return state.mFrom;
        }

        /** The animation's value (second reported value). */
        public static int getTo(DragAnimationState state) {
            return state.mTo;
        }
    }

    public boolean isInFolder;
    public boolean isDragging;
    public boolean isRestoring;
    public boolean isHot;
    public boolean isAnimating;
    public boolean animRunning;
    public boolean hoverAnimRunning;

    private float mX;
    private float mY;
    private float mScale = 1f;
    private int mMode;
    private ThreeIntListener mStateListener;
    private MotionEventListener mMotionListener;
    private TouchEventListener mTouchListener;
    private AnimStateListener mDragAnimListener;
    private AnimStateListener mAnimStateListener;
    private OnDragEndListener mDragCallback;
    private DragStateListener mDragStateListener;
    private final float mTouchSlop;
    private long mDownTime;

    public BookDragView(Context context) {
        this(context, null);
    }

    public BookDragView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** The listener that hears the move animations' states (see the class comment). */
    public static ThreeIntListener getAnimationListener(BookDragView view) {
        return view.mStateListener;
    }

    public void setStateListener(ThreeIntListener listener) {
        mStateListener = listener;
    }

    public void setMotionListener(MotionEventListener listener) {
        mMotionListener = listener;
    }

    public void setTouchEventListener(TouchEventListener listener) {
        mTouchListener = listener;
    }

    /** Told (index 1) once the pick-up animation has ended, so the original cell can hide. */
    public void setDragAnimListener(AnimStateListener listener) {
        mDragAnimListener = listener;
    }

    public void setAnimStateListener(AnimStateListener listener) {
        mAnimStateListener = listener;
        if (listener == null) {
            mDragAnimListener = null;
        }
    }

    public void setDragCallback(OnDragEndListener callback) {
        mDragCallback = callback;
    }

    /** Told when the dragged book has left its folder and the folder should lay out again. */
    public void setDragStateListener(DragStateListener listener) {
        mDragStateListener = listener;
        if (listener != null) {
            listener.onRefresh();
        }
    }

    /** 0 idle, 1 returning to a cell (the drag ends with the animation). */
    public void setMode(int mode) {
        mMode = mode;
    }

    public int getMode() {
        return mMode;
    }

    /** A drag is going on or the dragged cover still waits to be placed. */
    public boolean isActive() {
        return isDragging || (isShown() && mMode == 0 && getDrawable() != null);
    }

    /** Clears state and listeners before a new drag. */
    public void reset() {
        clearAnimation();
        isInFolder = false;
        isDragging = false;
        isRestoring = false;
        isHot = false;
        isAnimating = false;
        animRunning = false;
        hoverAnimRunning = false;
        mMode = 0;
        mScale = 1f;
        mStateListener = null;
        mMotionListener = null;
        mTouchListener = null;
        mDragAnimListener = null;
        mAnimStateListener = null;
        mDragCallback = null;
        mDragStateListener = null;
    }

    /** Drops the cover image. */
    public void clear() {
        clearAnimation();
        setImageDrawable(null);
    }

    /** Ends the drag view: no image, no listeners, out of its window. */
    public void release() {
        clear();
        reset();
        ViewGroup parent = getParent() instanceof ViewGroup ? (ViewGroup) getParent() : null;
        if (parent != null) {
            parent.setVisibility(View.GONE);
        }
    }

    /** Moves the cover to a point (window coordinates minus the status bar, as the grids use). */
    public void moveTo(float x, float y) {
        mX = x;
        mY = y;
        invalidate();
    }

    public float getDragX() {
        return mX;
    }

    public float getDragY() {
        return mY;
    }

    /**
     * Animates the cover from one point and scale to another. type and value go to the state
     * listener (1 at the start, 2 at the end); the end of a return animation (mode 1) ends the drag.
     */
    public void startMoveAnimation(final float fromX, final float toX, final float fromY, final float toY,
                                   final float fromScale, final float toScale, int duration, final int type, int value) {
        animRunning = true;
        isAnimating = true;
        Animation move = new Animation() {
            @Override
            protected void applyTransformation(float t, Transformation transformation) {
                mX = fromX + (toX - fromX) * t;
                mY = fromY + (toY - fromY) * t;
                mScale = fromScale + (toScale - fromScale) * t;
                invalidate();
            }
        };
        move.setDuration(duration);
        final DragAnimationListener stateForwarder = new DragAnimationListener(new DragAnimationState(this, type, value));
        move.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                stateForwarder.onAnimationStart(animation);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                isAnimating = false;
                stateForwarder.onAnimationEnd(animation);
                if (mDragAnimListener != null) {
                    mDragAnimListener.onAnimStateChanged(1);
                }
                if (mAnimStateListener != null && mAnimStateListener != mDragAnimListener) {
                    mAnimStateListener.onAnimStateChanged(1);
                }
                if (mMode == 1 && isRestoring) {
                    isRestoring = false;
                    isDragging = false;
                    if (mDragCallback != null) {
                        mDragCallback.onDragEnd();
                    }
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        startAnimation(move);
    }

    /** A touch of the drag gesture, handed on by the grid that started the drag. */
    public void onDragTouch(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            mDownTime = event.getEventTime();
        }
        if (action == MotionEvent.ACTION_MOVE && !isAnimating) {
            int[] location = new int[2];
            getLocationInWindow(location);
            moveTo(event.getRawX() - location[0], event.getRawY() - location[1]);
        }
        if (mMotionListener != null) {
            mMotionListener.onMotionEvent(action, event);
        }
        if (mTouchListener != null) {
            mTouchListener.onTouchEvent(action, event, mTouchSlop, event.getEventTime() - mDownTime);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isDragging) {
            return super.onTouchEvent(event);
        }
        onDragTouch(event);
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }
        canvas.save();
        canvas.translate(mX, mY);
        canvas.scale(mScale, mScale);
        drawable.draw(canvas);
        canvas.restore();
    }
}
