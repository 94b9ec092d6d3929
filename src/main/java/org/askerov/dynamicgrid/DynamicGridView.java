package org.askerov.dynamicgrid;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A GridView whose items can be reordered by dragging. In edit mode the pressed item is drawn as
 * a floating copy that follows the finger; when its centre passes over another item, the adapter
 * (a {@link DynamicGridAdapterInterface}) moves the item there. While an item is dragged, an
 * attached {@link LockableScrollView} stops scrolling so that the gesture stays with the grid.
 * The drag listener can be set under two names because the two channel-edit screens call it so.
 */
public class DynamicGridView extends GridView {

    /** Told when a dragged item is dropped. */
    public interface OnDropListener {
        void onActionDrop();
    }

    /** Drag callbacks: drag started, may the item at a position be dragged, item moved. */
    public interface OnDragListener {
        void onDragStarted(int position);

        boolean isDraggable(int position);

        void onDragPositionsChanged(int originalPosition, int newPosition);
    }

    /** Told before and after the floating copy of a picked-up item is drawn. */
    public interface OnSelectedItemBitmapCreationListener {
        void onPreSelectedItemBitmapCreation(View view, int position, long id);

        void onPostSelectedItemBitmapCreation(View view, int position, long id);
    }

    private boolean editMode;
    private boolean wobbleInEditMode = true;
    private boolean canMove = true;
    private LockableScrollView scrollView;
    private OnDropListener dropListener;
    private OnDragListener dragListener;
    private OnSelectedItemBitmapCreationListener bitmapCreationListener;

    private BitmapDrawable hoverCell;
    private final Rect hoverCellBounds = new Rect();
    private final Rect hoverCellStartBounds = new Rect();
    private int mobilePosition = INVALID_POSITION;
    private int downX;
    private int downY;
    private int downPosition = INVALID_POSITION;
    private final int touchSlop;
    private final List<ObjectAnimator> wobbleAnimators = new ArrayList<>();

    public DynamicGridView(Context context) {
        this(context, null);
    }

