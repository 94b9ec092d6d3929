/*
 * Runnable that queues a chapter-pack download for the book's catalog through
 * ChapterOrderDispatcher with a PackAcceptListener callback. Without waiting for that download, it
 * marks the parent's book item as on the shelf and reports the item's file path to the parent's
 * callback.
 */
package unnamed;

import com.torbedor.iReader.cloud3.vo.CloudBook;
import com.torbedor.iReader.core.serializedEpub.bean.ChapPackFeeInfo;

public class BookShelfAddTask implements Runnable {

    public final BookInfoHttpListener parent;
    public final CloudBook book;
    public final ChapPackFeeInfo feeInfo;

    public BookShelfAddTask(BookInfoHttpListener parent, CloudBook book, ChapPackFeeInfo feeInfo) {
        this.parent = parent;
        this.book = book;
        this.feeInfo = feeInfo;
    }

    @Override
    public void run() {
        ChapterOrderDispatcher.getInstance().postChapPackDownloadWithCallback(book.bookCatalog, 4, feeInfo, new PackAcceptListener(this), null);
        parent.bookItem.mIsInBookShelf = true;
        parent.callback.onDownloadResult(parent.bookItem.getFilePath(), false);
    }
}
