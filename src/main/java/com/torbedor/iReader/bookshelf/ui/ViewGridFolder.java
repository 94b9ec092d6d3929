/*
 * Grid of the books inside an opened folder, with long-press drag reordering and dragging a book
 * out. startDrag copies the pressed cell into a bitmap shown on a full-screen PopupWindow as a
 * BookDragView; moves then pass through onTouchMove, handleDragging and updateDragPosition, which
 * calls reorderFolderItem to rewrite the in-folder order in the database once a target cell has
 * been held long enough. The inherited fields dragPosition, hoverPosition, isAnimationFinished and
 * isAutoScrolling carry the drag state between these steps. onTouchUp sends the cover back and
 * onDragFinished clears state, removes the popup and relayouts shortly after.
 */
package com.torbedor.iReader.bookshelf.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;

import unnamed.BookDragListener;
import unnamed.BookImageCallback;
import unnamed.BookInfo2;
import unnamed.CountProvider2;
import unnamed.DragStateListener;
import unnamed.FolderChangedListener;
import unnamed.MotionEventListener;
import unnamed.ThreeIntListener;

/**
 * 打开文件夹后的书架pop
 */
public class ViewGridFolder extends AbsViewGridBookShelf
{

    /**
     * Scopes the order updates in reorderFolderItem and is passed to folderChangedListener after
     * each reorder.
     */
    public String       folderName;
    public FolderChangedListener folderChangedListener;
    public BookDragListener dragOutListener;

    /**
     * Handed to dragView during a drag: dragRestoreListener as its motion listener and
     * dragEndListener as its state listener in startDrag, dragStartListener as its drag-state
     * listener when the book leaves the folder.
     */
    public DragStateListener dragStartListener = new GridFolderRefreshListener(this);
    public ThreeIntListener dragEndListener = new GridFolderScrollStateListener(this);
    public MotionEventListener dragRestoreListener = new GridFolderTouchListener(this);

    /**
     * offsetTop is this grid's window y minus the status bar delta, e.g. window y 300 and delta 50
     * give 250; dispatchDraw refreshes it on every draw and handleDragging compares touches
     * against it.
     */
    private void updateOffsetTop() {
        int location[] = new int[2];
        this.getLocationInWindow(location);
        offsetTop = location[1] - IMenu.getDetaStatusBar();
    }

    /**
     * Sends the cover back on release, shrinking it from 1.1 to 1.0 over 300 ms. A cell scrolled
     * out of view has no child, so the visible child at its column index gives the x (4 columns
     * and dragPosition 9 use child 1) and the cover heads below the screen; a visible cell gives
     * its exact cover position.
     */
    private void animateDragToTarget()
    {
        if (dragView == null) {
            return;
        }
        dragView.isRestoring = true;
        dragView.setMode(1);

        if (dragPosition > getLastVisiblePosition()) {
            View view = getChildAt(dragPosition % getNumColumns());
            if (view == null) {
                return;
            }
            int[] location = new int[2];
            view.getLocationInWindow(location);
            dragView.startMoveAnimation(touchX, location[0] + BookImageView.coverHalfWidth, getDragY(), (int) (DeviceInfor.DisplayHeight() * 1.1), 1.1f, 1.0f, 300, 23, -1);
        } else if (dragPosition < getFirstVisiblePosition()) {
            View view = getChildAt(dragPosition % getNumColumns());
            if (view == null) {
                return;
            }
            int[] location = new int[2];
            view.getLocationInWindow(location);
            dragView.startMoveAnimation(touchX, location[0] + BookImageView.coverHalfWidth, getDragY(), DeviceInfor.DisplayHeight() + Util.dipToPixel2(APP.getAppContext(), 65) + BookImageFolderView.itemExtraHeight, 1.1f, 1.0f, 300, 0x00000017, -1);
        } else {
            ImageView view = (BookImageView) getChildAt(dragPosition - getFirstVisiblePosition());
             if(view == null){
                return;
            }
            int [] location = new int[2];
            view.getLocationInWindow(location);
            dragView.startMoveAnimation(touchX, location[0] + BookImageView.coverHalfWidth, getDragY(), location[1] - IMenu.getDetaStatusBar() + BookImageFolderView.coverTopOffset, 1.1f, 1.0f, 300, 0x00000016, -1);
        }
    }