    public DynamicGridView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.gridViewStyle);
    }

    public DynamicGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setWobbleInEditMode(boolean wobbleInEditMode) {
        this.wobbleInEditMode = wobbleInEditMode;
    }

    /** Whether items may be dragged to another place at all. */
    public void setCanmov(boolean canMove) {
        this.canMove = canMove;
    }

    /** The scroll view that holds this grid: it is locked while an item is dragged. */
    public void setScrollViewIntegation(LockableScrollView scrollView) {
        this.scrollView = scrollView;
        requestLayout();
    }

    public void setOnDropListener(OnDropListener dropListener) {
        this.dropListener = dropListener;
    }

    public void setDragListener(OnDragListener dragListener) {
        this.dragListener = dragListener;
    }

    public void setOnDragListener(OnDragListener dragListener) {
        setDragListener(dragListener);
    }

    public void setOnSelectedItemBitmapCreationListener(OnSelectedItemBitmapCreationListener listener) {
        this.bitmapCreationListener = listener;
    }

    public boolean isEditMode() {
        return editMode;
    }

    /** Enters edit mode and, for a valid position, picks that item up to drag it. */
    public void startEditMode(int position) {
        editMode = true;
        if (position != INVALID_POSITION) {
            startDrag(position);
        }
        if (wobbleInEditMode) {
            startWobble();
        }
    }

    public void stopEditMode() {
        editMode = false;
        if (hoverCell != null) {
            endDrag();
        }
        stopWobble();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (scrollView != null) {
            // Inside a scroll view the grid shows all its rows; the scroll view scrolls them.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void layoutChildren() {
        super.layoutChildren();
        int first = getFirstVisiblePosition();
        for (int index = 0; index < getChildCount(); index++) {
            boolean mobile = hoverCell != null && first + index == mobilePosition;
            getChildAt(index).setVisibility(mobile ? View.INVISIBLE : View.VISIBLE);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = (int) event.getX();
                downY = (int) event.getY();
                downPosition = pointToPosition(downX, downY);
                break;
            case MotionEvent.ACTION_MOVE:
                int dx = (int) event.getX() - downX;
                int dy = (int) event.getY() - downY;
                if (hoverCell == null && editMode && downPosition != INVALID_POSITION
                        && Math.abs(dx) + Math.abs(dy) > touchSlop) {
                    startDrag(downPosition);
                }
                if (hoverCell != null) {
                    hoverCellBounds.offsetTo(hoverCellStartBounds.left + dx, hoverCellStartBounds.top + dy);
                    hoverCell.setBounds(hoverCellBounds);
                    invalidate();
                    switchCellIfNeeded();
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (hoverCell != null) {
                    MotionEvent cancel = MotionEvent.obtain(event);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                    endDrag();
                    return true;
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (hoverCell != null) {
            hoverCell.draw(canvas);
        }
    }

    private void startDrag(int position) {
        if (!canMove || (dragListener != null && !dragListener.isDraggable(position))) {
            return;
        }
        View selected = getChildAt(position - getFirstVisiblePosition());
        if (selected == null || selected.getWidth() <= 0 || selected.getHeight() <= 0) {
            return;
        }
        long id = getAdapter() != null ? getAdapter().getItemId(position) : position;
        if (bitmapCreationListener != null) {
            bitmapCreationListener.onPreSelectedItemBitmapCreation(selected, position, id);
        }
        Bitmap bitmap = Bitmap.createBitmap(selected.getWidth(), selected.getHeight(), Bitmap.Config.ARGB_8888);
        selected.draw(new Canvas(bitmap));
        if (bitmapCreationListener != null) {
            bitmapCreationListener.onPostSelectedItemBitmapCreation(selected, position, id);
        }
        hoverCell = new BitmapDrawable(getResources(), bitmap);
        hoverCellStartBounds.set(selected.getLeft(), selected.getTop(), selected.getRight(), selected.getBottom());
        hoverCellBounds.set(hoverCellStartBounds);
        hoverCell.setBounds(hoverCellBounds);
        mobilePosition = position;
        selected.setVisibility(View.INVISIBLE);
        if (scrollView != null) {
            scrollView.setScrollingEnabled(false);
        }
        if (dragListener != null) {
            dragListener.onDragStarted(position);
        }
        invalidate();
    }

    private void switchCellIfNeeded() {
        int target = pointToPosition(hoverCellBounds.centerX(), hoverCellBounds.centerY());
        ListAdapter adapter = getAdapter();
        if (target == INVALID_POSITION || target == mobilePosition
                || !(adapter instanceof DynamicGridAdapterInterface)) {
            return;
        }
        DynamicGridAdapterInterface reorderable = (DynamicGridAdapterInterface) adapter;
        if (!reorderable.canReorder(mobilePosition) || !reorderable.canReorder(target)
                || (dragListener != null && !dragListener.isDraggable(target))) {
            return;
        }
        int original = mobilePosition;
        reorderable.reorderItems(original, target);
        mobilePosition = target;
        if (dragListener != null) {
            dragListener.onDragPositionsChanged(original, target);
        }
        requestLayout();
    }

    private void endDrag() {
        hoverCell = null;
        mobilePosition = INVALID_POSITION;
        downPosition = INVALID_POSITION;
        if (scrollView != null) {
            scrollView.setScrollingEnabled(true);
        }
        for (int index = 0; index < getChildCount(); index++) {
            getChildAt(index).setVisibility(View.VISIBLE);
        }
        if (dropListener != null) {
            dropListener.onActionDrop();
        }
        invalidate();
        requestLayout();
    }

    private void startWobble() {
        stopWobble();
        for (int index = 0; index < getChildCount(); index++) {
            View child = getChildAt(index);
            ObjectAnimator animator = ObjectAnimator.ofFloat(child, "rotation", -2f, 2f);
            animator.setDuration(180);
            animator.setRepeatMode(ValueAnimator.REVERSE);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.start();
            wobbleAnimators.add(animator);
        }
    }

    private void stopWobble() {
        for (ObjectAnimator animator : wobbleAnimators) {
            animator.cancel();
        }
        wobbleAnimators.clear();
        for (int index = 0; index < getChildCount(); index++) {
            getChildAt(index).setRotation(0f);
        }
    }
}
