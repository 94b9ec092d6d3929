/*
 * Self-reposting task that scrolls the folder grid while a dragged item is held near the top or
 * bottom edge. Each run scrolls one step over 10 ms and reposts the task from getAutoScrollTask 10
 * ms later. When neither edge case applies, it clears isAutoScrolling and stops.
 */
package com.torbedor.iReader.bookshelf.ui;

/**
 * 拖拽到上下边缘时自动滚动
 */
public class GridFolderAutoScrollTask implements Runnable {
    public final ViewGridFolder folder;

    public GridFolderAutoScrollTask(ViewGridFolder folder) {
        this.folder = folder;
    }

    @Override
    public void run() {
        // Nothing scrolls once the drag view is gone or hidden; the flag is cleared below.
        if (null != folder.dragView && folder.dragView.isShown()) {
            // Bottom case: touch within half a cover height of the bottom edge, and more content
            // below, either because the last item is not visible or because its row bottom (top
            // plus ITEM_HEIGHT) is past the view's height.
            if (folder.touchY > folder.getHeight() - BookImageView.COVER_HEIGHT / 2 &&
                    (folder.getLastVisiblePosition() != folder.getCount() - 1 ||
                            folder.getChildAt(folder.getLastVisiblePosition() -
                                    folder.getFirstVisiblePosition()).getTop() + BookImageFolderView.ITEM_HEIGHT
                                    > folder.getHeight())) {
                folder.isAutoScrolling = true;
                folder.smoothScrollBy(AbsViewGridBookShelf.scrollStep, 10);
                // Reposting keeps the scroll going each 10 ms until a check fails.
                folder.postDelayed(ViewGridFolder.getAutoScrollTask(folder), 10L);
                return;
            }
            // Top case: touch above topThreshold while the list is scrolled, that is, the first
            // visible item is not item 0 or its top is above 0.
            if (folder.touchY < folder.topThreshold && (folder.getFirstVisiblePosition() != 0 ||
                    folder.getChildAt(0).getTop() < 0)) {
                folder.isAutoScrolling = true;
                int offset = -AbsViewGridBookShelf.scrollStep;
                // Near the very top the step is shortened to the remaining distance, e.g. step 30
                // with a top of -12 scrolls by -12, so the list stops at its first row.
                if (folder.getFirstVisiblePosition() == 0 && folder.getChildAt(0).getTop() < folder.getPaddingTop() &&
                        folder.getChildAt(0).getTop() > offset) {
                    offset = folder.getChildAt(0).getTop();
                }
                folder.smoothScrollBy(offset, 10);
                folder.postDelayed(ViewGridFolder.getAutoScrollTask(folder), 10L);
                return;
            }
        }
        // Reached when the drag view is missing or no edge condition holds, ending the loop.
        folder.isAutoScrolling = false;
    }
}