    /**
     * A failed dismiss is only logged, and the finally block clears the reference so the next
     * startDrag builds a new popup.
     */
    private void dismissPopup() {
        try {
            if (dragPopup != null && dragPopup.isShowing()) {
                dragPopup.dismiss();
            }
        } catch (Exception ex) {
            LOG.e(ex);
        } finally {
            dragPopup = null;
        }
    }

    /**
     * Posted 10 ms after each accepted move in updateDragPosition; cancelScheduledScroll and a
     * drag out of the folder remove it.
     */
    public Runnable resetRunnable = new GridFolderAutoScrollTask(this);

    private void postDelayedReset() {
        this.postDelayed(new GridFolderLayoutTask(this), 250);
    }

    public String getFolderName() {
        return folderName;
    }

    /**
     * Clears hover and the velocity baseline and sets isAnimationFinished true, so the next move
     * may reorder again.
     */
    public void resetDragState() {
        hoverPosition = -1;
        lastTouchY = 0.0f;
        lastTouchTime = 0;
        isAutoScrolling = false;
        isAnimationFinished = true;
    }

    public void cancelScheduledScroll() {
        removeCallbacks(resetRunnable);
        isAutoScrolling = false;
    }

    public ViewGridFolder(Context context)
    {
        super(context);
        initView(context);
    }

    public ViewGridFolder(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        initView(context);
    }

    public ViewGridFolder(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initView(context);

    }

    /**
     * 长按启动书籍拖动 动画
     */
    @SuppressLint("RtlHardcoded")
    private void startDrag(float x, float y) {
        //拷贝view
        BookImageFolderView view_ = (BookImageFolderView) getChildAt(dragPosition - getFirstVisiblePosition());
        view_.clearAnimation();
        view_.setHighlighted(false);
        if (BookShelfManager.getInstance().getEditState() == BookShelfFragment.ShelfMode.Normal) {
            view_.setCoverState(BookImageView.CoverState.Selected);
        }
        // 对bitmap进行处理
        dragBookInfo = view_.getBookInfo(0);
        view_.setDrawingCacheEnabled(true);
        Bitmap bitmap = null;
        try {
            // If the drawing cache cannot be copied, the drag ends here before any popup or
            // listener is set up.
            bitmap = Bitmap.createBitmap(view_.getDrawingCache());
            VolleyLoader.getInstance().addCache("drag_bitmap_cache_folder", bitmap);
        } catch (Exception e) {
            return;
        }
        view_.destroyDrawingCache();
        dragView = (BookDragView) dragLayout.findViewById(R.id.bookshelf_book_image);
        dragView.reset();
        dragView.isInFolder = true;
        dragView.setMotionListener(dragRestoreListener);
        dragPopup = new PopupWindow(dragLayout, -1, -1);
        Util.setPopupWindowLayoutType(dragPopup, 65536);
        dragView.setStateListener(dragEndListener);
        dragView.isDragging = true;
        int[] location = new int[2];
        view_.getLocationInWindow(location);
        int left = location[0];
        int top = location[1] - IMenu.getDetaStatusBar();
        // Starts at the cell's cover anchor (left plus coverHalfWidth, top plus coverTopOffset)
        // and moves to the touch point, growing from 1.0 to 1.1 over 300 ms; the status bar delta
        // is subtracted from both y values so they share one coordinate space.
        dragView.startMoveAnimation(left + BookImageView.coverHalfWidth, x, top + BookImageFolderView.coverTopOffset, y - IMenu.getDetaStatusBar(), 1.0F, 1.1F, 300, 21, -1);
        Bitmap fBitmap = bitmap;
        BitmapDrawable bd = new BitmapDrawable(fBitmap);
        // The bounds put the anchor at the drawable's origin: coverHalfWidth to each side,
        // coverTopOffset above and coverBottomOffset below, matching the points used for the
        // animation.
        bd.setBounds(new Rect(-BookImageView.coverHalfWidth, -BookImageFolderView.coverTopOffset, BookImageView.coverHalfWidth, BookImageFolderView.coverBottomOffset));
        if (ConfigMgr.getInstance().getGeneralConfig().mEnableNight) {
            android.graphics.ColorMatrix cm = new android.graphics.ColorMatrix();
            float f = 0.39999998f;
            // In night mode the matrix scales red, green and blue by about 0.4 and leaves alpha
            // unchanged, dimming the lifted cover.
            cm.set(new float[]{f, 0, 0, 0, 0, 0, f, 0, 0, 0, 0, 0, f, 0, 0, 0, 0, 0, 1, 0});
            bd.setColorFilter(new ColorMatrixColorFilter(cm));
        }
        dragView.setImageDrawable(bd);
        shelfAdapter = (CountProvider2) getAdapter();
        if (shelfAdapter != null) {
            shelfAdapter.setDragPosition(dragPosition);
        }
        try {
            dragPopup.showAtLocation(this, Gravity.LEFT | Gravity.TOP, 0, 0);
            notifyFolderShown();
        } catch (Throwable ex) {
            LOG.e(ex);
        }
        // 开始拖拽动画
        dragView.setDragAnimListener(new GridFolderDragAnimListener(this));
        dragView.setDragCallback(new GridFolderDragCallback(this));
    }

