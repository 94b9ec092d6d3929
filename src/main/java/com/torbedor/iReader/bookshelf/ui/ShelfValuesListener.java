/*
 * Reacts to shelf animation state changes. State 1 marks animations as unfinished. State 2 marks
 * them finished and then acts on the animation type: it scales the drop target, finishes a drag,
 * moves the book back into the shelf class, or ends a hover. Unknown types only set the flag.
 */
package com.torbedor.iReader.bookshelf.ui;

import com.torbedor.iReader.DB.DBAdapter;

import unnamed.BookInfo2;
import unnamed.ThreeIntListener;

public class ShelfValuesListener implements ThreeIntListener {
    public final ViewGridBookShelf shelf;

    public ShelfValuesListener(ViewGridBookShelf gridBookShelf) {
        shelf = gridBookShelf;
    }
    @Override
    public void onValuesChanged(int state, int type, int value) {
        switch (state) {
            case 2:
                // The flag is set before the type switch, so the shelf calls below already see the
                // finished state.
                this.shelf.animationFinished = true;
                switch (type) {
                    case 13:
                        // Types 13 and 10 scale the drag target up to 1.1, and type 14 restores it
                        // to 1.0.
                        ViewGridBookShelf.scaleDragTarget(this.shelf, 1.1f);
                        break;
                    case 14:
                        ViewGridBookShelf.scaleDragTarget(this.shelf, 1.0f);
                        break;
                    case 15:
                        this.shelf.finishDrag();
                        // The drag view must still be set when type 15 or 12 ends, because its
                        // flag is written after finishDrag.
                        this.shelf.dragView.animRunning = false;
                        if (this.shelf.countProvider != null) {
                            this.shelf.countProvider.onCountChanged(-100);
                        }
                        // Type 15 posts the refresh, while type 12 instead calls the drop-end
                        // handler directly.
                        this.shelf.post(new ShelfDeferredRefresh(this));
                        break;
                    case 12:
                        this.shelf.finishDrag();
                        this.shelf.dragView.animRunning = false;
                        if (this.shelf.countProvider != null) {
                            this.shelf.countProvider.onCountChanged(-100);
                        }
                        ViewGridBookShelf.onDropAnimEnd(this.shelf);
                        break;
                    case 31:
                        this.shelf.dragView.animRunning = false;
                        BookInfo2 BookInfo2 = this.shelf.dragBookInfo;
                        long bookId = BookInfo2.id;
                        // Type 31 writes the fixed class name both to the in-memory book info and
                        // to the database.
                        BookInfo2.bookClass = "书架";
                        DBAdapter.getInstance().updateBookClass(bookId, "书架");

                        // The callback's value is passed through as the fourth argument of the
                        // shelf-item update.
                        DBAdapter.getInstance().updateShelfItemAll(bookId, "书架", -1, value, 1);
                        if (this.shelf.countProvider != null) {
                            this.shelf.countProvider.onCountChanged(-100);
                        }
                        ViewGridBookShelf.onMovedToShelf(this.shelf);
                        break;
                    case 10:
                        this.shelf.dragView.hoverAnimRunning = false;
                        ViewGridBookShelf.scaleDragTarget(this.shelf, 1.1f);
                        ViewGridBookShelf.onHoverAnimEnd(this.shelf);
                        break;
                }

                break;
            case 1:
                // State 1 marks animations as running, so this flag stays false until the next
                // state-2 callback.
                this.shelf.animationFinished = false;
                break;
        }
    }
}
