package com.torbedor.iReader.bookshelf.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.PopupWindow;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;

import unnamed.BookInfo2;
import unnamed.CountProvider2;
import unnamed.DragEventListener;

/**
 * The book shelf's grid. A long press on a book lifts a floating copy of its cover
 * (BookDragView) that follows the finger; the grid scrolls near its edges. Released over another
 * book it makes a new folder of both, over a folder it moves the book in, elsewhere the cover
 * returns. A book dragged out of an opened folder is continued here and dropped the same way,
 * or onto the free shelf. The steps run through the listener classes of this package, which
 * reach the grid through the static methods below.
 */
public class ViewGridBookShelf extends AbsViewGridBookShelf {

    /** Told when the grid's selection changes. */
    public interface GridSelectionListener {
        void onSelectionChanged();
    }

    private static final float DENSITY = APP.getResources().getDisplayMetrics().density;

    private GridSelectionListener mSelectionListener;
    private final Runnable mAutoScroll = new ShelfAutoScrollRunnable(this);
    private final DragEventListener mDragEventListener = new GridShelfDragListener(this);
    private BookImageView mHoverTarget;
    private BookInfo2 mPendingItem;

    public ViewGridBookShelf(Context context) {
        super(context);
        initView(context);
    }

    public ViewGridBookShelf(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ViewGridBookShelf(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        setNumColumns(3);
        setClipToPadding(false);
        setVerticalSpacing((int) (4 * DENSITY));
        setSelector(android.R.color.transparent);
        dragScrollEdge = Util.dipToPixel2(APP.getAppContext(), 25);
        setOnItemClickListener(new GridShelfItemClickListener(this));
        setOnItemLongClickListener(new GridBookShelfLongClickListener(this));
    }

    public void setGridSelectionListener(GridSelectionListener listener) {
        mSelectionListener = listener;
    }

    /** Entry for drags handed over from outside (a book dragged out of a folder). */
    public DragEventListener getDragEventListener() {
        return mDragEventListener;
    }

    @Override
    public int getVisibleItemCount() {
        return getChildCount();
    }

    @Override
    public int getItemExtraHeight() {
        return BookImageView.itemHeight - BookImageView.coverHeight;
    }

    // ---- static steps used by the listeners ------------------------------------------------

    /** Shows the shelf data as it is now. */
    public static void refreshShelf(ViewGridBookShelf shelf) {
        if (shelf.getAdapter() instanceof android.widget.BaseAdapter) {
            ((android.widget.BaseAdapter) shelf.getAdapter()).notifyDataSetChanged();
        }
        if (shelf.shelfFragment != null) {
            BookShelfFragment.refreshShelf(shelf.shelfFragment);
        }
    }

    /** Lays the cells out again after an animation. */
    public static void refreshLayout(ViewGridBookShelf shelf) {
        for (int i = 0; i < shelf.getChildCount(); i++) {
            View child = shelf.getChildAt(i);
            child.clearAnimation();
            child.setScaleX(1f);
            child.setScaleY(1f);
        }
        shelf.requestLayout();
        shelf.invalidate();
    }

    /** A book left the shelf: the dragged cell is gone, the selection follows. */
    public static void onBookRemoved(ViewGridBookShelf shelf) {
        shelf.dragBookInfo = null;
        if (shelf.mSelectionListener != null) {
            shelf.mSelectionListener.onSelectionChanged();
        }
    }

    /** Grows (1.1) or restores (1.0) the cell the dragged book hovers over. */
    public static void scaleDragTarget(ViewGridBookShelf shelf, float scale) {
        BookImageView target = shelf.mHoverTarget;
        if (target != null) {
            target.setScaleX(scale);
            target.setScaleY(scale);
            target.setHighlighted(scale > 1f);
        }
    }

    /** The cover landed on its drop target: the target takes the book (new folder or into the folder). */
    public static void onDropAnimEnd(ViewGridBookShelf shelf) {
        BookImageView target = shelf.mHoverTarget;
        if (target == null) {
            afterDragEnd(shelf);
            return;
        }
        boolean fromFolder = shelf.dragView != null && shelf.dragView.isInFolder;
        if (target.isFolder) {
            target.startMergeAnimation(fromFolder ? new GridBookShelfRemoveFromFolderListener(shelf, target)
                    : new GridBookShelfMoveIntoFolderListener(shelf, target));
        } else {
            target.startMergeAnimation(fromFolder ? new GridBookShelfNewFolderListener(shelf, target)
                    : new GridBookShelfCreateFolderListener(shelf, target));
        }
    }

    /** A book from a folder is on the shelf now. */
    public static void onMovedToShelf(ViewGridBookShelf shelf) {
        shelf.endDrag();
        shelf.post(new ShelfDragViewCleanup(shelf));
        BookshelfRefresh.refresh(shelf);
    }

    /** The hover animation ended: the cell under the cover is the drop target. */
    public static void onHoverAnimEnd(ViewGridBookShelf shelf) {
        if (shelf.mHoverTarget != null) {
            shelf.mHoverTarget.setIndexChangeListener(new GridBookShelfAnimListener(shelf));
        }
    }

    /** A merge (new folder / into folder) was written: the shelf shows the new state. */
    public static void onMergeDone(ViewGridBookShelf shelf, BookImageView view) {
        onMergeAnimDone(shelf, view);
    }

    public static void onMergeAnimDone(ViewGridBookShelf shelf, BookImageView view) {
        scaleDragTarget(shelf, 1f);
        shelf.mHoverTarget = null;
        shelf.dragBook = null;
        shelf.endDrag();
        shelf.post(new ShelfDragViewCleanup(shelf));
        BookshelfRefresh.refresh(shelf);
        if (shelf.modeListener != null) {
            shelf.modeListener.onModeChanged(BookShelfFragment.ShelfMode.Edit_Normal, view, null);
        }
    }

    /** The cover is back at its cell: the cell shows again and the others settle. */
    public static void afterDragEnd(ViewGridBookShelf shelf) {
        shelf.endDrag();
        BookImageView cell = (BookImageView) shelf.getChildAt(shelf.selectedPosition - shelf.getFirstVisiblePosition());
        if (cell != null) {
            cell.setVisibility(View.VISIBLE);
        }
        scaleDragTarget(shelf, 1f);
        shelf.mHoverTarget = null;
    }

    /** Space at the bottom that the auto scroll keeps free (the edit bar). */
    public static int getBottomOffset(ViewGridBookShelf shelf) {
        return shelf.isEditing ? (int) (52 * DENSITY) : 0;
    }

    public static Runnable getAutoScrollRunnable(ViewGridBookShelf shelf) {
        return shelf.mAutoScroll;
    }

    /** Finds the cell under the cover; resting on it for the hover delay makes it the drop target. */
    public static void updateDragTarget(ViewGridBookShelf shelf) {
        if (shelf.dragView == null) {
            return;
        }
        int position = shelf.findPositionAt((int) shelf.touchX, (int) shelf.touchY);
        if (position == -1 || position == shelf.dragPosition && !shelf.dragView.isInFolder) {
            if (shelf.mHoverTarget != null) {
                shelf.dragView.startMoveAnimation(shelf.touchX, shelf.touchX, shelf.getDragY(), shelf.getDragY(),
                        1.1f, 1.0f, 100, 14, 0);
                shelf.mHoverTarget = null;
            }
            shelf.hoverPosition = position;
            return;
        }
        long now = System.currentTimeMillis();
        if (position != shelf.hoverPosition) {
            shelf.hoverPosition = position;
            shelf.hoverStartTime = now;
            return;
        }
        View child = shelf.getChildAt(position - shelf.getFirstVisiblePosition());
        if (!(child instanceof BookImageView) || now - shelf.hoverStartTime < hoverDelay
                || shelf.mHoverTarget == child || shelf.dragView.hoverAnimRunning) {
            return;
        }
        if (shelf.mHoverTarget != null) {
            scaleDragTarget(shelf, 1f);
        }
        shelf.mHoverTarget = (BookImageView) child;
        shelf.targetPosition = position;
        shelf.dragView.hoverAnimRunning = true;
        shelf.dragView.startMoveAnimation(shelf.touchX, shelf.touchX, shelf.getDragY(), shelf.getDragY(),
                1.1f, 0.9f, 150, 10, position);
    }

    /** The cover follows the finger. */
    public static void updateDragView(ViewGridBookShelf shelf) {
        if (shelf.dragView != null && !shelf.dragView.isAnimating) {
            int[] location = new int[2];
            shelf.getLocationInWindow(location);
            shelf.dragView.moveTo(location[0] + shelf.touchX, location[1] - IMenu.getDetaStatusBar() + shelf.touchY);
        }
    }

    /** Lifts the pressed book's cover off the grid and starts the drag. */
    public static void startDrag(ViewGridBookShelf shelf, float x, float y) {
        BookImageView cell = (BookImageView) shelf.getChildAt(shelf.dragPosition - shelf.getFirstVisiblePosition());
        if (cell == null) {
            return;
        }
        cell.clearAnimation();
        shelf.dragBookInfo = cell.getBook(0);
        shelf.dragBook = shelf.dragBookInfo;
        Bitmap bitmap;
        try {
            cell.setDrawingCacheEnabled(true);
            bitmap = Bitmap.createBitmap(cell.getDrawingCache());
            cell.destroyDrawingCache();
            VolleyLoader.getInstance().addCache("drag_bitmap_cache_shelf", bitmap);
        } catch (Exception e) {
            LOG.e(e);
            return;
        }
        shelf.dragCache = bitmap;
        shelf.dragView = (BookDragView) shelf.dragLayout.findViewById(R.id.bookshelf_book_image);
        shelf.dragView.reset();
        shelf.dragView.setStateListener(new ShelfValuesListener(shelf));
        shelf.dragView.setTouchEventListener(new ShelfTouchListener(shelf));
        shelf.dragView.isDragging = true;
        BitmapDrawable drawable = new BitmapDrawable(shelf.getResources(), bitmap);
        int half = bitmap.getWidth() / 2;
        drawable.setBounds(new Rect(-half, -bitmap.getHeight() / 2, half, bitmap.getHeight() / 2));
        if (ConfigMgr.getInstance().getGeneralConfig().mEnableNight) {
            float f = 0.4f;
            ColorMatrix cm = new ColorMatrix();
            cm.set(new float[]{f, 0, 0, 0, 0, 0, f, 0, 0, 0, 0, 0, f, 0, 0, 0, 0, 0, 1, 0});
            drawable.setColorFilter(new ColorMatrixColorFilter(cm));
        }
        shelf.dragView.setImageDrawable(drawable);
        shelf.dragLayout.setVisibility(View.VISIBLE);
        shelf.dragPopup = new PopupWindow(shelf.dragLayout, -1, -1);
        try {
            shelf.dragPopup.showAtLocation(shelf, Gravity.LEFT | Gravity.TOP, 0, 0);
        } catch (Throwable e) {
            LOG.e(e);
        }
        int[] location = new int[2];
        cell.getLocationInWindow(location);
        int statusBar = IMenu.getDetaStatusBar();
        float fromX = location[0] + cell.getWidth() / 2f;
        float fromY = location[1] - statusBar + cell.getHeight() / 2f;
        int[] gridLocation = new int[2];
        shelf.getLocationInWindow(gridLocation);
        shelf.dragView.setDragAnimListener(new GridBookShelfDragAnimListener(shelf));
        shelf.dragView.setDragCallback(new GridBookShelfDragCallback(shelf));
        shelf.dragView.startMoveAnimation(fromX, gridLocation[0] + x, fromY, gridLocation[1] - statusBar + y,
                1.0f, 1.1f, 200, 13, 0);
        shelf.countProvider = shelf.getAdapter() instanceof CountProvider2 ? (CountProvider2) shelf.getAdapter() : null;
        shelf.isDragActive = true;
        if (shelf.modeListener != null) {
            shelf.modeListener.onModeChanged(BookShelfFragment.ShelfMode.Eidt_Drag, cell, null);
        }
    }

    /** A drag handed over from a folder continues on the shelf. */
    public static void handleDragStart(ViewGridBookShelf shelf, MotionEvent event) {
        if (shelf.dragView == null) {
            return;
        }
        shelf.dragView.isInFolder = true;
        shelf.dragView.isDragging = true;
        shelf.dragView.setStateListener(new ShelfValuesListener(shelf));
        shelf.dragView.setTouchEventListener(new ShelfTouchListener(shelf));
        shelf.dragView.setDragCallback(new GridBookShelfDragCallback(shelf));
        shelf.isDragActive = true;
        shelf.dragPosition = -1;
        if (event != null) {
            shelf.onDragMove(event);
        }
    }

    /** A handed-over drag ended without a drop target: the book goes back to its folder. */
    public static void handleDragEnd(ViewGridBookShelf shelf) {
        if (shelf.dragView != null) {
            shelf.dragView.setMode(1);
            shelf.dragView.isRestoring = true;
        }
        afterDragEnd(shelf);
    }

    public static BookInfo2 getPendingItem(ViewGridBookShelf shelf) {
        return shelf.mPendingItem;
    }

    /** A book that arrived during an animation is selected once the animation is over. */
    public void processPendingItem(BookInfo2 item) {
        mPendingItem = null;
        if (item != null) {
            BookShelfManager.getInstance().addBook(item);
            refreshShelf(this);
        }
    }

    /** Remembers a book to select after the running animation (see ShelfIntCallback). */
    public void setPendingItem(BookInfo2 item) {
        mPendingItem = item;
    }

    // ---- the drag ----------------------------------------------------------------------------

    /** The finger moved: the cover follows, the grid may scroll and a drop target may be found. */
    public void onDragMove(MotionEvent event) {
        touchX = event.getX();
        touchY = event.getY();
        dragY = touchY;
        updateDragView(this);
        removeCallbacks(mAutoScroll);
        post(mAutoScroll);
        updateDragTarget(this);
    }

    /**
     * The finger let go: over a drop target the cover flies into it (12, then the merge); a book
     * from a folder dropped on free shelf stays on the shelf (31); otherwise the cover returns (15).
     */
    public void onDragRelease(MotionEvent event, float touchSlop, long touchTime) {
        removeCallbacks(mAutoScroll);
        isAutoScrolling = false;
        if (dragView == null) {
            return;
        }
        float fromX = dragView.getDragX();
        float fromY = dragView.getDragY();
        if (mHoverTarget != null) {
            int[] location = new int[2];
            mHoverTarget.getLocationInWindow(location);
            dragView.setMode(1);
            dragView.isRestoring = true;
            dragView.startMoveAnimation(fromX, location[0] + mHoverTarget.getWidth() / 2f, fromY,
                    location[1] - IMenu.getDetaStatusBar() + mHoverTarget.getHeight() / 2f, 0.9f, 0.3f, 200, 12, 0);
            return;
        }
        if (dragView.isInFolder) {
            dragView.setMode(1);
            dragView.isRestoring = true;
            int order = com.torbedor.iReader.DB.DBAdapter.getInstance().queryFirstOrder() - 1;
            dragView.startMoveAnimation(fromX, fromX, fromY, fromY, 1.1f, 0.3f, 150, 31, order);
            return;
        }
        BookImageView cell = (BookImageView) getChildAt(dragPosition - getFirstVisiblePosition());
        float toX = fromX;
        float toY = fromY;
        if (cell != null) {
            int[] location = new int[2];
            cell.getLocationInWindow(location);
            toX = location[0] + cell.getWidth() / 2f;
            toY = location[1] - IMenu.getDetaStatusBar() + cell.getHeight() / 2f;
        }
        dragView.setMode(1);
        dragView.isRestoring = true;
        dragView.startMoveAnimation(fromX, toX, fromY, toY, 1.1f, 1.0f, 200, 15, 0);
    }

    /** The drop or return animation finished: the drag state ends and the cells show again. */
    public void finishDrag() {
        removeCallbacks(mAutoScroll);
        isDragActive = false;
        isAutoScrolling = false;
        BookImageView cell = (BookImageView) getChildAt(selectedPosition - getFirstVisiblePosition());
        if (cell != null) {
            cell.setVisibility(View.VISIBLE);
        }
        ViewTreeObserver observer = getViewTreeObserver();
        observer.addOnPreDrawListener(new ShelfSelectionPreDraw(this, observer, selectedPosition));
    }

    /** Refreshes shelf data after a drag changed it. */
    private static final class BookshelfRefresh {
        static void refresh(ViewGridBookShelf shelf) {
            unnamed.BookshelfSyncManager.getInstance().markNeedReload();
            unnamed.BookshelfSyncManager.getInstance().reloadIfNeeded();
            refreshShelf(shelf);
        }
    }
}
