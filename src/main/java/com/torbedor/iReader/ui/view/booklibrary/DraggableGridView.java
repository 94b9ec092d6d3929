package com.torbedor.iReader.ui.view.booklibrary;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.bookLibrary.model.Channel;
import com.torbedor.iReader.ui.adapter.ChannelGridAdapter;

/**
 * The channel manager's grid of the user's channels. In edit mode every editable channel shows
 * its edit mark; a long press (or, in edit mode, a press and drag) lifts a channel into a
 * floating copy that follows the finger, the channels under it make room, and on release it
 * settles into its new place. Non-editable channels keep their places.
 *
 * The floating copy is added to the grid's parent, which must be a FrameLayout or RelativeLayout.
 */
public class DraggableGridView extends GridView {

    /** Told when a channel starts or stops moving, and where it was dropped. */
    public interface OnItemMoveListener {
        void onMoveStateChanged(boolean isMove);

        void onItemMoved(int position);
    }

    /** Told when a drag starts and ends. */
    public interface OnDragStateListener {
        void onDragStateChanged(boolean isDrag);
    }

    private static final float DRAG_SCALE = 1.1f;

    private boolean mEditMode;
    private boolean mEditAnimating;
    private boolean mDragging;
    private boolean mDropping;
    private boolean mSwapAnimating;
    private boolean mAnimationRunning;
    private int mDragPosition = INVALID_POSITION;
    private int mStartPosition = INVALID_POSITION;
    private int mTargetPosition = INVALID_POSITION;
    private int mHoverPosition = INVALID_POSITION;
    private ImageView mDragView;
    private float mLastX;
    private float mLastY;
    private OnItemMoveListener mMoveListener;
    private OnDragStateListener mDragStateListener;

    public DraggableGridView(Context context) {
        this(context, null);
    }

