/*
 * Completes removal of the dragged book. It deletes the book by id through the bookshelf manager,
 * clears the image's remove and drop animation flags, notifies the count provider and tells the
 * shelf a book was removed. Last, it registers a pre-draw hook that refreshes the shelf and
 * animates the remaining items.
 */
package com.torbedor.iReader.bookshelf.ui;

import android.view.ViewTreeObserver;

public class ShelfBookRemovedRunnable implements Runnable {
    public final ViewGridBookShelf shelf;
    public final BookImageView image;

    public ShelfBookRemovedRunnable(ViewGridBookShelf gridBookShelf, BookImageView bookImageView){
        shelf = gridBookShelf;
        image = bookImageView;
    }

    @Override
    public void run() {
        // Without drag book info the manager is skipped, but the rest of the cleanup still runs.
        if (this.shelf.dragBookInfo != null) {
            BookShelfManager.getInstance().removeBookById(this.shelf.dragBookInfo.id);
        }

        this.image.removeAnimRunning = false;
        this.image.dropAnimRunning = false;
        if (this.shelf.countProvider != null) {
            this.shelf.countProvider.onCountChanged(-100);
        }

        ViewGridBookShelf.onBookRemoved(this.shelf);
        ViewTreeObserver viewTreeObserver = this.shelf.getViewTreeObserver();
        // The observer is handed to the hook so it can unregister itself on its first call.
        viewTreeObserver.addOnPreDrawListener(new ShelfBookRemovedPreDraw(this,
                viewTreeObserver));
    }
}