    /**
     * A touch above offsetTop minus the top padding counts as leaving the folder, e.g. offsetTop
     * 250 and padding 30 give y below 220; with a dragOutListener set, auto scroll stops and the
     * book and cover are handed out instead of reordering, otherwise the move falls through.
     */
    private void handleDragging(MotionEvent ev) {
        LOG.I("onDraging", "onDraging getFirstVisiblePosition:" + getFirstVisiblePosition() + " ev.getY():" + ev.getY() + " mOffsetTop:" + offsetTop + " getPaddingTop:" + getPaddingTop());
        if (ev.getY() < offsetTop - getPaddingTop()) {
            //移出文件夹
            BEvent.event("ps0602");
            if (dragOutListener != null) {
                isAutoScrolling = false;
                removeCallbacks(resetRunnable);
                dragView.setDragStateListener(dragStartListener);
                dragOutListener.onBookDrag(dragBookInfo, dragView);
                return;
            }
        }
        updateDragPosition(ev);
    }

    /**
     * Reorders only when drag is enabled, no reorder animation runs and no auto scroll is active;
     * resetRunnable is posted before the velocity check, so it runs even for fast moves.
     */
    public void updateDragPosition(MotionEvent event) {
        if (!isDragEnabled) {
            return;
        }
        if (!isAnimationFinished) {// 动画执行中
            return;
        }
        if (isAutoScrolling) {
            return;
        }
        postDelayed(resetRunnable, 10L);
        long t = event.getEventTime();
        // Vertical speed in pixels per second: 30 px over 20 ms gives 1500; above three times
        // velocityThreshold the hover target is dropped and nothing moves.
        float v = (Math.abs(touchY - lastTouchY) * 1000) / (float) (t - lastTouchTime);
        int vX = (int) v;
        boolean flag = vX > this.velocityThreshold * 3;
        if (flag) {
            hoverPosition = -1;
            return;
        }
        int p = findPositionAt((int) touchX, (int) touchY);
        // A new target must stay the same cell for more than hoverDelay ms: the first move onto it
        // starts the clock, while moves onto the dragged cell or outside any cell only record the
        // hover.
        if (p != dragPosition && p != -1) {
            if (p != hoverPosition) {
                hoverStartTime = t;
            }
            if (t - hoverStartTime <= AbsViewGridBookShelf.hoverDelay) {
                hoverPosition = p;
                return;
            }
        } else {
            hoverPosition = p;
            return;
        }
        BookImageFolderView v_ = (BookImageFolderView) getChildAt(p - getFirstVisiblePosition());
        // Entering a first-column cell from before it is ignored while the finger is left of its
        // cover inset plus edgeMargin; entering a last-column cell from after it is ignored
        // likewise near the right edge.
        if (p > dragPosition && p % getNumColumns() == 0 && touchX < v_.getLeft() + BookImageView.coverPaddingLeft + AbsViewGridBookShelf.edgeMargin) {
            return;
        }
        if (p < dragPosition && (p + 1) % getNumColumns() == 0 && touchX > v_.getRight() - BookImageView.coverPaddingRight - AbsViewGridBookShelf.edgeMargin) {
            return;
        }
        // Moving forward, a touch left of the cover's right inset and above the cell's bottom
        // inserts before it: dragPosition 2 and p 5 reorder to 4, while dragPosition 4 and p 5
        // give 4 and nothing moves.
        if (p > dragPosition && touchX < v_.getRight() - BookImageView.coverPaddingRight - AbsViewGridBookShelf.edgeMargin && touchY < v_.getBottom()) {
            p--;
        }
        if (p == dragPosition) {
            hoverPosition = p;
            return;
        }
        reorderFolderItem(p);
        hoverPosition = p;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev)
    {
        // While the fragment runs its animation, every touch is consumed without reaching the
        // grid.
        if (shelfFragment != null && shelfFragment.isInAnimation()) {
            return true;
        } else {
            return super.dispatchTouchEvent(ev);
        }
    }

