package com.torbedor.iReader.bookshelf.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.app.APP;

import unnamed.BookImageCallback;
import unnamed.BookInfo2;
import unnamed.CountProvider2;

/**
 * The common part of the shelf grid and an opened folder's grid: the touch bookkeeping (press
 * point, pressed cell, hover under the finger), the floating drag view in its full-screen popup,
 * and the cell animations after the order changed. Subclasses start and finish their drags.
 */
public abstract class AbsViewGridBookShelf extends GridView {

    /** Told to switch the shelf's mode (the shelf fragment's setMode). */
    public interface OnModeChangeListener {
        void onModeChanged(BookShelfFragment.ShelfMode mode, BookImageView view,
                           BookShelfFragment.HideFinishedCallback callback);
    }

    private static final float DENSITY = APP.getResources().getDisplayMetrics().density;

    /** How long the finger must rest on a cell before the drag acts on it (ms). */
    public static long hoverDelay = 300;
    /** Margin at a cell's side inside which a drag does not reorder. */
    public static int edgeMargin = (int) (10 * DENSITY);
    /** Pixels scrolled per auto-scroll step while dragging near an edge. */
    public static int scrollStep = (int) (16 * DENSITY);

    public BookDragView dragView;
    public View dragLayout;
    public PopupWindow dragPopup;
    public Bitmap dragCache;
    public BookInfo2 dragBookInfo;
    public BookInfo2 dragBook;
    public CountProvider2 shelfAdapter;
    public CountProvider2 countProvider;
    public BookShelfFragment shelfFragment;
    public BookImageCallback gridListener;
    public OnModeChangeListener modeListener;
    public FolderPopupListener popupListener;
    public OnBookClickListener onBookClickListener;
    public OnBookClickListener bookClickListener;

    public int dragPosition = -1;
    public int lastDragPosition = -1;
    public int selectedPosition = -1;
    public int targetPosition = -1;
    public int hoverPosition = -1;
    public long hoverStartTime;
    public int offsetTop;
    public float downX;
    public float downY;
    public float touchX;
    public float touchY;
    public float dragY;
    public float lastTouchY;
    public long lastTouchTime;
    public int dragScrollEdge;
    public int topThreshold;
    public int topScrollBound;
    public int velocityThreshold;
    public boolean isAutoScrolling;
    public boolean isAnimationFinished = true;
    public boolean isDragEnabled;
    public boolean isDragActive;
    public boolean isEditing;
    public boolean animationEnded = true;
    public boolean animationFinished = true;
    public boolean isFirstDraw = true;

    public AbsViewGridBookShelf(Context context) {
        super(context);
        init(context);
    }

    public AbsViewGridBookShelf(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AbsViewGridBookShelf(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        velocityThreshold = ViewConfiguration.get(context).getScaledMinimumFlingVelocity();
        topThreshold = (int) (60 * DENSITY);
        topScrollBound = topThreshold;
        FrameLayout layout = new FrameLayout(context);
        BookDragView view = new BookDragView(context);
        view.setId(R.id.bookshelf_book_image);
        layout.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        dragLayout = layout;
    }

    /** Cells of this grid that are currently laid out. */
    public abstract int getVisibleItemCount();

    /** Height a cell has below its cover. */
    public abstract int getItemExtraHeight();

    public void setFragment(BookShelfFragment fragment) {
        shelfFragment = fragment;
    }

    public void setEditMode(boolean editing) {
        isEditing = editing;
    }

    /** The grid's own scroll offset in pixels. */
    public int getScrollOffset() {
        return computeVerticalScrollOffset();
    }

    /** The cell under a point of this view, or -1. */
    public int findPositionAt(int x, int y) {
        int position = pointToPosition(x, y);
        return position == INVALID_POSITION ? -1 : position;
    }

    /** Vertical place of the dragged cover (drag view coordinates). */
    public int getDragY() {
        return dragView != null ? (int) dragView.getDragY() : (int) touchY;
    }

    /** A long press may start a drag: the drag bookkeeping starts fresh. */
    public void prepareDrag() {
        isDragEnabled = true;
        isAnimationFinished = true;
        hoverPosition = -1;
        lastTouchTime = 0;
        lastTouchY = touchY;
    }

    public void prepareFolderDrag() {
        prepareDrag();
    }

    /** The drag is over: no hover, no popup, no hidden cell. */
    public void endDrag() {
        isDragEnabled = false;
        isDragActive = false;
        isAutoScrolling = false;
        hoverPosition = -1;
        try {
            if (dragPopup != null && dragPopup.isShowing()) {
                dragPopup.dismiss();
            }
        } catch (RuntimeException e) {
            // the window went with the screen
        }
        dragPopup = null;
        if (getAdapter() instanceof SelectableGridAdapter) {
            ((SelectableGridAdapter) getAdapter()).setHiddenPosition(-100);
        }
    }

    /** Slides the cells between two positions into their new places after the order changed. */
    public void animateItems(int from, int to) {
        int first = getFirstVisiblePosition();
        int low = Math.min(from, to);
        int high = Math.max(from, to);
        int columns = Math.max(1, getNumColumns());
        int step = from < to ? -1 : 1;
        isAnimationFinished = false;
        boolean started = false;
        for (int position = low; position <= high; position++) {
            View child = getChildAt(position - first);
            View neighbour = getChildAt(position - first + step);
            if (child == null || neighbour == null || position == to) {
                continue;
            }
            float dx = neighbour.getLeft() - child.getLeft();
            float dy = neighbour.getTop() - child.getTop();
            if (position % columns == 0 && step < 0 || (position + 1) % columns == 0 && step > 0) {
                dy = neighbour.getTop() - child.getTop();
            }
            child.setTranslationX(dx);
            child.setTranslationY(dy);
            child.animate().translationX(0).translationY(0).setDuration(200)
                    .setListener(new AnimationEndResetListener(this)).start();
            started = true;
        }
        if (!started) {
            isAnimationFinished = true;
        }
    }

    /** Replays the slide from one place to another (after a reorder in a folder). */
    public void restorePosition(int from, int to) {
        animateItems(from, to);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        trackTouch(ev);
        if (dragView != null && dragView.isDragging) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        trackTouch(ev);
        if (dragView != null && dragView.isDragging) {
            dragView.onDragTouch(ev);
            if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
                lastTouchY = touchY;
                lastTouchTime = ev.getEventTime();
            }
            return true;
        }
        return super.onTouchEvent(ev);
    }

    private void trackTouch(MotionEvent ev) {
        touchX = ev.getX();
        touchY = ev.getY();
        dragY = touchY;
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = touchX;
            downY = touchY;
            selectedPosition = findPositionAt((int) touchX, (int) touchY);
            dragPosition = selectedPosition;
        }
    }
}
