/*
 * Adds the selected cloud books to the local book database on its own thread. The callback gets
 * state 0 at the start, 1 if a cancel is seen, and 2 when the loop finishes. Each selected book
 * that is not already on the shelf becomes a BookItem, and the thread inserts it through
 * DBAdapter.
 */
package unnamed;

import android.text.TextUtils;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.cloud3.ui.CloudFragment;
import com.torbedor.iReader.cloud3.vo.CloudBookInfo;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.tools.FILE;

import java.util.List;
import java.util.UUID;

public class BookImportThread extends Thread {

    public CloudFragment.FragmentEvent callback;

    /**
     * Set by cancel() and checked once before each book, so a book already being inserted is still
     * finished before the thread stops with state 1.
     */
    public boolean cancelled = false;

    public List<CloudBookInfo> selectedBooks;

    public BookImportThread(CloudFragment.FragmentEvent callback, List<CloudBookInfo> selectedBooks) {
        this.callback = callback;
        this.selectedBooks = selectedBooks;
        this.cancelled = false;
    }

    public void cancel() {
        cancelled = true;
    }

    @Override
    public void run() {
        super.run();
        if (callback != null) {
            callback.onStateChanged(0);
        }

        // A null list counts as zero books, so the callback just gets 0 and then 2.
        int selectedSize = selectedBooks == null ? 0 : selectedBooks.size();
        for (int i = 0; i < selectedSize; i++) {
            if (cancelled) {
                if (callback != null) {
                    callback.onStateChanged(1);
                }
                return;
            }

            CloudBookInfo book = selectedBooks.get(i);
            // Skips books that were not selected or are already on the shelf, so neither kind is
            // inserted twice.
            if (!book.mSelect || book.mIsInBookShelf) {
                continue;
            }

            BookItem bookItem = new BookItem();
            bookItem.mBookID = book.bookId;
            bookItem.mName = book.getBookName();

            // The cloud file path is kept only when it is non-empty and the file exists on disk.
            if (!TextUtils.isEmpty(book.filePath) && FILE.isExist(book.filePath)) {
                bookItem.mFile = book.filePath;
            } else { // no local file: use a unique placeholder path
                bookItem.mFile = UUID.randomUUID().toString();
            }
            DBAdapter.getInstance().insertBook(bookItem);
        }

        if (callback != null) {
            callback.onStateChanged(2);
        }
    }
}