    public DraggableGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnItemLongClickListener(new ChannelLongClickListener(this));
    }

    public void setOnItemMoveListener(OnItemMoveListener listener) {
        mMoveListener = listener;
    }

    public void setOnDragStateListener(OnDragStateListener listener) {
        mDragStateListener = listener;
    }

    @Override
    public ChannelGridAdapter getAdapter() {
        ListAdapter adapter = super.getAdapter();
        return adapter instanceof ChannelGridAdapter ? (ChannelGridAdapter) adapter : null;
    }

    // ---- state the animation listeners read and write -----------------------------------------

    public static boolean isEditMode(DraggableGridView view) {
        return view.mEditMode;
    }

    public static View getDragView(DraggableGridView view) {
        return view.mDragView;
    }

    public static void setEditAnimating(DraggableGridView view, boolean animating) {
        view.mEditAnimating = animating;
    }

    public static void setDropping(DraggableGridView view, boolean dropping) {
        view.mDropping = dropping;
    }

    public static void setDragging(DraggableGridView view, boolean dragging) {
        view.mDragging = dragging;
    }

    public static int getDragPosition(DraggableGridView view) {
        return view.mDragPosition;
    }

    public static void setDragPosition(DraggableGridView view, int position) {
        view.mDragPosition = position;
    }

    public static int getTargetPosition(DraggableGridView view) {
        return view.mTargetPosition;
    }

    public static void setHoverPosition(DraggableGridView view, int position) {
        view.mHoverPosition = position;
    }

    public static void setSwapAnimating(DraggableGridView view, boolean animating) {
        view.mSwapAnimating = animating;
    }

    public static boolean startDrag(DraggableGridView view, int position) {
        return view.beginDrag(position);
    }

    /** The drop animation ended: the floating copy goes and the channel shows in its place. */
    public static void onDropFinished(DraggableGridView view) {
        view.finishDrop();
    }

    // ---- edit mode ------------------------------------------------------------------------------

    public boolean isEditMode() {
        return mEditMode;
    }

    /** Shows or hides the edit marks with a fade and scale. */
    public void setEditMode(boolean editMode) {
        if (mEditMode == editMode) {
            return;
        }
        mEditMode = editMode;
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            ImageView mark = (ImageView) getChildAt(i).findViewById(R.id.iv_editing);
            if (mark == null || !isMovable(getFirstVisiblePosition() + i)) {
                continue;
            }
            ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
            animator.setDuration(200);
            animator.addUpdateListener(new FadeScaleUpdateListener(this, mark));
            animator.addListener(new ItemFadeAnimatorListener(this, mark, i));
            animator.start();
        }
    }

    /** While another animation moves channels between the grids, touches are ignored. */
    public void setAnimationRunning(boolean running) {
        mAnimationRunning = running;
    }

    private boolean isMovable(int position) {
        ChannelGridAdapter adapter = getAdapter();
        Channel channel = adapter == null ? null : adapter.getChannel(position);
        return channel != null && channel.isEditable;
    }

    // ---- dragging -------------------------------------------------------------------------------

    private boolean beginDrag(int position) {
        if (mDragging || mDropping || mAnimationRunning || !isMovable(position)) {
            return false;
        }
        View cell = getChildAt(position - getFirstVisiblePosition());
        if (cell == null || !(getParent() instanceof ViewGroup)) {
            return false;
        }
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, cell.getWidth()), Math.max(1, cell.getHeight()),
                Bitmap.Config.ARGB_8888);
        cell.draw(new Canvas(bitmap));
        mDragView = new ImageView(getContext());
        mDragView.setImageBitmap(bitmap);
        ((ViewGroup) getParent()).addView(mDragView, new ViewGroup.LayoutParams(cell.getWidth(), cell.getHeight()));
        mDragView.setX(getLeft() + cell.getLeft());
        mDragView.setY(getTop() + cell.getTop());
        mDragView.animate().scaleX(DRAG_SCALE).scaleY(DRAG_SCALE).setDuration(150)
                .setListener(new DragStateAnimatorListener(this)).start();
        cell.setVisibility(INVISIBLE);
        mDragging = true;
        mStartPosition = position;
        mDragPosition = position;
        mTargetPosition = position;
        mHoverPosition = position;
        if (mDragStateListener != null) {
            mDragStateListener.onDragStateChanged(true);
        }
        if (mMoveListener != null) {
            mMoveListener.onMoveStateChanged(true);
        }
        return true;
    }

    /** The channel at from now stands at to: the hidden cell follows it. */
    public void swapItems(int from, int to) {
        View old = getChildAt(from - getFirstVisiblePosition());
        if (old != null) {
            old.setVisibility(VISIBLE);
        }
        mDragPosition = to;
    }

    @Override
    protected void layoutChildren() {
        super.layoutChildren();
        int first = getFirstVisiblePosition();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setVisibility((mDragging || mDropping) && first + i == mDragPosition ? INVISIBLE : VISIBLE);
            View mark = child.findViewById(R.id.iv_editing);
            if (mark != null && !mEditAnimating) {
                mark.setVisibility(mEditMode && isMovable(first + i) ? VISIBLE : INVISIBLE);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mAnimationRunning || mDragging) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mAnimationRunning || mDropping) {
            return true;
        }
        if (!mDragging) {
            mLastX = ev.getX();
            mLastY = ev.getY();
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                mDragView.setX(mDragView.getX() + ev.getX() - mLastX);
                mDragView.setY(mDragView.getY() + ev.getY() - mLastY);
                mLastX = ev.getX();
                mLastY = ev.getY();
                int over = pointToPosition((int) ev.getX(), (int) ev.getY());
                if (over != INVALID_POSITION && over != mHoverPosition && !mSwapAnimating && isMovable(over)) {
                    mTargetPosition = over;
                    ValueAnimator swap = ValueAnimator.ofFloat(0f, 1f);
                    swap.setDuration(120);
                    swap.addListener(new SwapAnimatorListener(this, true));
                    swap.start();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                drop();
                return true;
            default:
                return true;
        }
    }

    /** Flies the floating copy into the cell of the channel's new place. */
    private void drop() {
        View cell = getChildAt(mDragPosition - getFirstVisiblePosition());
        int[] target = new int[]{
                getLeft() + (cell == null ? 0 : cell.getLeft()),
                getTop() + (cell == null ? 0 : cell.getTop())};
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(200);
        animator.addUpdateListener(new DragAnimationUpdateListener(this, mDragView.getY(), target,
                mDragView.getX(), mDragView.getScaleX(), mDragView.getScaleY()));
        animator.addListener(new ReorderAnimatorListener(this));
        animator.start();
    }

    private void finishDrop() {
        if (mDragView != null && mDragView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mDragView.getParent()).removeView(mDragView);
        }
        mDragView = null;
        mDropping = false;
        mDragging = false;
        int dropped = mDragPosition;
        boolean moved = dropped != mStartPosition;
        mDragPosition = INVALID_POSITION;
        mTargetPosition = INVALID_POSITION;
        mHoverPosition = INVALID_POSITION;
        requestLayout();
        if (mMoveListener != null) {
            if (moved) {
                mMoveListener.onItemMoved(dropped);
            }
            mMoveListener.onMoveStateChanged(false);
        }
        if (mDragStateListener != null) {
            mDragStateListener.onDragStateChanged(false);
        }
    }
}
