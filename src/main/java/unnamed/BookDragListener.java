/*
 * Callback that receives a dragged book together with the view drawing the drag.
 */
package unnamed;

import com.torbedor.iReader.bookshelf.ui.BookDragView;

public interface BookDragListener {
    public void onBookDrag(BookInfo2 book, BookDragView dragView);
}