    /**
     * gridListener hears of the dragged cell through onImageBind when the cover is lifted and
     * onImageRecycle when the popup is shown and when the drag finishes; nothing happens if the
     * cell is not visible.
     */
    private void notifyFolderStart() {
        BookImageFolderView view = (BookImageFolderView) getChildAt(dragPosition - getFirstVisiblePosition());
        if (gridListener != null && view != null) {
            gridListener.onImageBind(view, 1);
        }
    }

    private void notifyFolderShown() {
        BookImageFolderView view = (BookImageFolderView) getChildAt(dragPosition - getFirstVisiblePosition());
        if (gridListener != null && view != null) {
            gridListener.onImageRecycle(view, 1);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        BookImageFolderView.cachedItemWidth = -1;
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    public void dispatchDraw(Canvas canvas)
    {
        super.dispatchDraw(canvas);
        updateOffsetTop();
    }

    /**
     * Closes the isAnimationFinished gate, then looks up both books' in-folder order by
     * lastModified. From 2 to 5 calls updateShelfOrderInFolderSubtract1FromTo(2, 5), from 5 to 2
     * calls Plus1FromTo(2, 5), both low order first, and the dragged book then gets 5 or 2; equal
     * orders write nothing.
     */
    private void reorderFolderItem(int newPos) {
        if (!isDragEnabled)
            return;
        if (!isAnimationFinished)
            return;
        isAnimationFinished = false;
        int fromId = DBAdapter.getInstance().queryShelfOrderInFolderById(dragBookInfo.lastModified);
        BookImageFolderView targetImage = (BookImageFolderView) getChildAt(newPos - getFirstVisiblePosition());
        if (targetImage == null) {
            return;
        }
        BookInfo2 targetInfo = targetImage.getBookInfo(0);
        if (targetInfo == null) {
            return;
        }
        int toId = DBAdapter.getInstance().queryShelfOrderInFolderById(targetInfo.lastModified);
        if (fromId < toId) {
            DBAdapter.getInstance().updateShelfOrderInFolderSubtract1FromTo(fromId, toId, folderName);
        } else if (fromId > toId) {
            DBAdapter.getInstance().updateShelfOrderInFolderPlus1FromTo(toId, fromId, folderName);
        } else {
            return;
        }
        DBAdapter.getInstance().updateShelfOrderInFolderById(dragBookInfo.lastModified, toId);
        // After the database write, the adapter, folderChangedListener and dragPosition follow the
        // new cell, and FolderScrollRestorer is registered for the next pre-draw pass.
        shelfAdapter = (CountProvider2) getAdapter();
        if (shelfAdapter != null) {
            shelfAdapter.setDragPosition(newPos);
        }
        if (folderChangedListener != null) {
            folderChangedListener.onFolderChanged(folderName);
        }
        lastDragPosition = dragPosition;
        dragPosition = newPos;
        ViewTreeObserver viewTreeObserver = getViewTreeObserver();
        viewTreeObserver.addOnPreDrawListener(new FolderScrollRestorer(this, viewTreeObserver, newPos));
    }

    private void initView(Context context)
    {
        dragScrollEdge = Util.dipToPixel2(APP.getAppContext(), 25);//拖拽
        setOnItemClickListener(new GridFolderItemClickListener(this));
        setOnItemLongClickListener(new GridFolderLongClickListener(this));
        setPadding(context.getResources().getDimensionPixelSize(R.dimen.bookshelf_gridview_padding),
                context.getResources().getDimensionPixelSize(R.dimen.bookshelf_imageview_fold_paddingtop),
                context.getResources().getDimensionPixelSize(R.dimen.bookshelf_gridview_padding),
                0);
        //行距
        setVerticalSpacing(context.getResources().getDimensionPixelSize(R.dimen.bookshelf_imageview_fold_vertical_spacing));
        setClipToPadding(false);
    }

    public void setFolderName(String folderName)
    {
        this.folderName = folderName;
    }

    public void setGridListener(BookImageCallback gridListener)
    {
        this.gridListener = gridListener;
    }

    public void setDragOutListener(BookDragListener dragOutListener)
    {
        this.dragOutListener = dragOutListener;
    }

    @Override
    public int getVisibleItemCount()
    {
        return this.getChildCount();
    }

    public void setPopupListener(FolderPopupListener popupLisetener)
    {
        popupListener = popupLisetener;
    }

    public void setFolderChangedListener(FolderChangedListener folderChangedListener)
    {
        this.folderChangedListener = folderChangedListener;
    }

    @Override
    public int getItemExtraHeight()
    {
        return BookImageFolderView.itemExtraHeight;
    }


    // ---- steps used by the folder's listener classes ----------------------------------------

    /** Starts the drag of the pressed book (GridFolderLongClickListener). */
    public static void startFolderDrag(ViewGridFolder folder, float x, float y) {
        folder.startDrag(x, y);
    }

    public static Runnable getAutoScrollTask(ViewGridFolder folder) {
        return folder.resetRunnable;
    }

    /** Lays the folder's cells out again with the current data. */
    public static void relayoutFolder(ViewGridFolder folder) {
        if (folder.getAdapter() instanceof android.widget.BaseAdapter) {
            ((android.widget.BaseAdapter) folder.getAdapter()).notifyDataSetChanged();
        }
        folder.requestLayout();
    }

    /** The finger moved during a drag: the book reorders or leaves the folder. */
    public static void onTouchMove(ViewGridFolder folder) {
        // A synthetic ACTION_MOVE at the stored touchX and touchY, timed on the uptime clock,
        // feeds handleDragging; lastTouchY and lastTouchTime are updated afterwards so the next
        // speed is measured from this move.
        long now = android.os.SystemClock.uptimeMillis();
        MotionEvent move = MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, folder.touchX, folder.touchY, 0);
        folder.handleDragging(move);
        move.recycle();
        folder.lastTouchY = folder.touchY;
        folder.lastTouchTime = now;
    }

    /** The finger let go: the cover returns to the book's (new) cell. */
    public static void onTouchUp(ViewGridFolder folder, MotionEvent event) {
        folder.cancelScheduledScroll();
        folder.animateDragToTarget();
    }

    /** The cover has been lifted: the folder tells its grid listener the drag began. */
    public static void onDragHot(ViewGridFolder folder) {
        folder.notifyFolderStart();
    }

    /** The cover is back: the folder is idle and lays out again shortly. */
    public static void onDragFinished(ViewGridFolder folder) {
        folder.resetDragState();
        folder.cancelScheduledScroll();
        folder.dismissPopup();
        folder.notifyFolderShown();
        folder.postDelayedReset();
    }
}
