package com.torbedor.iReader.online;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.cloud3.vo.CloudBookInfo;
import com.torbedor.iReader.read.Book.BookItem;

import java.util.List;

import unnamed.CloudBookDao;
import unnamed.CloudSyncManager;

/**
 * The reader's view of the user's cloud bookshelf while reading online: whether a book is one
 * of the user's cloud books (those need no chapter order) and the sync of a book read as
 * chapters. The cloud books are the ones kept by {@link CloudBookDao}.
 */
public class CloudBookManager {

    private static final CloudBookManager INSTANCE = new CloudBookManager();

    public static CloudBookManager getInstance() {
        return INSTANCE;
    }

    /** True when the book is in the user's cloud bookshelf. */
    public boolean isCloudBook(int bookId) {
        List<CloudBookInfo> books = CloudBookDao.getInstance().loadAll();
        if (books == null) {
            return false;
        }
        for (CloudBookInfo book : books) {
            if (book != null && book.bookId == bookId) {
                return true;
            }
        }
        return false;
    }

    /**
     * Backs the book's notes up to the cloud (CloudSyncManager.backupNote; it runs only with auto
     * cloud sync on). A book that is not on the shelf has nothing to sync.
     */
    public void syncBook(int bookId) {
        BookItem book = DBAdapter.getInstance().queryBookID(bookId);
        if (book == null) {
            return;
        }
        CloudSyncManager.getInstance().backupNote(bookId, book.mFile);
    }
}
