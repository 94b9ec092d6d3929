/*
 * Long-press handler for the bookshelf grid that starts a drag only when a set of checks passes.
 * It calls prepareDrag before checking, then requires the shelf tab to be active, no editing in
 * progress, and the pressed position to match the visible selected position. Folders always go on
 * to the drag; a book of type 13 does not.
 */
package com.torbedor.iReader.bookshelf.ui;

import android.view.View;
import android.widget.AdapterView;

import unnamed.BookInfo2;
import app.tab.TabConfig;

/**
 * 书架网格View长按事件监听
 *
 */
public class GridBookShelfLongClickListener implements AdapterView.OnItemLongClickListener{
    public final ViewGridBookShelf shelf;

    public GridBookShelfLongClickListener(ViewGridBookShelf shelf) {
        this.shelf = shelf;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Returning false outside the shelf tab leaves the long press unconsumed and skips
        // prepareDrag.
        if (!TabConfig.isBookshelfTab()) {
            return false;
        }
        // prepareDrag runs before the editing and position checks, so it also runs for presses
        // that are rejected below.
        shelf.prepareDrag();
        // The pressed position must equal selectedPosition and lie between the first and last
        // visible positions.
        if (shelf.isEditing || shelf.selectedPosition != position || shelf.selectedPosition > shelf.getLastVisiblePosition()) {
            return false;
        }
        if (shelf.selectedPosition < shelf.getFirstVisiblePosition()) {
            return false;
        }
        BookImageView bookView = (BookImageView) shelf.getChildAt(shelf.selectedPosition - shelf.getFirstVisiblePosition());
        // A missing child still consumes the press but starts no drag.
        if (bookView == null) {
            return true;
        }
        if (!bookView.isFolder) {
            BookInfo2 book = bookView.getBook(0);
            //类型为13的书籍不进入编辑模式
            if (book != null && book.type == 13) {
                return true;
            }
        }
        // Drag starts from downX and downY, the coordinates stored on the shelf.
        com.torbedor.iReader.bookshelf.ui.ViewGridBookShelf.startDrag(shelf, shelf.downX, shelf.downY);
        return true;
    }
}
